// Stand-in for the Baidu map SDK: a point of interest of the base map (none is shown here).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
