/*
 * Binds the check icon, name and phone fields of a SelectPersonAdapter row holder by id through
 * the ButterKnife finder, which names the field when an id is missing, and reset nulls all three.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SelectPersonAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectPersonAdapter.ViewHolder target, Object source) {
    target.imageCheck = (ImageView) finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'");
    target.textName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textPhone = (TextView) finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
  }

  public static void reset(SelectPersonAdapter.ViewHolder target) {
    target.imageCheck = null;
    target.textName = null;
    target.textPhone = null;
  }
}
