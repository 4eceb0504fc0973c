/*
 * Holds integer status, message, a list of MyRoadBookInfo, and a count kept as a String rather
 * than a number.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.MyRoadBookInfo;

import java.util.List;

/**
 * Description:行程列表
 */

public class RoadBookListHeader {

    public int status;
    public String message;
    public String count;
    public List<MyRoadBookInfo> data;
}
