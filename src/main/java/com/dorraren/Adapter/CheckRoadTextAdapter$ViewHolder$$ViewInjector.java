/*
 * Binds the three view fields of CheckRoadTextAdapter.ViewHolder. inject looks up text_number,
 * text_city and image_red_hint in source, casts each one and fails with the field's name if an id
 * is absent; reset sets all three back to null.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class CheckRoadTextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckRoadTextAdapter.ViewHolder target, Object source) {
    target.textNumber = (TextView) finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
    target.textCity = (TextView) finder.findRequiredView(source, R.id.text_city, "field 'textCity'");
    target.image_red_hint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'image_red_hint'");
  }

  public static void reset(CheckRoadTextAdapter.ViewHolder target) {
    target.textNumber = null;
    target.textCity = null;
    target.image_red_hint = null;
  }
}
