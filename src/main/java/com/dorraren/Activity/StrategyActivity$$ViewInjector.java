/*
 * Binds StrategyActivity's view fields to the views in its layout and wires up click handling.
 * inject looks up each view by resource id in source through the Finder, casts it to the field's
 * declared type and stores it on the target. For the clickable views it also sets a listener that
 * forwards the click to target.onClick, so one method handles all of them. reset undoes the field
 * half of inject by nulling the same fields; it leaves the listeners on the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StrategyActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. findRequiredView fails with
   * an error that carries the quoted description when an id is not found in source, so every id
   * listed here must exist in the layout. Each cast fails if the layout's view is of another type.
   */
  public static void inject(ButterKnife.Finder finder, final StrategyActivity target, Object source) {
    // top_xian is stored as a plain View without a cast; StrategyActivity uses it as the anchor of
    // its distance popup.
    target.top_xian = finder.findRequiredView(source, R.id.top_xian, "field 'top_xian'");
    target.linear_top = (LinearLayout) finder.findRequiredView(source, R.id.linear_top, "field 'linear_top'");
    target.tv_strategy_near = (TextView) finder.findRequiredView(source, R.id.tv_strategy_near, "field 'tv_strategy_near'");
    target.tv_strategy_landscape = (TextView) finder.findRequiredView(source, R.id.tv_strategy_landscape, "field 'tv_strategy_landscape'");
    target.tv_strategy_score = (TextView) finder.findRequiredView(source, R.id.tv_strategy_score, "field 'tv_strategy_score'");
    target.tv_strategy_pingfen = (TextView) finder.findRequiredView(source, R.id.tv_strategy_pingfen, "field 'tv_strategy_pingfen'");
    target.image1 = (ImageView) finder.findRequiredView(source, R.id.image1, "field 'image1'");
    // One local holds each view that needs both a field and a listener, so each id is looked up
    // only once.
    View view;
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClick'");
    target.linear1 = (LinearLayout) view;
    // Every listener forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onClick'");
    target.linear2 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onClick'");
    target.linear3 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear4, "field 'linear4' and method 'onClick'");
    target.linear4 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.image2 = (ImageView) finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image3 = (ImageView) finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image4 = (ImageView) finder.findRequiredView(source, R.id.image4, "field 'image4'");
    // A click listener, not a checked-change listener, is used here; CheckBox toggles itself
    // before calling it, so target.onClick reads the new checked state.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = (CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    target.editTextSearch = (HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_traveller and refresh_btn have no field on the target; they are looked up only to attach
    // the listener, and they must still be present.
    view = finder.findRequiredView(source, R.id.tv_traveller, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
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

  /**
   * Nulls exactly the fields inject set. The two listener-only views are not touched because they
   * have no field, and no listener is removed.
   */
  public static void reset(StrategyActivity target) {
    target.top_xian = null;
    target.linear_top = null;
    target.tv_strategy_near = null;
    target.tv_strategy_landscape = null;
    target.tv_strategy_score = null;
    target.tv_strategy_pingfen = null;
    target.image1 = null;
    target.linear1 = null;
    target.linear2 = null;
    target.linear3 = null;
    target.linear4 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.checkbox = null;
    target.listView = null;
    target.pull_refresh_scrollview = null;
    target.editTextSearch = null;
    target.linearSearch = null;
  }
}
