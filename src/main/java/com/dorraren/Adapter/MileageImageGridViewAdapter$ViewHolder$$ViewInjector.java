/*
 * Binds and unbinds the grid adapter's single image field: inject looks up the view with the image
 * id in the given source and stores it as an ImageView, and reset clears it.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MileageImageGridViewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorraren.Adapter.MileageImageGridViewAdapter.ViewHolder target, Object source) {
    View view;
    // The string names the field in ButterKnife's error when the id is absent.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
  }

  public static void reset(com.dorraren.Adapter.MileageImageGridViewAdapter.ViewHolder target) {
    target.image = null;
  }
}
