/*
 * Binds the nick_name and content TextViews of a YinYongAdapter.ViewHolder from source, and clears
 * them again. A missing id makes inject throw an exception that names the field.
 */
package com.dorraren.Adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class YinYongAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YinYongAdapter.ViewHolder target, Object source) {
    target.nick_name = (TextView) finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
  }

  public static void reset(YinYongAdapter.ViewHolder target) {
    target.nick_name = null;
    target.content = null;
  }
}
