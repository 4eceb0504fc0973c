/*
 * Looks up text_time by id in the source view and stores it in a MyMessAgeAdapter.ViewHolder, and
 * reset sets it back to null.
 */
package com.dorraren.Adapter;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyMessAgeAdapter$ViewHolder$$ViewInjector {
  public static void reset(MyMessAgeAdapter.ViewHolder target) {
    target.text_time = null;
  }
  public static void inject(ButterKnife.Finder finder, final MyMessAgeAdapter.ViewHolder target, Object source) {
    target.text_time = (android.widget.TextView) finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
  }
}
