/*
 * Binds the back icon, the title, the description text and the web view of a QuestionDescAty by
 * id, wires the back icon's tap to onClick(), and reset nulls those four fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class QuestionDescAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuestionDescAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The tapped view is not passed on because the target's onClick takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(QuestionDescAty target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.webView = null;
  }
}
