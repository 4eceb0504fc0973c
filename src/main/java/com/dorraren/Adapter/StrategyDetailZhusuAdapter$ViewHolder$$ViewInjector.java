/*
 * Binds the row views of StrategyDetailZhusuAdapter.ViewHolder. inject looks up each of the seven
 * views by its id in source through the ButterKnife finder, casts it to the field's type and
 * stores it in the holder. reset sets the same seven fields back to null. The ViewHolder
 * constructor reaches inject through ButterKnife.inject.
 */
package com.dorraren.Adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyDetailZhusuAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StrategyDetailZhusuAdapter.ViewHolder target, Object source) {
    // findRequiredView does not return null when the id is absent from source; it reports an error
    // that names the field given in the string.
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_tel = (TextView) finder.findRequiredView(source, R.id.text_tel, "field 'text_tel'");
    target.linear_bg = (LinearLayout) finder.findRequiredView(source, R.id.linear_bg, "field 'linear_bg'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.text_title = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.txt_star = (TextView) finder.findRequiredView(source, R.id.txt_star, "field 'txt_star'");
  }

  public static void reset(StrategyDetailZhusuAdapter.ViewHolder target) {
    target.text_name = null;
    target.text_tel = null;
    target.linear_bg = null;
    target.imageView = null;
    target.text_title = null;
    target.framelayout = null;
    target.txt_star = null;
  }
}
