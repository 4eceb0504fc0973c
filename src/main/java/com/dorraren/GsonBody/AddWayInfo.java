/*
 * Plain holder pairing an img_path string with a content string.
 */
package com.dorraren.GsonBody;

public class AddWayInfo {
    public String img_path;
    public String content;
}
