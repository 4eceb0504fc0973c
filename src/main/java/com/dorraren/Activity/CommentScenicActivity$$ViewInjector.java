/*
 * Binds CommentScenicActivity's eleven views. inject looks up each id in source through the
 * finder, casts the view to the field's declared type and stores it on the target; reset sets the
 * same eleven fields back to null. The tx_public view also gets a click listener that calls the
 * target's no-argument onClick, which is how the publish tap reaches the activity.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyGridView;
import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class CommentScenicActivity$$ViewInjector {
  /**
   * Needs the content view already set, since findRequiredView fails when an id is not found in
   * source. Each cast throws ClassCastException if the layout holds a different widget type at
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final CommentScenicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = (HWEditText) view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tx_public, "field 'txPublic' and method 'onClick'");
    target.txPublic = (TextView) view;
    // The listener captures target, hence final, and calls onClick on that same activity, ignoring
    // the clicked view p0.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.linear_start, "field 'linear_start'");
    target.linear_start = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.layout_pinglun, "field 'layout_pinglun'");
    target.layout_pinglun = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_car, "field 'text_car'");
    target.text_car = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = (TextView) view;
  }
  /**
   * Only the field references are cleared; the click listener set in inject stays on the view
   * itself.
   */
  public static void reset(CommentScenicActivity target) {
    target.editContent = null;
    target.gridView = null;
    target.txPublic = null;
    target.linear_start = null;
    target.ratingbar = null;
    target.layout_pinglun = null;
    target.image = null;
    target.text_name = null;
    target.text_car = null;
    target.text_content = null;
    target.text_time = null;
  }
}
