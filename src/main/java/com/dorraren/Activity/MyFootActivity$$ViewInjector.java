/*
 * Binds MyFootActivity's seven view fields from views found by id in source through
 * findRequiredView, and reset sets all seven back to null. Only btn_share gets a click listener
 * here, and that listener passes the clicked view to the activity's onClick, which decides what to
 * do by view id. Every lookup is a required one, so the layout must contain each id: list, scroll
 * view, share button, bottom panel, map view, count text and content panel.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyFootActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyFootActivity target, Object source) {
    target.listView = (com.android.view.MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pullRefreshScrollview = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    View view;
    // The same view is both stored in btnShare and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = (android.widget.TextView) view;
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, so the activity's switch on v.getId() reaches
          // the btn_share case.
          target.onClick(p0);
        }
      });
    target.linearButtom = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_buttom, "field 'linearButtom'");
    target.mapView = (com.baidu.mapapi.map.TextureMapView) finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.tx_hint_count = (android.widget.TextView) finder.findRequiredView(source, R.id.tx_hint_count, "field 'tx_hint_count'");
    target.linear_content = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
  }

  /**
   * Undoes inject by dropping every field reference it set.
   */
  public static void reset(com.dorraren.Activity.MyFootActivity target) {
    target.listView = null;
    target.pullRefreshScrollview = null;
    target.btnShare = null;
    target.linearButtom = null;
    target.mapView = null;
    target.tx_hint_count = null;
    target.linear_content = null;
  }
}
