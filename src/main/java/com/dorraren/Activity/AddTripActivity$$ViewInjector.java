/*
 * Binds the views of AddTripActivity to its fields by resource id and sends clicks on three of
 * them to the activity's single onClick handler. inject must run after the layout is set, so that
 * the ids can be found. reset clears the same fields afterwards, so the activity no longer holds
 * the views. Any field added to one method needs matching handling in the other.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class AddTripActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field or method in
   * the error raised when the id is missing. Each cast must match the view type declared in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final AddTripActivity target, Object source) {
    target.tvStrokeTitle = (TextView) finder.findRequiredView(source, R.id.tv_stroke_title, "field 'tvStrokeTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.text_continue_add, "field 'textContinueAdd' and method 'onClick'");
    target.textContinueAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // All three listeners forward the clicked view to the same target.onClick, which tells
          // the buttons apart by view id.
          target.onClick(p0);
        }
      });
    target.edtStrokeStartAddr = (HWEditText) finder.findRequiredView(source, R.id.edt_stroke_start_addr, "field 'edtStrokeStartAddr'");
    target.edtStrokeEndAddr = (HWEditText) finder.findRequiredView(source, R.id.edt_stroke_end_addr, "field 'edtStrokeEndAddr'");
    target.edtStrokeMileage = (HWEditText) finder.findRequiredView(source, R.id.edt_stroke_mileage, "field 'edtStrokeMileage'");
    target.edtStrokeByCar = (HWEditText) finder.findRequiredView(source, R.id.edt_stroke_by_car, "field 'edtStrokeByCar'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView1 = (MyListView) finder.findRequiredView(source, R.id.listView1, "field 'listView1'");
    target.tv_add_hint = (TextView) finder.findRequiredView(source, R.id.tv_add_hint, "field 'tv_add_hint'");
    // img_add is looked up only to attach a listener, so it has no field here and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_add, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the ten fields that inject assigned.
   */
  public static void reset(AddTripActivity target) {
    target.tvStrokeTitle = null;
    target.textContinueAdd = null;
    target.edtStrokeStartAddr = null;
    target.edtStrokeEndAddr = null;
    target.edtStrokeMileage = null;
    target.edtStrokeByCar = null;
    target.btnSave = null;
    target.listView = null;
    target.listView1 = null;
    target.tv_add_hint = null;
  }
}
