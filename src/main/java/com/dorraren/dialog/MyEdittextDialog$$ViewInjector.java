/*
 * Binds the close icon, title, text input and save button of the text-entry dialog to its fields,
 * casting each found view to its field's type. No listeners are set here; the dialog attaches its
 * own after injection.
 */
package com.dorraren.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;

public class MyEdittextDialog$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyEdittextDialog target, Object source) {
    target.imgClose = (ImageView) finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.edtContent = (HWEditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.btnSave = (TextView) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Nulls the four fields that inject set.
   */
  public static void reset(MyEdittextDialog target) {
    target.imgClose = null;
    target.tvTitle = null;
    target.edtContent = null;
    target.btnSave = null;
  }
}
