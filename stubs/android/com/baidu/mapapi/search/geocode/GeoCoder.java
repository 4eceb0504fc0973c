// Stand-in for the Baidu search SDK: reverse geocoding only, answered on the main thread from
// LocationSetting. Every point lies in the set city; near the set place its address is the set
// address, elsewhere the set address with the point's coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        if (point == null) {
            return false;
        }
        LatLng place = new LatLng(LocationSetting.lat(), LocationSetting.lng());
        String address = LocationSetting.address();
        if (DistanceUtil.getDistance(point, place) > 100) {
            address += String.format(Locale.US, "(%.5f,%.5f)", point.latitude, point.longitude);
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = LocationSetting.city();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address, detail);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
