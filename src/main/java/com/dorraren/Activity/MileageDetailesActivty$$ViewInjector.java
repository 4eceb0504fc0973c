/*
 * Puts each view from MileageDetailesActivty's layout into the matching field and connects the
 * share button to the activity's onClick; reset clears those fields again.
 */
package com.dorraren.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dorraren.R;

public class MileageDetailesActivty$$ViewInjector {
  /**
   * Each lookup goes through the finder, which fails with the given description text if the id is
   * missing from source. The matching field is then set with an unchecked cast, so every id must
   * point to a view of the declared type.
   */
  public static void inject(ButterKnife.Finder finder, final MileageDetailesActivty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = (MapView) view;
    view = finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.linear_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tx_content, "field 'tx_content'");
    target.tx_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tx_time, "field 'tx_time'");
    target.tx_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tx_way, "field 'tx_way'");
    target.tx_way = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RecyclerView) view;
    // The share view is not kept in a field. Only its listener is set, and it calls the activity's
    // no-argument onClick.
    view = finder.findRequiredView(source, R.id.tx_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the six view fields are set to null. The click listener stays on the share view.
   */
  public static void reset(MileageDetailesActivty target) {
    target.mapview = null;
    target.linear_content = null;
    target.tx_content = null;
    target.tx_time = null;
    target.tx_way = null;
    target.listView = null;
  }
}
