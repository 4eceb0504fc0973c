/*
 * Looks up an AmountAdapter row's date, type and money TextViews by id and assigns them to its
 * holder; reset clears the three fields to null.
 */
package com.dorraren.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AmountAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Adapter.AmountAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted field name is used in the error raised when the required view is absent.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (android.widget.TextView) view;
  }

  public static void reset(com.dorraren.Adapter.AmountAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvType = null;
    target.tvMoney = null;
  }
}
