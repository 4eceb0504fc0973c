/*
 * Binds ResetPasswordActivity's submit button and its two password fields found in source. reset
 * nulls both fields again.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorraren.R;

public class ResetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // This listener calls the no-argument onClick, so the clicked view is not passed on.
          target.onClick();
        }
      });
    // Index 0 is the new password and index 1 its repetition.
    target.editTexts = ButterKnife.Finder.arrayOf(new EditText[]{
        (EditText) finder.findRequiredView(source, R.id.edit_pwd, "editTexts"), 
        (EditText) finder.findRequiredView(source, R.id.edit_pwd2, "editTexts")});
  }

  public static void reset(ResetPasswordActivity target) {
    target.btnSubmit = null;
    target.editTexts = null;
  }
}
