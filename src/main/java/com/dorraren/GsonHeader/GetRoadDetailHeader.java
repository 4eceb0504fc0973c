/*
 * Holds a response's integer status, message text and one RoadDetailInfo payload.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.RoadDetailInfo;

/**
 * Description:行程详情
 */

public class GetRoadDetailHeader {

    public int status;
    public String message;
    public RoadDetailInfo data;
}
