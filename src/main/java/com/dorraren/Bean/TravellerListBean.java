/*
 * Response whose data is a list of TravellerBean items, with inherited status fields.
 */
package com.dorraren.Bean;

import java.util.List;

public class TravellerListBean extends BaseBean{
    public List<TravellerBean>data ;
}
