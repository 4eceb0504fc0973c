/*
 * Binds MapDialog's three text views by id when ButterKnife.inject(this) runs, and reset clears
 * them again. findRequiredView fails, citing the quoted field name, if a view is absent from the
 * layout.
 */
package com.dorraren.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MapDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MapDialog target, Object source) {
    target.cancel = (TextView) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.baidu_map = (TextView) finder.findRequiredView(source, R.id.baidu_map, "field 'baidu_map'");
    target.gaode_map = (TextView) finder.findRequiredView(source, R.id.gaode_map, "field 'gaode_map'");
  }

  public static void reset(MapDialog target) {
    target.cancel = null;
    target.baidu_map = null;
    target.gaode_map = null;
  }
}
