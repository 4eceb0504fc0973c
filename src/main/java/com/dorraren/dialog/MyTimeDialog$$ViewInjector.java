/*
 * Binds the dismiss icon, the time text, its row and the confirm text of the single-date dialog to
 * its fields. Clicks on the three clickable views are forwarded to the dialog's onClick, which
 * tells them apart by id. textTime is bound for display only, and reset nulls the same four
 * fields.
 */
package com.dorraren.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyTimeDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyTimeDialog target, Object source) {
    View view;
    // The description string names the field and the bound method for the error raised when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.image_dismiss, "field 'imageDismiss' and method 'onClick'");
    target.imageDismiss = (ImageView) view;
    // Each anonymous listener captures target, so the dialog stays reachable from its views while
    // they are alive.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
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

  public static void reset(MyTimeDialog target) {
    target.imageDismiss = null;
    target.textTime = null;
    target.linearTime = null;
    target.dialog_ok = null;
  }
}
