/*
 * Holder pairing mileage_id and distance strings with a spot_list of MyMileageInfo entries.
 */
package com.dorraren.GsonBody;

import java.util.List;

public class MyMileageResult {

    public String mileage_id;
    public String distance;
    public List<MyMileageInfo> spot_list;
}
