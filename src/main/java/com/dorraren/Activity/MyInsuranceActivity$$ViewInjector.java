/*
 * Binds MyInsuranceActivity's list and scroll view and sets no click listeners; reset nulls both
 * fields.
 */
package com.dorraren.Activity;

import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class MyInsuranceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyInsuranceActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
  }

  public static void reset(MyInsuranceActivity target) {
    target.listView = null;
    target.myScrollView = null;
  }
}
