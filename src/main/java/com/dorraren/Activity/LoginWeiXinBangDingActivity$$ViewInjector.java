/*
 * Connects LoginWeiXinBangDingActivity to its layout. inject looks up each required view in source
 * through the finder, casts it to the field's type and stores it on the target. For the five
 * clickable views it also attaches a listener that forwards every click to target.onClick. reset
 * clears the same six fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class LoginWeiXinBangDingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginWeiXinBangDingActivity target, Object source) {
    View view;
    // The quoted text names the field and method that depend on this id, so a missing view
    // produces an error that points at them; the same pattern repeats for each id below.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getCode' and method 'onClick'");
    target.btn_getCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onClick'");
    target.textLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck' and method 'onClick'");
    target.imageCheck = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The array holds the phone field at index 0 and the code field at index 1, which is the order
    // onClick reads them in.
    target.editTexts = ButterKnife.Finder.arrayOf((EditText) finder.findRequiredView(source, R.id.edit_phone, "editTexts"), (EditText) finder.findRequiredView(source, R.id.edit_code, "editTexts"));
  }

  /**
   * Nulls exactly the fields inject assigned; listeners already set on the views are left in
   * place.
   */
  public static void reset(LoginWeiXinBangDingActivity target) {
    target.btn_getCode = null;
    target.textLogin = null;
    target.btnRegister = null;
    target.xieyi = null;
    target.imageCheck = null;
    target.editTexts = null;
  }
}
