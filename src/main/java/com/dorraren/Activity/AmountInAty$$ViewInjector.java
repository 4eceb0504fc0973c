/*
 * Binds the recharge screen's views to AmountInAty's fields when ButterKnife.inject(this) runs,
 * and clears them again in reset. Each view is looked up by resource id and cast to its field's
 * type. The back arrow, the two payment-method rows and the submit button each get a click
 * listener that forwards to the activity's single onClick, which tells them apart by view id.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyGridView;
import com.dorraren.R;

public class AmountInAty$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is missing from
   * the inflated layout, so the layout must keep all twelve ids. The shared view variable only
   * holds a clickable view long enough to cast it and attach its listener.
   */
  public static void inject(ButterKnife.Finder finder, final AmountInAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.gridView = (MyGridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.tvCharge = (TextView) finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.imgWechat = (ImageView) finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.imgAli = (ImageView) finder.findRequiredView(source, R.id.img_ali, "field 'imgAli'");
    view = finder.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onClick'");
    target.llAli = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.tvDes = (TextView) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
  }

  /**
   * Nulls every field that inject set so the activity no longer refers to the views; it does not
   * remove the click listeners from the views.
   */
  public static void reset(AmountInAty target) {
    target.imgBack = null;
    target.tvRight = null;
    target.tvMoney = null;
    target.tvName = null;
    target.gridView = null;
    target.tvCharge = null;
    target.imgWechat = null;
    target.llWechat = null;
    target.imgAli = null;
    target.llAli = null;
    target.tvCommit = null;
    target.tvDes = null;
  }
}
