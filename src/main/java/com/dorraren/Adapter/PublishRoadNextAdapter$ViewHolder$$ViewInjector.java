/*
 * Binds the edit and delete icons and the day, title-with-distance and driving-time text views of
 * a trip row to PublishRoadNextAdapter.ViewHolder. The finder fails on any missing id by naming
 * the field. reset nulls all five fields.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class PublishRoadNextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PublishRoadNextAdapter.ViewHolder target, Object source) {
    target.imgChange = (ImageView) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgDelete = (ImageView) finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.tv_day = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_title_and_distance = (TextView) finder.findRequiredView(source, R.id.tv_title_and_distance, "field 'tv_title_and_distance'");
    target.tv_bycar = (TextView) finder.findRequiredView(source, R.id.tv_bycar, "field 'tv_bycar'");
  }

  public static void reset(PublishRoadNextAdapter.ViewHolder target) {
    target.imgChange = null;
    target.imgDelete = null;
    target.tv_day = null;
    target.tv_title_and_distance = null;
    target.tv_bycar = null;
  }
}
