/*
 * Models one raider's detail page as a single flat record plus ten lists: nearby places, road
 * reports with pictures, road books, articles, food, hotels, specialties and gallery images, along
 * with the traveller and local lists typed elsewhere. Unlike StrategyBean it does not extend
 * BaseBean, and its distance is a string. Most values are read-only strings; the int flags and map
 * sizes fall back to 0 and every list to null when their key is missing, so callers check lists
 * before iterating.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Raider detail (the data of GetRaidersInfo). has_collect: 1 collected; has_footer: 0 no footprint,
 * 1 footprint saved.
 */
public class StrategyDetailBean {
    private String rid;
    private String title;
    private String intro;
    private String show_img;
    private String share_info;
    private String score;
    private String sc_index;
    private String comment_num;
    /**
     * Text here, unlike the double in StrategyBean, so a numeric check such as "0 or less" needs
     * parsing first.
     */
    private String distance;
    private String near_desc;
    private String near_pic;
    private String map_pic;
    /**
     * Width and height paired with map_pic; both are 0 when absent, so a ratio such as height /
     * width must guard against a zero width.
     */
    private int map_pic_width;
    private int map_pic_height;
    private String ticket;
    private String road_survey;
    private String tj_info;
    /**
     * Coordinates kept as strings, so each must be parsed before any numeric use; an absent one is
     * null.
     */
    private String pos_x;
    private String pos_y;
    /**
     * Both flags read 0 when their key is missing, and being ints they are compared as numbers,
     * not text.
     */
    private int has_collect;
    private int has_footer;
    /**
     * The first two lists use types defined outside this class; every list here is null rather
     * than empty when its key was never filled.
     */
    private List<TravellerBean> traveler_with;
    private List<LocalBean> native_with;
    private List<Near> near;
    private List<RoadBean> road;
    private List<RoadBookBean> road_book;
    private List<ArticleBean> article;
    private List<FoodBean> food;
    private List<HotelBean> hotel;
    private List<SpecialtyBean> specialty;
    private List<ImagesTuKu> images;

    public String getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public String getShow_img() {
        return show_img;
    }

    public String getShare_info() {
        return share_info;
    }

    public String getScore() {
        return score;
    }

    public String getSc_index() {
        return sc_index;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getDistance() {
        return distance;
    }

    public String getNear_desc() {
        return near_desc;
    }

    public String getNear_pic() {
        return near_pic;
    }

    public String getMap_pic() {
        return map_pic;
    }

    public int getMap_pic_width() {
        return map_pic_width;
    }

    public int getMap_pic_height() {
        return map_pic_height;
    }

    public String getTicket() {
        return ticket;
    }

    public String getRoad_survey() {
        return road_survey;
    }

    public String getTj_info() {
        return tj_info;
    }

    public String getPos_x() {
        return pos_x;
    }

    public String getPos_y() {
        return pos_y;
    }

    public int getHas_collect() {
        return has_collect;
    }

    public int getHas_footer() {
        return has_footer;
    }

    public List<TravellerBean> getTraveler_with() {
        return traveler_with;
    }

    public List<LocalBean> getNative_with() {
        return native_with;
    }

    public List<Near> getNear() {
        return near;
    }

    public List<RoadBean> getRoad() {
        return road;
    }

    public List<RoadBookBean> getRoad_book() {
        return road_book;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<FoodBean> getFood() {
        return food;
    }

    public List<HotelBean> getHotel() {
        return hotel;
    }

    public List<SpecialtyBean> getSpecialty() {
        return specialty;
    }

    public List<ImagesTuKu> getImages() {
        return images;
    }

    /**
     * Within this class only RoadBean's pics list uses it; each entry holds a mini string and a
     * pic string.
     */
    public static class PicsBean {
        private String mini;
        private String pic;

        public String getMini() {
            return mini;
        }

        public String getPic() {
            return pic;
        }

    }

    /**
     * Keeps only rid and title, the same two keys the outer record uses for its identity and
     * heading.
     */
    public static class Near {
        private String rid;
        private String title;

        public String getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One road report: author id and name, text, a time string and a list of picture pairs that is
     * null when absent.
     */
    public static class RoadBean {
        private String user_id;
        private String nick_name;
        private String content;
        private String add_time;
        private List<PicsBean> pics;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

    }

    /**
     * Road books and articles share one shape, an id plus a mutable title, but are separate types
     * with differently named id keys.
     */
    public static class RoadBookBean {
        private String book_id;
        private String title;

        public String getBook_id() {
            return book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Keyed by article_id, the same key SkillBean and SkillDetailBean use for articles.
     */
    public static class ArticleBean {
        private String article_id;
        private String title;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * FoodBean and HotelBean have identical fields but are distinct types, so code written for one
     * list cannot take the other without a change of type.
     */
    public static class FoodBean {
        private String title;
        private String tel;
        private String show_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTel() {
            return tel;
        }

        public String getShow_url() {
            return show_url;
        }

    }

    public static class HotelBean {
        private String title;
        private String tel;
        private String show_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTel() {
            return tel;
        }

        public String getShow_url() {
            return show_url;
        }

    }

    /**
     * The leanest entry: a title alone, with a setter.
     */
    public static class SpecialtyBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A gallery image with its caption data; img_type stays a string, so any type check compares
     * text.
     */
    public static class ImagesTuKu {
        private String pic;
        private String title;
        private String author;
        private String content;
        private String img_type;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getImg_type() {
            return img_type;
        }

    }
}
