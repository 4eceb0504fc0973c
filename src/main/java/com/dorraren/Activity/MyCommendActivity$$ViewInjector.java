/*
 * Sets MyCommendActivity's listView and pull_refresh_scrollview from views found by id in source
 * through findRequiredView, and reset sets both fields back to null.
 */
package com.dorraren.Activity;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyCommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyCommendActivity target, Object source) {
    target.listView = (com.android.view.MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
  }

  /**
   * Clears the same two fields that inject filled.
   */
  public static void reset(com.dorraren.Activity.MyCommendActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
  }
}
