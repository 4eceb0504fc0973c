/*
 * Binds ImageDetailActivity's single image view by id in inject and clears it in reset; a missing
 * id makes findRequiredView fail with a message naming the field.
 */
package com.dorraren.Activity;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class ImageDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Activity.ImageDetailActivity target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
  }

  public static void reset(com.dorraren.Activity.ImageDetailActivity target) {
    target.image = null;
  }
}
