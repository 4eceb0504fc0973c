/*
 * Holds integer status, message text and a list of HotAreaInfo entries.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.HotAreaInfo;

import java.util.List;

public class HotAreaListHeader {
    public int status;
    public String message;
    public List<HotAreaInfo> data;
}
