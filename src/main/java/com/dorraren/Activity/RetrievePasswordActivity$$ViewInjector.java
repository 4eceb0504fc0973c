/*
 * Binds RetrievePasswordActivity's get-code and next buttons and its phone and code fields found
 * in source. Both buttons forward the clicked view to target.onClick(View), which picks the action
 * by id. reset nulls the bound fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorraren.R;

public class RetrievePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RetrievePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Index 0 phone, index 1 code; RetrievePasswordActivity.onClick reads the fields by exactly
    // these indexes.
    target.editTexts = ButterKnife.Finder.arrayOf(new EditText[]{
        (EditText) finder.findRequiredView(source, R.id.edit_phone, "editTexts"), 
        (EditText) finder.findRequiredView(source, R.id.edit_code, "editTexts")});
  }

  public static void reset(RetrievePasswordActivity target) {
    target.btn_getCode = null;
    target.btnNext = null;
    target.editTexts = null;
  }
}
