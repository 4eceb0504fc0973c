// Stand-in for the Baidu map SDK: a line on a BaiduMap.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    Polyline() {
    }
}
