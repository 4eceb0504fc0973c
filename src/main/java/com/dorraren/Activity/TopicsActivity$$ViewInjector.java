/*
 * Binds the topic screen's views to the activity's fields and sends clicks on five views to the
 * activity's single onClick handler, while reset clears the seven bound fields again. inject has
 * to run after the layout is set, because every lookup is required and ButterKnife raises an error
 * naming the field or method when an id is missing from the source.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TopicsActivity$$ViewInjector {
  /**
   * Each view is looked up in source by id through the finder. target is final so the anonymous
   * listeners can call its onClick with the clicked view, and the handler then switches on that
   * view's id.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TopicsActivity target, Object source) {
    View view;
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.linear_no_data = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linear_no_data'");
    target.linear_yincang = (LinearLayout) finder.findRequiredView(source, R.id.linear_yincang, "field 'linear_yincang'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    // The description string names both the field and the method, so a missing view reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.text_zuixin, "field 'text_zuixin' and method 'onClick'");
    target.text_zuixin = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_zuire, "field 'text_zuire' and method 'onClick'");
    target.text_zuire = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search row, add-topic row and add-topic text only get a listener and no stored field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.linear_search, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_addHuati, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textview_addHuati, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same seven fields that inject filled. Listeners already set on the views are left
   * attached.
   */
  public static void reset(com.dorraren.Activity.TopicsActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.linear_no_data = null;
    target.linear_yincang = null;
    target.editTextSearch = null;
    target.text_zuixin = null;
    target.text_zuire = null;
  }
}
