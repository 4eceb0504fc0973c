// Stand-in for the Baidu location SDK: the place that this host reports as the device's position.
// System properties "dorraren.lat", "dorraren.lng", "dorraren.city" and "dorraren.address" set it;
// by default it is Chengdu. The map searches answer from it too.
package com.baidu.location;

public final class LocationSetting {

    private LocationSetting() {
    }

    public static double lat() {
        return Double.parseDouble(System.getProperty("dorraren.lat", "30.6598"));
    }

    public static double lng() {
        return Double.parseDouble(System.getProperty("dorraren.lng", "104.0657"));
    }

    public static String city() {
        return System.getProperty("dorraren.city", "成都市");
    }

    public static String address() {
        return System.getProperty("dorraren.address", "中国四川省成都市青羊区");
    }

    /** What follows the city in the address, e.g. "青羊区"; empty when the address doesn't name the city. */
    public static String district() {
        String address = address();
        int at = address.indexOf(city());
        return at < 0 ? "" : address.substring(at + city().length());
    }
}
