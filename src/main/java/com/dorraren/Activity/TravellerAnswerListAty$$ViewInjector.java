/*
 * Binds nineteen view fields of TravellerAnswerListAty to their layout views by resource ID, and
 * sends clicks on four of them (title_image, tv_answer_yes, tv_answer_no, refresh_btn) to the
 * activity's single onClick. inject must run only after the activity's layout is in place, because
 * every lookup goes through findRequiredView on the given source and fails with the quoted field
 * description when a view is absent. reset undoes the field half of the binding so the activity
 * stops referencing the views.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerAnswerListAty$$ViewInjector {
  /**
   * Each view is looked up in source and cast to the field's declared type. A layout whose view
   * class does not match the field fails here with a ClassCastException rather than later inside
   * the activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TravellerAnswerListAty target, Object source) {
    target.btnTitleLeft = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    View view;
    // The same view is stored in the field and given a listener. The anonymous listener captures
    // target, which is why that parameter is final. All four click-bound views hand the clicked
    // View to onClick, which then switches on its ID.
    view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
    target.titleImage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.titleText = (android.widget.TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleRightImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
    target.titleRightText = (android.widget.TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
    target.btnTitleRight = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    // titleXian is kept as a plain View, so no widget-specific cast can fail for it.
    target.titleXian = (View) finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
    target.sublayoutTitleBg = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
    target.tvMoney = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    // tv_answer_yes, tv_answer_no and refresh_btn below follow the same store-then-listen pattern
    // as title_image.
    view = finder.findRequiredView(source, R.id.tv_answer_yes, "field 'tvAnswerYes' and method 'onClick'");
    target.tvAnswerYes = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_answer_no, "field 'tvAnswerNo' and method 'onClick'");
    target.tvAnswerNo = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (android.widget.ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The pull-to-refresh container comes from an external library class. The layout must declare
    // that exact type for this cast to succeed.
    target.pullRefreshScrollview = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.refreshLinear = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.imageNodata = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
    target.textNodata = (android.widget.TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
    target.linearNoData = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
  }

  /**
   * Only the field references are cleared. The click listeners attached in inject stay on the
   * views, and calling any activity method that reads these fields after reset would hit null.
   */
  public static void reset(com.dorraren.Activity.TravellerAnswerListAty target) {
    target.btnTitleLeft = null;
    target.titleImage = null;
    target.titleText = null;
    target.titleRightImage = null;
    target.titleRightText = null;
    target.btnTitleRight = null;
    target.titleXian = null;
    target.sublayoutTitleBg = null;
    target.tvMoney = null;
    target.tvCount = null;
    target.tvAnswerYes = null;
    target.tvAnswerNo = null;
    target.listView = null;
    target.pullRefreshScrollview = null;
    target.refreshBtn = null;
    target.refreshLinear = null;
    target.imageNodata = null;
    target.textNodata = null;
    target.linearNoData = null;
  }
}
