// Part of the replacement backend: the home page (GetIndex) and the app configuration (OUT_DESC).
package com.dorraren.server;

import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页与全局配置。未登录时匿名作答：没有关注，没有新消息。
 */
final class HomeApi extends Api {

    /** 首页：轮播图、旅行家、热门攻略(按评分，r_num 个)、我关注的旅行者与话题、当前话题 */
    static Reply GetIndex(Req r) {
        Store s = r.store;
        // May be null for an anonymous caller; each use below checks for that.
        User me = r.user();
        List<JsonObject> pics = new ArrayList<>();
        for (Store.Banner b : s.banners) {
            pics.add(obj("pic", s.url(b.pic), "name", b.name));
        }
        List<JsonObject> travellers = new ArrayList<>();
        for (User u : s.users.values()) {
            // Only users with is_traveller == 2 are listed.
            if (u.is_traveller == 2) {
                travellers.add(UserApi.traveller(s, u));
            }
        }
        List<Store.Raider> byScore = new ArrayList<>(s.raiders);
        Collections.sort(byScore, new Comparator<Store.Raider>() {
            @Override
            public int compare(Store.Raider a, Store.Raider b) {
                // Sorts by xf_score, highest first; a score that cannot be read counts as 0.
                return Double.compare(number(b.xf_score, 0), number(a.xf_score, 0));
            }
        });
        List<JsonObject> hot = new ArrayList<>();
        // r_num defaults to 6 and is capped at the raider count, so fewer raiders just give a
        // shorter list.
        for (Store.Raider x : byScore.subList(0, Math.min(r.num("r_num", 6), byScore.size()))) {
            // Falls back to the full picture when mini is empty.
            hot.add(obj("rid", x.rid, "title", x.title, "xf_score", x.xf_score,
                    "mini", s.url(x.mini.isEmpty() ? x.pic : x.mini)));
        }
        List<JsonObject> followUsers = new ArrayList<>();
        List<JsonObject> followTopics = new ArrayList<>();
        if (me != null) {
            for (Store.Follow f : s.follows) {
                User u = s.users.get(f.b_user_id);
                if (f.user_id.equals(me.user_id) && u != null) {
                    // Inserting at the front puts the follows in reverse store order.
                    followUsers.add(0, obj("user_id", u.user_id, "head_pic", s.url(u.head_pic), "nick_name", u.nick_name,
                            "car", u.car, "city", u.city, "sign", u.sign, "active", active(s, u.user_id)));
                }
            }
            for (Store.TopicFollow f : s.topicFollows) {
                Store.Topic t = s.topic(f.topic_id);
                if (f.user_id.equals(me.user_id) && t != null) {
                    followTopics.add(obj("id", t.id, "title", t.title, "reply", replies(s, t.id), "attribute", t.attribute));
                }
            }
        }
        List<JsonObject> topics = new ArrayList<>();
        for (Store.Topic t : s.topics) {
            topics.add(obj("id", t.id, "title", t.title, "attribute", t.attribute));
        }
        // has_new is "1" only for a signed-in caller with unread items; anonymous callers always
        // get "0".
        return ok(obj("has_new", me != null && s.hasUnread(me.user_id) ? "1" : "0",
                "index_pics", pics, "trave", travellers, "hot", hot,
                "follow", obj("user", followUsers, "topic", followTopics), "topic", topics));
    }

    /** 全局配置(seed.json 的 config)，income 为当前用户的收入 */
    static Reply OUT_DESC(Req r) {
        User me = r.user();
        // The copy keeps the income added below out of the stored config, so later requests start
        // from the seed values.
        JsonObject data = r.store.config.deepCopy();
        // An anonymous caller gets "0.00".
        data.addProperty("income", money(me == null ? 0 : me.income));
        return ok(data);
    }

    // ---- 共用 ----

    /** 用户最近的动向(想去/去过)，没有时 status 为 "无" */
    static JsonObject active(Store s, String userId) {
        Store.RaiderStatus last = null;
        // The last matching entry in list order wins.
        for (Store.RaiderStatus x : s.raiderStatuses) {
            if (x.user_id.equals(userId)) {
                last = x;
            }
        }
        Store.Raider raider = last == null ? null : s.raider(last.rid);
        // A user with no status, or whose raider is gone, gets the "无" placeholder with empty
        // fields.
        if (raider == null) {
            return obj("status", "无", "date", "", "target", "", "target_id", "", "score", "");
        }
        // Status 2 is "去过" and includes the score; any other value is "想去" with an empty score.
        return obj("status", last.status == 2 ? "去过" : "想去", "date", last.date, "target", raider.title,
                "target_id", raider.rid, "score", last.status == 2 ? last.score : "");
    }

    /** 话题下的帖子数 */
    static String replies(Store s, String topicId) {
        int n = 0;
        for (Store.Comment c : s.comments) {
            // Comments whose topic_id is null simply do not match.
            if (topicId.equals(c.topic_id)) {
                n++;
            }
        }
        return String.valueOf(n);
    }
}
