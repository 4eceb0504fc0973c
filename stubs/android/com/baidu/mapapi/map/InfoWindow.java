// Stand-in for the Baidu map SDK: a window shown above a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final OnInfoWindowClickListener listener;

    /**
     * The bitmap, position and yOffset are dropped; Baidu's SDK draws the bitmap at the position,
     * shifted by yOffset pixels.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.listener = listener;
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick();
    }
}
