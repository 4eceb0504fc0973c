/*
 * Copies the six views of a TravellerAdapter row into its ViewHolder and clears them again. inject
 * looks each one up by resource id in source through the ButterKnife finder and casts it to the
 * field's type, and reset sets every field back to null.
 */
package com.dorraren.Adapter;

import am.widget.wraplayout.WrapLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here, naming the quoted
   * field, rather than leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final TravellerAdapter.ViewHolder target, Object source) {
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.warpLayout = (WrapLayout) finder.findRequiredView(source, R.id.warp_layout, "field 'warpLayout'");
    target.tv_liuyan = (TextView) finder.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan'");
  }

  public static void reset(TravellerAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.warpLayout = null;
    target.tv_liuyan = null;
  }
}
