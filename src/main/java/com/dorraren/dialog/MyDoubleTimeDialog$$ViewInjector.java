/*
 * Binds the views of the two-date dialog's layout to the dialog's fields. Clicks on the dismiss
 * icon, both date rows and the confirm text are routed to the dialog's single onClick, which
 * branches on the view id. inject must run after the content view is set, because every lookup
 * searches that source. reset clears the same six fields.
 */
package com.dorraren.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyDoubleTimeDialog$$ViewInjector {
  /**
   * Each found view is cast to its field's type, so a layout view of another class fails here with
   * a cast error instead of later.
   */
  public static void inject(final ButterKnife.Finder finder, final MyDoubleTimeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_dismiss, "field 'imageDismiss' and method 'onClick'");
    target.imageDismiss = (ImageView) view;
    // The listener only forwards the click; target.onClick tells the four clickable views apart by
    // their id.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two time TextViews are bound for display only and get no click listener.
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_time, "field 'linearTime' and method 'onClick'");
    target.linearTime = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_time1, "field 'textTime1'");
    target.textTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_time1, "field 'linearTime1' and method 'onClick'");
    target.linearTime1 = (LinearLayout) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_ok, "field 'dialog_ok' and method 'onClick'");
    target.dialog_ok = (TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every reference that inject set. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(MyDoubleTimeDialog target) {
    target.imageDismiss = null;
    target.textTime = null;
    target.linearTime = null;
    target.textTime1 = null;
    target.linearTime1 = null;
    target.dialog_ok = null;
  }
}
