// Part of the replacement backend: destinations (raiders), their comments, likes, favourites, footprints, want-to-go and been-there.
package com.dorraren.server;

import com.dorraren.server.Store.Comment;
import com.dorraren.server.Store.Raider;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 攻略(目的地)、点评与回复、点赞、收藏、足迹、想去与去过，以及天气和坐标转换两个第三方接口。
 * 读接口未登录时匿名作答(has_* 为 0)，写接口要登录。
 */
final class RaiderApi extends Api {

    // ---- 攻略 ----

    /** 搜索/浏览攻略：关键词、距离筛选、隐藏去过的、排序、分页；data 为 StrategyBean.DataBean */
    static Reply GetRaidersList(Req r) {
        Store s = r.store;
        User me = r.user();
        String keywords = r.str("keywords").trim();
        String distance = r.str("distance");
        String distanceType = r.str("distance_type");
        boolean hideBeen = me != null && r.str("hidden_footmark").equals("1");
        List<Raider> found = new ArrayList<>();
        for (Raider x : s.raiders) {
            if (!keywords.isEmpty() && !x.title.contains(keywords) && !x.keywords.contains(keywords)) {
                continue;
            }
            double km = distance(r, x);
            if (!distance.isEmpty() && distanceType.equals("0") && !(km >= 0 && km <= number(distance, Double.NaN))) {
                continue;
            }
            if (!distance.isEmpty() && distanceType.equals("1") && !(km > number(distance, Double.NaN))) {
                continue;
            }
            if (hideBeen && (footmark(s, me.user_id, x.rid) != null || status(s, me.user_id, x.rid) == 2)) {
                continue;
            }
            found.add(x);
        }
        sort(r, found);
        List<JsonObject> data = new ArrayList<>();
        for (Raider x : page(found, r.num("page", 1), r.num("pageSize", 8))) {
            data.add(obj("rid", x.rid, "title", x.title, "pic", s.url(x.pic), "xf_score", x.xf_score,
                    "sc_index", x.sc_index, "score", score(s, x.rid), "distance", round(distance(r, x)),
                    "status", me == null ? "0" : String.valueOf(status(s, me.user_id, x.rid))));
        }
        return ok(data);
    }

    /** 攻略详情 (StrategyDetailBean)；带 page 时 images 为图库的那一页 */
    static Reply GetRaidersInfo(Req r) {
        Store s = r.store;
        User me = r.user();
        Raider x = raider(r, r.str("id"));
        List<JsonObject> near = new ArrayList<>();
        for (Raider n : byDistance(s, x)) {
            if (near.size() < 4 && km(x.pos_x, x.pos_y, n.pos_x, n.pos_y) <= 300) {
                near.add(obj("rid", n.rid, "title", n.title));
            }
        }
        List<JsonObject> road = new ArrayList<>();
        for (Comment c : raiderComments(s, x.rid)) {
            if (road.size() < 3) {
                User u = s.users.get(c.user_id);
                road.add(obj("user_id", c.user_id, "nick_name", u == null ? "" : u.nick_name, "add_time", c.add_time,
                        "content", c.content, "pics", pics(s, c.pics)));
            }
        }
        List<JsonObject> travellers = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.is_traveller == 2 && !Collections.disjoint(u.area, x.area)) {
                travellers.add(UserApi.traveller(s, u));
            }
        }
        List<JsonObject> locals = new ArrayList<>();
        for (User u : s.users.values()) {
            if (!u.native_desc_title.isEmpty() && !Collections.disjoint(u.native_area, x.area)) {
                locals.add(obj("user_id", u.user_id, "nick_name", u.nick_name, "head_pic", s.url(u.head_pic),
                        "addtime", u.addtime, "native_area", u.native_area, "native_content", u.native_content,
                        "native_price", u.native_price, "native_show_url", s.url(u.native_show_url),
                        "native_desc_title", u.native_desc_title));
            }
        }
        List<JsonObject> books = new ArrayList<>();
        for (Store.RoadBook b : s.roadBooks) {
            if (b.is_publish == 1 && b.rid.equals(x.rid)) {
                books.add(obj("book_id", b.book_id, "title", b.title));
            }
        }
        List<JsonObject> articles = new ArrayList<>();
        for (String id : x.article_ids) {
            for (Store.Article a : s.articles) {
                if (a.article_id.equals(id)) {
                    articles.add(obj("article_id", a.article_id, "title", a.title));
                }
            }
        }
        double km = distance(r, x);
        return ok(obj("rid", x.rid, "title", x.title, "intro", x.intro, "show_img", s.url(x.pic),
                "share_info", x.keywords, "sc_index", x.sc_index, "score", score(s, x.rid),
                "comment_num", String.valueOf(raiderComments(s, x.rid).size()),
                "distance", km < 0 ? "--" : String.valueOf(round(km)),
                "has_collect", me != null && collected(s, me.user_id, "0", x.rid) ? 1 : 0,
                "has_footer", me != null && footmark(s, me.user_id, x.rid) != null ? 1 : 0,
                "pos_x", x.pos_x, "pos_y", x.pos_y, "ticket", x.ticket, "road_survey", x.road_survey,
                "tj_info", x.tj_info, "near_desc", x.near_desc, "near_pic", s.url(x.near_pic), "near", near,
                "map_pic", s.url(x.map_pic), "map_pic_width", x.map_pic_width, "map_pic_height", x.map_pic_height,
                "road", road, "road_book", books, "article", articles,
                "food", x.food, "hotel", x.hotel, "specialty", x.specialty,
                "traveler_with", travellers, "native_with", locals,
                "images", page(images(s, x), r.num("page", 1), 10)));
    }

    /** 推荐住宿：id 为攻略，type 缺省 "0" */
    static Reply GetStays(Req r) {
        Raider x = raider(r, r.str("id"));
        String type = r.str("type").isEmpty() ? "0" : r.str("type");
        List<JsonObject> data = new ArrayList<>();
        for (Store.Stay st : x.stays) {
            if (st.type.equals(type)) {
                data.add(obj("name", st.name, "title", st.title, "tel", st.tel, "star", st.star,
                        "show_url", r.store.url(st.show_url)));
            }
        }
        return ok(data);
    }

    /** 上传图片到攻略图库：pic1..pic3 */
    static Reply AddRaidersPics(Req r) {
        User me = r.needUser();
        Raider x = raider(r, r.str("rid"));
        List<String> saved = saveFiles(r);
        if (saved.isEmpty()) {
            return fail("请选择上传的图片");
        }
        for (String f : saved) {
            Store.RaiderPic p = new Store.RaiderPic();
            p.rid = x.rid;
            p.user_id = me.user_id;
            p.pic = f;
            p.add_time = Store.now();
            r.store.raiderPics.add(p);
        }
        return ok("上传成功", new JsonObject());
    }

    // ---- 足迹 ----

    /** 收藏足迹：trip_date 为月份 (yyyy-M) */
    static Reply AddFootmark(Req r) {
        User me = r.needUser();
        Raider x = raider(r, r.str("rid"));
        if (r.str("trip_date").trim().isEmpty()) {
            return fail("请选择日期");
        }
        Store.Footmark f = footmark(r.store, me.user_id, x.rid);
        if (f == null) {
            f = new Store.Footmark();
            f.user_id = me.user_id;
            f.rid = x.rid;
            r.store.footmarks.add(f);
        }
        f.trip_date = r.str("trip_date").trim();
        f.add_time = Store.now();
        return ok("已收藏足迹", new JsonObject());
    }

    static Reply DelFootmark(Req r) {
        User me = r.needUser();
        Store.Footmark f = footmark(r.store, me.user_id, r.str("rid"));
        if (f == null) {
            return fail("足迹不存在");
        }
        r.store.footmarks.remove(f);
        return ok("已删除足迹", new JsonObject());
    }

    // ---- 想去、去过、点评的赞、关注话题 ----

    /** 按 type：want 想去，been 去过(带评论、分数、月份)，agree 赞点评，follow 关注话题；operate=del 为取消 */
    static Reply follow(Req r) {
        User me = r.needUser();
        Store s = r.store;
        boolean del = r.str("operate").equals("del");
        String type = r.str("type");
        if (type.equals("want") || type.equals("been")) {
            Raider x = raider(r, r.str("raider_id"));
            Store.RaiderStatus old = null;
            for (Store.RaiderStatus st : s.raiderStatuses) {
                if (st.user_id.equals(me.user_id) && st.rid.equals(x.rid)) {
                    old = st;
                }
            }
            if (del) {
                if (old == null || old.status != (type.equals("want") ? 1 : 2)) {
                    return fail(type.equals("want") ? "还没有标记想去" : "还没有标记去过");
                }
                s.raiderStatuses.remove(old);
                return ok("已取消", new JsonObject());
            }
            Store.RaiderStatus st = new Store.RaiderStatus();
            st.user_id = me.user_id;
            st.rid = x.rid;
            st.date = Store.today();
            st.status = 1;
            if (type.equals("been")) {
                int score = r.num("score", -1);
                if (score < 0 || score > 100) {
                    return fail("分数应在0到100之间");
                }
                if (r.str("date").trim().isEmpty()) {
                    return fail("请选择日期");
                }
                st.status = 2;
                st.score = String.valueOf(score);
                st.comment = r.str("comment").trim();
                st.date = r.str("date").trim();
            }
            // 最近的动向在最后 (首页“我关注的”读它)
            s.raiderStatuses.remove(old);
            s.raiderStatuses.add(st);
            return ok(st.status == 2 ? "已标记去过" : "已标记想去", new JsonObject());
        }
        if (type.equals("agree")) {
            Comment c = comment(r, r.str("comment_id"));
            Store.Agree a = agree(s, me.user_id, c.comment_id);
            if (del) {
                s.agrees.remove(a);
            } else if (a == null) {
                a = new Store.Agree();
                a.user_id = me.user_id;
                a.comment_id = c.comment_id;
                s.agrees.add(a);
            }
            return ok(del ? "已取消赞" : "已赞", new JsonObject());
        }
        if (type.equals("follow")) {
            Store.Topic t = s.topic(r.str("topic_id"));
            if (t == null) {
                return fail("话题不存在");
            }
            Store.TopicFollow old = null;
            for (Store.TopicFollow f : s.topicFollows) {
                if (f.user_id.equals(me.user_id) && f.topic_id.equals(t.id)) {
                    old = f;
                }
            }
            if (del) {
                s.topicFollows.remove(old);
            } else if (old == null) {
                Store.TopicFollow f = new Store.TopicFollow();
                f.user_id = me.user_id;
                f.topic_id = t.id;
                s.topicFollows.add(f);
            }
            return ok(del ? "已取消关注" : "已关注", new JsonObject());
        }
        return fail("参数错误");
    }

    // ---- 点评与回复 ----

    /** 攻略的点评：info_id 为攻略；顶层 count 为总数；新的在前 */
    static Reply GetRaidersCommentList(Req r) {
        User me = r.user();
        List<Comment> all = raiderComments(r.store, r.str("info_id"));
        List<JsonObject> data = new ArrayList<>();
        for (Comment c : page(all, r.num("page", 1), r.num("pageSize", 10))) {
            data.add(comment(r.store, c, me));
        }
        return ok(data).put("count", String.valueOf(all.size()));
    }

    /** 发点评：info_id 为攻略，或 topic_id 为话题；quote_id 为引用的点评；图片 pic1..pic3 */
    static Reply AddRaidersComment(Req r) {
        User me = r.needUser();
        Store s = r.store;
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return fail("请输入分享内容");
        }
        Comment c = new Comment();
        if (!r.str("info_id").isEmpty()) {
            c.info_id = raider(r, r.str("info_id")).rid;
        } else if (s.topic(r.str("topic_id")) != null) {
            c.topic_id = r.str("topic_id");
        } else {
            return fail("点评的对象不存在");
        }
        String quote = r.str("quote_id").trim();
        if (!quote.isEmpty() && !quote.equals("0")) {
            c.quote_id = comment(r, quote).comment_id;
        }
        c.comment_id = s.newId();
        c.user_id = me.user_id;
        c.content = content;
        c.add_time = Store.now();
        c.pics = saveFiles(r);
        s.comments.add(c);
        return ok("发布成功", new JsonObject());
    }

    /** 删除自己的点评，连同其回复与赞 */
    static Reply DelComment(Req r) {
        User me = r.needUser();
        Store s = r.store;
        Comment c = comment(r, r.str("comment_id"));
        if (!c.user_id.equals(me.user_id)) {
            return fail("只能删除自己的评论");
        }
        s.comments.remove(c);
        for (Iterator<Store.Recomment> it = s.recomments.iterator(); it.hasNext(); ) {
            if (it.next().comment_id.equals(c.comment_id)) {
                it.remove();
            }
        }
        for (Iterator<Store.Agree> it = s.agrees.iterator(); it.hasNext(); ) {
            if (it.next().comment_id.equals(c.comment_id)) {
                it.remove();
            }
        }
        return ok("删除成功", new JsonObject());
    }

    /** 回复点评；pid 为所回复的回复，其作者即 b_user_id */
    static Reply AddReComment(Req r) {
        User me = r.needUser();
        Store s = r.store;
        Comment c = comment(r, r.str("comment_id"));
        String content = r.str("re_content").trim();
        if (content.isEmpty()) {
            return fail("请输入评论内容");
        }
        Store.Recomment re = new Store.Recomment();
        if (!r.str("pid").isEmpty()) {
            Store.Recomment parent = recomment(s, r.str("pid"));
            if (parent == null || !parent.comment_id.equals(c.comment_id)) {
                return fail("回复不存在");
            }
            re.pid = parent.recomment_id;
            re.b_user_id = parent.user_id;
        }
        re.recomment_id = s.newId();
        re.comment_id = c.comment_id;
        re.user_id = me.user_id;
        re.re_content = content;
        re.add_time = Store.now();
        s.recomments.add(re);
        return ok("回复成功", new JsonObject());
    }

    /** 删除自己的回复 */
    static Reply delReComment(Req r) {
        User me = r.needUser();
        Store.Recomment re = recomment(r.store, r.str("recomment_id"));
        if (re == null) {
            return fail("回复不存在");
        }
        if (!re.user_id.equals(me.user_id)) {
            return fail("只能删除自己的回复");
        }
        r.store.recomments.remove(re);
        return ok("删除成功", new JsonObject());
    }

    // ---- 点赞与收藏 ----

    /** 点赞(路书，info_id 为 book_id)；没有取消，重复点赞不再计数 */
    static Reply Zan(Req r) {
        User me = r.needUser();
        String id = r.str("info_id").trim();
        if (id.isEmpty()) {
            return fail("参数错误");
        }
        for (Store.Zan z : r.store.zans) {
            if (z.user_id.equals(me.user_id) && z.info_id.equals(id)) {
                return ok("已赞过", new JsonObject());
            }
        }
        Store.Zan z = new Store.Zan();
        z.user_id = me.user_id;
        z.info_id = id;
        z.add_time = Store.now();
        r.store.zans.add(z);
        return ok("点赞成功", new JsonObject());
    }

    /** 收藏：type 0 攻略，1 路书，2 技巧 */
    static Reply AddCollect(Req r) {
        User me = r.needUser();
        String id = r.str("info_id").trim();
        String type = r.str("type");
        if (id.isEmpty() || !type.matches("[012]")) {
            return fail("参数错误");
        }
        if (type.equals("0")) {
            raider(r, id);
        }
        if (!collected(r.store, me.user_id, type, id)) {
            Store.Collect c = new Store.Collect();
            c.user_id = me.user_id;
            c.info_id = id;
            c.type = type;
            c.add_time = Store.now();
            r.store.collects.add(c);
        }
        return ok("收藏成功", new JsonObject());
    }

    static Reply DelCollect(Req r) {
        User me = r.needUser();
        for (Iterator<Store.Collect> it = r.store.collects.iterator(); it.hasNext(); ) {
            Store.Collect c = it.next();
            if (c.user_id.equals(me.user_id) && c.type.equals(r.str("type")) && c.info_id.equals(r.str("info_id"))) {
                it.remove();
                return ok("已取消收藏", new JsonObject());
            }
        }
        return fail("没有收藏过");
    }

    // ---- 第三方接口 ----

    /** 天气(聚合数据的格式，不是信封)：lat、lon 附近最近的、有天气的攻略所在地，今天起的几天 */
    static Reply WEATHER(Req r) {
        // The reply is built from the weather entries stored on the nearest destination that has
        // any, one entry per day counted from today, and "city" is that destination's title. The
        // public weather service instead gives a live forecast for the place asked about. Here a
        // point far from every destination still gets the nearest one's stored weather, because no
        // distance limit is applied.
        Raider at = null;
        double best = Double.MAX_VALUE;
        for (Raider x : r.store.raiders) {
            double d = km(r.str("lon"), r.str("lat"), x.pos_x, x.pos_y);
            if (!x.weather.isEmpty() && d >= 0 && d < best) {
                best = d;
                at = x;
            }
        }
        if (at == null) {
            return fail("暂无当地天气").put("resultcode", "202").put("reason", "暂无当地天气").put("error_code", 203902);
        }
        Calendar day = Calendar.getInstance();
        List<JsonObject> future = new ArrayList<>();
        JsonObject today = null;
        for (Store.Weather w : at.weather) {
            String week = new SimpleDateFormat("EEEE", Locale.CHINA).format(day.getTime());
            JsonObject id = obj("fa", w.fa, "fb", w.fb);
            if (today == null) {
                today = obj("city", at.title, "date_y", new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()),
                        "week", week, "temperature", w.temperature, "weather", w.weather, "weather_id", id, "wind", w.wind);
            }
            future.add(obj("temperature", w.temperature, "weather", w.weather, "weather_id", id, "wind", w.wind,
                    "week", week, "date", new SimpleDateFormat("yyyyMMdd").format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(new JsonObject()).put("resultcode", "200").put("reason", "successed!").put("error_code", 0)
                .put("result", obj("today", today, "future", future));
    }

    /** 坐标转换(高德的格式)：locations 为百度坐标 "经度,纬度"(多个以 | 分隔)，答高德坐标，以 ; 分隔 */
    static Reply convert(Req r) {
        StringBuilder out = new StringBuilder();
        // Each point is always read as a Baidu coordinate. The coordsys parameter, which the
        // public AMap conversion service uses to name the source system, is never read here. So
        // GPS or other inputs are shifted by the Baidu offset too.
        for (String p : r.str("locations").split("\\|")) {
            String[] xy = p.split(",");
            if (xy.length != 2 || Double.isNaN(number(xy[0], Double.NaN)) || Double.isNaN(number(xy[1], Double.NaN))) {
                return fail("INVALID_PARAMS").put("info", "INVALID_PARAMS").put("infocode", "20000");
            }
            double x = number(xy[0], Double.NaN) - 0.0065, y = number(xy[1], Double.NaN) - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
            out.append(out.length() == 0 ? "" : ";")
                    .append(String.format(Locale.US, "%.6f,%.6f", z * Math.cos(theta), z * Math.sin(theta)));
        }
        return ok(new JsonObject()).put("info", "ok").put("infocode", "10000").put("locations", out.toString());
    }

    // ---- 共用 ----

    /** 一条点评 (CommentDataBean)：作者、赞、引用、回复、图片、作者去过时的评分；me 为 null 时 is_agree 为 "0" */
    static JsonObject comment(Store s, Comment c, User me) {
        User u = s.users.get(c.user_id);
        int agree = 0, quote = 0;
        for (Store.Agree a : s.agrees) {
            agree += a.comment_id.equals(c.comment_id) ? 1 : 0;
        }
        for (Comment q : s.comments) {
            quote += q.quote_id.equals(c.comment_id) ? 1 : 0;
        }
        List<JsonObject> quotes = new ArrayList<>();
        for (Comment q : s.comments) {
            if (q.comment_id.equals(c.quote_id)) {
                User quoteAuthor = s.users.get(q.user_id);
                quotes.add(obj("nick_name", quoteAuthor == null ? "" : quoteAuthor.nick_name, "content", q.content));
            }
        }
        List<JsonObject> re = new ArrayList<>();
        for (Store.Recomment x : s.recomments) {
            if (x.comment_id.equals(c.comment_id)) {
                User replier = s.users.get(x.user_id);
                User repliedTo = s.users.get(x.b_user_id);
                re.add(obj("recomment_id", x.recomment_id, "comment_id", x.comment_id, "user_id", x.user_id,
                        "nick_name", replier == null ? "" : replier.nick_name, "re_content", x.re_content, "add_time", x.add_time,
                        "b_user_id", x.b_user_id, "b_nick_name", repliedTo == null ? "" : repliedTo.nick_name));
            }
        }
        return obj("comment_id", c.comment_id, "user_id", c.user_id, "nick_name", u == null ? "" : u.nick_name,
                "head_pic", u == null ? "" : s.url(u.head_pic), "car", u == null ? "" : u.car,
                "content", c.content, "add_time", c.add_time, "agree", String.valueOf(agree),
                "is_agree", me != null && agree(s, me.user_id, c.comment_id) != null ? "1" : "0",
                "quote", String.valueOf(quote), "reply", String.valueOf(re.size()), "attribute", "0",
                "score", myScore(s, c.user_id, c.info_id),
                "quotes", quotes, "pics", pics(s, c.pics), "recomment", re);
    }

    /** 是否收藏了 (type 0 攻略，1 路书，2 技巧) */
    static boolean collected(Store s, String userId, String type, String infoId) {
        for (Store.Collect c : s.collects) {
            if (c.user_id.equals(userId) && c.type.equals(type) && c.info_id.equals(infoId)) {
                return true;
            }
        }
        return false;
    }

    /** 攻略的点评，新的在前 */
    private static List<Comment> raiderComments(Store s, String rid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.info_id.equals(rid)) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** 图库：用户传的(新的在前)，最后是攻略自己的图 */
    private static List<JsonObject> images(Store s, Raider x) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.RaiderPic p : s.raiderPics) {
            if (p.rid.equals(x.rid)) {
                User u = s.users.get(p.user_id);
                list.add(0, obj("title", x.title, "author", u == null ? "" : u.nick_name, "content", p.add_time,
                        "img_type", "1", "pic", s.url(p.pic)));
            }
        }
        list.add(obj("title", x.title, "author", "多拉人", "content", x.keywords, "img_type", "1", "pic", s.url(x.pic)));
        return list;
    }

    /** 用户评分：去过的人所给分数的平均，没有时为 "0" */
    static String score(Store s, String rid) {
        int n = 0, sum = 0;
        for (Store.RaiderStatus st : s.raiderStatuses) {
            if (st.rid.equals(rid) && st.status == 2) {
                n++;
                sum += (int) number(st.score, Double.NaN);
            }
        }
        return n == 0 ? "0" : String.valueOf(Math.round((float) sum / n));
    }

    /** 0 无，1 想去，2 去过 */
    private static int status(Store s, String userId, String rid) {
        for (Store.RaiderStatus st : s.raiderStatuses) {
            if (st.user_id.equals(userId) && st.rid.equals(rid)) {
                return st.status;
            }
        }
        return 0;
    }

    private static Store.Footmark footmark(Store s, String userId, String rid) {
        for (Store.Footmark f : s.footmarks) {
            if (f.user_id.equals(userId) && f.rid.equals(rid)) {
                return f;
            }
        }
        return null;
    }

    private static Store.Agree agree(Store s, String userId, String commentId) {
        for (Store.Agree a : s.agrees) {
            if (a.user_id.equals(userId) && a.comment_id.equals(commentId)) {
                return a;
            }
        }
        return null;
    }

    private static Store.Recomment recomment(Store s, String id) {
        for (Store.Recomment x : s.recomments) {
            if (x.recomment_id.equals(id)) {
                return x;
            }
        }
        return null;
    }

    private static Raider raider(Req r, String rid) {
        Raider x = r.store.raider(rid);
        if (x == null) {
            throw fail("该目的地不存在");
        }
        return x;
    }

    private static Comment comment(Req r, String id) {
        for (Comment c : r.store.comments) {
            if (c.comment_id.equals(id)) {
                return c;
            }
        }
        throw fail("评论不存在");
    }

    /** 存上传的 pic1..pic3，返回相对文件名 */
    static List<String> saveFiles(Req r) {
        List<String> saved = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (r.file("pic" + i) != null) {
                saved.add(r.store.save(r.file("pic" + i)));
            }
        }
        return saved;
    }

    private static List<JsonObject> pics(Store s, List<String> files) {
        List<JsonObject> list = new ArrayList<>();
        for (String f : files) {
            list.add(obj("mini", s.url(f), "pic", s.url(f)));
        }
        return list;
    }

    /** 排序：sort_fileds 为 distance | score | edit_time | xf_score，sort_type 为 asc | desc */
    private static void sort(final Req r, List<Raider> list) {
        final String field = r.str("sort_fileds");
        Comparator<Raider> by = new Comparator<Raider>() {
            @Override
            public int compare(Raider a, Raider b) {
                if (field.equals("score")) {
                    return Double.compare(number(score(r.store, a.rid), Double.NaN), number(score(r.store, b.rid), Double.NaN));
                } else if (field.equals("edit_time")) {
                    return a.edit_time.compareTo(b.edit_time);
                } else if (field.equals("xf_score")) {
                    return Double.compare(number(a.xf_score, Double.NaN), number(b.xf_score, Double.NaN));
                }
                return Double.compare(distance(r, a), distance(r, b));
            }
        };
        Collections.sort(list, r.str("sort_type").equals("desc") ? Collections.reverseOrder(by) : by);
    }

    private static List<Raider> byDistance(final Store s, final Raider from) {
        List<Raider> list = new ArrayList<>(s.raiders);
        list.remove(from);
        Collections.sort(list, new Comparator<Raider>() {
            @Override
            public int compare(Raider a, Raider b) {
                return Double.compare(km(from.pos_x, from.pos_y, a.pos_x, a.pos_y), km(from.pos_x, from.pos_y, b.pos_x, b.pos_y));
            }
        });
        return list;
    }

    /** 用户去过这里时打的分，没有时为 "0" */
    static String myScore(Store s, String userId, String rid) {
        for (Store.RaiderStatus x : s.raiderStatuses) {
            if (x.user_id.equals(userId) && x.rid.equals(rid) && x.status == 2 && !x.score.isEmpty()) {
                return x.score;
            }
        }
        return "0";
    }

    /** 用户(pos_x、pos_y)到攻略的公里数；没有位置时为 -1 */
    private static double distance(Req r, Raider x) {
        return km(r.str("pos_x"), r.str("pos_y"), x.pos_x, x.pos_y);
    }

    /** 一位小数 */
    private static double round(double km) {
        return Math.round(km * 10) / 10.0;
    }
}
