/*
 * Looks up the views of Strategy_QuGuoActivity from a source by resource id, stores seven of them
 * in the target's fields, and sends clicks on five views to the target's single onClick. inject
 * must run before the activity touches those fields. Each lookup is required, so a missing id
 * makes inject fail, and the quoted text names the field or method involved. reset clears only the
 * stored fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class Strategy_QuGuoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.Strategy_QuGuoActivity target, Object source) {
    target.edit_content = (EditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.editText_pingfen = (EditText) finder.findRequiredView(source, R.id.editText_pingfen, "field 'editText_pingfen'");
    target.text_date = (TextView) finder.findRequiredView(source, R.id.text_date, "field 'text_date'");
    target.text_title = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    // One local View is reused for each clickable lookup, so the same object both fills the field
    // and receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.text_fenxiang, "field 'text_fenxiang' and method 'onClick'");
    target.text_fenxiang = (TextView) view;
    // Each listener passes the clicked view through unchanged, so target.onClick tells the five
    // sources apart by their view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_fenxiang, "field 'layout_fenxiang' and method 'onClick'");
    target.layout_fenxiang = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.image_check = (ImageView) finder.findRequiredView(source, R.id.image_check, "field 'image_check'");
    // This view and the two after it are looked up only to attach a listener, and no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.selecct_date, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_selectDate, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the seven injected fields, but leaves the click listeners on the views attached.
   */
  public static void reset(com.dorraren.Activity.Strategy_QuGuoActivity target) {
    target.edit_content = null;
    target.editText_pingfen = null;
    target.text_date = null;
    target.text_title = null;
    target.text_fenxiang = null;
    target.layout_fenxiang = null;
    target.image_check = null;
  }
}
