// Part of the replacement backend: the personal centre, profile editing, verification, my lists.
package com.dorraren.server;

import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心、资料编辑、信息认证、我的相册/点评/奖品/收藏/足迹。
 */
final class CenterApi extends Api {

    /**
     * 个人中心 (PersonCenterBean)：资料、总里程与排名、各项计数(字符串)。
     */
    static Reply UserCenter(Req r) {
        User me = r.needUser();
        Store s = r.store;
        boolean unreadMessage = false, unreadPrivate = false;
        for (Store.Message m : s.messages) {
            // |= keeps the flag set once any matching row has is_read == 0.
            unreadMessage |= m.user_id.equals(me.user_id) && m.is_read == 0;
        }
        for (Store.PrivateMessage m : s.privateMessages) {
            unreadPrivate |= m.to_user_id.equals(me.user_id) && m.is_read == 0;
        }
        // The picture count starts from MileageApi.pics and then adds the caller's comment
        // pictures and raider pictures.
        int follow = 0, comment = 0, footMark = 0, collect = 0, pics = MileageApi.pics(s, me.user_id);
        for (Store.Follow f : s.follows) {
            // Counts the rows where the caller is the follower (user_id), not the one being
            // followed.
            follow += f.user_id.equals(me.user_id) ? 1 : 0;
        }
        for (Store.Comment c : s.comments) {
            comment += me.user_id.equals(c.user_id) ? 1 : 0;
            pics += me.user_id.equals(c.user_id) ? c.pics.size() : 0;
        }
        for (Store.RaiderPic p : s.raiderPics) {
            pics += me.user_id.equals(p.user_id) ? 1 : 0;
        }
        for (Store.Footmark f : s.footmarks) {
            footMark += me.user_id.equals(f.user_id) ? 1 : 0;
        }
        for (Store.Collect c : s.collects) {
            collect += me.user_id.equals(c.user_id) ? 1 : 0;
        }
        int award = 0;
        for (Store.Award a : s.awards) {
            award += me.user_id.equals(a.user_id) ? 1 : 0;
        }
        int roadBook = 0, asked = 0, answered = 0, insurance = 0, vouchers = 0;
        for (Store.RoadBook b : s.roadBooks) {
            roadBook += me.user_id.equals(b.user_id) ? 1 : 0;
        }
        for (Store.Question q : s.questions) {
            // Only top-level questions (pid "0") count. asked counts questions the caller posted,
            // and answered counts those whose answer_id is the caller.
            asked += me.user_id.equals(q.user_id) && q.pid.equals("0") ? 1 : 0;
            answered += me.user_id.equals(q.answer_id) && q.pid.equals("0") ? 1 : 0;
        }
        for (Store.Insurance i : s.insurances) {
            insurance += me.user_id.equals(i.user_id) ? 1 : 0;
        }
        for (Store.Voucher v : s.vouchers) {
            // Only vouchers for which TravellerApi.voucherStatus gives 1 are counted.
            vouchers += me.user_id.equals(v.user_id) && TravellerApi.voucherStatus(v) == 1 ? 1 : 0;
        }
        // Most counts are sent as strings, but has_user_message and has_recomment are numbers.
        // new_award is always "0", and balance comes from money, so 12.5 is sent as "12.50".
        return ok(obj("audit", me.audit, "has_message", unreadMessage ? "1" : "0", "is_traveller", me.is_traveller,
                "head_pic", s.url(me.head_pic), "nick_name", me.nick_name, "car", me.car, "mater_pic", s.url(me.mater_pic),
                "mileage", MileageApi.kmText(MileageApi.total(s, me.user_id)), "reg_time", me.reg_time,
                "ranking", MileageApi.ranking(s, me.user_id),
                "foot_mark", String.valueOf(footMark), "road_book", String.valueOf(roadBook), "pics", String.valueOf(pics),
                "follow", String.valueOf(follow), "user_answer_count", String.valueOf(asked),
                "trave_answer_count", String.valueOf(answered),
                "comment", String.valueOf(comment), "collect", String.valueOf(collect),
                "insurance", String.valueOf(insurance), "award", String.valueOf(award), "new_award", "0",
                "balance", money(me.balance), "has_user_message", unreadPrivate ? 1 : 0, "has_recomment", 0,
                "voucher_total", String.valueOf(vouchers)));
    }

    // ---- 资料与信息认证 ----

    /** 保存资料：昵称、座驾、性别、城市、签名；pic 为新头像(可选) */
    static Reply SaveUserInfo(Req r) {
        User me = r.needUser();
        // Trimming before the check means a name of only spaces is rejected.
        String name = r.str("nick_name").trim();
        if (name.isEmpty()) {
            return fail("请输入您的江湖称号");
        }
        String sex = r.str("sex").trim();
        // An empty sex keeps the stored value; any other value must be one of the three exact
        // strings.
        if (!sex.isEmpty() && !sex.matches("保密|男|女")) {
            return fail("性别只能是保密、男或女");
        }
        me.nick_name = name;
        // car, city and sign are overwritten even when empty, so blank input clears them, unlike
        // sex.
        me.car = r.str("car").trim();
        me.sex = sex.isEmpty() ? me.sex : sex;
        me.city = r.str("city").trim();
        me.sign = r.str("sign").trim();
        // The avatar changes only when a file is uploaded; save gives the stored name that url
        // later resolves.
        if (r.file("pic") != null) {
            me.head_pic = r.store.save(r.file("pic"));
        }
        return ok("保存成功", new JsonObject());
    }

    /** 认证状态 (UsersAuditBean)：audit、合照 mater_pic、未通过的原因 reason */
    static Reply GetUsersAudit(Req r) {
        User me = r.needUser();
        return ok(obj("audit", me.audit, "mater_pic", r.store.url(me.mater_pic), "reason", me.audit_reason));
    }

    /** 提交认证：pic 为与爱车的合照，提交后待审核 (audit "2") */
    static Reply AddUsersAudit(Req r) {
        User me = r.needUser();
        if (r.file("pic") == null) {
            return fail("请上传您与爱车的合照");
        }
        me.mater_pic = r.store.save(r.file("pic"));
        me.audit = "2";
        // The reason is cleared so an earlier rejection reason is not shown while the new
        // submission waits.
        me.audit_reason = "";
        return ok("提交成功", new JsonObject());
    }

    // ---- 我的图片、点评、奖品、收藏、足迹 ----

    /** 用户的相册：点评、攻略图库、里程途经点里传的图片，按日期分组，新的在前；一页 10 天，每天至多 pic_num 张 */
    static Reply GetHisAlbum(Req r) {
        Store s = r.store;
        // b_user_id picks another user. A blank or unknown id falls back to the caller, which then
        // needs a session.
        User u = s.users.get(r.str("b_user_id").trim());
        if (u == null) {
            u = r.needUser();
        }
        List<String[]> all = new ArrayList<>();     // {时间, 相对文件名}
        for (Store.Comment c : s.comments) {
            if (c.user_id.equals(u.user_id)) {
                for (String f : c.pics) {
                    all.add(new String[]{c.add_time, f});
                }
            }
        }
        for (Store.RaiderPic p : s.raiderPics) {
            if (p.user_id.equals(u.user_id)) {
                all.add(new String[]{p.add_time, p.pic});
            }
        }
        for (Store.Mileage m : s.mileages) {
            if (m.user_id.equals(u.user_id)) {
                for (Store.MileageSpot x : m.spots) {
                    for (Store.MileageImage img : x.images) {
                        all.add(new String[]{x.add_time, img.pic});
                    }
                }
            }
        }
        // Sorts newest first by comparing time strings, which matches time order only for a
        // fixed-width format such as yyyy-MM-dd HH:mm:ss. The sort is stable, so equal times keep
        // their insertion order.
        Collections.sort(all, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return b[0].compareTo(a[0]);
            }
        });
        // pic_num caps the pictures kept per date (default 999). Extra pictures are dropped, but
        // their date still appears.
        int max = r.num("pic_num", 999);
        // LinkedHashMap keeps the groups in the order they were first met, which is newest first
        // after the sort.
        Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
        for (String[] p : all) {
            // The date is the first ten characters, the yyyy-MM-dd part of a full time; a shorter
            // string is used whole.
            String date = p[0].length() >= 10 ? p[0].substring(0, 10) : p[0];
            if (!byDate.containsKey(date)) {
                byDate.put(date, new ArrayList<JsonObject>());
            }
            if (byDate.get(date).size() < max) {
                byDate.get(date).add(obj("mini", s.url(p[1]), "pic", s.url(p[1])));
            }
        }
        List<JsonObject> data = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDate.entrySet()) {
            data.add(obj("date", e.getKey(), "pic_list", e.getValue()));
        }
        // Pages run over date groups, not pictures: page 2 holds groups 11 to 20.
        return ok(page(data, r.num("page", 1), 10));
    }

    /** 我的点评：攻略的点评 (info_type "0") 与话题里的帖子 ("3")，新的在前 */
    static Reply GetMyComments(Req r) {
        User me = r.needUser();
        Store s = r.store;
        List<JsonObject> data = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            if (!c.user_id.equals(me.user_id)) {
                continue;
            }
            Store.Raider x = s.raider(c.info_id);
            Store.Topic t = s.topic(c.topic_id);
            // A comment is listed under its raider when info_id resolves, otherwise under its
            // topic. Comments whose target no longer exists are left out.
            if (x != null || t != null) {
                // Inserting at the front reverses the store order.
                data.add(0, obj("comment_id", c.comment_id, "info_id", x != null ? x.rid : t.id,
                        "info_type", x != null ? "0" : "3", "info_title", x != null ? x.title : t.title,
                        "content", c.content, "time_str", c.add_time));
            }
        }
        return ok(page(data, r.num("page", 1), r.num("pageSize", 10)));
    }

    /** 我的奖品 */
    static Reply GetMyAward(Req r) {
        User me = r.needUser();
        List<JsonObject> data = new ArrayList<>();
        for (Store.Award a : r.store.awards) {
            if (a.user_id.equals(me.user_id)) {
                data.add(obj("title", a.title, "start_date", a.start_date, "end_date", a.end_date,
                        "address", a.address, "tel", a.tel));
            }
        }
        // Always page 1 of pageSize entries (default 999); the page parameter is not read here.
        return ok(page(data, 1, r.num("pageSize", 999)));
    }

    /** 我的收藏，新的在前；infoes 取自所收藏的攻略 (type 0)、路书 (type 1) 或技巧 (type 2) */
    static Reply GetCollectList(Req r) {
        User me = r.needUser();
        Store s = r.store;
        List<JsonObject> data = new ArrayList<>();
        for (Store.Collect c : s.collects) {
            if (!c.user_id.equals(me.user_id)) {
                continue;
            }
            JsonObject infoes = null;
            // type picks the table to look in. A collect whose target is missing, or whose type is
            // not "0", "1" or "2", is skipped.
            if (c.type.equals("0") && s.raider(c.info_id) != null) {
                Store.Raider x = s.raider(c.info_id);
                infoes = obj("title", x.title, "pic", s.url(x.pic), "sc_index", x.sc_index,
                        "score", RaiderApi.score(s, x.rid));
            } else if (c.type.equals("1") && s.roadBook(c.info_id) != null) {
                Store.RoadBook b = s.roadBook(c.info_id);
                infoes = obj("title", b.title, "pic", s.url(b.pic), "zan_num", String.valueOf(RoadBookApi.zanNum(s, b)),
                        "comment_num", String.valueOf(RoadBookApi.commentNum(s, b)));
            } else if (c.type.equals("2") && s.article(c.info_id) != null) {
                Store.Article a = s.article(c.info_id);
                infoes = obj("title", a.title, "pic", s.url(a.pic));
            }
            if (infoes != null) {
                // Inserting at the front reverses the store order.
                data.add(0, obj("info_id", c.info_id, "user_id", c.user_id, "type", c.type,
                        "add_time", c.add_time, "infoes", infoes));
            }
        }
        return ok(page(data, r.num("page", 1), r.num("pageSize", 10)));
    }

    /**
     * 用户的足迹 (HomeBean)：顶层 count 为总数，data 为去过的攻略及其坐标，去的月份新的在前。
     * 客户端不看 status，直接按 HomeBean 读，所以总是答列表(没有这个用户时为空)。
     */
    static Reply GetHisFootmark(Req r) {
        Store s = r.store;
        String uid = r.str("b_user_id").trim();
        List<Store.Footmark> marks = new ArrayList<>();
        for (Store.Footmark f : s.footmarks) {
            // A blank or unknown uid gives an empty list. Footmarks whose raider is gone are left
            // out of both the list and the count.
            if (f.user_id.equals(uid) && s.raider(f.rid) != null) {
                marks.add(f);
            }
        }
        Collections.sort(marks, new Comparator<Store.Footmark>() {
            @Override
            public int compare(Store.Footmark a, Store.Footmark b) {
                // Later months sort first; a trip_date that cannot be read gives 0 and sorts last.
                return month(b.trip_date) - month(a.trip_date);
            }
        });
        List<JsonObject> data = new ArrayList<>();
        for (Store.Footmark f : page(marks, r.num("page", 1), 10)) {
            Store.Raider x = s.raider(f.rid);
            data.add(obj("rid", x.rid, "title", x.title, "pos_x", x.pos_x, "pos_y", x.pos_y, "trip_date", f.trip_date));
        }
        // count is the total number of marks, not only those on this page.
        return ok(data).put("count", String.valueOf(marks.size()));
    }

    // ---- 共用 ----

    /** yyyy-M 的月份序号，不是日期时为 0 */
    private static int month(String date) {
        // "Y-M" gives Y*12+M, so a later month always gives a larger number, and a day part after
        // M is ignored. Null, a single part or non-digits fall into the catch and give 0.
        String[] p = date == null ? new String[0] : date.trim().split("-");
        try {
            return Integer.parseInt(p[0]) * 12 + Integer.parseInt(p[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
