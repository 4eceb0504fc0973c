/*
 * Binds the views of XingChengFaBuActivity once its layout is set. inject looks up each required
 * view by id in source, casts it into the matching activity field, and sends clicks on layout_ditu
 * and xingcheng_fenxiang to the activity's onClick. reset sets every bound field back to null.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class XingChengFaBuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XingChengFaBuActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_ditu, "field 'layout_ditu' and method 'onClick'");
    target.layout_ditu = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_count, "field 'text_count'");
    target.text_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.xingcheng_fenxiang, "field 'xingcheng_fenxiang' and method 'onClick'");
    target.xingcheng_fenxiang = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'");
    target.pullRefreshScrollview = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to their views.
   */
  public static void reset(XingChengFaBuActivity target) {
    target.layout_ditu = null;
    target.edit_content = null;
    target.text_count = null;
    target.xingcheng_fenxiang = null;
    target.pullRefreshScrollview = null;
    target.listView = null;
  }
}
