// Part of the replacement backend: profiles, follows, messages and private letters.
package com.dorraren.server;

import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用户主页、关注、消息与私信。主页与动态未登录时也可看(匿名：未关注)。
 */
final class SocialApi extends Api {

    /** 用户主页 (AttentionTaBean)；消息、私信的未读数只答给本人 */
    static Reply GetOtherUserInfo(Req r) {
        Store s = r.store;
        User me = r.user();
        User u = s.users.get(r.str("b_user_id").trim());
        if (u == null) {
            return fail("该用户不存在");
        }
        boolean self = me != null && me.user_id.equals(u.user_id);
        int msgNum = 0;
        int userMsgNum = 0;
        int questionNum = 0;
        int replyNum = 0;
        if (self) {
            // 我的留言：已回答而我还没听的提问；回答：等我回答的提问
            for (Store.Question q : s.questions) {
                if (q.user_id.equals(u.user_id) && q.status == 2 && !q.listened) {
                    questionNum++;
                }
                if (q.answer_id.equals(u.user_id) && q.status == 1 && !q.refunded) {
                    replyNum++;
                }
            }
            for (Store.Message m : s.messages) {
                if (m.user_id.equals(u.user_id) && m.is_read == 0) {
                    msgNum++;
                }
            }
            for (Store.PrivateMessage m : s.privateMessages) {
                if (m.to_user_id.equals(u.user_id) && m.is_read == 0) {
                    userMsgNum++;
                }
            }
        }
        return ok(obj("user_id", u.user_id, "nick_name", u.nick_name, "head_pic", s.url(u.head_pic),
                "car", u.car, "city", u.city, "sex", u.sex, "sign", u.sign,
                "follow_count", String.valueOf(following(s, u.user_id).size()),
                "fans_count", String.valueOf(fans(s, u.user_id).size()),
                "been_count", String.valueOf(beenCount(s, u.user_id)),
                "is_traveller", String.valueOf(u.is_traveller),
                "msg_num", String.valueOf(msgNum), "user_msg_num", String.valueOf(userMsgNum),
                "question_num", String.valueOf(questionNum), "reply_num", String.valueOf(replyNum),
                "has_follow", me != null && follows(s, me.user_id, u.user_id) ? "1" : "0",
                "area", u.area, "desc_title", u.desc_title, "desc_content", u.desc_content,
                "show_url", s.url(u.show_url)));
    }

    /**
     * 用户动态，新的在前：想去(type 0)、去过(1，带点评与评分)、发布话题(2)、点评攻略(3，带图)、话题里发帖(4，带图)。
     * 每年的第一条带 year；分页 page、pageSize。
     */
    static Reply LvXingZheDongTai(Req r) {
        Store s = r.store;
        User u = s.users.get(r.str("u_id").trim());
        if (u == null) {
            return fail("该用户不存在");
        }
        List<Event> all = new ArrayList<>();
        for (Store.RaiderStatus x : s.raiderStatuses) {
            Store.Raider raider = s.raider(x.rid);
            if (x.user_id.equals(u.user_id) && raider != null && (x.status == 1 || x.status == 2)) {
                all.add(new Event(x.date, x.status == 2 ? "1" : "0", raider.rid, raider.title,
                        x.status == 2 ? x.comment : "", x.status == 2 ? x.score : "", null));
            }
        }
        for (Store.Topic t : s.topics) {
            if (t.user_id.equals(u.user_id)) {
                all.add(new Event(t.add_time, "2", t.id, t.title, t.content, "", null));
            }
        }
        for (Store.Comment c : s.comments) {
            if (!c.user_id.equals(u.user_id)) {
                continue;
            }
            Store.Raider raider = c.info_id.isEmpty() ? null : s.raider(c.info_id);
            Store.Topic topic = c.topic_id.isEmpty() ? null : s.topic(c.topic_id);
            List<JsonObject> pics = new ArrayList<>();
            for (String f : c.pics) {
                pics.add(obj("mini", s.url(f), "pic", s.url(f)));
            }
            if (raider != null) {
                all.add(new Event(c.add_time, "3", raider.rid, raider.title, c.content, "", pics));
            } else if (topic != null) {
                all.add(new Event(c.add_time, "4", topic.id, topic.title, c.content, "", pics));
            }
        }
        // 时间相同的，后记下的在前
        Collections.reverse(all);
        Collections.sort(all, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return b.key.compareTo(a.key);
            }
        });
        List<JsonObject> items = new ArrayList<>();
        String lastYear = "";
        for (Event e : all) {
            String year = e.year.equals(lastYear) ? "" : e.year;
            lastYear = e.year;
            items.add(obj("id", e.id, "type", e.type, "title", e.title, "content", e.content, "score", e.score,
                    "date", e.date, "year", year, "pics", e.pics));
        }
        return ok(page(r, items, 10));
    }

    /**
     * 关注。带 content 时是好友申请：不立即关注，在对方的消息里放一条申请(send_user_id 为申请人)，
     * 对方同意(AgreeFriends)后互相关注。
     */
    static Reply FocusUser(Req r) {
        Store s = r.store;
        User me = r.needUser();
        User u = s.users.get(r.str("b_user_id").trim());
        if (u == null) {
            return fail("该用户不存在");
        }
        if (u.user_id.equals(me.user_id)) {
            return fail("不能关注自己");
        }
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            if (follows(s, me.user_id, u.user_id)) {
                return fail("已经关注过TA了");
            }
            addFollow(s, me.user_id, u.user_id, "");
            return ok("关注成功", new JsonObject());
        }
        for (Store.Message m : s.messages) {
            if (m.user_id.equals(u.user_id) && m.send_user_id.equals(me.user_id)) {
                return fail("好友申请已发送，请等待对方处理");
            }
        }
        Store.Message m = new Store.Message();
        m.message_id = s.newId();
        m.user_id = u.user_id;
        m.send_user_id = me.user_id;
        m.title = me.nick_name + " 请求加您为好友";
        m.content = content;
        m.add_time = Store.now();
        s.messages.add(m);
        return ok("好友申请已发送", new JsonObject());
    }

    static Reply CancelFocusUser(Req r) {
        Store s = r.store;
        User me = r.needUser();
        String b = r.str("b_user_id").trim();
        for (Store.Follow f : s.follows) {
            if (f.user_id.equals(me.user_id) && f.b_user_id.equals(b)) {
                s.follows.remove(f);
                return ok("已取消关注", new JsonObject());
            }
        }
        return fail("还没有关注TA");
    }

    /**
     * 旅行者列表。type 0 全部(不含自己)，1 u_id(缺省为自己)关注的人，2 u_id 的粉丝；
     * keyword 查昵称、城市、座驾、签名与去过/想去的目的地。未登录时自己的关注与粉丝为空。
     */
    static Reply GetUsers(Req r) {
        Store s = r.store;
        User me = r.user();
        String type = r.str("type");
        String uid = r.str("u_id").trim();
        if (uid.isEmpty() && !type.equals("0")) {
            uid = r.needUser().user_id;   // 我的关注、我的粉丝：未登录答 -5
        }
        List<User> users;
        if (type.equals("1")) {
            users = following(s, uid);
        } else if (type.equals("2")) {
            users = fans(s, uid);
        } else {
            users = new ArrayList<>();
            for (User u : s.users.values()) {
                if (me == null || !u.user_id.equals(me.user_id)) {
                    users.add(u);
                }
            }
        }
        String keyword = r.str("keyword").trim();
        List<JsonObject> items = new ArrayList<>();
        for (User u : users) {
            if (!keyword.isEmpty() && !matches(s, u, keyword)) {
                continue;
            }
            items.add(obj("user_id", u.user_id, "head_pic", s.url(u.head_pic), "nick_name", u.nick_name,
                    "car", u.car, "city", u.city, "sign", u.sign,
                    "been_count", String.valueOf(beenCount(s, u.user_id)),
                    "follow", me != null && follows(s, me.user_id, u.user_id) ? 1 : 0,
                    "active", HomeApi.active(s, u.user_id)));
        }
        return ok(page(r, items, 10));
    }

    /** 我的消息，新的在前；答过之后记为已读 */
    static Reply GetMessageList(Req r) {
        Store s = r.store;
        User me = r.needUser();
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : s.messages) {
            if (m.user_id.equals(me.user_id)) {
                mine.add(0, m);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (Store.Message m : page(r, mine, 10)) {
            items.add(obj("message_id", m.message_id, "send_user_id", m.send_user_id, "title", m.title,
                    "content", m.content, "add_time", m.add_time, "is_read", m.is_read));
            m.is_read = 1;
        }
        return ok(items);
    }

    static Reply DelMessage(Req r) {
        r.store.messages.remove(myMessage(r, r.needUser()));
        return ok("删除成功", new JsonObject());
    }

    /** 同意好友申请：互相关注，申请从消息里移除 */
    static Reply AgreeFriends(Req r) {
        Store s = r.store;
        User me = r.needUser();
        Store.Message m = request(r, me);
        if (!follows(s, m.send_user_id, me.user_id)) {
            addFollow(s, m.send_user_id, me.user_id, m.content);
        }
        if (!follows(s, me.user_id, m.send_user_id)) {
            addFollow(s, me.user_id, m.send_user_id, "");
        }
        s.messages.remove(m);
        return ok("已同意", new JsonObject());
    }

    /** 拒绝好友申请：申请从消息里移除 */
    static Reply RefuseFriends(Req r) {
        r.store.messages.remove(request(r, r.needUser()));
        return ok("已拒绝", new JsonObject());
    }

    /** 私信会话列表：每个对方一条，最后一句与时间，新的在前；对方有未读时 is_read 为 "0" */
    static Reply getSiXinList(Req r) {
        Store s = r.store;
        User me = r.needUser();
        List<String> peers = new ArrayList<>();
        List<Store.PrivateMessage> last = new ArrayList<>();
        for (int i = s.privateMessages.size() - 1; i >= 0; i--) {
            Store.PrivateMessage m = s.privateMessages.get(i);
            String peer = m.from_user_id.equals(me.user_id) ? m.to_user_id
                    : m.to_user_id.equals(me.user_id) ? m.from_user_id : null;
            if (peer != null && !peers.contains(peer) && s.users.containsKey(peer)) {
                peers.add(peer);
                last.add(m);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < peers.size(); i++) {
            User u = s.users.get(peers.get(i));
            boolean unread = false;
            for (Store.PrivateMessage m : s.privateMessages) {
                if (m.from_user_id.equals(u.user_id) && m.to_user_id.equals(me.user_id) && m.is_read == 0) {
                    unread = true;
                }
            }
            items.add(obj("user_id", u.user_id, "head_pic", s.url(u.head_pic), "nick_name", u.nick_name,
                    "add_time", last.get(i).add_time, "content", last.get(i).content, "is_read", unread ? "0" : "1"));
        }
        return ok(page(r, items, 10));
    }

    /** 与 b_user_id 的私信：第 1 页是最新的 10 条，每页按时间先后；对方发来的记为已读 */
    static Reply GetMyUsersMessage(Req r) {
        Store s = r.store;
        User me = r.needUser();
        String b = r.str("b_user_id").trim();
        List<Store.PrivateMessage> newestFirst = new ArrayList<>();
        for (Store.PrivateMessage m : s.privateMessages) {
            if ((m.from_user_id.equals(me.user_id) && m.to_user_id.equals(b))
                    || (m.from_user_id.equals(b) && m.to_user_id.equals(me.user_id))) {
                newestFirst.add(0, m);
                if (m.to_user_id.equals(me.user_id)) {
                    m.is_read = 1;
                }
            }
        }
        List<Store.PrivateMessage> one = page(r, newestFirst, 10);
        Collections.reverse(one);
        List<JsonObject> items = new ArrayList<>();
        for (Store.PrivateMessage m : one) {
            User from = s.users.get(m.from_user_id);
            items.add(obj("user_id", m.from_user_id, "head_pic", from == null ? "" : s.url(from.head_pic),
                    "content", m.content, "add_time", m.add_time));
        }
        return ok(items);
    }

    /** 发私信 */
    static Reply SetUsersMessage(Req r) {
        Store s = r.store;
        User me = r.needUser();
        User u = s.users.get(r.str("b_user_id").trim());
        String content = r.str("content").trim();
        if (u == null) {
            return fail("该用户不存在");
        }
        if (content.isEmpty()) {
            return fail("发送内容不能为空");
        }
        Store.PrivateMessage m = new Store.PrivateMessage();
        m.id = s.newId();
        m.from_user_id = me.user_id;
        m.to_user_id = u.user_id;
        m.content = content;
        m.add_time = Store.now();
        s.privateMessages.add(m);
        return ok("发送成功", new JsonObject());
    }

    // ---- 共用 ----

    static void addFollow(Store s, String a, String b, String content) {
        Store.Follow f = new Store.Follow();
        f.user_id = a;
        f.b_user_id = b;
        f.content = content;
        f.add_time = Store.now();
        s.follows.add(f);
    }

    /** 我的一条消息(message_id)，没有时答失败 */
    static Store.Message myMessage(Req r, User me) {
        for (Store.Message m : r.store.messages) {
            if (m.message_id.equals(r.str("message_id").trim()) && m.user_id.equals(me.user_id)) {
                return m;
            }
        }
        throw fail("消息不存在");
    }

    /** 我收到的一条好友申请 */
    static Store.Message request(Req r, User me) {
        Store.Message m = myMessage(r, me);
        if (!r.store.users.containsKey(m.send_user_id)) {
            throw fail("这不是好友申请");
        }
        return m;
    }

    static boolean matches(Store s, User u, String keyword) {
        if (u.nick_name.contains(keyword) || u.city.contains(keyword) || u.car.contains(keyword)
                || u.sign.contains(keyword)) {
            return true;
        }
        for (Store.RaiderStatus x : s.raiderStatuses) {
            Store.Raider raider = s.raider(x.rid);
            if (x.user_id.equals(u.user_id) && raider != null && raider.title.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** a 关注了 b */
    static boolean follows(Store s, String a, String b) {
        for (Store.Follow f : s.follows) {
            if (f.user_id.equals(a) && f.b_user_id.equals(b)) {
                return true;
            }
        }
        return false;
    }

    /** userId 关注的人，后关注的在前 */
    static List<User> following(Store s, String userId) {
        List<User> list = new ArrayList<>();
        for (Store.Follow f : s.follows) {
            User u = s.users.get(f.b_user_id);
            if (f.user_id.equals(userId) && u != null) {
                list.add(0, u);
            }
        }
        return list;
    }

    /** userId 的粉丝，后关注的在前 */
    static List<User> fans(Store s, String userId) {
        List<User> list = new ArrayList<>();
        for (Store.Follow f : s.follows) {
            User u = s.users.get(f.user_id);
            if (f.b_user_id.equals(userId) && u != null) {
                list.add(0, u);
            }
        }
        return list;
    }

    /** 去过的目的地数 */
    static int beenCount(Store s, String userId) {
        int n = 0;
        for (Store.RaiderStatus x : s.raiderStatuses) {
            if (x.user_id.equals(userId) && x.status == 2) {
                n++;
            }
        }
        return n;
    }

    /** 动态的一条；时间写法不一(2019-4、2019-04-05 08:00:00)，按其中的数字排序与显示 */
    private static final class Event {
        final String key, year, date, type, id, title, content, score;
        final List<JsonObject> pics;

        Event(String time, String type, String id, String title, String content, String score, List<JsonObject> pics) {
            String[] p = (time == null ? "" : time.trim()).split("\\D+");
            int[] v = new int[6];
            for (int i = 0; i < p.length && i < 6; i++) {
                try {
                    v[i] = Integer.parseInt(p[i]);
                } catch (NumberFormatException e) {
                    v[i] = 0;
                }
            }
            this.key = String.format("%04d-%02d-%02d %02d:%02d:%02d", v[0], v[1], v[2], v[3], v[4], v[5]);
            this.year = v[0] > 0 ? String.valueOf(v[0]) : "";
            this.date = v[1] == 0 ? "" : v[2] == 0 ? v[1] + "月" : v[1] + "月" + v[2] + "日";
            this.type = type;
            this.id = id;
            this.title = title;
            this.content = content == null ? "" : content;
            this.score = score == null ? "" : score;
            this.pics = pics == null ? new ArrayList<JsonObject>() : pics;
        }
    }
}
