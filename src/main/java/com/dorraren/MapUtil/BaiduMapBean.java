/*
 * Serializable value holder for one map point: a coordinate string, a text label and a flag
 * marking the point as the current location.
 */
package com.dorraren.MapUtil;

import java.io.Serializable;

public class BaiduMapBean implements Serializable{

    //是否是当前需要的位置
    private boolean isCurrentLocation;
    //坐标
    private String coordinate;
    /**
     * Free text stored with the point, set in the constructor and changeable through setContent.
     */
    private String content;

    /**
     * All three values must be given up front; the class has no no-argument constructor.
     */
    public BaiduMapBean(boolean isCurrentLocation, String coordinate,String content) {
        this.isCurrentLocation = isCurrentLocation;
        this.coordinate = coordinate;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        isCurrentLocation = currentLocation;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }


}
