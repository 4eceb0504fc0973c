/*
 * Binds the views of the second publishing step to the fields of a PublishRoadNextActivity and
 * sends taps on add-trip, preview and publish to its onClick(View). reset nulls the same seven
 * fields.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.MyListView;
import com.dorraren.R;

public class PublishRoadNextActivity$$ViewInjector {
  /**
   * The lookups are required, so a missing id makes inject fail and name the field in the message.
   * The list and the three header texts get no listener.
   */
  public static void inject(ButterKnife.Finder finder, final PublishRoadNextActivity target, Object source) {
    View view;
    // All three listeners pass the tapped view, and onClick switches on its id.
    view = finder.findRequiredView(source, R.id.tx_add_trip, "field 'txAddTrip' and method 'onClick'");
    target.txAddTrip = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyListView) view;
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onClick'");
    target.btnPreview = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'");
    target.tv_car = (TextView) view;
  }

  /**
   * Clears every field that inject assigned and adds nothing else.
   */
  public static void reset(PublishRoadNextActivity target) {
    target.txAddTrip = null;
    target.listView = null;
    target.btnPreview = null;
    target.btnPublish = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_car = null;
  }
}
