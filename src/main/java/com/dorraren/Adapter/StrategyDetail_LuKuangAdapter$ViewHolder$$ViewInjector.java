/*
 * Binds StrategyDetail_LuKuangAdapter.ViewHolder: inject finds text as an EditText and gridView as
 * a GridView by id in source through the ButterKnife finder, and reset sets both fields back to
 * null.
 */
package com.dorraren.Adapter;

import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyDetail_LuKuangAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StrategyDetail_LuKuangAdapter.ViewHolder target, Object source) {
    target.text = (EditText) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
  }

  public static void reset(StrategyDetail_LuKuangAdapter.ViewHolder target) {
    target.text = null;
    target.gridView = null;
  }
}
