/*
 * Binds StrategyDetail_TextAdapter.ViewHolder. inject finds each of its six views by id in source
 * with the ButterKnife finder, casts it to the field's type and assigns it. reset sets the same
 * six fields to null. text1 is cast to EditText, which the adapter then makes read-only.
 */
package com.dorraren.Adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class StrategyDetail_TextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StrategyDetail_TextAdapter.ViewHolder target, Object source) {
    target.text1 = (EditText) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text3 = (TextView) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.linear_bg = (LinearLayout) finder.findRequiredView(source, R.id.linear_bg, "field 'linear_bg'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.txt_star = (TextView) finder.findRequiredView(source, R.id.txt_star, "field 'txt_star'");
  }

  public static void reset(StrategyDetail_TextAdapter.ViewHolder target) {
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.linear_bg = null;
    target.imageView = null;
    target.txt_star = null;
  }
}
