/*
 * Binds the content container and the day, title-with-distance and driving-time text views of a
 * road detail row to RoadDetailAdapter.ViewHolder. inject fails with the field name when an id is
 * absent from source, and reset nulls the four fields.
 */
package com.dorraren.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class RoadDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RoadDetailAdapter.ViewHolder target, Object source) {
    target.linearContent = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'");
    target.tv_day = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_title_and_distance = (TextView) finder.findRequiredView(source, R.id.tv_title_and_distance, "field 'tv_title_and_distance'");
    target.tv_bycar = (TextView) finder.findRequiredView(source, R.id.tv_bycar, "field 'tv_bycar'");
  }

  public static void reset(RoadDetailAdapter.ViewHolder target) {
    target.linearContent = null;
    target.tv_day = null;
    target.tv_title_and_distance = null;
    target.tv_bycar = null;
  }
}
