/*
 * Wires a mileage detail holder's title and content texts and its three image slots to their ids
 * in the source; reset clears all five.
 */
package com.dorraren.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorraren.R;

public class MileageDetailesAdapter$MileageDetailesViewHolder$$ViewInjector {
  /**
   * source here is the holder's itemView, so item_my_mileagedetail must define all five ids or the
   * matching lookup fails naming its field.
   */
  public static void inject(ButterKnife.Finder finder, final MileageDetailesAdapter.MileageDetailesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(MileageDetailesAdapter.MileageDetailesViewHolder target) {
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.content = null;
  }
}
