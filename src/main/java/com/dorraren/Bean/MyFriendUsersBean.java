/*
 * Holds one listed user's profile strings, an int follow flag and an optional ActiveBean with the
 * user's latest activity. follow is the only value that can be changed, either directly or through
 * setFollow.
 */
package com.dorraren.Bean;

/**
 * One user in the friends/fans list. follow: 0 not followed, 1 followed.
 */
public class MyFriendUsersBean {
    /**
     * follow is an int, so it defaults to 0 when not filled, which reads as not followed.
     */
    public int follow;
    /**
     * active may be null when not filled, so callers must check it before reading its fields.
     */
    public ActiveBean active;
    private String user_id;
    private String nick_name;
    private String head_pic;
    private String car;
    private String city;
    private String sign;
    private String been_count;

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

    public String getCity() {
        return city;
    }

    public String getSign() {
        return sign;
    }

    public String getBeen_count() {
        return been_count;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public static class ActiveBean {
        public String date;
        public String status;
        public String target;
        public String target_id;
        private String score;

        public String getScore() {
            return score;
        }

    }
}
