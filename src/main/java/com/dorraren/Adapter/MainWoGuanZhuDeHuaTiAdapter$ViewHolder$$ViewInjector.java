/*
 * Binds the topic row holder's title, reply-count text, clickable topic layout and badge text to
 * their ids in the source; reset nulls the same four fields.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MainWoGuanZhuDeHuaTiAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id makes the lookup fail with the quoted field name instead of leaving that field
   * null.
   */
  public static void inject(ButterKnife.Finder finder, final MainWoGuanZhuDeHuaTiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_nums, "field 'text_nums'");
    target.text_nums = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_huati, "field 'layout_huati'");
    target.layout_huati = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_remen, "field 'text_remen'");
    target.text_remen = (TextView) view;
  }

  public static void reset(MainWoGuanZhuDeHuaTiAdapter.ViewHolder target) {
    target.text_title = null;
    target.text_nums = null;
    target.layout_huati = null;
    target.text_remen = null;
  }
}
