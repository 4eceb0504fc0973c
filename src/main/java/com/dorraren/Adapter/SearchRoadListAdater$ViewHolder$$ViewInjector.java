/*
 * Binds each view field of a SearchRoadListAdater row holder to its child view by resource id, and
 * clears those fields again. inject looks up thirteen views through the ButterKnife finder,
 * passing a field description that findRequiredView uses in its failure message when an id is
 * missing from the row layout. reset sets the same thirteen fields to null so the holder no longer
 * refers to the row's views. A new holder field needs a matching line in both methods.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SearchRoadListAdater$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchRoadListAdater.ViewHolder target, Object source) {
    // Each cast assumes the view at that id has the declared widget type; a layout that uses
    // another type fails here with a ClassCastException.
    target.image = (ImageView) finder.findRequiredView(source, R.id.image_road, "field 'image'");
    target.txTime = (TextView) finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
    target.linearPublish = (LinearLayout) finder.findRequiredView(source, R.id.linear_publish, "field 'linearPublish'");
    target.imgChange = (ImageView) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgDelete = (ImageView) finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.linearEdit = (LinearLayout) finder.findRequiredView(source, R.id.linear_edit, "field 'linearEdit'");
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.linear_zan = (LinearLayout) finder.findRequiredView(source, R.id.linear_zan, "field 'linear_zan'");
    target.linear_pinglun = (LinearLayout) finder.findRequiredView(source, R.id.linear_pinglun, "field 'linear_pinglun'");
    target.imgZan = (ImageView) finder.findRequiredView(source, R.id.img_zan, "field 'imgZan'");
    target.imgPinglun = (ImageView) finder.findRequiredView(source, R.id.img_pinglun, "field 'imgPinglun'");
    target.tv_dianzan = (TextView) finder.findRequiredView(source, R.id.tv_dianzan, "field 'tv_dianzan'");
    target.tv_pinglun = (TextView) finder.findRequiredView(source, R.id.tv_pinglun, "field 'tv_pinglun'");
  }

  public static void reset(SearchRoadListAdater.ViewHolder target) {
    target.image = null;
    target.txTime = null;
    target.linearPublish = null;
    target.imgChange = null;
    target.imgDelete = null;
    target.linearEdit = null;
    target.tv_title = null;
    target.linear_zan = null;
    target.linear_pinglun = null;
    target.imgZan = null;
    target.imgPinglun = null;
    target.tv_dianzan = null;
    target.tv_pinglun = null;
  }
}
