/*
 * Binds ChangePersonActivity's views to its fields and click handler. inject looks up each view by
 * id in source, casts it to the matching field's type and assigns it. For the save button, the
 * frame layout, the title's right button and the three sex rows, it also installs a listener that
 * forwards every click to target.onClick, which then switches on the view id. reset nulls the same
 * eleven fields. inject must run after the layout is set, because every lookup is required and
 * ButterKnife fails on a missing view, naming the field or method from the description string.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class ChangePersonActivity$$ViewInjector {
  /**
   * One View variable is reused for each lookup, and each cast relies on the layout declaring that
   * id with the matching widget class.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.ChangePersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.edit_car, "field 'editCar'");
    target.editCar = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.edit_sex, "field 'edit_sex'");
    target.edit_sex = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.edit_chengshi, "field 'edit_chengshi'");
    target.edit_chengshi = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.edit_qianming, "field 'edit_qianming'");
    target.edit_qianming = (HWEditText) view;
    // These two views are both stored in a field and given a click listener, so clicks on them
    // reach the same onClick switch as the rows below.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onClick'");
    target.framelayout = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_check1, "field 'image_check1'");
    target.image_check1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_check2, "field 'image_check2'");
    target.image_check2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_check3, "field 'image_check3'");
    target.image_check3 = (ImageView) view;
    // btn_title_right and the three layout_sex rows get a listener only; no field holds them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sex1, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sex2, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_sex3, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the injected fields; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(com.dorraren.Activity.ChangePersonActivity target) {
    target.image1 = null;
    target.editName = null;
    target.editCar = null;
    target.edit_sex = null;
    target.edit_chengshi = null;
    target.edit_qianming = null;
    target.btnSave = null;
    target.framelayout = null;
    target.image_check1 = null;
    target.image_check2 = null;
    target.image_check3 = null;
  }
}
