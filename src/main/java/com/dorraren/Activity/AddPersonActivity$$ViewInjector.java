/*
 * Binds the views of AddPersonActivity for ButterKnife. The submit button is stored and gets a
 * listener that calls the no-argument onClick. The phone field is stored, and the name and card
 * fields are gathered into editTexts. reset clears all three fields.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AddPersonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.AddPersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.editPhone = (com.dorraren.CustomViewS.HWEditText) finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    // The order matters: the activity reads index 0 as the name and index 1 as the card, and pairs
    // them with minLeng in the same order.
    target.editTexts = ButterKnife.Finder.arrayOf(
        (android.widget.EditText) finder.findRequiredView(source, R.id.edit_name, "editTexts"),
        (android.widget.EditText) finder.findRequiredView(source, R.id.edit_card, "editTexts")
    );
  }

  public static void reset(com.dorraren.Activity.AddPersonActivity target) {
    target.btnSubmit = null;
    target.editPhone = null;
    target.editTexts = null;
  }
}
