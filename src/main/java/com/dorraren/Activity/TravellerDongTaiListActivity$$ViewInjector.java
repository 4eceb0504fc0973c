/*
 * Binds the list view and the pull-to-refresh scroll view of TravellerDongTaiListActivity's layout
 * to its fields, and reset sets both back to null. findRequiredView fails with an error naming the
 * field if either id is missing.
 */
package com.dorraren.Activity;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TravellerDongTaiListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TravellerDongTaiListActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
  }

  public static void reset(com.dorraren.Activity.TravellerDongTaiListActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
  }
}
