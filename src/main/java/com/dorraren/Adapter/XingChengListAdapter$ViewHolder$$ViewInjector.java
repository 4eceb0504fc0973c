/*
 * Fills the nine view fields of a XingChengListAdapter.ViewHolder from an inflated row, and clears
 * them again. A call to ButterKnife.inject on the holder ends up in inject here. inject looks up
 * each id in source and casts the view to the field's declared type.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class XingChengListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. A missing id stops the binding with an exception that names the
   * field. A view of another class fails the cast, so layout ids and field types must stay in
   * step.
   */
  public static void inject(ButterKnife.Finder finder, final XingChengListAdapter.ViewHolder target, Object source) {
    target.layout_add = (LinearLayout) finder.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.layout_tiaozhuan = (LinearLayout) finder.findRequiredView(source, R.id.layout_tiaozhuan, "field 'layout_tiaozhuan'");
    target.text_name = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.image_xingcheng = (ImageView) finder.findRequiredView(source, R.id.image_xingcheng, "field 'image_xingcheng'");
    target.txt_mudidi = (TextView) finder.findRequiredView(source, R.id.txt_mudidi, "field 'txt_mudidi'");
    target.txt_zonglicheng = (TextView) finder.findRequiredView(source, R.id.txt_zonglicheng, "field 'txt_zonglicheng'");
    target.txt_chuangjianyu = (TextView) finder.findRequiredView(source, R.id.txt_chuangjianyu, "field 'txt_chuangjianyu'");
    target.image_edit = (ImageView) finder.findRequiredView(source, R.id.image_edit, "field 'image_edit'");
    target.image_del = (ImageView) finder.findRequiredView(source, R.id.image_del, "field 'image_del'");
  }

  /**
   * Sets all nine fields back to null; it touches only the holder's references, not the views
   * themselves.
   */
  public static void reset(XingChengListAdapter.ViewHolder target) {
    target.layout_add = null;
    target.layout_tiaozhuan = null;
    target.text_name = null;
    target.image_xingcheng = null;
    target.txt_mudidi = null;
    target.txt_zonglicheng = null;
    target.txt_chuangjianyu = null;
    target.image_edit = null;
    target.image_del = null;
  }
}
