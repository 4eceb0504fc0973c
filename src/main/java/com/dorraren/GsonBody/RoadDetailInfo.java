package com.dorraren.GsonBody;

import com.dorraren.Bean.CommentDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Uses Serializable rather than Parcelable, so every nested type, including CommentDataBean, must
 * also be Serializable.
 */
public class RoadDetailInfo implements Serializable {
    public String book_id;
    public String user_id;
    public String head_pic;
    public String nick_name;
    public String title;
    public String start_date;
    public String car;
    public int has_zan;
    public int has_collect;
    public String collect_count;
    public String zan_num;
    public String comment_num;
    /**
     * RoadBookInfo and its ContentInfo are Serializable as well as Parcelable, so a non-empty list
     * serializes with the rest.
     */
    public List<RoadBookInfo> trip_list;
    public String audit;
    public String pic;
    public List<CommentDataBean> comment_list;
}
