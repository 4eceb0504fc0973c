// Stand-in for the Baidu search SDK: one leg of a driving route, a straight line between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Arrays;

public class DrivingStep extends RouteStep {

    DrivingStep(LatLng from, LatLng to) {
        wayPoints = Arrays.asList(from, to);
    }
}
