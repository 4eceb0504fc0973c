/*
 * Binds the four TextView fields of MyCommendAdapter's row holder by looking up each id in the
 * source and casting it; reset nulls all four.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyCommendAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Adapter.MyCommendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_delete, "field 'textDelete'");
    target.textDelete = (TextView) view;
  }

  /**
   * Clears the same four fields inject set, so the holder no longer refers to the row's views.
   */
  public static void reset(com.dorraren.Adapter.MyCommendAdapter.ViewHolder target) {
    target.textName = null;
    target.textContent = null;
    target.textTime = null;
    target.textDelete = null;
  }
}
