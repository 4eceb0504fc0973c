/*
 * Response whose data is a plain list of HotAnswerBean items, with inherited status fields.
 */
package com.dorraren.Bean;

import java.util.List;

public class HotAnswerListBean extends BaseBean{
    public List<HotAnswerBean> data ;
}
