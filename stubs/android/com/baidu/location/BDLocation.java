// Stand-in for the Baidu location SDK: one location fix, read from LocationSetting (never a failed fix).
package com.baidu.location;

public class BDLocation {
    private final double latitude = LocationSetting.lat();
    private final double longitude = LocationSetting.lng();
    private final Address address = new Address(LocationSetting.address(), LocationSetting.city());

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
