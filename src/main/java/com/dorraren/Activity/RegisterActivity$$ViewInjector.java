/*
 * Binds RegisterActivity's views found in source through the finder. Five clickable views are
 * looked up, cast to their field types, stored on the target and given listeners that forward the
 * clicked view to target.onClick. Four edit fields are collected into editTexts. reset nulls every
 * field that inject set, so inject must run before the activity touches those fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    // The description string names the field and method; the finder uses it in the error it
    // reports when this id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = (Button) view;
    // The listener captures the final target, so every click reaches the single onClick(View),
    // which has to tell the five views apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onClick'");
    target.textLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck' and method 'onClick'");
    target.imageCheck = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The array order fixes the indexes the activity reads: 0 phone, 1 password, 2 repeated
    // password, 3 code.
    target.editTexts = ButterKnife.Finder.arrayOf(new EditText[]{
        (EditText) finder.findRequiredView(source, R.id.edit_phone, "editTexts"), 
        (EditText) finder.findRequiredView(source, R.id.edit_pwd, "editTexts"), 
        (EditText) finder.findRequiredView(source, R.id.edit_pwd2, "editTexts"), 
        (EditText) finder.findRequiredView(source, R.id.edit_code, "editTexts")});
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(RegisterActivity target) {
    target.btn_getCode = null;
    target.textLogin = null;
    target.btnRegister = null;
    target.xieyi = null;
    target.imageCheck = null;
    target.editTexts = null;
  }
}
