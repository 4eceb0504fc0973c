/*
 * Binds the views of AmountOutRecordAty's layout to its fields and wires up click handling. inject
 * looks up each required view by id from source and stores it on target, and reset clears those
 * references again. The back image, the date label and the refresh button each get a listener that
 * forwards to target.onClick, which tells them apart by view id.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class AmountOutRecordAty$$ViewInjector {
  /**
   * Each lookup result is cast to the field's type, so if the layout has a view of another class
   * under that id, this fails here with a ClassCastException rather than later in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final AmountOutRecordAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.imageNodata = (ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
    target.textNodata = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
    target.linearNoData = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.refreshLinear = (LinearLayout) finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
  }

  /**
   * Only drops the ten field references; the click listeners set in inject stay on the views and
   * still point at target.
   */
  public static void reset(AmountOutRecordAty target) {
    target.imgBack = null;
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
