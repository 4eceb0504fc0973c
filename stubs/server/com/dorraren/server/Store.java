// Part of the replacement backend: the in-memory store (what the app posts) and the seed data (what no screen creates).
package com.dorraren.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后端的全部数据，放在内存里。图片字段存相对文件名，答给客户端时用 url() 拼成 Imageurl + 文件名。
 */
public class Store {
    /** 图片地址前缀，即 Configer.Imageurl (BASE + "images/") */
    public final String imageBase;

    // 用户与登录
    public final Map<String, User> users = new LinkedHashMap<>();     // user_id -> 用户
    public final Map<String, String> sessions = new HashMap<>();      // session_id -> user_id
    public final Map<String, String> codes = new HashMap<>();         // 手机号 -> 短信验证码
    // 社交
    public final List<Follow> follows = new ArrayList<>();
    public final List<TopicFollow> topicFollows = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<PrivateMessage> privateMessages = new ArrayList<>();
    // 攻略与话题
    public final List<RaiderStatus> raiderStatuses = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    // 攻略区 (RaiderApi)：收藏、点赞、足迹、点评的回复与赞、攻略图库
    public final List<Collect> collects = new ArrayList<>();
    public final List<Zan> zans = new ArrayList<>();
    public final List<Footmark> footmarks = new ArrayList<>();
    public final List<Recomment> recomments = new ArrayList<>();
    public final List<Agree> agrees = new ArrayList<>();
    public final List<RaiderPic> raiderPics = new ArrayList<>();
    // 行程
    public final List<Trip> trips = new ArrayList<>();
    // 上传的文件：相对文件名 -> 内容
    public final Map<String, Upload> files = new HashMap<>();
    // 路书与每天的行程
    public final List<RoadBook> roadBooks = new ArrayList<>();
    public final List<RoadTrip> roadTrips = new ArrayList<>();
    // 登录与设置 (UserApi)
    public final Map<String, String> wxOpenids = new HashMap<>();     // 微信 openid -> user_id
    public final List<Feedback> feedbacks = new ArrayList<>();       // 意见反馈与旅行家申请
    public final Map<String, Integer> newsSeen = new HashMap<>();    // user_id -> 看过的公告数
    // 保险 (InsuranceApi)
    public final List<InsurancePerson> insurancePersons = new ArrayList<>();
    public final List<Insurance> insurances = new ArrayList<>();
    // 钱包 (WalletApi)：提现申请，充值订单
    public final List<Deposit> deposits = new ArrayList<>();
    public final List<PayOrder> payOrders = new ArrayList<>();
    // 里程：常用起点，行程(第一个点是起点，其后是途经点)
    public final List<MileageStart> mileageStarts = new ArrayList<>();
    public final List<Mileage> mileages = new ArrayList<>();
    // 旅行家问答 (TravellerApi)：提问与回答，余额流水，旅行家收入流水(按 addtime 可分月)
    public final List<Question> questions = new ArrayList<>();
    public final List<AccountRecord> balanceRecords = new ArrayList<>();
    public final List<AccountRecord> incomeRecords = new ArrayList<>();
    // 种子数据 (seed.json)
    public final List<Banner> banners;
    public final List<Raider> raiders;
    public final List<Topic> topics;
    public final List<Voucher> vouchers;
    public final JsonObject config;
    // 热门地区 (seed.json 的 areas)
    public final List<Area> areas;
    public final List<Notice> notices;
    public final Map<String, String> pages;
    public final List<InsuranceCase> insuranceCases;
    // 充值说明与可选的充值金额(元，1 元 = 1 行贝) (种子数据)
    public final String payDesc;
    public final List<String> payAmounts;
    // 技能包与资讯 (种子数据)
    public final List<ArticleCat> articleCats;
    public final List<Article> articles;
    // 个人中心 (CenterApi)：奖品 (种子数据)
    public final List<Award> awards;

    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();

    public Store(String imageBase) {
        this.imageBase = imageBase;
        Seed seed = loadSeed();
        banners = seed.index_pics != null ? seed.index_pics : new ArrayList<Banner>();
        raiders = seed.raiders != null ? seed.raiders : new ArrayList<Raider>();
        topics = seed.topics != null ? seed.topics : new ArrayList<Topic>();
        vouchers = seed.vouchers != null ? seed.vouchers : new ArrayList<Voucher>();
        if (seed.users != null) {
            for (User u : seed.users) {
                users.put(u.user_id, u);
            }
        }
        config = seed.config != null ? seed.config : new JsonObject();
        areas = seed.areas != null ? seed.areas : new ArrayList<Area>();
        notices = seed.notices != null ? seed.notices : new ArrayList<Notice>();
        pages = seed.pages != null ? seed.pages : new HashMap<String, String>();
        insuranceCases = seed.insurance_cases != null ? seed.insurance_cases : new ArrayList<InsuranceCase>();
        payDesc = seed.pay_desc != null ? seed.pay_desc : "";
        payAmounts = seed.pay_amounts != null ? seed.pay_amounts : new ArrayList<String>();
        articleCats = seed.article_cats != null ? seed.article_cats : new ArrayList<ArticleCat>();
        articles = seed.articles != null ? seed.articles : new ArrayList<Article>();
        awards = seed.awards != null ? seed.awards : new ArrayList<Award>();
    }

    // ---- 实体 ----

    public static class User {
        public String user_id, mobile, pwd, nick_name, head_pic, reg_time;
        public String car = "", sex = "保密", city = "", sign = "";
        /** 信息认证：audit "0" 未申请，"1" 通过，"2" 待审核，"3" 未通过；mater_pic 为与爱车的合照 */
        public String audit = "0", mater_pic = "", audit_reason = "";
        /** 2 = 旅行家 */
        public int is_traveller;
        /** 旅行家收入(可提现) */
        public double income;
        // 旅行家资料 (TravellerBean)
        public String show_url = "", show_url_thumb = "", desc_title = "", desc_content = "", content = "";
        public String traveller_price = "0", addtime = "";
        public List<String> area = new ArrayList<>();
        // 余额(行贝)，提问与偷听时扣除
        public double balance;
        // 当地人资料 (LocalBean)；native_price 为 "0.00" 时按 5.9 行贝
        public String native_show_url = "", native_desc_title = "", native_content = "", native_price = "0.00";
        public List<String> native_area = new ArrayList<>();
    }

    /** 关注：user_id 关注了 b_user_id */
    public static class Follow {
        public String user_id, b_user_id, content = "", add_time;
    }

    public static class TopicFollow {
        public String user_id, topic_id;
    }

    /** 系统消息(我的消息)；send_user_id 为 "0" 表示系统 */
    public static class Message {
        public String message_id, user_id, send_user_id = "0", title = "", content = "", add_time;
        public int is_read;
    }

    /** 私信 */
    public static class PrivateMessage {
        public String id, from_user_id, to_user_id, content, add_time;
        public int is_read;
    }

    /** 用户对攻略的状态：1 想去，2 去过(带评论与评分) */
    public static class RaiderStatus {
        public String user_id, rid, comment = "", score = "", date;
        public int status;
    }

    /** 点评 / 话题帖 */
    public static class Comment {
        public String comment_id, user_id, info_id = "", topic_id = "", content = "", add_time;
        /** 引用的点评；图片(相对文件名) */
        public String quote_id = "";
        public List<String> pics = new ArrayList<>();
    }

    /** 收藏：type 0 攻略，1 路书，2 技巧 */
    public static class Collect {
        public String user_id, info_id, type, add_time;
    }

    /** 点赞(路书)：info_id 为 book_id */
    public static class Zan {
        public String user_id, info_id, add_time;
    }

    /** 足迹：去过的攻略，trip_date 为月份 (yyyy-M) */
    public static class Footmark {
        public String user_id, rid, trip_date, add_time;
    }

    /** 对点评的回复；pid 为所回复的回复，b_user_id 为其作者 */
    public static class Recomment {
        public String recomment_id, comment_id, user_id, re_content, pid = "", b_user_id = "", add_time;
    }

    /** 点评的赞 */
    public static class Agree {
        public String user_id, comment_id;
    }

    /** 用户传到攻略图库的图片 */
    public static class RaiderPic {
        public String rid, user_id, pic, add_time;
    }

    /** 行程：code 是主人编辑用的编号，publish_code 是发布时分配的公开编号 */
    public static class Trip {
        public String code, user_id, title = "", add_time, publish_code = "", publish_date = "";
        /** 总里程是否含返程："1" 含，"2" 不含 */
        public String is_include = "1";
        public List<TripNode> nodes = new ArrayList<>();
    }

    /** 行程的一站(一个攻略)；date 为 y-M-d，is_page 1 = 主目的地 */
    public static class TripNode {
        public String rid, date = "";
        public int is_page;
    }

    /** 首页轮播图 */
    public static class Banner {
        public String pic, name;
    }

    /** 攻略(目的地) */
    public static class Raider {
        public String rid, title, keywords = "", pic = "", mini = "", xf_score = "", sc_index = "3";
        public String pos_x = "", pos_y = "", intro = "";
        // 详情：更新时间、门票、路况、住宿介绍、周边及其图、景区图，所在地区(对应旅行家的 area)，相关技巧文章，美食、住宿、特产、推荐住宿、天气
        public String edit_time = "", ticket = "", road_survey = "", tj_info = "", near_desc = "", near_pic = "", map_pic = "";
        public int map_pic_width, map_pic_height;
        public List<String> area = new ArrayList<>(), article_ids = new ArrayList<>();
        public List<Place> food = new ArrayList<>(), hotel = new ArrayList<>(), specialty = new ArrayList<>();
        public List<Stay> stays = new ArrayList<>();
        public List<Weather> weather = new ArrayList<>();
    }

    /** 攻略里的美食、住宿、特产 */
    public static class Place {
        public String title = "", tel = "", show_url = "";
    }

    /** 推荐住宿 (GetStays)，type 默认 "0" */
    public static class Stay {
        public String type = "0", name = "", title = "", tel = "", star = "", show_url = "";
    }

    /** 攻略所在地的天气，从今天起一天一条；fa、fb 为天气图标编号 */
    public static class Weather {
        public String weather, fa, fb, temperature, wind = "";
    }

    /** 话题；attribute "1" = 热门 */
    public static class Topic {
        public String id, title, attribute = "0", content = "", user_id = "0", add_time = "";
    }

    /** 向旅行家(或当地人)的提问；pid 不为 "0" 的是追问。status 1 待回答，2 已回答 */
    public static class Question {
        public String id, pid = "0", user_id, answer_id, content, addtime;
        public double price;
        public int status = 1;
        /** 过期未回答时已退款 */
        public boolean refunded;
        // 回答：语音(answer 为相对文件名，mp3_time 秒)、文字或行程快照
        public String answer = "", answer_reply = "", answer_time = "";
        public int mp3_time;
        public JsonObject trip;
        /** 提问者已收听 */
        public boolean listened;
        /** 付费偷听的用户、点赞的用户 */
        public List<String> lookers = new ArrayList<>();
        public List<String> likes = new ArrayList<>();
    }

    /** 抵扣券；type "1" 抵扣 money，"2" 显示 remark；use_time 非空即已使用，death_time 之后过期 */
    public static class Voucher {
        public String id, user_id, title = "", type = "1", money = "0", remark = "", death_time = "", use_time = "";
    }

    /** 一笔余额或收入流水：amount 带符号，type 为显示文字(提问、偷听、回答、退回…) */
    public static class AccountRecord {
        public String user_id, type, question_id = "", addtime;
        public double amount;
    }

    /** 技能包分类 */
    public static class ArticleCat {
        public String cat_id, cat_name;
    }

    /** 文章：kind "skill" = 技能包，"news" = 资讯；is_hot 1 = 热门技能；content 为 HTML */
    public static class Article {
        public String article_id, cat_id = "", kind = "skill", title, pic = "", content = "", add_time = "";
        public int is_hot;
    }

    /** 上传的文件(内存中) */
    public static class Upload {
        public String filename, type;
        public byte[] bytes;
    }

    /** 路书；is_publish 0 草稿，1 已发布；rid 为写路书时所在的攻略 */
    public static class RoadBook {
        public String book_id, user_id, title, keywords = "", start_date = "", car = "", pic = "", rid = "", edit_time;
        public int is_publish;
    }

    /** 路书的一天；title 为 "起点-途经点…-终点" */
    public static class RoadTrip {
        public String trip_id, book_id, title, start_place = "", end_place = "", distance = "0", car_time = "0";
        public List<TripContent> content = new ArrayList<>();
    }

    /** 一天里的一块图文；pic 为相对文件名(可为空)，width、height 为图片的像素 */
    public static class TripContent {
        public String pic = "", content = "", width = "0", height = "0";
    }

    /** 热门地区：words 里任一个词出现在路书的标题、关键词或所在攻略名里，路书就属于这个地区 */
    public static class Area {
        public String id, area_name;
        public List<String> words = new ArrayList<>();
    }

    /** 意见反馈：type "1" 意见反馈，"2" 申请成为旅行家 */
    public static class Feedback {
        public String id, user_id, type, msg, add_time;
    }

    /** 系统公告 */
    public static class Notice {
        public String title, content, add_time;
    }

    /** 在售的保险；xieyi 为条款正文 */
    public static class InsuranceCase {
        public String case_id, title, content, price, company, tel, xieyi;
    }

    /** 被保人 */
    public static class InsurancePerson {
        public String person_id, user_id, real_name, id_card, mobile;
    }

    /** 保单 */
    public static class Insurance {
        public String insurance_id, user_id, case_id, start_date, end_date, amount, code, add_time;
        public List<String> person_ids = new ArrayList<>();
    }

    /** 提现申请：status 1 审核中(没有审核提现的界面，一直如此) */
    public static class Deposit {
        public String user_id, addtime;
        public double amount;
        public int status = 1;
    }

    /** 充值订单：pay_type 1 支付宝，2 微信；支付平台通知已付款后 paid 为 true，余额才增加 */
    public static class PayOrder {
        public String order_id, user_id, addtime;
        public int pay_type;
        public double amount;
        public boolean paid;
    }

    /** 里程的起点(用户存下的出发地) */
    public static class MileageStart {
        public String id, user_id, place = "", pos_x, pos_y, address = "";
    }

    /** 一次里程；status 0 进行中，1 已结束(add_time、end_time 为用户选的起止日期) */
    public static class Mileage {
        public String mileage_id, user_id, title = "", add_time = "", end_time = "";
        public int status;
        /** spots.get(0) 是起点 */
        public final List<MileageSpot> spots = new ArrayList<>();
    }

    /** 里程的一个点；say_status "2" = 已写了文字或图片 */
    public static class MileageSpot {
        public String id, place = "", pos_x, pos_y, add_time, content = "", say_status = "1";
        public final List<MileageImage> images = new ArrayList<>();
    }

    /** 途经点的图片：pic 为相对文件名 */
    public static class MileageImage {
        public String images_key, pic;
    }

    /** 奖品：user_id 为得奖的用户，tel 为领奖电话 */
    public static class Award {
        public String id, user_id, title, start_date, end_date, address = "", tel = "";
    }

    private static class Seed {
        /** 旅行家：由后台审核产生，没有界面创建它们 */
        List<User> users;
        List<Banner> index_pics;
        List<Raider> raiders;
        List<Topic> topics;
        /** 平台发放的抵扣券 */
        List<Voucher> vouchers;
        JsonObject config;
        List<Area> areas;
        /** 系统公告(news 页)；网页的正文 (story、Aboutus、join、注册协议)；在售的保险 */
        List<Notice> notices;
        Map<String, String> pages;
        List<InsuranceCase> insurance_cases;
        /** 充值说明与可选的充值金额 */
        String pay_desc;
        List<String> pay_amounts;
        List<ArticleCat> article_cats;
        List<Article> articles;
        /** 奖品：由后台发放，没有界面创建它们 */
        List<Award> awards;
    }

    // ---- 查找 ----

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public Raider raider(String rid) {
        for (Raider r : raiders) {
            if (r.rid.equals(rid)) {
                return r;
            }
        }
        return null;
    }

    public Topic topic(String id) {
        for (Topic t : topics) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    public RoadBook roadBook(String bookId) {
        for (RoadBook b : roadBooks) {
            if (b.book_id.equals(bookId)) {
                return b;
            }
        }
        return null;
    }

    public RoadTrip roadTrip(String tripId) {
        for (RoadTrip t : roadTrips) {
            if (t.trip_id.equals(tripId)) {
                return t;
            }
        }
        return null;
    }

    public Article article(String id) {
        for (Article a : articles) {
            if (a.article_id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** 有未读的系统消息或私信 */
    public boolean hasUnread(String userId) {
        for (Message m : messages) {
            if (m.user_id.equals(userId) && m.is_read == 0) {
                return true;
            }
        }
        for (PrivateMessage m : privateMessages) {
            if (m.to_user_id.equals(userId) && m.is_read == 0) {
                return true;
            }
        }
        return false;
    }

    // ---- 工具 ----

    /** 新的编号 */
    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    public String newSession(User u) {
        String sid = new BigInteger(130, random).toString(32);
        sessions.put(sid, u.user_id);
        return sid;
    }

    /** 六位短信验证码 */
    public String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 相对文件名 -> 绝对地址；空的仍为空，已是 http 地址的不变 */
    public String url(String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http")) {
            return rel == null ? "" : rel;
        }
        return imageBase + rel;
    }

    /** 存一个上传的文件，返回它的相对文件名(保留原扩展名，音频地址要以 .mp3 之类结尾) */
    public String save(Upload u) {
        String ext = ".jpg";
        int dot = u.filename == null ? -1 : u.filename.lastIndexOf('.');
        if (dot >= 0 && u.filename.length() - dot <= 5) {
            ext = u.filename.substring(dot).toLowerCase();
        }
        String name = "up_" + newId() + ext;
        files.put(name, u);
        return name;
    }

    public static String hash(String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes("UTF-8"));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** seed.json：先从 classpath 根找，再找源码旁的 stubs/server/seed.json */
    private static Seed loadSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                File f = new File("stubs/server/seed.json");
                if (!f.exists()) {
                    System.err.println("seed.json not found; starting with no seed data");
                    return new Seed();
                }
                in = new FileInputStream(f);
            }
            Reader r = new InputStreamReader(in, "UTF-8");
            try {
                return Api.GSON.fromJson(r, Seed.class);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }
}
