/*
 * Binds the view fields and click handling of TopicsMXActivity from a ButterKnife finder. inject
 * looks up each required view by id in source and casts it into the matching target field. For
 * five ids (text_guanzhu, text_yiguanzhu, text_zuixin, text_zuire, textview_footmark) it also
 * attaches a listener that forwards to target.onClick, so all those clicks meet in one switch.
 * reset nulls every field that inject set; textview_footmark has only a listener and no field.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TopicsMXActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description if an id is missing from source, so the
   * layout must contain every id listed here. target is final so the anonymous listeners can
   * capture it.
   */
  public static void inject(ButterKnife.Finder finder, final TopicsMXActivity target, Object source) {
    target.text_title = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_nums = (TextView) finder.findRequiredView(source, R.id.text_nums, "field 'text_nums'");
    target.text_coment = (TextView) finder.findRequiredView(source, R.id.text_coment, "field 'text_coment'");
    target.image_touxiang = (ImageView) finder.findRequiredView(source, R.id.image_touxiang, "field 'image_touxiang'");
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_remen = (TextView) finder.findRequiredView(source, R.id.text_remen, "field 'text_remen'");
    // One local is reused for each view that both fills a field and takes a listener.
    View view;
    view = finder.findRequiredView(source, R.id.text_guanzhu, "field 'text_guanzhu' and method 'onClick'");
    target.text_guanzhu = (TextView) view;
    // The listener keeps no state of its own; it passes the clicked view on so target.onClick can
    // tell the ids apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_yiguanzhu, "field 'text_yiguanzhu' and method 'onClick'");
    target.text_yiguanzhu = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.layout_pinglun = (LinearLayout) finder.findRequiredView(source, R.id.layout_pinglun, "field 'layout_pinglun'");
    target.listView_pinglun = (MyListView) finder.findRequiredView(source, R.id.listView_pinglun, "field 'listView_pinglun'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
    view = finder.findRequiredView(source, R.id.text_zuixin, "field 'text_zuixin' and method 'onClick'");
    target.text_zuixin = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_zuire, "field 'text_zuire' and method 'onClick'");
    target.text_zuire = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Looked up only to attach the listener; no field receives this view.
    view = finder.findRequiredView(source, R.id.textview_footmark, "method 'onClick'");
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
   * Clears the references so the activity no longer holds the views; the listeners set in inject
   * stay on the views and still point at target.
   */
  public static void reset(TopicsMXActivity target) {
    target.text_title = null;
    target.text_nums = null;
    target.text_coment = null;
    target.image_touxiang = null;
    target.text_name = null;
    target.text_remen = null;
    target.text_guanzhu = null;
    target.text_yiguanzhu = null;
    target.layout_pinglun = null;
    target.listView_pinglun = null;
    target.pull_refresh_scrollview = null;
    target.text_zuixin = null;
    target.text_zuire = null;
  }
}
