/*
 * Binds the road detail screen's views to the activity's fields and sends clicks from six views to
 * the activity's single onClick(View), which switches on the view id. For a clickable view, the
 * local variable view holds the found view so that the cast field and the listener refer to the
 * same instance. reset nulls every field that inject sets, while linear_buttom_comment gets a
 * listener but no field.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.ChamferImageView;
import com.android.view.MyListView;
import com.dorraren.R;

public class RoadDetailActivity$$ViewInjector {
  /**
   * Every listener passes the tapped view v on, so target.onClick can tell the sources apart by
   * v.getId().
   */
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.RoadDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onClick'");
    target.linearPerson = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Both lists are bound without listeners; the activity sets their adapters after data loads.
    target.listContent = (MyListView) finder.findRequiredView(source, R.id.list_content, "field 'listContent'");
    target.listComment = (MyListView) finder.findRequiredView(source, R.id.list_comment, "field 'listComment'");
    view = finder.findRequiredView(source, R.id.linear_fabulous, "field 'linearFabulous' and method 'onClick'");
    target.linearFabulous = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_collection, "field 'linearCollection' and method 'onClick'");
    target.linearCollection = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Bound only; the activity shows or hides it depending on draft mode and on whether comments
    // came back.
    target.linearComment = (LinearLayout) finder.findRequiredView(source, R.id.linear_comment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onClick'");
    target.linearShare = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Bound without a listener; the activity toggles this bottom bar by draft mode and load
    // success.
    target.linear_buttom = (LinearLayout) finder.findRequiredView(source, R.id.linear_buttom, "field 'linear_buttom'");
    // The cast needs the view with this id to be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onClick'");
    target.btn_publish = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The cast requires the layout to declare a ChamferImageView, or a subclass, for this id.
    target.img_head = (ChamferImageView) finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_time = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_car = (TextView) finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'");
    target.tx_commend_size = (TextView) finder.findRequiredView(source, R.id.tx_commend_size, "field 'tx_commend_size'");
    target.tx_commend_size2 = (TextView) finder.findRequiredView(source, R.id.tx_commend_size2, "field 'tx_commend_size2'");
    target.tx_Zhan = (TextView) finder.findRequiredView(source, R.id.tx_Zhan, "field 'tx_Zhan'");
    target.tx_collection = (TextView) finder.findRequiredView(source, R.id.tx_collection, "field 'tx_collection'");
    // img_Zhan and img_collection later get both a tag and an image resource from the activity's
    // setData.
    target.img_Zhan = (ImageView) finder.findRequiredView(source, R.id.img_Zhan, "field 'img_Zhan'");
    target.img_collection = (ImageView) finder.findRequiredView(source, R.id.img_collection, "field 'img_collection'");
    // The activity passes this layout to setContentView right after injection.
    target.linear_content = (LinearLayout) finder.findRequiredView(source, R.id.linear_content, "field 'linear_content'");
    target.img_v = (ImageView) finder.findRequiredView(source, R.id.img_v, "field 'img_v'");
    // Only a listener is attached; no field keeps this view.
    view = finder.findRequiredView(source, R.id.linear_buttom_comment, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears each of the 22 fields inject assigned; the click listeners stay on the views
   * themselves.
   */
  public static void reset(com.dorraren.Activity.RoadDetailActivity target) {
    target.linearPerson = null;
    target.listContent = null;
    target.listComment = null;
    target.linearFabulous = null;
    target.linearCollection = null;
    target.linearComment = null;
    target.linearShare = null;
    target.linear_buttom = null;
    target.btn_publish = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_car = null;
    target.tx_commend_size = null;
    target.tx_commend_size2 = null;
    target.tx_Zhan = null;
    target.tx_collection = null;
    target.img_Zhan = null;
    target.img_collection = null;
    target.linear_content = null;
    target.img_v = null;
  }
}
