/*
 * Holds string info, integer status and a locations value kept as one String.
 */
package com.dorraren.GsonHeader;

/**
 * Description:高德
 */

public class GaodeHeader {

    public String info;
    public int status;
    public String locations;
}
