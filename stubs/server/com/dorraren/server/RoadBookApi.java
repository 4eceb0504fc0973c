// Part of the replacement backend: road books and hot areas.
package com.dorraren.server;

import com.dorraren.server.Store.Area;
import com.dorraren.server.Store.RoadBook;
import com.dorraren.server.Store.RoadTrip;
import com.dorraren.server.Store.TripContent;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 路书与热门地区。路书先存为草稿(is_publish 0)，逐天添加行程，发布后出现在各个列表里。
 * 地区由 seed.json 给出，路书按标题、关键词与所在攻略归入地区。
 */
final class RoadBookApi extends Api {

    /** 列表没有 pageSize 时每页的条数 */
    private static final int PAGE_SIZE = 10;

    // ---- 发现 ----

    /** 热门地区，book_count 为地区里已发布的路书数 */
    static Reply GetHotAreaList(Req r) {
        Store s = r.store;
        List<JsonObject> list = new ArrayList<>();
        for (Area a : page(r, s.areas, PAGE_SIZE)) {
            int n = 0;
            for (RoadBook b : published(s)) {
                if (inArea(s, a, b)) {
                    n++;
                }
            }
            list.add(obj("id", a.id, "area_name", a.area_name, "book_count", String.valueOf(n)));
        }
        return ok(list);
    }

    /** 已发布的路书：按地区(area_id)和/或关键词；need_tj=1 时另给推荐(点赞最多的几篇，不再出现在 data 里) */
    static Reply GetRoadBookList(Req r) {
        Store s = r.store;
        Area area = null;
        for (Area a : s.areas) {
            if (a.id.equals(r.str("area_id"))) {
                area = a;
            }
        }
        String kw = r.str("keywords").trim();
        List<RoadBook> tj = r.str("need_tj").equals("1") ? recommended(s) : new ArrayList<RoadBook>();
        List<RoadBook> found = new ArrayList<>();
        for (RoadBook b : published(s)) {
            if ((area == null || inArea(s, area, b)) && (kw.isEmpty() || matches(s, b, kw)) && !tj.contains(b)) {
                found.add(b);
            }
        }
        Reply reply = ok(items(r, found)).put("count", String.valueOf(found.size()));
        if (r.str("need_tj").equals("1")) {
            List<JsonObject> tjItems = new ArrayList<>();
            for (RoadBook b : tj) {
                tjItems.add(item(s, r.user(), b));
            }
            reply.put("tj_data", tjItems);
        }
        return reply;
    }

    /** 热门路书：点赞多的在前，同样多时新的在前 */
    static Reply GetHotRoadBookList(Req r) {
        List<RoadBook> hot = published(r.store);
        Collections.sort(hot, byZan(r.store));
        return ok(items(r, hot)).put("count", String.valueOf(hot.size()));
    }

    /** 某个用户(b_user_id)已发布的路书 */
    static Reply GetHisRoadBook(Req r) {
        List<RoadBook> his = new ArrayList<>();
        for (RoadBook b : published(r.store)) {
            if (b.user_id.equals(r.str("b_user_id"))) {
                his.add(b);
            }
        }
        return ok(items(r, his)).put("count", String.valueOf(his.size()));
    }

    /** 路书详情 (RoadDetailInfo)；草稿只有作者能看(预览) */
    static Reply GetRoadBookInfo(Req r) {
        Store s = r.store;
        User me = r.user();
        RoadBook b = s.roadBook(r.str("book_id"));
        if (b == null || (b.is_publish != 1 && (me == null || !me.user_id.equals(b.user_id)))) {
            return fail("路书不存在");
        }
        User u = s.users.get(b.user_id);
        int collects = 0;
        for (Store.Collect c : s.collects) {
            collects += c.type.equals("1") && c.info_id.equals(b.book_id) ? 1 : 0;
        }
        List<JsonObject> comments = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            if (c.info_id.equals(b.book_id)) {
                comments.add(RaiderApi.comment(s, c, me));
            }
        }
        return ok(obj("book_id", b.book_id, "user_id", b.user_id, "head_pic", s.url(u.head_pic), "nick_name", u.nick_name,
                "title", b.title, "start_date", b.start_date, "car", b.car, "pic", s.url(b.pic),
                "has_zan", hasZan(s, me, b), "has_collect", me != null && RaiderApi.collected(s, me.user_id, "1", b.book_id) ? 1 : 0,
                "collect_count", String.valueOf(collects), "zan_num", String.valueOf(zanNum(s, b)),
                "comment_num", String.valueOf(comments.size()), "audit", u.audit,
                "trip_list", trips(s, b), "comment_list", comments));
    }

    /** 评论已发布的路书：info_id 为 book_id；图片 pic1..pic3 与攻略的点评一样存在 Store.comments */
    static Reply AddBookComment(Req r) {
        User me = r.needUser();
        RoadBook b = r.store.roadBook(r.str("info_id"));
        if (b == null || b.is_publish != 1) {
            return fail("路书不存在");
        }
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return fail("请输入评论内容");
        }
        Store.Comment c = new Store.Comment();
        c.comment_id = r.store.newId();
        c.user_id = me.user_id;
        c.info_id = b.book_id;
        c.content = content;
        c.add_time = Store.now();
        c.pics = RaiderApi.saveFiles(r);
        r.store.comments.add(c);
        return ok("发布成功", new JsonObject());
    }

    // ---- 我的路书 ----

    /** 我的路书：is_publish 1 已发布，0 草稿；最近改过的在前 */
    static Reply GetMyRoadBook(Req r) {
        User me = r.needUser();
        int publish = r.num("is_publish", 1);
        List<RoadBook> mine = new ArrayList<>();
        for (RoadBook b : r.store.roadBooks) {
            if (b.user_id.equals(me.user_id) && b.is_publish == publish) {
                mine.add(b);
            }
        }
        Collections.sort(mine, NEWEST);
        return ok(items(r, mine));
    }

    static Reply DelRoadBook(Req r) {
        User me = r.needUser();
        RoadBook b = myBook(r, me, r.str("book_id"));
        for (Iterator<RoadTrip> it = r.store.roadTrips.iterator(); it.hasNext(); ) {
            if (it.next().book_id.equals(b.book_id)) {
                it.remove();
            }
        }
        for (Iterator<Store.Zan> it = r.store.zans.iterator(); it.hasNext(); ) {
            if (it.next().info_id.equals(b.book_id)) {
                it.remove();
            }
        }
        for (Iterator<Store.Collect> it = r.store.collects.iterator(); it.hasNext(); ) {
            Store.Collect c = it.next();
            if (c.type.equals("1") && c.info_id.equals(b.book_id)) {
                it.remove();
            }
        }
        r.store.roadBooks.remove(b);
        return ok("删除成功", new JsonObject());
    }

    // ---- 写路书 ----

    /** 新建路书(草稿)：标题与封面(pic1)必填；data 为 AddRoadBookResult */
    static Reply AddRoadBook(Req r) {
        User me = r.needUser();
        if (r.str("title").trim().isEmpty()) {
            return fail("请输入标题");
        }
        if (r.file("pic1") == null) {
            return fail("请上传封面照片");
        }
        RoadBook b = new RoadBook();
        b.book_id = r.store.newId();
        b.user_id = me.user_id;
        b.rid = r.str("rid");
        fill(r, b);
        r.store.roadBooks.add(b);
        return ok("保存成功", obj("book_id", b.book_id, "title", b.title, "start_date", b.start_date, "car", b.car));
    }

    /** 修改路书的标题、关键词、出发日期、座驾；有 pic1 时换封面 */
    static Reply EditRoadBook(Req r) {
        User me = r.needUser();
        RoadBook b = myBook(r, me, r.str("book_id"));
        if (r.str("title").trim().isEmpty()) {
            return fail("请输入标题");
        }
        if (!r.str("rid").isEmpty()) {
            b.rid = r.str("rid");
        }
        fill(r, b);
        return ok("修改成功", obj("book_id", b.book_id, "title", b.title, "start_date", b.start_date, "car", b.car));
    }

    /** 作者看自己的路书与各天 (RoadBookResult) */
    static Reply PreviewRoadBookInfo(Req r) {
        User me = r.needUser();
        RoadBook b = myBook(r, me, r.str("book_id"));
        return ok(obj("book_id", b.book_id, "user_id", b.user_id, "title", b.title, "start_date", b.start_date,
                "car", b.car, "zan_num", String.valueOf(zanNum(r.store, b)), "comment_num", String.valueOf(commentNum(r.store, b)),
                "trip_list", trips(r.store, b)));
    }

    static Reply PublishRoadBook(Req r) {
        User me = r.needUser();
        RoadBook b = myBook(r, me, r.str("book_id"));
        b.is_publish = 1;
        b.edit_time = Store.now();
        return ok("发布成功", new JsonObject());
    }

    /** 加一天：路线 title、起终点、里程、车程，图文块 pic1..pic4 / content1..content4 */
    static Reply AddRoadTrip(Req r) {
        User me = r.needUser();
        RoadBook b = myBook(r, me, r.str("book_id"));
        RoadTrip t = new RoadTrip();
        t.trip_id = r.store.newId();
        t.book_id = b.book_id;
        fill(r, t, new ArrayList<TripContent>());
        r.store.roadTrips.add(t);
        b.edit_time = Store.now();
        return ok("保存成功", new JsonObject());
    }

    /** 改一天：old_pic{n} 为保留的原图(相对文件名，"1" 为没有)，pic{n} 为新选的图 */
    static Reply EditRoadTrip(Req r) {
        User me = r.needUser();
        RoadTrip t = r.store.roadTrip(r.str("trip_id"));
        RoadBook b = myBook(r, me, t == null ? "" : t.book_id);
        fill(r, t, t.content);
        b.edit_time = Store.now();
        return ok("修改成功", new JsonObject());
    }

    static Reply DelRoadTrip(Req r) {
        User me = r.needUser();
        RoadTrip t = r.store.roadTrip(r.str("trip_id"));
        RoadBook b = myBook(r, me, t == null ? "" : t.book_id);
        r.store.roadTrips.remove(t);
        b.edit_time = Store.now();
        return ok("删除成功", new JsonObject());
    }

    // ---- 共用 ----

    /** 自己的路书；不存在或不是自己的时答失败 */
    private static RoadBook myBook(Req r, User me, String bookId) {
        RoadBook b = r.store.roadBook(bookId);
        if (b == null || !b.user_id.equals(me.user_id)) {
            throw fail("路书不存在");
        }
        return b;
    }

    private static void fill(Req r, RoadBook b) {
        b.title = r.str("title").trim();
        b.keywords = r.str("keywords").trim();
        b.start_date = r.str("start_date");
        b.car = r.str("car").trim();
        if (r.file("pic1") != null) {
            b.pic = r.store.save(r.file("pic1"));
        }
        b.edit_time = Store.now();
    }

    private static void fill(Req r, RoadTrip t, List<TripContent> old) {
        t.title = r.str("title");
        t.start_place = r.str("start_place");
        t.end_place = r.str("end_place");
        t.distance = r.str("distance");
        t.car_time = r.str("car_time");
        List<TripContent> content = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            TripContent c = new TripContent();
            Store.Upload u = r.file("pic" + n);
            if (u != null) {
                c.pic = r.store.save(u);
                size(c, u.bytes);
            } else {
                for (TripContent o : old) {
                    if (!o.pic.isEmpty() && o.pic.equals(r.str("old_pic" + n))) {
                        c.pic = o.pic;
                        c.width = o.width;
                        c.height = o.height;
                    }
                }
            }
            c.content = r.str("content" + n);
            if (!c.pic.isEmpty() || !c.content.isEmpty()) {
                content.add(c);
            }
        }
        t.content = content;
    }

    /** 图片的宽高；读不出时留 "0" */
    private static void size(TripContent c, byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) {
                c.width = String.valueOf(img.getWidth());
                c.height = String.valueOf(img.getHeight());
            }
        } catch (IOException e) {
            // 不是图片：宽高为 0
        }
    }

    /** 路书的各天 (RoadBookInfo)，按添加的先后 */
    private static List<JsonObject> trips(Store s, RoadBook b) {
        List<JsonObject> list = new ArrayList<>();
        for (RoadTrip t : s.roadTrips) {
            if (t.book_id.equals(b.book_id)) {
                List<JsonObject> content = new ArrayList<>();
                for (TripContent c : t.content) {
                    content.add(obj("pic", s.url(c.pic), "mini", s.url(c.pic), "content", c.content,
                            "width", c.width, "height", c.height));
                }
                list.add(obj("trip_id", t.trip_id, "title", t.title, "distance", t.distance, "car_time", t.car_time,
                        "content", content));
            }
        }
        return list;
    }

    /** 已发布的路书，新的在前 */
    private static List<RoadBook> published(Store s) {
        List<RoadBook> list = new ArrayList<>();
        for (RoadBook b : s.roadBooks) {
            if (b.is_publish == 1) {
                list.add(b);
            }
        }
        Collections.sort(list, NEWEST);
        return list;
    }

    /** 推荐：有人点赞的路书里最多的 4 篇 */
    private static List<RoadBook> recommended(Store s) {
        List<RoadBook> list = new ArrayList<>();
        for (RoadBook b : published(s)) {
            if (zanNum(s, b) > 0) {
                list.add(b);
            }
        }
        Collections.sort(list, byZan(s));
        return list.subList(0, Math.min(4, list.size()));
    }

    private static boolean inArea(Store s, Area a, RoadBook b) {
        Store.Raider raider = s.raider(b.rid);
        String text = b.title + " " + b.keywords + " " + (raider == null ? "" : raider.title);
        for (String w : a.words) {
            if (text.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** 关键词出现在标题、关键词、所在攻略名或作者昵称里 */
    private static boolean matches(Store s, RoadBook b, String kw) {
        Store.Raider raider = s.raider(b.rid);
        User u = s.users.get(b.user_id);
        return b.title.contains(kw) || b.keywords.contains(kw) || (raider != null && raider.title.contains(kw))
                || (u != null && u.nick_name.contains(kw));
    }

    /** 一页列表项 */
    private static List<JsonObject> items(Req r, List<RoadBook> books) {
        User me = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (RoadBook b : page(r, books, PAGE_SIZE)) {
            list.add(item(r.store, me, b));
        }
        return list;
    }

    /** 列表项：MyRoadBookInfo 与 HotRoadBookInfo 的字段 */
    private static JsonObject item(Store s, User me, RoadBook b) {
        User u = s.users.get(b.user_id);
        return obj("book_id", b.book_id, "user_id", b.user_id, "title", b.title, "pic", s.url(b.pic),
                "zan_num", String.valueOf(zanNum(s, b)), "comment_num", String.valueOf(commentNum(s, b)),
                "edit_time", b.edit_time, "keywords", b.keywords, "start_date", b.start_date, "car", b.car,
                "has_zan", hasZan(s, me, b),
                "nick_name", u.nick_name, "head_pic", s.url(u.head_pic));
    }

    // 点赞、收藏由 RaiderApi 记下 (Store.zans、Store.collects 的 type "1")

    static int zanNum(Store s, RoadBook b) {
        int n = 0;
        for (Store.Zan z : s.zans) {
            n += z.info_id.equals(b.book_id) ? 1 : 0;
        }
        return n;
    }

    private static int hasZan(Store s, User me, RoadBook b) {
        for (Store.Zan z : s.zans) {
            if (me != null && z.user_id.equals(me.user_id) && z.info_id.equals(b.book_id)) {
                return 1;
            }
        }
        return 0;
    }

    static int commentNum(Store s, RoadBook b) {
        int n = 0;
        for (Store.Comment c : s.comments) {
            n += c.info_id.equals(b.book_id) ? 1 : 0;
        }
        return n;
    }

    private static final Comparator<RoadBook> NEWEST = new Comparator<RoadBook>() {
        @Override
        public int compare(RoadBook a, RoadBook b) {
            int c = b.edit_time.compareTo(a.edit_time);
            return c != 0 ? c : Long.compare(Long.parseLong(b.book_id), Long.parseLong(a.book_id));
        }
    };

    private static Comparator<RoadBook> byZan(final Store s) {
        return new Comparator<RoadBook>() {
            @Override
            public int compare(RoadBook a, RoadBook b) {
                int c = Integer.compare(zanNum(s, b), zanNum(s, a));
                return c != 0 ? c : NEWEST.compare(a, b);
            }
        };
    }
}
