/*
 * Used by ButterKnife.inject(this) in MyDialog to fill its two buttons and title from the layout
 * by id. findRequiredView fails, citing the field, if an id is missing, and reset sets all three
 * back to null.
 */
package com.dorraren.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyDialog target, Object source) {
    target.alertDialogLeftBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_left_btn, "field 'alertDialogLeftBtn'");
    target.alertDialogRightBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_right_btn, "field 'alertDialogRightBtn'");
    target.dialog_title = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
  }

  public static void reset(MyDialog target) {
    target.alertDialogLeftBtn = null;
    target.alertDialogRightBtn = null;
    target.dialog_title = null;
  }
}
