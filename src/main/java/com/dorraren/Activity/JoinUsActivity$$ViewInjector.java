/*
 * Binds JoinUsActivity's webview field to the R.id.about_webview view, and reset clears it;
 * findRequiredView fails if that view is absent.
 */
package com.dorraren.Activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class JoinUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinUsActivity target, Object source) {
    target.webview = (WebView) finder.findRequiredView(source, R.id.about_webview, "field 'webview'");
  }

  public static void reset(JoinUsActivity target) {
    target.webview = null;
  }
}
