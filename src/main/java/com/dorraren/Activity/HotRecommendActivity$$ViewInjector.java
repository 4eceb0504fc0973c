/*
 * Binds the recommended screen's grid, pull-to-refresh container, search box and search row to
 * HotRecommendActivity's fields by id. The search row's click calls the activity's no-argument
 * onClick(), and reset clears the four fields.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class HotRecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.HotRecommendActivity target, Object source) {
    target.gridView = ((com.android.view.MyGridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"));
    target.pull_refresh_scrollview = ((com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'"));
    target.editTextSearch = ((com.dorraren.CustomViewS.HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'"));
    View view;
    // The search row is both stored in a field and given a listener that forwards to onClick()
    // without the view.
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = ((android.widget.LinearLayout) view);
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the fields set by inject; the listener stays on the view.
   */
  public static void reset(com.dorraren.Activity.HotRecommendActivity target) {
    target.gridView = null;
    target.pull_refresh_scrollview = null;
    target.editTextSearch = null;
    target.linearSearch = null;
  }
}
