/*
 * Binds the single image view of a photo row to PhotoImageAdapter.ViewHolder, failing with the
 * field name if the id is missing; reset clears it.
 */
package com.dorraren.Adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class PhotoImageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoImageAdapter.ViewHolder target, Object source) {
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
  }

  public static void reset(PhotoImageAdapter.ViewHolder target) {
    target.image = null;
  }
}
