/*
 * Holds a response's integer status, message text and one AddRoadBookResult payload.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.AddRoadBookResult;

public class AddRoadBookResultHeader {

    public int status;
    public String message;
    public AddRoadBookResult data;
}
