/*
 * Binds MyPhotoActivity's three view fields by id from a layout source using required lookups,
 * casting each view to its field's type. reset sets the same fields back to null once the views
 * are no longer needed.
 */
package com.dorraren.Activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

// Generated code from Butter Knife. Do not modify!
public class MyPhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyPhotoActivity target, Object source) {
    target.linearContent = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public static void reset(MyPhotoActivity target) {
    target.linearContent = null;
    target.pull_refresh_scrollview = null;
    target.listView = null;
  }
}
