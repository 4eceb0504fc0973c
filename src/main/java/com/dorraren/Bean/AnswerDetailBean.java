/*
 * Response model for one detail view. Its single data block mixes the asker's profile and post
 * fields with reply fields prefixed answer_, several int flags, an int audio length and a nested
 * HotAnswerBean.
 */
package com.dorraren.Bean;

public class AnswerDetailBean extends BaseBean{


    public Data data ;

    public class Data{
        public String head ;
        public int is_death ;
        public String death_time ;
        public String death_time_hours ;
        public String death_time_dec ;
        public String nick_name ;
        public String user_id ;
        public String addtime ;
        public String addtime_desc ;
        public String id ;
        public int is_good ;
        public int status ;
        public int good ;
        public String content ;
        public String answer_id ;
        public String answer_name ;
        public String answer_head ;
        public String answer ;
        public String answer_time ;
        public String answer_reply ;
        public String answer_pid ;
        public int is_listen ;
        public String onlooker;
        public String looker_price ;
        public int is_looker ;
        public int mp3_time ;

        /**
         * The nested item reuses the list-item type HotAnswerBean, so its fields follow that class
         * rather than this block.
         */
        public HotAnswerBean ask;
        public int is_agin;
    }
}
