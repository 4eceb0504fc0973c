package com.dorraren.Bean;

import java.util.List;

/**
 * Posts under a topic (the whole getComments response).
 */
public class TopicsMXBean extends BaseBean {
    /**
     * Each post is a CommentDataBean. Changes there change how this list parses.
     */
    private List<CommentDataBean> data;

    public List<CommentDataBean> getData() {
        return data;
    }

    public void setData(List<CommentDataBean> data) {
        this.data = data;
    }
}
