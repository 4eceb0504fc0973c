/*
 * Binds XingChengListActivity's views. inject casts each required view into its field (view_xian
 * stays a plain View, listView becomes MyListView) and sends clicks on xingcheng_add to the
 * activity's onClick. That button is not kept in any field. reset nulls the six bound fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class XingChengListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XingChengListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_tishi, "field 'txt_tishi'");
    target.txt_tishi = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_xian, "field 'view_xian'");
    target.view_xian = view;
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linear_no_data'");
    target.linear_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyListView) view;
    // The description names only the method, because no field holds this view.
    view = finder.findRequiredView(source, R.id.xingcheng_add, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The xingcheng_add listener set in inject is not removed.
   */
  public static void reset(XingChengListActivity target) {
    target.txt_tishi = null;
    target.view_xian = null;
    target.layout_top = null;
    target.linear_no_data = null;
    target.pullRefreshScrollview = null;
    target.listView = null;
  }
}
