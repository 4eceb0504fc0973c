/*
 * Holds a list of date groups, each pairing a date string with its pictures, where every picture
 * has a mini and a pic string.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Album (the whole GetHisAlbum response), grouped by date.
 */
public class PhotoBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String date;
        /**
         * pic_list has no setter and may be null when not filled, so iterating over a group's
         * pictures needs a null check.
         */
        private List<PicListBean> pic_list;

        public String getDate() {
            return date;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

    }

    public static class PicListBean {
        private String mini;
        private String pic;

        public String getMini() {
            return mini;
        }

        public String getPic() {
            return pic;
        }

    }
}
