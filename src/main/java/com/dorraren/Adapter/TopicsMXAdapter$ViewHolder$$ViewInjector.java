/*
 * Binds and unbinds the eighteen views of TopicsMXAdapter.ViewHolder for a comment row: inject
 * looks up each field by its layout id through the ButterKnife finder, and reset returns every
 * field to null. Field names do not always follow the ids; for example remove comes from
 * text_remove and tvAll from tv_all.
 */
package com.dorraren.Adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TopicsMXAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the inflated item_road_detail_commend row must carry all eighteen
   * ids or injection fails at the first missing one.
   */
  public static void inject(ButterKnife.Finder finder, TopicsMXAdapter.ViewHolder target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.linearComment = (LinearLayout) finder.findRequiredView(source, R.id.linear_comment, "field 'linearComment'");
    target.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_jinghua = (TextView) finder.findRequiredView(source, R.id.text_jinghua, "field 'text_jinghua'");
    target.text_car = (TextView) finder.findRequiredView(source, R.id.text_car, "field 'text_car'");
    target.text_content = (TextView) finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_time = (TextView) finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    // view_xian is stored as a plain View with no cast, since the holder declares it as View.
    target.view_xian = finder.findRequiredView(source, R.id.view_xian, "field 'view_xian'");
    target.image_commend = (ImageView) finder.findRequiredView(source, R.id.image_commend, "field 'image_commend'");
    target.img_v = (ImageView) finder.findRequiredView(source, R.id.img_v, "field 'img_v'");
    // The third argument only names the field in the error message, which is why it says remove
    // while the id is text_remove.
    target.remove = (TextView) finder.findRequiredView(source, R.id.text_remove, "field 'remove'");
    target.tvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.imageView_agree = (ImageView) finder.findRequiredView(source, R.id.imageView_agree, "field 'imageView_agree'");
    target.text_agree = (TextView) finder.findRequiredView(source, R.id.text_agree, "field 'text_agree'");
    target.text_quote = (TextView) finder.findRequiredView(source, R.id.text_quote, "field 'text_quote'");
    target.text_share = (TextView) finder.findRequiredView(source, R.id.text_share, "field 'text_share'");
    target.text_pingfen = (TextView) finder.findRequiredView(source, R.id.text_pingfen, "field 'text_pingfen'");
  }

  /**
   * After reset the holder points at no view, so using it again requires another inject.
   */
  public static void reset(TopicsMXAdapter.ViewHolder target) {
    target.image = null;
    target.linearComment = null;
    target.gridView = null;
    target.text_name = null;
    target.text_jinghua = null;
    target.text_car = null;
    target.text_content = null;
    target.text_time = null;
    target.view_xian = null;
    target.image_commend = null;
    target.img_v = null;
    target.remove = null;
    target.tvAll = null;
    target.imageView_agree = null;
    target.text_agree = null;
    target.text_quote = null;
    target.text_share = null;
    target.text_pingfen = null;
  }
}
