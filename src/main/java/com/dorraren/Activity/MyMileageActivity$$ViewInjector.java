/*
 * Binds MyMileageActivity's view fields from a layout source and clears them again. inject looks
 * up each id in source through the finder, casts the view to the field's type and assigns it.
 * btn_share also gets a click listener that forwards to target.onClick. reset nulls the same seven
 * fields, so it only makes sense after inject, once the views are no longer needed.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

// Generated code from Butter Knife. Do not modify!
public class MyMileageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyMileageActivity target, Object source) {
    View view;
    // The description string only names the field and method in the error Butter Knife raises when
    // the required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = (Button) view;
    // The anonymous listener captures target, which is why that parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imagePersonCenter = (ImageView) finder.findRequiredView(source, R.id.image_person_center, "field 'imagePersonCenter'");
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.text_sum = (TextView) finder.findRequiredView(source, R.id.text_sum, "field 'text_sum'");
    target.text_ko = (TextView) finder.findRequiredView(source, R.id.text_ko, "field 'text_ko'");
    target.linear_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.pull_refresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'");
  }

  public static void reset(MyMileageActivity target) {
    target.btnShare = null;
    target.imagePersonCenter = null;
    target.listView = null;
    target.text_sum = null;
    target.text_ko = null;
    target.linear_content = null;
    target.pull_refresh_scrollview = null;
  }
}
