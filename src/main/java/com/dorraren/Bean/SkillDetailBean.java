/*
 * Flat record for one article; it does not extend BaseBean, since it models only the inner data
 * object, and title is the only value with a setter.
 */
package com.dorraren.Bean;

/**
 * Article detail (the data of GetSkillInfo). has_collect: 1 collected.
 */
public class SkillDetailBean {
    private String article_id;
    private String title;
    private String pic;
    private String url;
    private String content;
    private String add_time;
    private String collect_count;
    /**
     * An int, so it is 0 when the key is absent and is compared to 1 numerically, not as a string.
     */
    private int has_collect;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public int getHas_collect() {
        return has_collect;
    }

}
