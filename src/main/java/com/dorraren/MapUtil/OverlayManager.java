/*
 * Tracks the overlays it puts on a BaiduMap so they can be replaced or removed as a group.
 * addToMap first removes what it added before, then asks the subclass for options and records each
 * added Overlay in mOverlayList. removeFromMap and zoomToSpan both work from that list. It
 * implements the marker and polyline click listener interfaces and leaves their handling to
 * subclasses.
 */
package com.dorraren.MapUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物的管理: 子类给出覆盖物 (getOverlayOptions), 这里负责加到地图、从地图移除、缩放到全部可见.
 * 同时作为地图的标记点击、折线点击监听.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap mBaiduMap;
    /**
     * 已加到地图上的覆盖物
     */
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    /**
     * 构造函数
     *
     * @param baiduMap 覆盖物所在的 BaiduMap 对象
     */
    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 要添加的覆盖物, 可返回 null (没有覆盖物)
     *
     * @return 覆盖物列表
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 把覆盖物加到地图上 (先移除这里之前加过的)
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Removing first means a second addToMap call replaces the overlays rather than
        // duplicating them.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            // Null entries in the returned list are skipped.
            if (option != null) {
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
    }

    /**
     * 从地图上移除这里加过的覆盖物
     */
    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared after removal, so a second call does nothing.
        mOverlayList.clear();
    }

    /**
     * 缩放地图, 让全部标记点都在视野内
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarker = false;
        for (Overlay overlay : mOverlayList) {
            // Only markers add to the bounds; polyline points are not included, and with no
            // markers the map is left unchanged.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasMarker = true;
            }
        }
        if (hasMarker) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
