/*
 * Binds InformationAuthenticationActivity's photo, hint and submit views by id in inject and
 * clears them in reset. The field named image is read from R.id.images. The photo frame and the
 * submit text both forward taps to target.onClick, whose switch tells them apart by view id.
 * findRequiredView fails with a message naming the field when an id is missing.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class InformationAuthenticationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.InformationAuthenticationActivity target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.images, "field 'image'");
    target.linear_hint = (LinearLayout) finder.findRequiredView(source, R.id.linear_hint, "field 'linear_hint'");
    View view;
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onClick'");
    target.framelayout = (FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same forwarding as the frame above, so onClick must handle R.id.tx_submit too.
    view = finder.findRequiredView(source, R.id.tx_submit, "field 'txSubmit' and method 'onClick'");
    target.txSubmit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tx_hint = (TextView) finder.findRequiredView(source, R.id.tx_hint, "field 'tx_hint'");
    target.tx_hint_1 = (TextView) finder.findRequiredView(source, R.id.tx_hint_1, "field 'tx_hint_1'");
    target.tx_hint_0 = (TextView) finder.findRequiredView(source, R.id.tx_hint_0, "field 'tx_hint_0'");
  }

  /**
   * Nulls each of the seven fields that inject set.
   */
  public static void reset(com.dorraren.Activity.InformationAuthenticationActivity target) {
    target.image = null;
    target.linear_hint = null;
    target.framelayout = null;
    target.txSubmit = null;
    target.tx_hint = null;
    target.tx_hint_1 = null;
    target.tx_hint_0 = null;
  }
}
