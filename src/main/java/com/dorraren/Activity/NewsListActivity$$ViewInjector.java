/*
 * Binds the list, pull-to-refresh scroll view, search field, search button and hint text of
 * NewsListActivity by id, and forwards search button clicks to the activity's onClick.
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

public class NewsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.NewsListActivity target, Object source) {
    View view;
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    // The search container is the only view here that gets a click listener; the edit text itself
    // is bound without one.
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tx_hint = (TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'tx_hint'");
  }

  /**
   * Nulls all five fields so the activity drops its references to the views; the search listener
   * is left in place.
   */
  public static void reset(com.dorraren.Activity.NewsListActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.editTextSearch = null;
    target.linearSearch = null;
    target.tx_hint = null;
  }
}
