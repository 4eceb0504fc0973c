/*
 * Binds the five views of a prize row to the fields of MyPrizeAdapter.ViewHolder, and clears them
 * again. inject looks up each id in source through the finder, which fails with the quoted field
 * name when a view is absent. reset sets the same five fields back to null.
 */
package com.dorraren.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MyPrizeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPrizeAdapter.ViewHolder target, Object source) {
    target.textTitle = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textAddress = (TextView) finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textPhone = (TextView) finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textTime = (TextView) finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.linearContentBg = (LinearLayout) finder.findRequiredView(source, R.id.linear_content_bg, "field 'linearContentBg'");
  }

  public static void reset(MyPrizeAdapter.ViewHolder target) {
    target.textTitle = null;
    target.textAddress = null;
    target.textPhone = null;
    target.textTime = null;
    target.linearContentBg = null;
  }
}
