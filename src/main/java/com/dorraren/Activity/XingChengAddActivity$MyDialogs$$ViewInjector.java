/*
 * Binds and clears the three TextView fields of MyDialogs by id. inject is called from
 * MyDialogs.init after the dialog's content view is set, so the ids resolve against the my_dialog
 * layout.
 */
package com.dorraren.Activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class XingChengAddActivity$MyDialogs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, XingChengAddActivity.MyDialogs target, Object source) {
    target.alertDialogLeftBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_left_btn, "field 'alertDialogLeftBtn'");
    target.alertDialogRightBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_right_btn, "field 'alertDialogRightBtn'");
    target.dialog_title = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
  }

  /**
   * Nulls exactly the three fields that inject assigns.
   */
  public static void reset(XingChengAddActivity.MyDialogs target) {
    target.alertDialogLeftBtn = null;
    target.alertDialogRightBtn = null;
    target.dialog_title = null;
  }
}
