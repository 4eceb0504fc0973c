// Stand-in for the Baidu search SDK: a driving route, straight legs through the given points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingStep> {

    DrivingRouteLine(List<LatLng> points) {
        starting = RouteNode.location(points.get(0));
        terminal = RouteNode.location(points.get(points.size() - 1));
        steps = new ArrayList<DrivingStep>();
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DrivingStep(points.get(i - 1), points.get(i)));
        }
    }
}
