/*
 * Holds only an integer status and message text, with no payload field.
 */
package com.dorraren.GsonHeader;

public class CommonHeader {
    public int status;
    public String message;

}
