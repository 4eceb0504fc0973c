/*
 * Response carrying a description, a balance and a list of amount options, each with a public
 * boolean selected flag that callers can toggle.
 */
package com.dorraren.Bean;

import java.util.List;

public class PayDescBean extends BaseBean{

    public Data data ;
    public class MyList{
        public boolean selected ;
        public String amount ;
    }
    public class Data{
        public String desc ;
        public String balance ;
        public List<MyList> list ;
    }
}
