// Part of the replacement backend: the personal centre, profile editing, verification, my lists.
package com.dorraren.server;

import com.dorraren.server.Store.User;

/**
 * 个人中心、资料编辑、信息认证、我的相册/点评/奖品/收藏/足迹。
 */
final class CenterApi extends Api {

    /**
     * 个人中心 (PersonCenterBean)：资料、总里程与排名、各项计数(字符串)。
     * 后端尚未保存的(认证、路书、问答、保险、奖品、卡券、余额)答 0 或空。
     */
    static Reply UserCenter(Req r) {
        User me = r.needUser();
        Store s = r.store;
        boolean unreadMessage = false, unreadPrivate = false;
        for (Store.Message m : s.messages) {
            unreadMessage |= m.user_id.equals(me.user_id) && m.is_read == 0;
        }
        for (Store.PrivateMessage m : s.privateMessages) {
            unreadPrivate |= m.to_user_id.equals(me.user_id) && m.is_read == 0;
        }
        int follow = 0, comment = 0, footMark = 0, collect = 0, pics = MileageApi.pics(s, me.user_id);
        for (Store.Follow f : s.follows) {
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
        return ok(obj("audit", "0", "has_message", unreadMessage ? "1" : "0", "is_traveller", me.is_traveller,
                "head_pic", s.url(me.head_pic), "nick_name", me.nick_name, "car", me.car, "mater_pic", "",
                "mileage", MileageApi.km(MileageApi.total(s, me.user_id)), "reg_time", me.reg_time,
                "ranking", MileageApi.ranking(s, me.user_id),
                "foot_mark", String.valueOf(footMark), "road_book", "0", "pics", String.valueOf(pics),
                "follow", String.valueOf(follow), "user_answer_count", "0", "trave_answer_count", "0",
                "comment", String.valueOf(comment), "collect", String.valueOf(collect),
                "insurance", "0", "award", "0", "new_award", "0",
                "balance", "0", "has_user_message", unreadPrivate ? 1 : 0, "has_recomment", 0, "voucher_total", "0"));
    }
}
