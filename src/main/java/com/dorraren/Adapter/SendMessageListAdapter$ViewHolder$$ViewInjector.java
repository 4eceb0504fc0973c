/*
 * Binds the six view fields of SendMessageListAdapter.ViewHolder to the views in an inflated list
 * row by resource ID. reset sets every field back to null.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class SendMessageListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name if the row
   * lacks that ID. The row layout must define all six.
   */
  public static void inject(ButterKnife.Finder finder, final SendMessageListAdapter.ViewHolder target, Object source) {
    target.image_head = (ImageView) finder.findRequiredView(source, R.id.image_head, "field 'image_head'");
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_date = (TextView) finder.findRequiredView(source, R.id.text_date, "field 'text_date'");
    target.text_content = (TextView) finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.layout_tiao = (LinearLayout) finder.findRequiredView(source, R.id.layout_tiao, "field 'layout_tiao'");
    target.image_red_hint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'image_red_hint'");
  }

  public static void reset(SendMessageListAdapter.ViewHolder target) {
    target.image_head = null;
    target.text_name = null;
    target.text_date = null;
    target.text_content = null;
    target.layout_tiao = null;
    target.image_red_hint = null;
  }
}
