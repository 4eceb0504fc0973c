/*
 * Holds integer status, message text and a list of MileageStartInfo entries.
 */
package com.dorraren.GsonHeader;

import com.dorraren.GsonBody.MileageStartInfo;

import java.util.List;

public class MileageStartHeader {
    public int status;
    public String message;
    public List<MileageStartInfo> data;
}
