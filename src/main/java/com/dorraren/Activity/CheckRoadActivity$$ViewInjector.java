/*
 * Binds CheckRoadActivity's search box, list and pull-to-refresh scroll view by id, casting each
 * to its field's type, and routes linear_search clicks to target.onClick. reset nulls those three
 * fields but leaves the click listener attached.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CheckRoadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.CheckRoadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    target.editTextSearch = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyListView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'scrollView'");
    target.scrollView = (PullToRefreshScrollView) view;
    // linear_search gets only a listener and no field, so reset does not touch it.
    view = finder.findRequiredView(source, R.id.linear_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.dorraren.Activity.CheckRoadActivity target) {
    target.editTextSearch = null;
    target.listView = null;
    target.scrollView = null;
  }
}
