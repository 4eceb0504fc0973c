/*
 * Binds the views of a MyFriendActivity layout to the activity's fields and routes clicks on the
 * search row to the activity's onClick. reset clears the same five fields.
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

public class MyFriendActivity$$ViewInjector {
  /**
   * Each lookup is required, so the layout must contain every one of these ids; the final string
   * only names the target in ButterKnife's error message.
   */
  public static void inject(ButterKnife.Finder finder, final MyFriendActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.linear_no_data = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linear_no_data'");
    target.textView2 = (TextView) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    // The search row itself is not stored; it only receives a listener that forwards to
    // target.onClick.
    finder.findRequiredView(source, R.id.linear_search, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * The click listener set in inject is not removed here.
   */
  public static void reset(MyFriendActivity target) {
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.linear_no_data = null;
    target.textView2 = null;
    target.editTextSearch = null;
  }
}
