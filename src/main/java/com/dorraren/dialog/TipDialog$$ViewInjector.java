/*
 * Binds the tip dialog's single button to tipBtnSave, failing if the layout lacks it; reset clears
 * that one field.
 */
package com.dorraren.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TipDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final TipDialog target, Object source) {
    target.tipBtnSave = (TextView) finder.findRequiredView(source, R.id.tip_btn_save, "field 'tipBtnSave'");
  }

  public static void reset(TipDialog target) {
    target.tipBtnSave = null;
  }
}
