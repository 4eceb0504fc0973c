/*
 * Holds integer status, message text and two separate HotRoadBookInfo lists, data and tj_data.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.HotRoadBookInfo;

import java.util.List;

public class HotRoadBookListHeader {
    public int status;
    public String message;
    public List<HotRoadBookInfo> data;
    public List<HotRoadBookInfo> tj_data;
}
