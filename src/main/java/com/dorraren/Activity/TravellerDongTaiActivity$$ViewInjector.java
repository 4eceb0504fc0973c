/*
 * Binds the views of TravellerDongTaiActivity's layout to its fields and sends clicks on the
 * title-bar right button to its onClick method. inject looks up each id in source through the
 * finder, casts the view to the field's type and stores it. reset sets the same fields back to
 * null. ButterKnife.inject(this) in the activity reaches inject, so the layout must already be set
 * when that call runs.
 */
package com.dorraren.Activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TravellerDongTaiActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so every id listed
   * here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TravellerDongTaiActivity target, Object source) {
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.warpLayout = (WrapLayout) finder.findRequiredView(source, R.id.warp_layout, "field 'warpLayout'");
    target.linearNoData = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.imageNodata = (ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
    target.textNodata = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    View view;
    // The button is only given a listener and is not kept in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.dorraren.Activity.TravellerDongTaiActivity target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.warpLayout = null;
    target.linearNoData = null;
    target.imageNodata = null;
    target.textNodata = null;
    target.listView = null;
    target.pull_refresh_scrollview = null;
  }
}
