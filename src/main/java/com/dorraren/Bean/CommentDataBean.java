/*
 * Carries one comment with its author, counters, attached pictures, quoted comments and replies,
 * plus a client-side expanded flag. Only agree, is_agree and showReply can be changed after
 * filling; everything else is read through getters. The three nested types hold the picture, quote
 * and reply entries and stay Serializable along with the outer class.
 */
package com.dorraren.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * One comment. RoadDetailInfo is Serializable and holds a list of these, so this class and its
 * nested classes are Serializable too. showReply is only the client's expanded flag; the server
 * never sends it.
 */
public class CommentDataBean implements Serializable {
    private String comment_id;
    private String user_id;
    private String nick_name;
    private String head_pic;
    private String car;
    private String content;
    private String add_time;
    /**
     * agree and is_agree are the two counters with setters, so a local like toggle can change both
     * the count and the flag without refetching; both are strings, so the count must be parsed
     * before it is incremented.
     */
    private String agree;
    private String is_agree;
    private String attribute;
    private String score;
    private String quote;
    private String reply;
    private String share;
    /**
     * pics, quotes and recomment stay null when nothing fills them, so callers need a null check
     * before iterating.
     */
    private List<PicsBean> pics;
    private List<Quotes> quotes;
    private List<RecommentBean> recomment;
    /**
     * showReply is not transient, so it is written out with the comment whenever RoadDetailInfo is
     * serialized; a new object starts with false.
     */
    private boolean showReply;

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getCar() {
        return car;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getScore() {
        return score;
    }

    public String getQuote() {
        return quote;
    }

    public String getReply() {
        return reply;
    }

    public String getShare() {
        return share;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public List<Quotes> getQuotes() {
        return quotes;
    }

    public List<RecommentBean> getRecomment() {
        return recomment;
    }

    public boolean isShowReply() {
        return showReply;
    }

    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    /**
     * Default Java serialization requires every object reachable from a serialized CommentDataBean
     * to be Serializable, so this and the other nested types must keep the interface or writing
     * fails with NotSerializableException.
     */
    public static class PicsBean implements Serializable {
        private String mini;
        private String pic;

        public String getMini() {
            return mini;
        }

        public String getPic() {
            return pic;
        }

    }

    public static class Quotes implements Serializable {
        private String nick_name;
        private String content;

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

    }

    /**
     * Each reply holds its own recomment_id, a comment_id, and two user id and nickname pairs
     * (user_id/nick_name and b_user_id/b_nick_name) alongside its text and time.
     */
    public static class RecommentBean implements Serializable {
        private String recomment_id;
        private String comment_id;
        private String user_id;
        private String nick_name;
        private String b_user_id;
        private String b_nick_name;
        private String re_content;
        private String add_time;

        public String getRecomment_id() {
            return recomment_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getB_user_id() {
            return b_user_id;
        }

        public String getB_nick_name() {
            return b_nick_name;
        }

        public String getRe_content() {
            return re_content;
        }

        public String getAdd_time() {
            return add_time;
        }

    }
}
