/*
 * Copies the left button, right button and title TextViews of the dialog layout into a
 * XingChengListAdapter.MyDialogs, and clears them again. findRequiredView makes inject throw if
 * any of the three ids is missing from source.
 */
package com.dorraren.Adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class XingChengListAdapter$MyDialogs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XingChengListAdapter.MyDialogs target, Object source) {
    target.alertDialogLeftBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_left_btn, "field 'alertDialogLeftBtn'");
    target.alertDialogRightBtn = (TextView) finder.findRequiredView(source, R.id.alert_dialog_right_btn, "field 'alertDialogRightBtn'");
    target.dialog_title = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
  }

  /**
   * Nulls the same three fields, so the dialog no longer holds references to its views.
   */
  public static void reset(XingChengListAdapter.MyDialogs target) {
    target.alertDialogLeftBtn = null;
    target.alertDialogRightBtn = null;
    target.dialog_title = null;
  }
}
