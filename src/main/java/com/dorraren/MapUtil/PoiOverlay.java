/*
 * Draws a marker for each list entry on a Baidu map and turns marker taps into a popup that opens
 * a strategy detail screen. getOverlayOptions builds the markers from corList, picking the icon by
 * the current-location flag and the isfoot switch, and stores each entry in the marker's extra
 * Bundle under "info". onMarkerClick reads that entry back to build an InfoWindow, whose
 * MyPopListener starts StrategyDetailActivity with the entry's rid. A map click listener installed
 * in the constructor hides the popup, and isClickMarker records that a marker of this overlay was
 * tapped.
 */
package com.dorraren.MapUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Bean.HomeBean;
import com.dorraren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示poi的overlay
 */
public class PoiOverlay extends OverlayManager {

    /**
     * Last popup shown; once set it is never cleared, so every later map click calls
     * hideInfoWindow.
     */
    private InfoWindow mInfoWindow;
    /**
     * Set true on each tap of one of this overlay's markers and only reset through setClickMarker,
     * so callers must clear it themselves.
     */
    private boolean isClickMarker = false;

    /**
     * Source entries; may be null, in which case no markers are produced.
     */
    private List<HomeBean.DataBean> corList;
    private Context context;

    /**
     * 构造函数
     *
     * @param baiduMap 该 PoiOverlay 引用的 BaiduMap 对象
     */
    public PoiOverlay(BaiduMap baiduMap, Context context, List<HomeBean.DataBean> corList) {
        super(baiduMap);
        this.context = context;
        this.corList = corList;
        // A tap on blank map closes any open popup; taps on map POIs are not handled.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mInfoWindow != null) {
                    mBaiduMap.hideInfoWindow();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * 覆写此方法以改变默认覆盖物
     *
     * @return 覆盖物列表
     */
    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null list yields null rather than an empty list.
        if (corList == null) {
            return null;
        }

        List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
        for (int i = 0; i < corList.size(); i++) {
            HomeBean.DataBean itemBean = corList.get(i);
            String lat = itemBean.getPos_y();
            String lon = itemBean.getPos_x();
            int iconID = 0;

            // Entries missing either coordinate are skipped, so the marker count can be less than
            // corList.size().
            if (lat == null || lon == null) {
                continue;
            }

            // pos_y is latitude and pos_x longitude, e.g. pos_y "39.9" and pos_x "116.4" give
            // LatLng(39.9, 116.4); a non-numeric string throws NumberFormatException and stops the
            // whole build.
            LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            Bundle bundle = new Bundle();
            // The current-location check wins over isfoot, so setIsfoot must be called before the
            // markers are built to affect icons.
            if (itemBean.isCurrentLocation()) {
                ///当前位置
                bundle.putSerializable("info", null);
                iconID = R.mipmap.yuandian;
            }else if(isfoot){
                iconID = R.mipmap.ico_marker_foot;
                bundle.putSerializable("info", itemBean);
            }  else {
                bundle.putSerializable("info", itemBean);
                iconID = R.mipmap.ic_marker;
            }

            MarkerOptions overlayOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(iconID)).extraInfo(bundle).position(latLng);
            overlayOptionses.add(overlayOptions);
        }
        return overlayOptionses;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers owned by other overlays are ignored and leave isClickMarker unchanged.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        isClickMarker = true;

        // Reads back the entry stored under "info" in getOverlayOptions; it is null for the
        // current-location marker.
        HomeBean.DataBean itemBean = (HomeBean.DataBean) marker.getExtraInfo().getSerializable("info");
        if (itemBean != null) {
            View view = View.inflate(context, R.layout.item_marker_foot, null);
            TextView name = (TextView) view.findViewById(R.id.marker_foot_textview);
            name.setText(itemBean.getTitle());
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ico_marker_foot);
            int bitmapHeight = bitmap.getHeight();
            // The popup is rendered from the inflated title layout, placed at the marker with a y
            // offset of -40, and bound to a listener holding this entry.
            mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(), -40, new MyPopListener(itemBean));
            mBaiduMap.showInfoWindow(mInfoWindow);

            LatLng latLng = marker.getPosition();
            // Pans the map so the tapped marker becomes the centre.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
        // Returns false on every path, whether or not a popup was shown.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * 移动到指定地点
     *
     * @param lat
     * @param lng
     */
    public static void moveToTarget(double lat, double lng, BaiduMap baiduMap) {
        // Any exception, such as a null baiduMap, is caught and ignored, so a failed move does
        // nothing.
        try {
            LatLng latLng = new LatLng(lat, lng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        } catch (Exception e) {
        }
    }

    public boolean isClickMarker() {
        return isClickMarker;
    }

    public void setClickMarker(boolean clickMarker) {
        isClickMarker = clickMarker;
    }


    /**
     * Chooses the foot icon for non-current entries; read only when markers are built.
     */
    private boolean isfoot;

    public void setIsfoot(boolean isfoot) {
        this.isfoot = isfoot;
    }

    /**
     * 标记点弹出布局监听类
     */
    class MyPopListener implements InfoWindow.OnInfoWindowClickListener {
        private HomeBean.DataBean bean;

        public MyPopListener(HomeBean.DataBean itemBean) {
            bean = itemBean;
        }

        @Override
        public void onInfoWindowClick() {
            // Passes the entry's rid under "id" to StrategyDetailActivity.
            Intent it = new Intent(context, StrategyDetailActivity.class);
            it.putExtra("id",bean.getRid());
            context.startActivity(it);
        }
    }

}
