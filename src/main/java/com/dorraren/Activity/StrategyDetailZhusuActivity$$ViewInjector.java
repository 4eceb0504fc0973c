/*
 * Binds the list and the pull-to-refresh scroll view of the lodging screen to the activity's
 * fields; no click handlers are attached, and reset clears both fields.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StrategyDetailZhusuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.StrategyDetailZhusuActivity target, Object source) {
    View view;
    // Both views are required, so inject fails if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = (MyListView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) view;
  }

  public static void reset(com.dorraren.Activity.StrategyDetailZhusuActivity target) {
    target.listview1 = null;
    target.pull_refresh_scrollview = null;
  }
}
