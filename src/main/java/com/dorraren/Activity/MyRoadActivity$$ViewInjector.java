/*
 * Binds the tab buttons, list and pull-to-refresh scroll view of MyRoadActivity by id. It routes
 * clicks on both tabs and on the add button to the activity's onClick. If any of the five ids is
 * missing from the source, findRequiredView fails.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyRoadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyRoadActivity target, Object source) {
    // One local is reused for each view that needs both a field and a listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.scrollView = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'scrollView'");
    // The add button gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tx_add, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the four fields; the listeners set in inject stay on their views.
   */
  public static void reset(com.dorraren.Activity.MyRoadActivity target) {
    target.btnPublish = null;
    target.btnSave = null;
    target.listView = null;
    target.scrollView = null;
  }
}
