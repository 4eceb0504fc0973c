/*
 * Binds MyCollectionActivity's list and pull-to-refresh scroll view by resource id through
 * ButterKnife's finder, which fails if either view is missing; reset sets both fields back to
 * null.
 */
package com.dorraren.Activity;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyCollectionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyCollectionActivity target, Object source) {

        target.listView = (com.android.view.MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.pullRefreshScrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    }

    public static void reset(com.dorraren.Activity.MyCollectionActivity target) {
        target.listView = null;
        target.pullRefreshScrollview = null;
    }
}
