/*
 * Binds the three view fields of a SelectAddressAdapter row holder to their children by id through
 * the ButterKnife finder, which names the field in its failure message when an id is missing, and
 * reset sets the same three fields back to null. Both methods must list the same fields as the
 * holder.
 */
package com.dorraren.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SelectAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectAddressAdapter.ViewHolder target, Object source) {
    target.txAddress = (TextView) finder.findRequiredView(source, R.id.tx_address, "field 'txAddress'");
    target.tx_address_detail = (TextView) finder.findRequiredView(source, R.id.tx_address_detail, "field 'tx_address_detail'");
    target.linearDelete = (LinearLayout) finder.findRequiredView(source, R.id.linear_delete, "field 'linearDelete'");
  }

  public static void reset(SelectAddressAdapter.ViewHolder target) {
    target.txAddress = null;
    target.tx_address_detail = null;
    target.linearDelete = null;
  }
}
