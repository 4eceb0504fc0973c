/*
 * Binds AttentionTaShenqing's content field, character counter and back image, and routes clicks
 * on the back image and the commit label to target.onClick. reset clears the three field
 * references.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AttentionTaShenqing$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttentionTaShenqing target, Object source) {
    View view;
    target.editContent = (EditText) finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The commit label is looked up only to attach the listener; it has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(AttentionTaShenqing target) {
    target.editContent = null;
    target.tvCount = null;
    target.img_back = null;
  }
}
