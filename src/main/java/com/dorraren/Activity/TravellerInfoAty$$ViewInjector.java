/*
 * Binds TravellerInfoAty's back image, head image and three text views to its fields, and reset
 * sets all five back to null. The back image is both stored and given a click listener that calls
 * the activity's no-argument onClick, so the clicked view is not passed on.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class TravellerInfoAty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.TravellerInfoAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // Each lookup fails with an error naming the field if its id is missing from the layout.
    target.imgHead = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
  }

  public static void reset(com.dorraren.Activity.TravellerInfoAty target) {
    target.imgBack = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvContent = null;
  }
}
