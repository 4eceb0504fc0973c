/*
 * Binds each view field of TravellerDongTaiAdapter.ViewHolder to the view with the matching
 * resource id under a given source, and clears them again. inject looks up all eight views through
 * the ButterKnife Finder and casts each to its field's type. reset sets the same eight fields back
 * to null, so the holder stops referring to that row's views.
 */
package com.dorraren.Adapter;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerDongTaiAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a field description so that a missing id can be reported by field name. The
   * casts assume the view at each id has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final TravellerDongTaiAdapter.ViewHolder target, Object source) {
    target.text_nian = (TextView) finder.findRequiredView(source, R.id.text_nian, "field 'text_nian'");
    target.text_date = (TextView) finder.findRequiredView(source, R.id.text_date, "field 'text_date'");
    target.text_xiangqu = (TextView) finder.findRequiredView(source, R.id.text_xiangqu, "field 'text_xiangqu'");
    target.text_title = (TextView) finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_score = (TextView) finder.findRequiredView(source, R.id.text_score, "field 'text_score'");
    target.text_been_comment = (TextView) finder.findRequiredView(source, R.id.text_been_comment, "field 'text_been_comment'");
    target.layout_score = (LinearLayout) finder.findRequiredView(source, R.id.layout_score, "field 'layout_score'");
    target.gridView = (GridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left unchanged.
   */
  public static void reset(TravellerDongTaiAdapter.ViewHolder target) {
    target.text_nian = null;
    target.text_date = null;
    target.text_xiangqu = null;
    target.text_title = null;
    target.text_score = null;
    target.text_been_comment = null;
    target.layout_score = null;
    target.gridView = null;
  }
}
