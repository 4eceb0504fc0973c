/*
 * Binds the views of AddAgainQuestionAty for ButterKnife. inject stores five views in the target's
 * fields. The back button, the commit button and the description view also get listeners that all
 * call the same onClick, where the view id picks the action. reset sets all five fields back to
 * null.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AddAgainQuestionAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.AddAgainQuestionAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The input field and the counter are only stored, with no click listener. The activity adds
    // its own text watcher to the input after injection.
    target.editContent = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.tvCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = (com.dorraren.CustomViewS.WrapTextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields does not remove the click listeners from the views.
   */
  public static void reset(com.dorraren.Activity.AddAgainQuestionAty target) {
    target.imgBack = null;
    target.tvCommit = null;
    target.editContent = null;
    target.tvCount = null;
    target.tvDesc = null;
  }
}
