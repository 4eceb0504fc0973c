/*
 * Binds LoginTelActivity's views and routes every click to its single onClick, which must
 * distinguish views by id. Four views are both fields and click targets: textRetrievePassword,
 * btnLogin, textRegister, and linearPassword. imageDian is a field with no listener. tv_xieyi and
 * btn_title_left get listeners but no field. The phone and password inputs go into the editTexts
 * array. reset nulls the six fields, while the listeners stay on the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class LoginTelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginTelActivity target, Object source) {
    // The single local view is reused for each lookup and is only read between a lookup and its
    // setOnClickListener call.
    View view;
    view = finder.findRequiredView(source, R.id.text_RetrievePassword, "field 'textRetrievePassword' and method 'onClick'");
    target.textRetrievePassword = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_register, "field 'textRegister' and method 'onClick'");
    target.textRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_password, "field 'linearPassword' and method 'onClick'");
    target.linearPassword = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is set here, so taps on image_dian never reach onClick.
    target.imageDian = (ImageView) finder.findRequiredView(source, R.id.image_dian, "field 'imageDian'");
    // These two views are reachable only as the View argument passed to onClick.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order is fixed: index 0 is edit_phone and index 1 is edit_pwd, and code indexing
    // editTexts depends on this.
    target.editTexts = ButterKnife.Finder.arrayOf(new EditText[]{(EditText) finder.findRequiredView(source, R.id.edit_phone, "editTexts"), (EditText) finder.findRequiredView(source, R.id.edit_pwd, "editTexts")});
  }

  public static void reset(LoginTelActivity target) {
    target.textRetrievePassword = null;
    target.btnLogin = null;
    target.textRegister = null;
    target.linearPassword = null;
    target.imageDian = null;
    target.editTexts = null;
  }
}
