// Stand-in for the Baidu search SDK: one step of a route, with its points, metres and seconds.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    protected List<LatLng> wayPoints;
    protected int distance;
    protected int duration;

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
