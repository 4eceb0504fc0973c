/*
 * Response model whose data holds a user's summary strings (income, answer, looker, id) plus a
 * list of HotAnswerBean items.
 */
package com.dorraren.Bean;

import java.util.List;

public class MyAnswerBean extends BaseBean{
    public Data data ;

    public class Data{
        public Info info ;
        public List<HotAnswerBean> list ;


    }
    public class Info{
        public String income ;
        public String answer ;
        public String looker ;
        public String user_id ;

    }
}
