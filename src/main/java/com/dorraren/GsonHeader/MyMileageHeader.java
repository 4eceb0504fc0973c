/*
 * Holds a response's integer status, message text and one MyMileageResult payload.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.MyMileageResult;

public class MyMileageHeader {

    public int status;
    public String message;
    public MyMileageResult data;
}
