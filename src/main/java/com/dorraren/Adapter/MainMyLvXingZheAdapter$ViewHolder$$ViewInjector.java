/*
 * Fills the nine view fields of a followed-user row holder by looking each id up in the source.
 * These are the avatar image, city, name, signature, car and four activity texts. reset nulls all
 * nine fields.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MainMyLvXingZheAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails, naming its field, if the layout lacks that id. The cast then
   * fixes the widget type: ImageView for img_question and TextView for the other eight.
   */
  public static void inject(ButterKnife.Finder finder, final MainMyLvXingZheAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_question, "field 'img_question'");
    target.img_question = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nick_city, "field 'nick_city'");
    target.nick_city = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sign, "field 'text_sign'");
    target.text_sign = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_xiangqu1, "field 'text_xiangqu1'");
    target.text_xiangqu1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_xiangqu2, "field 'text_xiangqu2'");
    target.text_xiangqu2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_car, "field 'text_car'");
    target.text_car = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_xiangqu3, "field 'text_xiangqu3'");
    target.text_xiangqu3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_xiangqu4, "field 'text_xiangqu4'");
    target.text_xiangqu4 = (TextView) view;
  }

  /**
   * Fields are cleared in the same order inject set them, so afterwards the holder keeps no
   * reference to the row's views.
   */
  public static void reset(MainMyLvXingZheAdapter.ViewHolder target) {
    target.img_question = null;
    target.nick_city = null;
    target.text_name = null;
    target.text_sign = null;
    target.text_xiangqu1 = null;
    target.text_xiangqu2 = null;
    target.text_car = null;
    target.text_xiangqu3 = null;
    target.text_xiangqu4 = null;
  }
}
