/*
 * Finds the login_tel view as a Button and the login_weixin view as an ImageView, storing them in
 * imageDian and login_weixin. Clicks on both go to the activity's single onClick, which tells them
 * apart by view id. reset nulls both fields but leaves the listeners attached.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_tel, "field 'imageDian' and method 'onClick'");
    // If the layout's login_tel view is not a Button, this cast throws ClassCastException.
    target.imageDian = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'login_weixin' and method 'onClick'");
    target.login_weixin = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.imageDian = null;
    target.login_weixin = null;
  }
}
