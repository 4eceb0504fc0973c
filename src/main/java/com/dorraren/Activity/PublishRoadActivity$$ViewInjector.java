/*
 * Binds the views of the road-book publishing screen to the fields of a PublishRoadActivity and
 * routes taps on the cover frame, the time icon and the publish text to that activity's single
 * onClick(View). inject must run after the layout is set, because every lookup is required. reset
 * clears the same fields afterward.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class PublishRoadActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source and cast to the field's declared type. The quoted
   * string names the field, and the method where one is wired, for the finder's error if the view
   * is not found.
   */
  public static void inject(ButterKnife.Finder finder, final PublishRoadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.edit_Keyword, "field 'edit_Keyword'");
    target.edit_Keyword = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    // Each listener forwards the tapped view unchanged, so the activity tells the three clickable
    // views apart by their ids.
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onClick'");
    target.framelayout = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_time, "field 'tx_time'");
    target.tx_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_time, "field 'image_time' and method 'onClick'");
    target.image_time = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_car, "field 'edit_car'");
    target.edit_car = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.tx_public, "field 'tx_public' and method 'onClick'");
    target.tx_public = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the eight fields that inject set, so the activity no longer holds references to
   * the views.
   */
  public static void reset(PublishRoadActivity target) {
    target.edit_title = null;
    target.edit_Keyword = null;
    target.image = null;
    target.framelayout = null;
    target.tx_time = null;
    target.image_time = null;
    target.edit_car = null;
    target.tx_public = null;
  }
}
