// Stand-in for the Baidu map SDK: a line on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;

    Polyline(List<LatLng> points, int color) {
        this.points = points;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
