/*
 * Binds ContactUsActivity's web view and three rows. inject casts and stores each found view on
 * the target and hooks both the feedback row and the contact row to the target's onClick(View). It
 * passes the clicked view so the activity can switch on its id; reset nulls all four fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorraren.R;

public class ContactUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_webview, "field 'webview'");
    target.webview = (WebView) view;
    view = finder.findRequiredView(source, R.id.layout_yijianfankui, "field 'layout_yijianfankui' and method 'onClick'");
    target.layout_yijianfankui = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_lianxiwomen, "field 'layout_lianxiwomen' and method 'onClick'");
    target.layout_lianxiwomen = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Gets no listener here; the activity only changes this row's visibility.
    view = finder.findRequiredView(source, R.id.layout_tiaozhuan, "field 'layout_tiaozhuan'");
    target.layout_tiaozhuan = (LinearLayout) view;
  }
  public static void reset(ContactUsActivity target) {
    target.webview = null;
    target.layout_yijianfankui = null;
    target.layout_lianxiwomen = null;
    target.layout_tiaozhuan = null;
  }
}
