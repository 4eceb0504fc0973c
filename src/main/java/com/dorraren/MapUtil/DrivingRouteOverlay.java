/*
 * Builds the overlay options for one driving route: a single polyline through the way points of
 * every step, plus start and end markers when a subclass supplies icons. OverlayManager.addToMap
 * calls getOverlayOptions, so setData must be called first or nothing is added. Both click
 * callbacks return false and leave the events unconsumed.
 */
package com.dorraren.MapUtil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一条驾车路线: 沿各路段的折线, 加起点、终点标记.
 * 子类可改线的颜色 (getLineColor) 和起终点图标 (getStartMarker / getTerminalMarker).
 */
public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    /**
     * 构造函数
     *
     * @param baiduMap 该 DrivingRouteOverlay 引用的 BaiduMap
     */
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据
     *
     * @param routeLine 路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // Without a route this returns null, which addToMap treats as nothing to add.
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();

        // 路线: 依次连起各路段的点
        List<LatLng> points = new ArrayList<LatLng>();
        List<DrivingStep> steps = mRouteLine.getAllStep();
        if (steps != null) {
            for (DrivingStep step : steps) {
                List<LatLng> wayPoints = step.getWayPoints();
                if (wayPoints == null) {
                    continue;
                }
                for (LatLng point : wayPoints) {
                    // Only consecutive duplicates are dropped, so a step that starts where the
                    // previous one ended does not repeat that point; repeats that are not adjacent
                    // are kept.
                    if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                        points.add(point);
                    }
                }
            }
        }
        // A polyline needs at least two points; with fewer, only the markers are added.
        if (points.size() >= 2) {
            // zIndex 0 keeps the line beneath the markers, which use zIndex 10.
            overlayOptionses.add(new PolylineOptions().points(points).width(10).color(getLineColor()).zIndex(0));
        }

        // 起点、终点
        addNodeMarker(overlayOptionses, mRouteLine.getStarting(), getStartMarker());
        addNodeMarker(overlayOptionses, mRouteLine.getTerminal(), getTerminalMarker());
        return overlayOptionses;
    }

    private void addNodeMarker(List<OverlayOptions> overlayOptionses, RouteNode node, BitmapDescriptor icon) {
        // A missing node, location or icon skips only that marker; since both icon getters return
        // null by default, this class alone draws no markers.
        if (node == null || node.getLocation() == null || icon == null) {
            return;
        }
        overlayOptionses.add(new MarkerOptions().position(node.getLocation()).icon(icon).zIndex(10));
    }

    /**
     * 覆写此方法以改变默认起点图标, 返回 null 时不画起点
     *
     * @return 起点图标
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /**
     * 覆写此方法以改变默认终点图标, 返回 null 时不画终点
     *
     * @return 终点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 覆写此方法以改变默认绘制颜色
     *
     * @return 线的颜色
     */
    public int getLineColor() {
        // Blue at alpha 178 of 255, about 70% opaque.
        return Color.argb(178, 0, 78, 255);
    }

    /**
     * 路线上的标记没有要显示的内容, 点击交给其他监听
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
