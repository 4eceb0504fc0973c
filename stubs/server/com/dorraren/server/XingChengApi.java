// Part of the replacement backend: itineraries (XingCheng): my list, the nodes, publish, and the map and share pages.
package com.dorraren.server;

import com.dorraren.server.Store.Trip;
import com.dorraren.server.Store.TripNode;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 行程：一串有序的攻略(站)，各站可设日期，其中一站为主目的地(封面)。
 * trip_code 只给主人用(编辑)；发布后有 publish_code，任何人可按它查看、打开地图页与分享页。
 * 每站的 distance 为离上一站的公里数，总里程为各段之和，is_include 为 "1" 时再加上从末站回到首站。
 */
final class XingChengApi extends Api {

    /** 我的行程，新建的在前；publish=1 时只列已发布的(回答问题时选一个行程) */
    static Reply XingCheng_my_list(Req r) {
        User me = r.needUser();
        boolean published = r.str("publish").equals("1");
        List<JsonObject> all = new ArrayList<>();
        for (int i = r.store.trips.size() - 1; i >= 0; i--) {
            Trip t = r.store.trips.get(i);
            if (t.user_id.equals(me.user_id) && (!published || !t.publish_code.isEmpty())) {
                all.add(summary(r.store, t));
            }
        }
        return ok(page(r, all, 10));
    }

    /** 加一站 rid。没有 trip_code 时新建行程(rid 为第一站)；有 brid 时插在 brid 之后，否则加在最后 */
    static Reply XingCheng_add_trip_node(Req r) {
        User me = r.needUser();
        Store.Raider raider = r.store.raider(r.str("rid"));
        if (raider == null) {
            return fail("目的地不存在");
        }
        Trip t;
        if (r.str("trip_code").isEmpty()) {
            t = new Trip();
            t.code = r.store.newId();
            t.user_id = me.user_id;
            t.title = raider.title;
            t.add_time = Store.today();
            r.store.trips.add(t);
        } else {
            t = myTrip(r, me);
            if (index(t, raider.rid) >= 0) {
                return fail("该目的地已在行程中");
            }
        }
        TripNode n = new TripNode();
        n.rid = raider.rid;
        int after = index(t, r.str("brid"));
        t.nodes.add(after >= 0 ? after + 1 : t.nodes.size(), n);
        return ok(obj("code", t.code, "title", t.title));
    }

    /** 行程与各站：主人按 trip_code 查看；已发布的任何人可按 publish_code 查看 */
    static Reply XingCheng_show_trip(Req r) {
        Trip t = r.str("publish_code").isEmpty() ? myTrip(r, r.needUser()) : published(r);
        User me = r.user();
        List<JsonObject> nodes = new ArrayList<>();
        double[] legs = legs(r.store, t);
        for (int i = 0; i < t.nodes.size(); i++) {
            TripNode n = t.nodes.get(i);
            Store.Raider x = r.store.raider(n.rid);
            nodes.add(obj("raiders_id", x.rid, "raiders_name", x.title, "raiders_img", r.store.url(x.pic),
                    "raiders_keywords", x.keywords, "sort", i + 1, "is_page", n.is_page, "xf_score", x.xf_score,
                    "score", me == null ? "0" : RaiderApi.myScore(r.store, me.user_id, x.rid), "go_date", shown(n.date),
                    "distance", kmText(legs[i]), "pos_x", x.pos_x, "pos_y", x.pos_y));
        }
        JsonObject data = summary(r.store, t);
        data.addProperty("is_include", t.is_include);
        data.add("data", GSON.toJsonTree(nodes));
        return ok(data);
    }

    /** 改一站：is_page=1 设为主目的地；date 设日期(y-M-d)；brid 移到 brid 之后("-1" 为最前) */
    static Reply XingCheng_set_trip_node(Req r) {
        Trip t = myTrip(r, r.needUser());
        int i = index(t, r.str("rid"));
        if (i < 0) {
            return fail("行程中没有该目的地");
        }
        TripNode n = t.nodes.get(i);
        if (r.str("is_page").equals("1")) {
            for (TripNode x : t.nodes) {
                x.is_page = x == n ? 1 : 0;
            }
        } else if (!r.str("date").isEmpty()) {
            Date d = date(r.str("date"));
            if (d == null) {
                return fail("日期格式不正确");
            }
            n.date = new SimpleDateFormat("yyyy-M-d").format(d);
        } else if (r.str("brid").equals("-1")) {
            t.nodes.remove(i);
            t.nodes.add(0, n);
        } else if (index(t, r.str("brid")) < 0) {
            return fail("行程中没有该目的地");
        } else if (!r.str("brid").equals(n.rid)) {
            t.nodes.remove(i);
            t.nodes.add(index(t, r.str("brid")) + 1, n);
        }
        return ok(new JsonObject());
    }

    static Reply XingCheng_delete_trip_node(Req r) {
        Trip t = myTrip(r, r.needUser());
        int i = index(t, r.str("rid"));
        if (i < 0) {
            return fail("行程中没有该目的地");
        }
        t.nodes.remove(i);
        return ok(new JsonObject());
    }

    /** 改标题(title)或是否含返程(is_include "1"/"2") */
    static Reply XingCheng_update_trip(Req r) {
        Trip t = myTrip(r, r.needUser());
        String include = r.str("is_include");
        if (include.equals("1") || include.equals("2")) {
            t.is_include = include;
        } else if (!r.str("title").trim().isEmpty()) {
            t.title = r.str("title").trim();
        } else {
            return fail("请填写标题");
        }
        return ok(new JsonObject());
    }

    /** 发布：要有标题、至少一站、一个主目的地；第一次发布时分配 publish_code */
    static Reply XingCheng_publish_trip(Req r) {
        Trip t = myTrip(r, r.needUser());
        String title = r.str("title").trim();
        if (title.isEmpty()) {
            return fail("请填写标题");
        }
        if (t.nodes.isEmpty()) {
            return fail("行程中还没有目的地");
        }
        if (mainNode(t) == null) {
            return fail("请确定主目的地");
        }
        t.title = title;
        if (t.publish_code.isEmpty()) {
            t.publish_code = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        }
        t.publish_date = Store.today();
        return ok(obj("publish_code", t.publish_code));
    }

    static Reply XingCheng_delete_trip(Req r) {
        r.store.trips.remove(myTrip(r, r.needUser()));
        return ok(new JsonObject());
    }

    /** 行程地图页(浏览器打开)：各站与坐标，以及看的人的位置 */
    static Reply XingCheng_ditu(Req r) {
        Trip t = pageTrip(r);
        if (t == null) {
            return page("行程不存在", "");
        }
        StringBuilder b = new StringBuilder(stops(r.store, t, false));
        if (!r.str("pos_x").isEmpty()) {
            b.append("<p>我的位置：").append(esc(r.str("pos_x"))).append(",").append(esc(r.str("pos_y"))).append("</p>");
        }
        return page(esc(t.title), "<h3>" + esc(t.title) + "</h3>" + b);
    }

    /** 行程分享页：标题、概况与各站 */
    static Reply XingCheng_fenxiang(Req r) {
        Trip t = pageTrip(r);
        return t == null ? page("行程不存在", "") : page(esc(t.title), "<h3>" + esc(t.title) + "</h3>" + stops(r.store, t, true));
    }

    // ---- 共用 ----

    /** 列表里的一个行程 (XingChengListBean.DataBean)：封面为主目的地(没有时为第一站)的图 */
    static JsonObject summary(Store s, Trip t) {
        TripNode cover = mainNode(t) != null ? mainNode(t) : t.nodes.isEmpty() ? null : t.nodes.get(0);
        return obj("code", t.code, "publish_code", t.publish_code, "title", t.title, "add_time", t.add_time,
                "tmp_image", cover == null ? "" : s.url(s.raider(cover.rid).pic),
                "count", String.valueOf(t.nodes.size()), "distance", kmText(total(s, t)));
    }

    /** 主人的行程；不是自己的或没有时答“行程不存在” */
    private static Trip myTrip(Req r, User me) {
        for (Trip t : r.store.trips) {
            if (t.code.equals(r.str("trip_code")) && t.user_id.equals(me.user_id)) {
                return t;
            }
        }
        throw fail("行程不存在");
    }

    private static Trip published(Req r) {
        Trip t = pageTrip(r);
        if (t == null) {
            throw fail("行程不存在");
        }
        return t;
    }

    private static Trip pageTrip(Req r) {
        for (Trip t : r.store.trips) {
            if (!t.publish_code.isEmpty() && t.publish_code.equals(r.str("publish_code"))) {
                return t;
            }
        }
        return null;
    }

    private static int index(Trip t, String rid) {
        for (int i = 0; i < t.nodes.size(); i++) {
            if (t.nodes.get(i).rid.equals(rid)) {
                return i;
            }
        }
        return -1;
    }

    private static TripNode mainNode(Trip t) {
        for (TripNode n : t.nodes) {
            if (n.is_page == 1) {
                return n;
            }
        }
        return null;
    }

    /** 各站离上一站的公里数(第一站为 0)；含返程时最后多一段从末站回首站 */
    private static double[] legs(Store s, Trip t) {
        int n = t.nodes.size();
        double[] legs = new double[n + 1];
        for (int i = 1; i < n; i++) {
            legs[i] = distance(s.raider(t.nodes.get(i - 1).rid), s.raider(t.nodes.get(i).rid));
        }
        if (n > 1 && t.is_include.equals("1")) {
            legs[n] = distance(s.raider(t.nodes.get(n - 1).rid), s.raider(t.nodes.get(0).rid));
        }
        return legs;
    }

    /** 总里程 */
    private static double total(Store s, Trip t) {
        double total = 0;
        for (double leg : legs(s, t)) {
            total += leg;
        }
        return total;
    }

    /** 两个攻略间的球面距离(公里)；没有坐标时为 0 */
    private static double distance(Store.Raider a, Store.Raider b) {
        return Math.max(0, km(a.pos_x, a.pos_y, b.pos_x, b.pos_y));
    }

    private static String kmText(double v) {
        return String.valueOf(Math.round(v));
    }

    private static Date date(String v) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return v.isEmpty() ? null : f.parse(v);
        } catch (ParseException e) {
            return null;
        }
    }

    /** y-M-d 显示为 "M月d日" */
    private static String shown(String date) {
        Date d = date(date);
        return d == null ? "" : new SimpleDateFormat("M月d日").format(d);
    }

    /** 网页里的各站：第N站、名称、日期、离上一站的里程、坐标；withPics 时带图与关键词 */
    private static String stops(Store s, Trip t, boolean withPics) {
        double[] legs = legs(s, t);
        StringBuilder b = new StringBuilder("<p>本次行程途经" + t.nodes.size() + "个目的地，总里程"
                + kmText(total(s, t)) + "km</p><ol>");
        for (int i = 0; i < t.nodes.size(); i++) {
            TripNode n = t.nodes.get(i);
            Store.Raider x = s.raider(n.rid);
            b.append("<li data-x=\"").append(esc(x.pos_x)).append("\" data-y=\"").append(esc(x.pos_y)).append("\">")
                    .append("第").append(i + 1).append("站 ").append(esc(x.title));
            if (n.is_page == 1) {
                b.append("（主目的地）");
            }
            b.append(" ").append(shown(n.date)).append(" ").append(kmText(legs[i])).append("km");
            if (withPics) {
                b.append("<br><img src=\"").append(esc(s.url(x.pic))).append("\" width=\"240\"><br>").append(esc(x.keywords));
            }
            b.append("</li>");
        }
        return b.append("</ol>").toString();
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
