/*
 * Binds the views of a TravellerLocalActivity layout to that activity's fields by resource id, so
 * the activity's code can use them directly. inject looks up each id through the given finder and
 * assigns the view to the matching field. For five ids it also attaches a click listener that
 * passes the clicked view to target.onClick, which tells them apart by id. reset clears the same
 * fields afterwards.
 */
package com.dorraren.Activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.CustomViewS.ListViewForScrollView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TravellerLocalActivity$$ViewInjector {
  /**
   * Assigns 25 fields and sets 5 click listeners. source is the object the finder searches for the
   * ids. findRequiredView fails if an id is absent, and its third argument is the text reported in
   * that failure. If the layout lacks one of these ids, injection stops at that view.
   */
  public static void inject(ButterKnife.Finder finder, final TravellerLocalActivity target, Object source) {
    target.btnTitleLeft = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    // This local is reused for each view that needs both a field and a click listener, so the same
    // instance can be cast into the field and then given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_image, "field 'titleImage' and method 'onClick'");
    target.titleImage = (ImageView) view;
    // The listener only forwards the clicked view. target.onClick must therefore branch on the
    // view's id, because all five bound views share this one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleRightImage = (ImageView) finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
    target.titleRightText = (TextView) finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
    target.btnTitleRight = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    // titleXian is stored as a plain View with no cast, so any view type with this id fits the
    // field.
    target.titleXian = finder.findRequiredView(source, R.id.title_xian, "field 'titleXian'");
    target.sublayoutTitleBg = (LinearLayout) finder.findRequiredView(source, R.id.sublayout_title_bg, "field 'sublayoutTitleBg'");
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.warpLayout = (WrapLayout) finder.findRequiredView(source, R.id.warp_layout, "field 'warpLayout'");
    target.tvCountAnswer = (TextView) finder.findRequiredView(source, R.id.tv_count_answer, "field 'tvCountAnswer'");
    target.tvCountListion = (TextView) finder.findRequiredView(source, R.id.tv_count_listion, "field 'tvCountListion'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.listView = (ListViewForScrollView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.refreshLinear = (LinearLayout) finder.findRequiredView(source, R.id.refresh_linear, "field 'refreshLinear'");
    target.imageNodata = (ImageView) finder.findRequiredView(source, R.id.image_nodata, "field 'imageNodata'");
    target.textNodata = (TextView) finder.findRequiredView(source, R.id.text_nodata, "field 'textNodata'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.linearNoData = (LinearLayout) finder.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData'");
    // ll_user gets a click listener but no field. That is why reset has nothing to clear for it;
    // its listener stays on the view.
    view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the 25 fields that inject assigns. The listeners attached in inject stay
   * on the views themselves, and reset does not detach them.
   */
  public static void reset(TravellerLocalActivity target) {
    target.btnTitleLeft = null;
    target.titleImage = null;
    target.titleText = null;
    target.titleRightImage = null;
    target.titleRightText = null;
    target.btnTitleRight = null;
    target.titleXian = null;
    target.sublayoutTitleBg = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.warpLayout = null;
    target.tvCountAnswer = null;
    target.tvCountListion = null;
    target.editTextSearch = null;
    target.linearSearch = null;
    target.listView = null;
    target.pullRefreshScrollview = null;
    target.refreshBtn = null;
    target.refreshLinear = null;
    target.imageNodata = null;
    target.textNodata = null;
    target.tvCommit = null;
    target.linearNoData = null;
  }
}
