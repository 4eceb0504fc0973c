/*
 * Binds MyMessAgeActivity's single RecyclerView field from the view with id listView in source,
 * and reset clears it to null.
 */
package com.dorraren.Activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyMessAgeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyMessAgeActivity target, Object source) {
    target.listView = (RecyclerView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
  }

  public static void reset(com.dorraren.Activity.MyMessAgeActivity target) {
    target.listView = null;
  }
}
