/*
 * Binds the views of SearchRoadListActivity's layout into its fields and releases them again:
 * inject looks up each required view by id from source, casts it to the field's type and assigns
 * it, while reset nulls the same five fields so the activity no longer holds the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SearchRoadListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchRoadListActivity target, Object source) {
    View view;
    // The description string names the bound field and method for the error ButterKnife raises
    // when the view is missing; this view is also wired as a click target.
    view = finder.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onClick'");
    target.linearPerson = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is dropped because target.onClick takes no argument.
          target.onClick();
        }
      });
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    target.linearSearch = (LinearLayout) finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch'");
  }

  public static void reset(SearchRoadListActivity target) {
    target.linearPerson = null;
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.editTextSearch = null;
    target.linearSearch = null;
  }
}
