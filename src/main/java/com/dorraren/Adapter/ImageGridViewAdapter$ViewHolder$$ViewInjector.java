/*
 * Binds the holder's image field to the view with id image inside the source, and clears it again
 * in reset.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class ImageGridViewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImageGridViewAdapter.ViewHolder target, Object source) {
    View view;
    // Fails, citing field 'image', if the source has no view with that id.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
  }

  public static void reset(ImageGridViewAdapter.ViewHolder target) {
    target.image = null;
  }
}
