/*
 * Binds ChooseAddressPointActivity's map view, address field and POI search selector from their
 * layout ids. It also routes clicks on the confirm button and on the search row to the activity's
 * single onClick, which tells them apart by view id. inject must run after the layout is set;
 * reset clears only the three fields and leaves the click listeners on the views.
 */
package com.dorraren.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.dorraren.MapUtil.bdaddress.SearchPoiSelector;
import com.dorraren.R;

public class ChooseAddressPointActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ChooseAddressPointActivity target, Object source) {
    target.mapView = (TextureMapView) finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.txAddress = (EditText) finder.findRequiredView(source, R.id.tx_address, "field 'txAddress'");
    target.searchPoiSelector = (SearchPoiSelector) finder.findRequiredView(source, R.id.bmap_searchPoiSelector, "field 'searchPoiSelector'");
    View view;
    // Both listeners forward to the same target.onClick, and findRequiredView fails at once if
    // either id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_sure_add, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_serch, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });

  }

  public static void reset(ChooseAddressPointActivity target) {
    target.mapView = null;
    target.txAddress = null;
    target.searchPoiSelector = null;
  }
}
