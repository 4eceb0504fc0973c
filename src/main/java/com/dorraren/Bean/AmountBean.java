/*
 * Response model that adds a data block to the base status and message: an account summary plus a
 * list of records, each with an int status and its text.
 */
package com.dorraren.Bean;

import java.util.List;

public class AmountBean extends BaseBean{

    public Data data ;

    public class Info{
        public String balance ;
        public String income ;
    }
    public class Data{
        public Info info ;
        public List<Record> list ;
    }
    public class Record{
        public String addtime;
        public String amount ;
        public String id ;
        public String type;
        public int status ;
        public String status_desc ;
    }
}
