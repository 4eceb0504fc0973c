/*
 * Binds SendMessageListActivity's list and pull-to-refresh scroll view into its fields by id,
 * failing if either is missing from the layout; reset nulls both so the activity releases them.
 */
package com.dorraren.Activity;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SendMessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SendMessageListActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
  }

  public static void reset(SendMessageListActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
  }
}
