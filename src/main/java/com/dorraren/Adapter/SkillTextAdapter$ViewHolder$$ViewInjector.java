/*
 * Binds the two text fields of SkillTextAdapter.ViewHolder to views in an item layout by resource
 * ID through the ButterKnife finder, and nulls both fields on reset.
 */
package com.dorraren.Adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SkillTextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SkillTextAdapter.ViewHolder target, Object source) {
    target.textNumber = (TextView) finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
    target.textCity = (TextView) finder.findRequiredView(source, R.id.text_city, "field 'textCity'");
  }

  public static void reset(SkillTextAdapter.ViewHolder target) {
    target.textNumber = null;
    target.textCity = null;
  }
}
