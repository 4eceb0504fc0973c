/*
 * Binds the traveller detail screen's views to the activity. inject looks up four required views
 * by id and casts each into the matching activity field. It also sends clicks on the title image
 * and on the search row to the activity's onClick. reset nulls the same four fields and leaves
 * both click listeners in place.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TravellerDetailALLActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TravellerDetailALLActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.listView_wenda, "field 'listView_wenda'");
    target.listView_wenda = (MyListView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linear_no_data'");
    target.linear_no_data = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    target.editTextSearch = (HWEditText) view;
    // Both click targets share one handler, and target.onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.title_image, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_search, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public static void reset(TravellerDetailALLActivity target) {
    target.listView_wenda = null;
    target.pull_refresh_scrollview = null;
    target.linear_no_data = null;
    target.editTextSearch = null;
  }
}
