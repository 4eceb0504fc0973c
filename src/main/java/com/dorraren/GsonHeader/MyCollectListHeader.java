/*
 * Holds integer status, message text and a list of MyCollectInfo entries.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.MyCollectInfo;

import java.util.List;

public class MyCollectListHeader {
    public int status;
    public String message;

    public List<MyCollectInfo> data;

}
