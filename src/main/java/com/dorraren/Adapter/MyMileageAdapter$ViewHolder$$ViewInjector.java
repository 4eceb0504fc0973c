/*
 * Looks up tx_time and tx_content by id in the source view and stores them as the TextViews of a
 * MyMileageAdapter.ViewHolder, and reset clears both. A missing id makes findRequiredView fail
 * naming the field.
 */
package com.dorraren.Adapter;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyMileageAdapter$ViewHolder$$ViewInjector {
  public static void reset(MyMileageAdapter.ViewHolder target) {
    target.txTime = null;
    target.txContent = null;
  }
  public static void inject(ButterKnife.Finder finder, final MyMileageAdapter.ViewHolder target, Object source) {
    target.txTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
    target.txContent = (android.widget.TextView) finder.findRequiredView(source, R.id.tx_content, "field 'txContent'");
  }
}
