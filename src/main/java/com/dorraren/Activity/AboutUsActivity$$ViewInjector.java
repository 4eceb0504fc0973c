/*
 * Binds the views of AboutUsActivity for ButterKnife. inject finds the red hint image and three
 * clickable views in source and sends every click to the target's onViewClicked. reset clears the
 * two stored fields. findRequiredView is used for each view, so inject needs the layout to be set
 * first.
 */
package com.dorraren.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorraren.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.AboutUsActivity target, Object source) {
    target.imageRedHint = (android.widget.ImageView) finder.findRequiredView(source, R.id.image_red_hint, "field 'imageRedHint'");
    View view;
    view = finder.findRequiredView(source, R.id.about_us_contractUS, "field 'aboutUsContractUS' and method 'onViewClicked'");
    target.aboutUsContractUS = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The story and news views are not kept in fields; only their click listeners are set, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.about_us_gushi, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_news, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the two injected fields are cleared. The listeners stay attached to the views.
   */
  public static void reset(com.dorraren.Activity.AboutUsActivity target) {
    target.imageRedHint = null;
    target.aboutUsContractUS = null;
  }
}
