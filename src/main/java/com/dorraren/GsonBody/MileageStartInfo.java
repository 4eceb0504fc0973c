/*
 * Plain string holder for id, place, pos_x, pos_y and address, with no behaviour of its own.
 */
package com.dorraren.GsonBody;

public class MileageStartInfo {

    public String id;
    public String place;
    public String pos_x,pos_y,address;

}
