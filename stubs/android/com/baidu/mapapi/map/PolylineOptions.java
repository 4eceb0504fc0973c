// Stand-in for the Baidu map SDK: what a line is made from (nothing of it is kept; how a line looks
// doesn't matter here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        // Made without any points; Baidu's SDK refuses a line of fewer than two points.
        return new Polyline();
    }
}
