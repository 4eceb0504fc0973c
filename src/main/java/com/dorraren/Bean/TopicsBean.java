package com.dorraren.Bean;

import java.util.List;

/**
 * Topic list (the whole HuaTiList response); the items are the same as the followed topics.
 */
public class TopicsBean extends BaseBean {
    /**
     * Items reuse Follow.Topic, so changing that class changes how this list parses.
     */
    private List<Follow.Topic> data;

    public List<Follow.Topic> getData() {
        return data;
    }

    public void setData(List<Follow.Topic> data) {
        this.data = data;
    }
}
