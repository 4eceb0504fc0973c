/*
 * Binds the twelve view fields of one MyMessAgeViewHolder row and clears them again. inject looks
 * up each id inside source and casts the view to its field's type, and reset sets every field back
 * to null.
 */
package com.dorraren.Activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.SlidingButtonView;
import com.dorraren.R;

public class MyMessAgeActivity$MyMessAgeViewHolder$$ViewInjector {
  /**
   * The holder constructor passes its itemView as source, so ids resolve within the inflated
   * item_my_message row rather than the activity. A missing id makes findRequiredView fail with
   * the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyMessAgeActivity.MyMessAgeViewHolder target, Object source) {
    target.textTime = (TextView) finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.tvDelete = (TextView) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    // imageRedHint is a LinearLayout and imageView_red is an ImageView. Each cast must match the
    // declared field type, or binding throws ClassCastException.
    target.imageRedHint = (LinearLayout) finder.findRequiredView(source, R.id.image_red_hint, "field 'imageRedHint'");
    target.textTitle = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textContext = (TextView) finder.findRequiredView(source, R.id.text_context, "field 'textContext'");
    target.layoutContent = (LinearLayout) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    // This field has the same name as its type, SlidingButtonView.
    target.SlidingButtonView = (SlidingButtonView) finder.findRequiredView(source, R.id.SlidingButtonView, "field 'SlidingButtonView'");
    target.layout_tiaozhuan = (LinearLayout) finder.findRequiredView(source, R.id.layout_tiaozhuan, "field 'layout_tiaozhuan'");
    target.layout_haoyou = (LinearLayout) finder.findRequiredView(source, R.id.layout_haoyou, "field 'layout_haoyou'");
    target.btn_tongyi = (TextView) finder.findRequiredView(source, R.id.btn_tongyi, "field 'btn_tongyi'");
    target.btn_jujue = (TextView) finder.findRequiredView(source, R.id.btn_jujue, "field 'btn_jujue'");
    target.imageView_red = (ImageView) finder.findRequiredView(source, R.id.imageView_red, "field 'imageView_red'");
  }

  /**
   * Nulls every bound field.
   */
  public static void reset(com.dorraren.Activity.MyMessAgeActivity.MyMessAgeViewHolder target) {
    target.textTime = null;
    target.tvDelete = null;
    target.imageRedHint = null;
    target.textTitle = null;
    target.textContext = null;
    target.layoutContent = null;
    target.SlidingButtonView = null;
    target.layout_tiaozhuan = null;
    target.layout_haoyou = null;
    target.btn_tongyi = null;
    target.btn_jujue = null;
    target.imageView_red = null;
  }
}
