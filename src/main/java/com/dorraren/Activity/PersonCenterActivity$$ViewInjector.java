/*
 * Binds the views of PersonCenterActivity's layout to its fields and routes their clicks to the
 * activity's single onClick method. reset later clears those fields again. inject must run after
 * the activity's content view is set, since each lookup searches source for a view by id. reset
 * undoes only the field assignments and leaves the click listeners on the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.view.LineGridView;
import com.dorraren.R;

public class PersonCenterActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes a description naming the field and method it serves, which
   * ButterKnife puts in the error it raises when the id is absent from source. The result is cast
   * to the field's declared type, so a layout element of another type fails here with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PersonCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_back, "field 'linear_back' and method 'onClick'");
    target.linear_back = (LinearLayout) view;
    // Every listener set here forwards the tapped view to target.onClick, which tells the sources
    // apart by view id, so all six clickable views share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imageRedHint = (ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'imageRedHint'");
    view = finder.findRequiredView(source, R.id.linear_message, "field 'linearMessage' and method 'onClick'");
    target.linearMessage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onClick'");
    target.imageSetting = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_person_center, "field 'imagePersonCenter' and method 'onClick'");
    target.imagePersonCenter = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_driving, "field 'linearDriving' and method 'onClick'");
    target.linearDriving = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.gridView = (LineGridView) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.myScrollView = (ScrollView) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.textName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textCar = (TextView) finder.findRequiredView(source, R.id.text_car, "field 'textCar'");
    target.textMileage = (TextView) finder.findRequiredView(source, R.id.text_mileage, "field 'textMileage'");
    target.textUp = (TextView) finder.findRequiredView(source, R.id.text_up, "field 'textUp'");
    target.tx_audit = (TextView) finder.findRequiredView(source, R.id.tx_audit, "field 'tx_audit'");
    target.img_v = (ImageView) finder.findRequiredView(source, R.id.img_v, "field 'img_v'");
    // linear_information is looked up only to attach a click listener. The activity has no field
    // for it, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.linear_information, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null each of the fourteen fields that inject assigned, so the activity no longer
   * refers to those views.
   */
  public static void reset(PersonCenterActivity target) {
    target.linear_back = null;
    target.imageRedHint = null;
    target.linearMessage = null;
    target.imageSetting = null;
    target.imagePersonCenter = null;
    target.linearDriving = null;
    target.gridView = null;
    target.myScrollView = null;
    target.textName = null;
    target.textCar = null;
    target.textMileage = null;
    target.textUp = null;
    target.tx_audit = null;
    target.img_v = null;
  }
}
