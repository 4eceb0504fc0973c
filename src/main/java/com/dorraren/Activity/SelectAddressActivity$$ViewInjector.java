/*
 * Binds SelectAddressActivity's list and container views into its fields and routes clicks on
 * tx_add to the activity's onClick with the clicked view; reset clears the two fields, and the
 * tx_add view is never kept in a field.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SelectAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectAddressActivity target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.ll_all = (LinearLayout) finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    View view;
    view = finder.findRequiredView(source, R.id.tx_add, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(SelectAddressActivity target) {
    target.listView = null;
    target.ll_all = null;
  }
}
