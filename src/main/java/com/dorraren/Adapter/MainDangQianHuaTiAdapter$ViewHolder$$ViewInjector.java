/*
 * Looks up the three views a topic row holder needs in the source: the title text, the clickable
 * topic layout and the badge text. It stores each view in its holder field, and reset sets all
 * three back to null.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MainDangQianHuaTiAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if the id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final MainDangQianHuaTiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_huati, "field 'layout_huati'");
    target.layout_huati = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text_remen, "field 'text_remen'");
    target.text_remen = (TextView) view;
  }

  public static void reset(MainDangQianHuaTiAdapter.ViewHolder target) {
    target.text_title = null;
    target.layout_huati = null;
    target.text_remen = null;
  }
}
