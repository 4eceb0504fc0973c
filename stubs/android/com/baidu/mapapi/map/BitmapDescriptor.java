// Stand-in for the Baidu map SDK: a marker or info-window image (made from a resource id or a view,
// neither kept: it is never drawn here).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
