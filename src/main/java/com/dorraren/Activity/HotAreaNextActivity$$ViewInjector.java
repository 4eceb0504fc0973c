/*
 * Binds the five views of the destination list screen to fields of HotAreaNextActivity by resource
 * id, and makes the search row forward its clicks to the activity's onClick(View). inject has to
 * run after the layout is set, because each view is looked up in source, and reset clears the same
 * fields again.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class HotAreaNextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.HotAreaNextActivity target, Object source) {
    target.listView = ((com.android.view.MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'"));
    target.pullRefreshScrollview = ((com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'"));
    target.tx_hint = ((android.widget.TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'tx_hint'"));
    target.editTextSearch = ((com.dorraren.CustomViewS.HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'"));
    View view;
    // The search row is both stored in a field and given a listener that passes the clicked view
    // on, so the activity's id check sees linear_search.
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = ((android.widget.LinearLayout) view);
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls every field that inject set; the click listener stays attached to the view itself.
   */
  public static void reset(com.dorraren.Activity.HotAreaNextActivity target) {
    target.listView = null;
    target.pullRefreshScrollview = null;
    target.tx_hint = null;
    target.editTextSearch = null;
    target.linearSearch = null;
  }
}
