// Part of the replacement backend: travellers and their paid questions and answers.
package com.dorraren.server;

import com.dorraren.server.Store.AccountRecord;
import com.dorraren.server.Store.Question;
import com.dorraren.server.Store.User;
import com.dorraren.server.Store.Voucher;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 旅行家、付费提问与回答。提问按旅行家的 traveller_price(当地人按 native_price，0 为 5.9 行贝)
 * 从提问者余额扣除，可用一张抵扣券；旅行家回答后这笔钱记入其收入。别人偷听语音回答付 LOOKER_PRICE 行贝，
 * 记入旅行家收入。ANSWER_HOURS 小时内未回答的提问过期，全额退回提问者。
 * 余额与收入的每一笔都记在 Store.balanceRecords / incomeRecords。
 */
final class TravellerApi extends Api {
    /** 偷听一个语音回答的价格(行贝) */
    static final double LOOKER_PRICE = 1;
    /** 当地人未定价时的提问价格(行贝) */
    static final double NATIVE_PRICE = 5.9;
    /** 回答期限(小时) */
    static final int ANSWER_HOURS = 48;

    /** 旅行家列表；keyword 搜名字、简介与地区 */
    static Reply TRAVELLER_LIST(Req r) {
        String kw = r.str("keyword").trim();
        List<JsonObject> list = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (u.is_traveller == 2 && has(kw, u.nick_name, u.desc_title, u.desc_content, u.content, String.join(" ", u.area))) {
                list.add(UserApi.traveller(r.store, u));
            }
        }
        return ok(page(r, list, 10));
    }

    /** 一位旅行家(或当地人)已回答的问题；keyword 搜问题与文字回答 */
    static Reply TRAVELLER_DETAIL(Req r) {
        expire(r.store);
        User me = r.user();
        String answerId = r.str("answer_id");
        String kw = r.str("keyword").trim();
        int answered = 0, lookers = 0;
        List<JsonObject> list = new ArrayList<>();
        for (Question q : newestFirst(r.store)) {
            if (q.answer_id.equals(answerId) && q.pid.equals("0") && q.status == 2) {
                answered++;
                lookers += q.lookers.size();
                if (has(kw, q.content, q.answer_reply)) {
                    list.add(answer(r.store, q, me));
                }
            }
        }
        return ok(obj("info", obj("answer", String.valueOf(answered), "looker", String.valueOf(lookers), "user_id", answerId),
                "list", page(r, list, 10)));
    }

    /** 搜索全部已回答的问题 */
    static Reply TRAVELLER_Detail_ALL(Req r) {
        expire(r.store);
        User me = r.user();
        String kw = r.str("keyword").trim();
        List<JsonObject> list = new ArrayList<>();
        for (Question q : newestFirst(r.store)) {
            if (q.pid.equals("0") && q.status == 2 && has(kw, q.content, q.answer_reply)) {
                list.add(answer(r.store, q, me));
            }
        }
        return ok(page(r, list, 10));
    }

    /** 向旅行家提问：扣余额(不足答 -1)，用掉所选的抵扣券 */
    static Reply TRAVELLER_ADD_QUESTION(Req r) {
        User me = r.needUser();
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return fail("请输入您的问题");
        }
        User t = r.store.users.get(r.str("answer_id"));
        if (t == null || (t.is_traveller != 2 && t.native_desc_title.isEmpty())) {
            return fail("旅行家不存在");
        }
        double price = t.is_traveller == 2 ? number(t.traveller_price, 0) : number(t.native_price, 0);
        if (t.is_traveller != 2 && price <= 0) {
            price = NATIVE_PRICE;
        }
        Voucher v = null;
        String vid = r.str("voucher_id");
        if (!vid.isEmpty() && !vid.equals("0")) {
            v = voucher(r.store, vid);
            if (v == null || !v.user_id.equals(me.user_id) || voucherStatus(v) != 1) {
                return fail("抵扣券不可用");
            }
            price = Math.max(0, price - number(v.money, 0));
        }
        if (me.balance < price) {
            return lowBalance("余额不足，请先充值");
        }
        Question q = new Question();
        q.id = r.store.newId();
        q.user_id = me.user_id;
        q.answer_id = t.user_id;
        q.content = content;
        q.addtime = Store.now();
        q.price = price;
        r.store.questions.add(q);
        if (v != null) {
            v.use_time = q.addtime;
        }
        if (price > 0) {
            me.balance -= price;
            record(r.store.balanceRecords, me.user_id, "提问", -price, q.id);
        }
        return ok("提问成功", new JsonObject());
    }

    /** 追问：自己的、已回答的问题可追问一次，不另收费 */
    static Reply TRAVELLER_ADD_ASK(Req r) {
        User me = r.needUser();
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return fail("请输入您的问题");
        }
        Question p = question(r.store, r.str("question_id"));
        if (p == null || !p.user_id.equals(me.user_id) || !p.pid.equals("0")) {
            return fail("问题不存在");
        }
        if (p.status != 2) {
            return fail("旅行家回答后才能追问");
        }
        if (ask(r.store, p) != null) {
            return fail("每个问题只能追问一次");
        }
        Question q = new Question();
        q.id = r.store.newId();
        q.pid = p.id;
        q.user_id = me.user_id;
        q.answer_id = p.answer_id;
        q.content = content;
        q.addtime = Store.now();
        r.store.questions.add(q);
        return ok("追问成功", new JsonObject());
    }

    /**
     * 我的问答。type 1：我问的和我偷听过的(is_other 2)；type 2：问我的。
     * status 0 全部，1 待回答(含待回答的追问)，2 已回答。
     */
    static Reply MY_ANSWER_LIST(Req r) {
        expire(r.store);
        User me = r.needUser();
        int type = r.num("type", 1);
        int status = r.num("status", 0);
        int answered = 0, lookers = 0;
        List<JsonObject> list = new ArrayList<>();
        for (Question q : newestFirst(r.store)) {
            if (!q.pid.equals("0")) {
                continue;
            }
            if (q.answer_id.equals(me.user_id) && q.status == 2) {
                answered++;
                lookers += q.lookers.size();
            }
            boolean mine = type == 2 ? q.answer_id.equals(me.user_id)
                    : q.user_id.equals(me.user_id) || q.lookers.contains(me.user_id);
            Question ask = ask(r.store, q);
            if (mine && (status == 0 || q.status == status || (ask != null && ask.status == status))) {
                list.add(answer(r.store, q, me));
            }
        }
        return ok(obj("info", obj("income", money(me.income), "answer", String.valueOf(answered),
                "looker", String.valueOf(lookers), "user_id", me.user_id), "list", page(r, list, 10)));
    }

    /** 一个问题及其回答、追问 */
    static Reply ANSWER_DETAIL(Req r) {
        expire(r.store);
        Question q = question(r.store, r.str("id"));
        if (q == null) {
            return fail("问题不存在");
        }
        return ok(answer(r.store, q, r.user()));
    }

    /** 点赞 / 取消点赞；答新的 good 与 is_good(2 已赞，1 未赞) */
    static Reply ANSWER_LIKE(Req r) {
        User me = r.needUser();
        Question q = question(r.store, r.str("id"));
        if (q == null || q.status != 2) {
            return fail("还没有回答");
        }
        boolean liked = !q.likes.remove(me.user_id);
        if (liked) {
            q.likes.add(me.user_id);
        }
        return ok(liked ? "点赞成功" : "已取消点赞", obj("good", q.likes.size(), "is_good", liked ? 2 : 1));
    }

    /** 提问者收听自己问题的回答 */
    static Reply ANSWER_LISTEN(Req r) {
        User me = r.needUser();
        Question q = question(r.store, r.str("id"));
        if (q == null || !q.user_id.equals(me.user_id)) {
            return fail("问题不存在");
        }
        if (q.status != 2) {
            return fail("还没有回答");
        }
        q.listened = true;
        return ok("收听成功", new JsonObject());
    }

    /** 偷听：扣 LOOKER_PRICE(不足答 -1)，记入旅行家收入；已能收听的不再扣 */
    static Reply ANSWER_BUY(Req r) {
        User me = r.needUser();
        Question q = question(r.store, r.str("id"));
        if (q == null || q.status != 2) {
            return fail("还没有回答");
        }
        if (canListen(q, me.user_id)) {
            return ok("已购买", new JsonObject());
        }
        if (me.balance < LOOKER_PRICE) {
            return lowBalance("余额不足，请先充值");
        }
        me.balance -= LOOKER_PRICE;
        record(r.store.balanceRecords, me.user_id, "偷听", -LOOKER_PRICE, q.id);
        q.lookers.add(me.user_id);
        User t = r.store.users.get(q.answer_id);
        t.income += LOOKER_PRICE;
        record(r.store.incomeRecords, t.user_id, "偷听", LOOKER_PRICE, q.id);
        return ok("购买成功", new JsonObject());
    }

    /** 旅行家回答：语音(文件 answer 与 mp3_time)、文字(reply)或已发布的行程(code 为 publish_code)；提问费记入收入 */
    static Reply ANSWER_REPLY(Req r) {
        User me = r.needUser();
        expire(r.store);
        Question q = question(r.store, r.str("id"));
        if (q == null || !q.answer_id.equals(me.user_id)) {
            return fail("问题不存在");
        }
        if (q.status == 2) {
            return fail("已经回答过了");
        }
        if (q.refunded) {
            return fail("问题已过期");
        }
        Store.Upload voice = r.file("answer");
        String reply = r.str("reply").trim();
        if (voice != null) {
            q.answer = r.store.save(voice);
            q.mp3_time = r.num("mp3_time", 0);
        } else if (!reply.isEmpty()) {
            q.answer_reply = reply;
        } else if (!r.str("code").isEmpty()) {
            q.trip = trip(r.store, r.str("code"));
            if (q.trip == null) {
                return fail("行程不存在");
            }
        } else {
            return fail("请先回答");
        }
        q.status = 2;
        q.answer_time = Store.now();
        if (q.price > 0) {
            me.income += q.price;
            record(r.store.incomeRecords, me.user_id, "回答", q.price, q.id);
        }
        return ok("回答成功", new JsonObject());
    }

    /** 我的抵扣券；status "1" 可用，"2" 已使用，"3" 已过期 */
    static Reply VoucherList(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (Voucher v : r.store.vouchers) {
            if (v.user_id.equals(me.user_id)) {
                list.add(obj("id", v.id, "title", v.title, "type", v.type, "money", v.money, "remark", v.remark,
                        "death_time", v.death_time, "use_time", v.use_time, "status", String.valueOf(voucherStatus(v))));
            }
        }
        return ok(page(r, list, 10));
    }

    // ---- 共用 ----

    /** 问题 (HotAnswerBean / AnswerDetailBean)，按看的人 me(可为 null)给出 is_looker、is_good 等 */
    static JsonObject answer(Store s, Question q, User me) {
        String meId = me == null ? "" : me.user_id;
        User asker = s.users.get(q.user_id);
        User t = s.users.get(q.answer_id);
        JsonObject trip = q.trip != null ? q.trip : obj("title", "", "image", "", "tmp_image", "", "publish_date", "",
                "count", "0", "distance", "0", "publish_code", "");
        JsonObject o = obj("id", q.id, "user_id", q.user_id, "nick_name", asker.nick_name, "head", s.url(asker.head_pic),
                "content", q.content, "addtime", q.addtime, "addtime_desc", ago(q.addtime),
                "answer_id", t.user_id, "answer_name", t.nick_name, "answer_head", s.url(t.head_pic),
                "answer", s.url(q.answer), "answer_reply", q.answer_reply, "answer_time", q.answer_time,
                "mp3_time", q.mp3_time, "trip", trip, "status", q.status,
                "is_death", q.refunded ? 2 : 1, "death_time", deathTime(q.addtime), "death_time_hours", ANSWER_HOURS + "小时",
                "is_looker", canListen(q, meId) ? 2 : 1, "is_listen", q.listened ? 2 : 1,
                "is_other", q.user_id.equals(meId) ? 1 : 2,
                "good", q.likes.size(), "is_good", q.likes.contains(meId) ? 2 : 1,
                "onlooker", String.valueOf(q.lookers.size()), "looker_price", money(LOOKER_PRICE));
        Question ask = ask(s, q);
        if (ask != null) {
            o.add("ask", answer(s, ask, me));
        }
        return o;
    }

    /** 已发布行程(publish_code)在回答时的样子；没有时为 null */
    static JsonObject trip(Store s, String publishCode) {
        for (Store.Trip t : s.trips) {
            if (t.publish_code.equals(publishCode)) {
                JsonObject sum = XingChengApi.summary(s, t);
                return obj("title", t.title, "image", sum.get("tmp_image"), "tmp_image", sum.get("tmp_image"),
                        "publish_date", t.publish_date, "count", sum.get("count"), "distance", sum.get("distance"),
                        "publish_code", t.publish_code);
            }
        }
        return null;
    }

    /** 提问者、回答者和付过费的人可以收听 */
    static boolean canListen(Question q, String userId) {
        return q.user_id.equals(userId) || q.answer_id.equals(userId) || q.lookers.contains(userId);
    }

    /** 过期未回答的提问：标记并退回提问费 */
    static void expire(Store s) {
        long limit = System.currentTimeMillis() - ANSWER_HOURS * 3600000L;
        for (Question q : s.questions) {
            if (q.status == 1 && !q.refunded && time(q.addtime) < limit) {
                q.refunded = true;
                if (q.price > 0) {
                    s.users.get(q.user_id).balance += q.price;
                    record(s.balanceRecords, q.user_id, "退回", q.price, q.id);
                }
            }
        }
    }

    static Question question(Store s, String id) {
        for (Question q : s.questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    /** 问题的追问，没有时为 null */
    static Question ask(Store s, Question p) {
        for (Question q : s.questions) {
            if (q.pid.equals(p.id)) {
                return q;
            }
        }
        return null;
    }

    static Voucher voucher(Store s, String id) {
        for (Voucher v : s.vouchers) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** 1 可用，2 已使用，3 已过期(有效期到 death_time 当天) */
    static int voucherStatus(Voucher v) {
        if (!v.use_time.isEmpty()) {
            return 2;
        }
        return v.death_time.compareTo(Store.today()) < 0 ? 3 : 1;
    }

    static void record(List<AccountRecord> records, String userId, String type, double amount, String questionId) {
        AccountRecord a = new AccountRecord();
        a.user_id = userId;
        a.type = type;
        a.amount = amount;
        a.question_id = questionId;
        a.addtime = Store.now();
        records.add(a);
    }

    private static List<Question> newestFirst(Store s) {
        List<Question> list = new ArrayList<>(s.questions);
        Collections.reverse(list);
        return list;
    }

    /** 空关键词匹配一切，否则任一字段含关键词 */
    private static boolean has(String kw, String... fields) {
        if (kw.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String deathTime(String addtime) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time(addtime) + ANSWER_HOURS * 3600000L));
    }

    /** 刚刚、N分钟前、N小时前、N天前，再早为日期 */
    private static String ago(String t) {
        long min = (System.currentTimeMillis() - time(t)) / 60000;
        if (min < 1) {
            return "刚刚";
        } else if (min < 60) {
            return min + "分钟前";
        } else if (min < 24 * 60) {
            return min / 60 + "小时前";
        } else if (min < 30 * 24 * 60) {
            return min / (24 * 60) + "天前";
        }
        return t.substring(0, 10);
    }
}
