// Stand-in for the Baidu location SDK: one location fix, read from LocationSetting (never a failed fix).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGPSLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude = LocationSetting.lat();
    private final double longitude = LocationSetting.lng();
    private final Address address = new Address(LocationSetting.address(), "中国", LocationSetting.province(),
            LocationSetting.city(), LocationSetting.district());

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address.city;
    }

}
