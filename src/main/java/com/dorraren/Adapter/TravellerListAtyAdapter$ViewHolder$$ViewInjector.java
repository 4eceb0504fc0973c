/*
 * Binds and clears the six view fields of TravellerListAtyAdapter.ViewHolder. inject finds each
 * required view by its id under the source and casts it to the field's type, including the
 * WrapLayout that holds the area tags. reset sets the same six fields back to null.
 */
package com.dorraren.Adapter;

import am.widget.wraplayout.WrapLayout;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerListAtyAdapter$ViewHolder$$ViewInjector {
  /**
   * Some field names differ from their ids; for example, warpLayout is bound from
   * R.id.warp_layout.
   */
  public static void inject(ButterKnife.Finder finder, final TravellerListAtyAdapter.ViewHolder target, Object source) {
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.warpLayout = (WrapLayout) finder.findRequiredView(source, R.id.warp_layout, "field 'warpLayout'");
    target.tv_liuyan = (TextView) finder.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan'");
  }

  public static void reset(TravellerListAtyAdapter.ViewHolder target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.warpLayout = null;
    target.tv_liuyan = null;
  }
}
