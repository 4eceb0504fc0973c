/*
 * Serializable list item with display URL and thumbnail, title, description, content, poster name,
 * time, price and user id as strings, and an area as a list of strings.
 */
package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

public class TravellerBean implements Serializable{
        public String show_url;
        public String show_url_thumb;
        public String desc_title;
        public String desc_content;
        public List<String> area;
        public String content;
        public String nick_name;
        public String addtime;
        public String traveller_price;
        public String user_id;
}
