/*
 * Binds the picture and title fields of SkillAdapter.ViewHolder to the views in a row by resource
 * ID, and nulls both fields on reset.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SkillAdapter$ViewHolder$$ViewInjector {
  /**
   * Both IDs are required, so a row that lacks either one fails during the lookup.
   */
  public static void inject(ButterKnife.Finder finder, final SkillAdapter.ViewHolder target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.textTitle = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
  }

  public static void reset(SkillAdapter.ViewHolder target) {
    target.image = null;
    target.textTitle = null;
  }
}
