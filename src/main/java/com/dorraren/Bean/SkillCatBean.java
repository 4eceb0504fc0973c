/*
 * Wraps a list of category rows, each just an id and a display name held as strings; rows are
 * read-only and only the whole list can be replaced.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Tip categories (the whole GetSkillCat response).
 */
public class SkillCatBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cat_id;
        private String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

    }
}
