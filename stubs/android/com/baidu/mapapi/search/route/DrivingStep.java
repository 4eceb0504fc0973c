// Stand-in for the Baidu search SDK: one leg of a driving route, a straight line between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;

public class DrivingStep extends RouteStep {
    // About 40 km/h, a town-and-country average.
    static final double METRES_PER_SECOND = 40 / 3.6;

    DrivingStep(LatLng from, LatLng to) {
        wayPoints = Arrays.asList(from, to);
        distance = (int) Math.round(DistanceUtil.getDistance(from, to));
        duration = (int) Math.round(distance / METRES_PER_SECOND);
    }
}
