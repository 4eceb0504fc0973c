/*
 * Binds the seven view fields of SendMessageAdater.ViewHolder to the views in an inflated message
 * row, and clears them again. inject looks up each field by its resource ID through the
 * ButterKnife finder. reset sets every field back to null, so the holder no longer refers to the
 * row's views.
 */
package com.dorraren.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.ChamferImageView;
import com.dorraren.R;

public class SendMessageAdater$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name if source has no
   * view with that ID. The row layout must therefore define all seven IDs.
   */
  public static void inject(ButterKnife.Finder finder, final SendMessageAdater.ViewHolder target, Object source) {
    target.txTime = (TextView) finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
    target.imageheadLeft = (ChamferImageView) finder.findRequiredView(source, R.id.imagehead_left, "field 'imageheadLeft'");
    target.txLeft = (TextView) finder.findRequiredView(source, R.id.tx_left, "field 'txLeft'");
    target.linearLeft = (LinearLayout) finder.findRequiredView(source, R.id.linear_left, "field 'linearLeft'");
    target.txRight = (TextView) finder.findRequiredView(source, R.id.tx_right, "field 'txRight'");
    target.imageheadRight = (ChamferImageView) finder.findRequiredView(source, R.id.imagehead_right, "field 'imageheadRight'");
    target.linearRight = (LinearLayout) finder.findRequiredView(source, R.id.linear_right, "field 'linearRight'");
  }

  public static void reset(SendMessageAdater.ViewHolder target) {
    target.txTime = null;
    target.imageheadLeft = null;
    target.txLeft = null;
    target.linearLeft = null;
    target.txRight = null;
    target.imageheadRight = null;
    target.linearRight = null;
  }
}
