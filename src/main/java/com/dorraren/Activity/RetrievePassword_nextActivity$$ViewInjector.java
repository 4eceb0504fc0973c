/*
 * Attaches the password-reset screen's submit button and its two password fields to the activity's
 * fields, and routes the button's click to the activity's no-argument onClick. reset sets both
 * fields back to null.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorraren.R;

public class RetrievePassword_nextActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.RetrievePassword_nextActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick();
        }
      });
    // The array follows the id order: index 0 is the password field and index 1 the confirmation
    // field. The activity's onClick reads them by these indexes.
    target.editTexts = ButterKnife.Finder.arrayOf(new EditText[]{(EditText) finder.findRequiredView(source, R.id.edit_pwd, "editTexts"), (EditText) finder.findRequiredView(source, R.id.edit_pwd2, "editTexts")});
  }

  public static void reset(com.dorraren.Activity.RetrievePassword_nextActivity target) {
    target.btnSubmit = null;
    target.editTexts = null;
  }
}
