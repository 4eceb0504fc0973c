/*
 * Binds MileageListActivty's views from a layout source and wires its click handlers. inject looks
 * up each view by id through the finder, casts it to the field's declared type and stores it on
 * the target. Four clickable ids all forward to the single target.onClick, which tells them apart
 * by view id. reset is meant to follow inject and clears only the fields it set.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MileageListActivty$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted text names the field
   * or method in that error; a view of another type makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MileageListActivty target, Object source) {
    target.mapview = (com.baidu.mapapi.map.MapView) finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mlieageStartAddr = (android.widget.TextView) finder.findRequiredView(source, R.id.mlieage_start_addr, "field 'mlieageStartAddr'");
    target.listView = (com.android.view.MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.mileageNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.mileage_number, "field 'mileageNumber'");
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.linear_content = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.bottomlayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bottom_ll_layout, "field 'bottomlayout'");
    View view;
    // One local is reused for each click binding, and each anonymous listener keeps a reference to
    // target.
    view = finder.findRequiredView(source, R.id.mileage_add, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mileage_end, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chufa, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mileage_gocenter, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls only the seven view fields; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(com.dorraren.Activity.MileageListActivty target) {
    target.mapview = null;
    target.mlieageStartAddr = null;
    target.listView = null;
    target.mileageNumber = null;
    target.scrollView = null;
    target.linear_content = null;
    target.bottomlayout = null;
  }
}
