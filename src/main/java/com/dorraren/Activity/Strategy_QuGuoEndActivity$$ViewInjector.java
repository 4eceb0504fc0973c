/*
 * Binds four display views of Strategy_QuGuoEndActivity into its fields and sends clicks on
 * button_haode and button_jixu to its onClick. Both buttons are looked up only to attach listeners
 * and are not kept in fields. reset clears the four fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class Strategy_QuGuoEndActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.Strategy_QuGuoEndActivity target, Object source) {
    target.imageview_tuku = (ImageView) finder.findRequiredView(source, R.id.imageview_tuku, "field 'imageview_tuku'");
    target.text_Gname = (TextView) finder.findRequiredView(source, R.id.text_Gname, "field 'text_Gname'");
    target.Text_fenshu = (TextView) finder.findRequiredView(source, R.id.Text_fenshu, "field 'Text_fenshu'");
    target.text_comment = (TextView) finder.findRequiredView(source, R.id.text_comment, "field 'text_comment'");
    View view;
    view = finder.findRequiredView(source, R.id.button_haode, "method 'onClick'");
    // The listener passes the clicked view through, so onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_jixu, "method 'onClick'");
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
   * Nulls the four fields but leaves the button listeners attached.
   */
  public static void reset(com.dorraren.Activity.Strategy_QuGuoEndActivity target) {
    target.imageview_tuku = null;
    target.text_Gname = null;
    target.Text_fenshu = null;
    target.text_comment = null;
  }
}
