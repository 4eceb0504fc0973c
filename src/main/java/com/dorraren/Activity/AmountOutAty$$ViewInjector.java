/*
 * Binds AmountOutAty's ten view fields by resource id when ButterKnife.inject runs, and nulls them
 * in reset. The back arrow, the right-hand title text, the fill-all button and the submit button
 * each get a listener that forwards to the activity's onClick, which branches on the view id.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AmountOutAty$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description if an id is missing, so the layout must
   * keep every id; the view variable is reused only for the four clickable views.
   */
  public static void inject(ButterKnife.Finder finder, final AmountOutAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.edtMoney = (EditText) finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    target.tvScale = (TextView) finder.findRequiredView(source, R.id.tv_scale, "field 'tvScale'");
    target.tvGet = (TextView) finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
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
   * Drops the references set by inject; the click listeners stay attached to the views.
   */
  public static void reset(AmountOutAty target) {
    target.imgBack = null;
    target.tvRight = null;
    target.tvMoney = null;
    target.tvName = null;
    target.edtMoney = null;
    target.tvAll = null;
    target.tvScale = null;
    target.tvGet = null;
    target.tvCommit = null;
    target.tvDes = null;
  }
}
