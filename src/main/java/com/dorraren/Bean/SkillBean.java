/*
 * Pairs a list of article rows (id, title, picture) with a count; only the list and each row's
 * title can be replaced after filling.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Article list of tips or news (the whole GetSkillList / GetNewsList response).
 */
public class SkillBean extends BaseBean {
    /**
     * count is text, not a number, so it must be parsed before any arithmetic or comparison.
     */
    private String count;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String article_id;
        private String title;
        private String pic;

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

    }
}
