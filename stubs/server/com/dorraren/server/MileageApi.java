// Part of the replacement backend: mileage trips and their waypoints.
package com.dorraren.server;

import com.dorraren.server.Store.Mileage;
import com.dorraren.server.Store.MileageImage;
import com.dorraren.server.Store.MileageSpot;
import com.dorraren.server.Store.MileageStart;
import com.dorraren.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 里程：起点、途经点与行程。用户存下常用起点，从一个起点开始一次里程(每人最多一个进行中的)，
 * 在当前位置加途经点，给途经点写文字、传图片，最后起名结束。里程数是相邻两点直线距离之和(公里)。
 */
final class MileageApi extends Api {

    private static final int PAGE_SIZE = 10;

    // ---- 起点 ----

    /** 我的起点列表 */
    static Reply GetMileageStart(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (MileageStart s : r.store.mileageStarts) {
            if (s.user_id.equals(me.user_id)) {
                list.add(0, obj("id", s.id, "place", s.place, "pos_x", s.pos_x, "pos_y", s.pos_y, "address", s.address));
            }
        }
        return ok(list);
    }

    /** 在地图上选好的点存为起点 */
    static Reply AddMileageStart(Req r) {
        User me = r.needUser();
        MileageStart s = new MileageStart();
        s.pos_x = coord(r, "pos_x");
        s.pos_y = coord(r, "pos_y");
        s.place = r.str("place").trim();
        s.address = r.str("address").trim();
        if (s.place.isEmpty()) {
            s.place = s.address;
        }
        if (s.place.isEmpty()) {
            return fail("请输入地点名称");
        }
        s.id = r.store.newId();
        s.user_id = me.user_id;
        r.store.mileageStarts.add(s);
        return ok("添加成功", new JsonObject());
    }

    static Reply DelMileageStart(Req r) {
        User me = r.needUser();
        for (Iterator<MileageStart> it = r.store.mileageStarts.iterator(); it.hasNext(); ) {
            MileageStart s = it.next();
            if (s.id.equals(r.str("id")) && s.user_id.equals(me.user_id)) {
                it.remove();
                return ok("删除成功", new JsonObject());
            }
        }
        return fail("起点不存在");
    }

    // ---- 进行中的里程 ----

    /** 从一个起点开始新的里程 */
    static Reply AddMileage(Req r) {
        User me = r.needUser();
        if (running(r.store, me.user_id) != null) {
            return fail("您还有未结束的里程");
        }
        Mileage m = new Mileage();
        m.mileage_id = r.store.newId();
        m.user_id = me.user_id;
        m.spots.add(spot(r));
        r.store.mileages.add(m);
        return ok("出发啦", new JsonObject());
    }

    /** 换掉进行中里程的起点 */
    static Reply EditMileage(Req r) {
        Mileage m = mine(r, 0);
        MileageSpot start = spot(r);
        MileageSpot old = m.spots.get(0);
        old.place = start.place;
        old.pos_x = start.pos_x;
        old.pos_y = start.pos_y;
        return ok("修改成功", new JsonObject());
    }

    /** 进行中的里程；没有时 status 0 */
    static Reply ShowMileage(Req r) {
        User me = r.needUser();
        Mileage m = running(r.store, me.user_id);
        if (m == null) {
            return fail("暂无进行中的里程");
        }
        List<JsonObject> spots = new ArrayList<>();
        for (MileageSpot s : m.spots) {
            spots.add(obj("id", s.id, "place", s.place, "add_time", s.add_time, "pos_x", s.pos_x, "pos_y", s.pos_y,
                    "content", s.content, "say_status", s.say_status, "images", images(r.store, s)));
        }
        return ok(obj("mileage_id", m.mileage_id, "distance", kmText(distance(m)), "spot_list", spots));
    }

    /** 在当前位置加一个途经点 */
    static Reply AddMileageSpot(Req r) {
        Mileage m = mine(r, 0);
        MileageSpot s = spot(r);
        if (s.place.isEmpty()) {
            return fail("请输入当前地名");
        }
        m.spots.add(s);
        return ok("添加成功", new JsonObject());
    }

    /** 途经点的文字与图片：images_key 是要删掉的旧图，file1..file3 是新图 */
    static Reply addMileageSay(Req r) {
        User me = r.needUser();
        MileageSpot s = null;
        for (Mileage m : r.store.mileages) {
            for (MileageSpot x : m.spots) {
                if (x.id.equals(r.str("id")) && m.user_id.equals(me.user_id)) {
                    s = x;
                }
            }
        }
        if (s == null) {
            return fail("途经点不存在");
        }
        List<String> removed = new ArrayList<>();
        if (!r.str("images_key").trim().isEmpty()) {
            try {
                for (JsonElement k : JsonParser.parseString(r.str("images_key")).getAsJsonArray()) {
                    removed.add(k.getAsString());
                }
            } catch (RuntimeException e) {
                return fail("images_key 格式错误");
            }
        }
        for (Iterator<MileageImage> it = s.images.iterator(); it.hasNext(); ) {
            if (removed.contains(it.next().images_key)) {
                it.remove();
            }
        }
        for (int i = 1; i <= 3; i++) {
            Store.Upload u = r.file("file" + i);
            if (u != null) {
                MileageImage img = new MileageImage();
                img.images_key = r.store.newId();
                img.pic = r.store.save(u);
                s.images.add(img);
            }
        }
        s.content = r.str("content").trim();
        s.say_status = "2";
        return ok("发布成功", new JsonObject());
    }

    /** 起名结束进行中的里程，起止日期由用户选 */
    static Reply EndMileage(Req r) {
        Mileage m = mine(r, 0);
        String title = r.str("title").trim();
        if (title.isEmpty()) {
            return fail("请输入本次旅程名称");
        }
        if (m.spots.size() < 2) {
            return fail("至少有一个途经点才能结束");
        }
        m.title = title;
        m.add_time = r.str("starttime").trim();
        m.end_time = r.str("endtime").trim();
        m.status = 1;
        return ok("本次里程已结束", new JsonObject());
    }

    // ---- 历史里程 ----

    /** 某人已结束的里程(b_user_id，空时为自己)，user_info 为他的总里程与排名 */
    static Reply GetHisMileageList(Req r) {
        User u = r.store.users.get(r.str("b_user_id"));
        if (r.str("b_user_id").isEmpty()) {
            u = r.needUser();
        }
        if (u == null) {
            return fail("用户不存在");
        }
        List<Mileage> done = new ArrayList<>();
        for (Mileage m : r.store.mileages) {
            if (m.user_id.equals(u.user_id) && m.status == 1) {
                done.add(0, m);
            }
        }
        int from = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        List<JsonObject> list = new ArrayList<>();
        for (Mileage m : done.subList(Math.min(from, done.size()), Math.min(from + PAGE_SIZE, done.size()))) {
            list.add(obj("mileage_id", m.mileage_id, "title", m.title, "distance", kmText(distance(m)),
                    "add_time", m.add_time, "end_time", m.end_time));
        }
        return ok(list).put("user_info", obj("mileage", kmText(total(r.store, u.user_id)), "ranking", ranking(r.store, u.user_id),
                "head_pic", r.store.url(u.head_pic), "nick_name", u.nick_name));
    }

    static Reply DelMileage(Req r) {
        r.store.mileages.remove(mine(r, -1));
        return ok("删除成功", new JsonObject());
    }

    /** 一次里程的详情：概要、天数、各点(到上一点的距离、文字、图片)；任何人可看(分享) */
    static Reply GetMileageSpot(Req r) {
        Mileage m = null;
        for (Mileage x : r.store.mileages) {
            if (x.mileage_id.equals(r.str("id"))) {
                m = x;
            }
        }
        if (m == null) {
            return fail("里程不存在");
        }
        User u = r.store.users.get(m.user_id);
        String name = u == null ? "" : u.nick_name;
        JsonObject base = obj("title", m.title, "distance", kmText(distance(m)), "add_time", m.add_time, "end_time", m.end_time,
                "share_title", name + "的自驾里程：" + m.title,
                "share_describe", "全程" + kmText(distance(m)) + "km，" + m.add_time + " 至 " + m.end_time,
                "url", BackendServer.base() + "share_mileage_click?id=" + m.mileage_id);
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < m.spots.size(); i++) {
            MileageSpot s = m.spots.get(i);
            double leg = i == 0 ? 0 : leg(m.spots.get(i - 1), s);
            list.add(obj("place", s.place, "distance", kmText(leg), "pos_x", s.pos_x, "pos_y", s.pos_y,
                    "content", s.content, "addtime_1", s.add_time.length() >= 16 ? s.add_time.substring(5, 16) : s.add_time,
                    "images", images(r.store, s)));
        }
        return ok(obj("base", base, "sum_day", String.valueOf(days(m.add_time, m.end_time)), "list", list));
    }

    // ---- 共用 ----

    /** 用户已结束的里程之和(公里) */
    static double total(Store s, String userId) {
        double sum = 0;
        for (Mileage m : s.mileages) {
            if (m.user_id.equals(userId) && m.status == 1) {
                sum += distance(m);
            }
        }
        return sum;
    }

    /** 总里程少于此人的其他用户所占的百分比 */
    static String ranking(Store s, String userId) {
        double mine = total(s, userId);
        int others = 0, less = 0;
        for (User u : s.users.values()) {
            if (!u.user_id.equals(userId)) {
                others++;
                if (total(s, u.user_id) < mine) {
                    less++;
                }
            }
        }
        return String.valueOf(others == 0 ? 0 : less * 100 / others);
    }

    /** 用户上传的途经点图片数 */
    static int pics(Store s, String userId) {
        int n = 0;
        for (Mileage m : s.mileages) {
            if (m.user_id.equals(userId)) {
                for (MileageSpot x : m.spots) {
                    n += x.images.size();
                }
            }
        }
        return n;
    }

    static String kmText(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    /** 当前用户的里程 id 参数所指的里程；status 为 0 时只认进行中的，-1 不限 */
    private static Mileage mine(Req r, int status) {
        User me = r.needUser();
        for (Mileage m : r.store.mileages) {
            if (m.mileage_id.equals(r.str("id")) && m.user_id.equals(me.user_id) && (status < 0 || m.status == status)) {
                return m;
            }
        }
        throw fail(status == 0 ? "没有进行中的里程" : "里程不存在");
    }

    private static Mileage running(Store s, String userId) {
        for (Mileage m : s.mileages) {
            if (m.user_id.equals(userId) && m.status == 0) {
                return m;
            }
        }
        return null;
    }

    /** 参数 place、pos_x、pos_y 组成的新点 */
    private static MileageSpot spot(Req r) {
        MileageSpot s = new MileageSpot();
        s.id = r.store.newId();
        s.place = r.str("place").trim();
        s.pos_x = coord(r, "pos_x");
        s.pos_y = coord(r, "pos_y");
        s.add_time = Store.now();
        return s;
    }

    /** 坐标参数，客户端会把它当数字解析 */
    private static String coord(Req r, String name) {
        String v = r.str(name).trim();
        try {
            Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail("位置无效，请重新定位");
        }
        return v;
    }

    private static List<JsonObject> images(Store store, MileageSpot s) {
        List<JsonObject> list = new ArrayList<>();
        for (MileageImage img : s.images) {
            list.add(obj("big", store.url(img.pic), "min", store.url(img.pic), "images_key", img.images_key));
        }
        return list;
    }

    private static double distance(Mileage m) {
        double sum = 0;
        for (int i = 1; i < m.spots.size(); i++) {
            sum += leg(m.spots.get(i - 1), m.spots.get(i));
        }
        return sum;
    }

    /** 两点间的大圆距离(公里) */
    private static double leg(MileageSpot a, MileageSpot b) {
        return km(a.pos_x, a.pos_y, b.pos_x, b.pos_y);
    }

    /** 起止日期(y-M-d)之间的天数，含首尾；日期不对时为 1 */
    private static long days(String start, String end) {
        SimpleDateFormat f = new SimpleDateFormat("y-M-d");
        try {
            return Math.max(1, (f.parse(end).getTime() - f.parse(start).getTime()) / 86400000L + 1);
        } catch (ParseException e) {
            return 1;
        }
    }
}
