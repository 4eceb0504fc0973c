// Stand-in for the Baidu map SDK: a change of the map's status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    /** A null target keeps the centre; a NaN zoom keeps the zoom; bounds set both. */
    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus status) {
        if (bounds != null) {
            if (bounds.northeast == null) {
                return status;
            }
            // At zoom z the map shows about 360 / 2^z degrees across.
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                    bounds.northeast.longitude - bounds.southwest.longitude);
            float fit = span <= 0 ? status.zoom : (float) Math.min(21, Math.max(3, Math.log(360 / span) / Math.log(2)));
            return new MapStatus(bounds.getCenter(), fit);
        }
        return new MapStatus(target != null ? target : status.target, Float.isNaN(zoom) ? status.zoom : zoom);
    }
}
