package com.dorraren.Bean;

/**
 * The topic shown on the topic detail screen. attribute "1" is hot; is_follow "1" is followed.
 */
public class Topic {
    private String title;
    private String content;
    private String reply;
    /**
     * Both flags are strings: attribute "1" is hot and is_follow "1" is followed. Compare with
     * equals, not ==.
     */
    private String attribute;
    private String is_follow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getIs_follow() {
        return is_follow;
    }

}
