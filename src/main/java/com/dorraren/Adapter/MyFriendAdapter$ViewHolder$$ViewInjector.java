/*
 * Binds and unbinds the thirteen views of a MyFriendAdapter.ViewHolder for ButterKnife. inject
 * looks up each view by its resource id in the source through the Finder, casts it to the field's
 * widget type and stores it. reset sets the same thirteen fields back to null. ButterKnife.inject
 * in the holder's constructor leads to inject, and reset is its counterpart for letting go of the
 * views.
 */
package com.dorraren.Adapter;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyFriendAdapter$ViewHolder$$ViewInjector {
  /**
   * Only the holder's references are dropped, so the views can be collected while the holder lives
   * on. The views themselves are left untouched.
   */
  public static void reset(MyFriendAdapter.ViewHolder target) {
    target.imageHead = null;
    target.textName = null;
    target.textCar = null;
    target.textMileage = null;
    target.imageRedHint = null;
    target.text_xiangqu1 = null;
    target.text_city = null;
    target.text_sign = null;
    target.text_guanzhu = null;
    target.text_yiguanzhu = null;
    target.text_been_count = null;
    target.layout_been_count = null;
    target.layout_xiangqu_quguo = null;
  }
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source, so every id here must exist in the inflated row. The cast fails if the view found
   * there has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final MyFriendAdapter.ViewHolder target, Object source) {
    target.imageHead = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.textName = (android.widget.TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textCar = (android.widget.TextView) finder.findRequiredView(source, R.id.text_car, "field 'textCar'");
    target.textMileage = (android.widget.TextView) finder.findRequiredView(source, R.id.text_mileage, "field 'textMileage'");
    target.imageRedHint = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'imageRedHint'");
    target.text_xiangqu1 = (android.widget.TextView) finder.findRequiredView(source, R.id.text_xiangqu1, "field 'text_xiangqu1'");
    target.text_city = (android.widget.TextView) finder.findRequiredView(source, R.id.text_city, "field 'text_city'");
    target.text_sign = (android.widget.TextView) finder.findRequiredView(source, R.id.text_sign, "field 'text_sign'");
    target.text_guanzhu = (android.widget.TextView) finder.findRequiredView(source, R.id.text_guanzhu, "field 'text_guanzhu'");
    target.text_yiguanzhu = (android.widget.TextView) finder.findRequiredView(source, R.id.text_yiguanzhu, "field 'text_yiguanzhu'");
    target.text_been_count = (android.widget.TextView) finder.findRequiredView(source, R.id.text_been_count, "field 'text_been_count'");
    target.layout_been_count = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_been_count, "field 'layout_been_count'");
    target.layout_xiangqu_quguo = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_xiangqu_quguo, "field 'layout_xiangqu_quguo'");
  }
}
