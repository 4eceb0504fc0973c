/*
 * Looks up the time and content TextViews of a MyInsuranceAdapter.ViewHolder by id in the source
 * view and stores them, and reset clears both to null. A missing id makes findRequiredView fail.
 */
package com.dorraren.Adapter;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyInsuranceAdapter$ViewHolder$$ViewInjector {
  public static void reset(MyInsuranceAdapter.ViewHolder target) {
    target.textTime = null;
    target.textContent = null;
  }
  public static void inject(ButterKnife.Finder finder, final MyInsuranceAdapter.ViewHolder target, Object source) {
    target.textTime = (android.widget.TextView) finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textContent = (android.widget.TextView) finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
  }
}
