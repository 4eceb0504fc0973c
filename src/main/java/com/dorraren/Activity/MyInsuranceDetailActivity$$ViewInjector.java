/*
 * Binds the ten view fields of MyInsuranceDetailActivity from the view hierarchy in source and
 * clears them again. inject looks up each view by resource id and casts it to its field's type,
 * and reset sets the same fields back to null.
 */
package com.dorraren.Activity;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class MyInsuranceDetailActivity$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this) in the activity's onCreate, after setContentView. The
   * last argument of each findRequiredView names the field in the error ButterKnife raises when an
   * id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.MyInsuranceDetailActivity target, Object source) {
    target.textTime1 = (TextView) finder.findRequiredView(source, R.id.text_time1, "field 'textTime1'");
    target.textTime2 = (TextView) finder.findRequiredView(source, R.id.text_time2, "field 'textTime2'");
    target.listView = (MyListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.textName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textContent = (TextView) finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textPrice = (TextView) finder.findRequiredView(source, R.id.text_price, "field 'textPrice'");
    target.textCode = (TextView) finder.findRequiredView(source, R.id.text_code, "field 'textCode'");
    target.textPhone = (TextView) finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.text_content1 = (TextView) finder.findRequiredView(source, R.id.text_content1, "field 'text_content1'");
    target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
  }

  /**
   * After reset, the fields must be injected again before any of them is used.
   */
  public static void reset(com.dorraren.Activity.MyInsuranceDetailActivity target) {
    target.textTime1 = null;
    target.textTime2 = null;
    target.listView = null;
    target.textName = null;
    target.textContent = null;
    target.textPrice = null;
    target.textCode = null;
    target.textPhone = null;
    target.text_content1 = null;
    target.myScrollView = null;
  }
}
