/*
 * Binds each view id of the balance screen to its field on an AmountAty and routes clicks on four
 * of those views to its onClick. inject looks up every view in source through the Finder, casts it
 * to the field's type and stores it. For the back image, right text, date text and refresh button
 * it also attaches a listener that passes the clicked view to target.onClick, which then switches
 * on the view id. reset nulls the same thirteen fields so the activity no longer holds the views.
 */
package com.dorraren.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class AmountAty$$ViewInjector {
  /**
   * source is where the views are searched. The quoted text given with each id names the field and
   * method for the lookup's failure message when the id is missing. Each cast assumes the layout
   * declares that id with a matching widget type; otherwise the cast throws ClassCastException.
   */
  public static void inject(Finder finder, final AmountAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // target is final so this anonymous listener can reach it; every clickable view gets the same
    // forwarding listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.linear_dian, "field 'linearDian'");
    target.linearDian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
    target.imageNodata = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
    target.textNodata = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.linearNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.refreshLinear = (LinearLayout) view;
  }

  /**
   * Only the activity's references are cleared; the click listeners stay attached to the views.
   */
  public static void reset(AmountAty target) {
    target.imgBack = null;
    target.tvRight = null;
    target.viewPager = null;
    target.linearDian = null;
    target.tvDate = null;
    target.listView = null;
    target.pullRefreshScrollview = null;
    target.imageNodata = null;
    target.textNodata = null;
    target.linearNoData = null;
    target.llContent = null;
    target.refreshBtn = null;
    target.refreshLinear = null;
  }
}
