/*
 * Response whose data holds a user's answer and looker summary strings plus a list of
 * HotAnswerBean items, the same shape as MyAnswerBean minus income.
 */
package com.dorraren.Bean;

import java.util.List;

public class TravellerDetailBean extends BaseBean{
    public Data data ;

    public class Info{
        public String answer ;
        public String looker ;
        public String user_id ;
    }
    public class Data{
        public Info info ;
        public List<HotAnswerBean> list ;
    }
}
