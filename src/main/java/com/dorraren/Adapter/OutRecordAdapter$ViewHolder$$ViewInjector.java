/*
 * Connects the date, amount and status text views of a withdrawal row to
 * OutRecordAdapter.ViewHolder. The finder fails, naming the field, if an id is absent. reset sets
 * all three fields back to null.
 */
package com.dorraren.Adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class OutRecordAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OutRecordAdapter.ViewHolder target, Object source) {
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
  }

  public static void reset(OutRecordAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
