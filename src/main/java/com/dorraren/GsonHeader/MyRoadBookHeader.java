/*
 * Holds integer status, message text and a list of MyRoadBookInfo entries.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.MyRoadBookInfo;

import java.util.List;

/**
 * Description:我的行程
 */

public class MyRoadBookHeader {

    public int status;
    public String message;
    public List<MyRoadBookInfo> data;
}
