/*
 * Binds HotSkillActivity's views: inject looks up each view by id in source and stores it in the
 * matching field, and reset clears those fields again. findRequiredView fails with a message
 * naming the field if an id is absent from the layout.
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

public class HotSkillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.HotSkillActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    View view;
    // The search row is both stored and wired: each tap is forwarded to target.onClick, which
    // reads the search box and reloads the first page.
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tx_hint = (TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'tx_hint'");
  }

  /**
   * Nulls every field that inject set.
   */
  public static void reset(com.dorraren.Activity.HotSkillActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.editTextSearch = null;
    target.linearSearch = null;
    target.tx_hint = null;
  }
}
