/*
 * Binds the question screen's views to its fields and its click handler. inject looks up seven
 * views by id in source through the finder, casts each to its field's type and stores it on
 * target. Four of them (back, commit, check image and voucher label) also get a listener that
 * passes the click to target.onClick, which tells them apart by view id. reset clears the same
 * seven fields, so the fields are only usable between inject and reset.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AddQuestionAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.AddQuestionAty target, Object source) {
    View view;
    // The cast on the next line must match the widget type in the layout, or it throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The content box, counter and description are only stored, with no listener, so taps on them
    // never reach onClick.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.txt_diyongquan, "field 'txt_diyongquan' and method 'onClick'");
    target.txt_diyongquan = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject filled; the listeners already set on the views are not touched.
   */
  public static void reset(com.dorraren.Activity.AddQuestionAty target) {
    target.imgBack = null;
    target.tvCommit = null;
    target.editContent = null;
    target.tvCount = null;
    target.tvDesc = null;
    target.imageCheck = null;
    target.txt_diyongquan = null;
  }
}
