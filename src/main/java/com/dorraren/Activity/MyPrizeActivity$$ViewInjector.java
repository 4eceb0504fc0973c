/*
 * Binds the list and scroll view fields of MyPrizeActivity by view id, and findRequiredView fails
 * if either id is missing from the source. reset nulls both fields so the activity stops
 * referencing those views.
 */
package com.dorraren.Activity;

import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class MyPrizeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyPrizeActivity target, Object source) {
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
  }

  public static void reset(com.dorraren.Activity.MyPrizeActivity target) {
    target.listView = null;
    target.myScrollView = null;
  }
}
