/*
 * Binds the three views of the gallery list screen onto the activity's fields and routes taps on
 * the back image to the activity's onClick; reset sets the same three fields back to null.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StrategyDetailTuKuListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.StrategyDetailTuKuListActivity target, Object source) {
    View view;
    // Each view is required, and the quoted text is how ButterKnife names the field if the id
    // cannot be found in the layout.
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) view;
    // The tapped view is passed through so the activity's onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.dorraren.Activity.StrategyDetailTuKuListActivity target) {
    target.listview1 = null;
    target.pullRefreshScrollview = null;
    target.img_back = null;
  }
}
