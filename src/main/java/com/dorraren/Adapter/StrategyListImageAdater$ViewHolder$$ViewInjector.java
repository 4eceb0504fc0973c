/*
 * Binds and unbinds the four views of StrategyListImageAdater.ViewHolder: inject looks up each
 * field by its layout id through the ButterKnife finder, and reset sets every field back to null.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyListImageAdater$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, so the row layout must contain all
   * four ids.
   */
  public static void inject(ButterKnife.Finder finder, StrategyListImageAdater.ViewHolder target, Object source) {
    target.text_miaoshu = (TextView) finder.findRequiredView(source, R.id.text_miaoshu, "field 'text_miaoshu'");
    target.text_shangchuanzhe = (TextView) finder.findRequiredView(source, R.id.text_shangchuanzhe, "field 'text_shangchuanzhe'");
    target.text_fengmian = (TextView) finder.findRequiredView(source, R.id.text_fengmian, "field 'text_fengmian'");
    target.image_tupian = (ImageView) finder.findRequiredView(source, R.id.image_tupian, "field 'image_tupian'");
  }

  public static void reset(StrategyListImageAdater.ViewHolder target) {
    target.text_miaoshu = null;
    target.text_shangchuanzhe = null;
    target.text_fengmian = null;
    target.image_tupian = null;
  }
}
