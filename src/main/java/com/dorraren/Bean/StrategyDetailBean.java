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
    private String distance;
    private String near_desc;
    private String near_pic;
    private String map_pic;
    private int map_pic_width;
    private int map_pic_height;
    private String ticket;
    private String road_survey;
    private String tj_info;
    private String pos_x;
    private String pos_y;
    private int has_collect;
    private int has_footer;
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

    public void setRid(String rid) {
        this.rid = rid;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSc_index() {
        return sc_index;
    }

    public void setSc_index(String sc_index) {
        this.sc_index = sc_index;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNear_desc() {
        return near_desc;
    }

    public void setNear_desc(String near_desc) {
        this.near_desc = near_desc;
    }

    public String getNear_pic() {
        return near_pic;
    }

    public void setNear_pic(String near_pic) {
        this.near_pic = near_pic;
    }

    public String getMap_pic() {
        return map_pic;
    }

    public void setMap_pic(String map_pic) {
        this.map_pic = map_pic;
    }

    public int getMap_pic_width() {
        return map_pic_width;
    }

    public void setMap_pic_width(int map_pic_width) {
        this.map_pic_width = map_pic_width;
    }

    public int getMap_pic_height() {
        return map_pic_height;
    }

    public void setMap_pic_height(int map_pic_height) {
        this.map_pic_height = map_pic_height;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRoad_survey() {
        return road_survey;
    }

    public void setRoad_survey(String road_survey) {
        this.road_survey = road_survey;
    }

    public String getTj_info() {
        return tj_info;
    }

    public void setTj_info(String tj_info) {
        this.tj_info = tj_info;
    }

    public String getPos_x() {
        return pos_x;
    }

    public void setPos_x(String pos_x) {
        this.pos_x = pos_x;
    }

    public String getPos_y() {
        return pos_y;
    }

    public void setPos_y(String pos_y) {
        this.pos_y = pos_y;
    }

    public int getHas_collect() {
        return has_collect;
    }

    public void setHas_collect(int has_collect) {
        this.has_collect = has_collect;
    }

    public int getHas_footer() {
        return has_footer;
    }

    public void setHas_footer(int has_footer) {
        this.has_footer = has_footer;
    }

    public List<TravellerBean> getTraveler_with() {
        return traveler_with;
    }

    public void setTraveler_with(List<TravellerBean> traveler_with) {
        this.traveler_with = traveler_with;
    }

    public List<LocalBean> getNative_with() {
        return native_with;
    }

    public void setNative_with(List<LocalBean> native_with) {
        this.native_with = native_with;
    }

    public List<Near> getNear() {
        return near;
    }

    public void setNear(List<Near> near) {
        this.near = near;
    }

    public List<RoadBean> getRoad() {
        return road;
    }

    public void setRoad(List<RoadBean> road) {
        this.road = road;
    }

    public List<RoadBookBean> getRoad_book() {
        return road_book;
    }

    public void setRoad_book(List<RoadBookBean> road_book) {
        this.road_book = road_book;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public List<FoodBean> getFood() {
        return food;
    }

    public void setFood(List<FoodBean> food) {
        this.food = food;
    }

    public List<HotelBean> getHotel() {
        return hotel;
    }

    public void setHotel(List<HotelBean> hotel) {
        this.hotel = hotel;
    }

    public List<SpecialtyBean> getSpecialty() {
        return specialty;
    }

    public void setSpecialty(List<SpecialtyBean> specialty) {
        this.specialty = specialty;
    }

    public List<ImagesTuKu> getImages() {
        return images;
    }

    public void setImages(List<ImagesTuKu> images) {
        this.images = images;
    }

    public static class PicsBean {
        private String mini;
        private String pic;

        public String getMini() {
            return mini;
        }

        public void setMini(String mini) {
            this.mini = mini;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    public static class Near {
        private String rid;
        private String title;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RoadBean {
        private String user_id;
        private String nick_name;
        private String content;
        private String add_time;
        private List<PicsBean> pics;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }
    }

    public static class RoadBookBean {
        private String book_id;
        private String title;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ArticleBean {
        private String article_id;
        private String title;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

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

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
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

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }
    }

    public static class SpecialtyBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ImagesTuKu {
        private String pic;
        private String title;
        private String author;
        private String content;
        private String img_type;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }
    }
}
