/*
 * Serializable record of one poster's offer: profile picture, name, time, price, show URL, title
 * and content as strings, plus an area held as a list of strings.
 */
package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

public class LocalBean implements Serializable {
    public String head_pic ;
    public String nick_name ;
    public String addtime ;
    public List<String> native_area;
    public String native_content;
    public String native_price ;
    public String user_id ;

    public String native_show_url ;
    public String native_desc_title;
}
