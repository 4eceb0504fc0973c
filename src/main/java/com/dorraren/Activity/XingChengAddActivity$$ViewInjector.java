/*
 * Binds XingChengAddActivity's view fields to views looked up by id through ButterKnife's Finder,
 * and clears them again in reset.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorraren.CustomViewS.HWEditText;
import com.dorraren.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class XingChengAddActivity$$ViewInjector {
  /**
   * findRequiredView resolves each id against source; its last argument names the field for the
   * error raised when the view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final XingChengAddActivity target, Object source) {
    target.btn_title_left = (LinearLayout) finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
    View view;
    view = finder.findRequiredView(source, R.id.image_tishi, "field 'image_tishi' and method 'onClick'");
    target.image_tishi = (ImageView) view;
    // The listener captures the final target and sends every click on image_tishi to the
    // activity's onClick, which checks the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.layout_tishi = (LinearLayout) finder.findRequiredView(source, R.id.layout_tishi, "field 'layout_tishi'");
    target.edit_content = (HWEditText) finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.draglist = (LRecyclerView) finder.findRequiredView(source, R.id.draglist, "field 'draglist'");
  }

  /**
   * Nulls the same five fields that inject sets, so the activity holds no view references after
   * reset.
   */
  public static void reset(XingChengAddActivity target) {
    target.btn_title_left = null;
    target.image_tishi = null;
    target.layout_tishi = null;
    target.edit_content = null;
    target.draglist = null;
  }
}
