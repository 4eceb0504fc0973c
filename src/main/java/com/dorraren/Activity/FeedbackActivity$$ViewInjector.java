/*
 * Binds FeedbackActivity. inject stores edit_content and img_back, and gives both img_back and the
 * submit button listeners that forward the clicked view to target.onClick. The submit button is
 * looked up only for its listener and kept in no field, so reset nulls just the two stored fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.butn_submit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public static void reset(FeedbackActivity target) {
    target.edit_content = null;
    target.img_back = null;
  }
}
