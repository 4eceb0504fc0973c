package com.dorraren.Bean;

import java.util.List;

/**
 * Comment list (the whole GetRaidersCommentList response); count is the total number of comments.
 */
public class CommentBean extends BaseBean {
    /**
     * A String even though it holds a number; parse it before comparing it with data.size().
     */
    private String count;
    private List<CommentDataBean> data;

    public String getCount() {
        return count;
    }

    public List<CommentDataBean> getData() {
        return data;
    }

    public void setData(List<CommentDataBean> data) {
        this.data = data;
    }
}
