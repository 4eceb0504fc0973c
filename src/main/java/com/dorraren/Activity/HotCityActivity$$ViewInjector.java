/*
 * Binds the hot-destination screen's grid, scroll view, search box and search row to
 * HotCityActivity's fields by id. The search row's click goes to the activity's no-argument
 * onClick(), and reset nulls the four fields again.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class HotCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.HotCityActivity target, Object source) {
    target.gridView = ((android.widget.GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"));
    target.myScrollView = ((android.widget.ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"));
    target.editTextSearch = ((com.dorraren.CustomViewS.HWEditText) finder.findRequiredView(source, R.id.editText_search, "field 'editTextSearch'"));
    View view;
    // The listener calls onClick() with no view, so this search click never reaches the activity's
    // onClick(View) id check.
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linearSearch' and method 'onClick'");
    target.linearSearch = ((android.widget.LinearLayout) view);
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears the fields set by inject; the listener stays on the view.
   */
  public static void reset(com.dorraren.Activity.HotCityActivity target) {
    target.gridView = null;
    target.myScrollView = null;
    target.editTextSearch = null;
    target.linearSearch = null;
  }
}
