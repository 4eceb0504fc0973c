/*
 * Holds a response's integer status, message text and one RoadBookResult payload.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.RoadBookResult;

public class GetRoadBookListHeader {

    public int status;
    public String message;
    public RoadBookResult data;
}
