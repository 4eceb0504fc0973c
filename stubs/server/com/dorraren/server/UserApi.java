// Part of the replacement backend: users, login and settings (SendCode, Reg, Login, Logout, ResetPwd, ModifyPwd, WeiXinBinding, feedback, news, join).
package com.dorraren.server;

import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

/**
 * 用户与登录。没有短信：SendCode 把验证码记在每个手机号下并打印出来，Reg 核对它。
 */
final class UserApi extends Api {

    /** 发验证码。send_type：0 注册，1 找回密码，2 微信绑定 */
    static Reply SendCode(Req r) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        String type = r.str("send_type");
        boolean registered = r.store.userByMobile(mobile) != null;
        if (type.equals("0") && registered) {
            return fail("该手机号已注册");
        }
        if (type.equals("1") && !registered) {
            return fail("该手机号未注册");
        }
        String code = r.store.newCode();
        r.store.codes.put(mobile, code);
        System.out.println("SendCode " + mobile + " -> " + code);
        System.out.flush();
        return ok("验证码已发送", new JsonObject());
    }

    /** 注册：核对验证码后建用户；不返回 session，用户随后登录 */
    static Reply Reg(Req r) {
        String mobile = r.str("mobile").trim();
        String pwd = r.str("pwd").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            return fail("密码应为6-16位");
        }
        if (r.store.userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        checkCode(r, mobile);
        newUser(r.store, mobile, Store.hash(pwd), "驴友");
        return ok("注册成功", new JsonObject());
    }

    /** 登录：data 为 UserInfoBean */
    static Reply Login(Req r) {
        String mobile = r.str("mobile").trim();
        User u = r.store.userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.pwd.equals(Store.hash(r.str("pwd").trim()))) {
            return fail("密码错误");
        }
        return ok("登录成功", info(r.store, u, r.store.newSession(u)));
    }

    static Reply Logout(Req r) {
        r.needUser();
        r.store.sessions.remove(r.str("session_id"));
        return ok("退出成功", new JsonObject());
    }

    /** 找回密码：核对验证码后设新密码 */
    static Reply ResetPwd(Req r) {
        String mobile = r.str("mobile").trim();
        String pwd = r.str("pwd").trim();
        User u = r.store.userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            return fail("密码应为6-16位");
        }
        checkCode(r, mobile);
        u.pwd = Store.hash(pwd);
        return ok("密码已重置，请登录", new JsonObject());
    }

    /** 修改密码：先核对旧密码 */
    static Reply ModifyPwd(Req r) {
        User u = r.needUser();
        String pwd = r.str("pwd").trim();
        if (!u.pwd.equals(Store.hash(r.str("old_pwd").trim()))) {
            return fail("旧密码错误");
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            return fail("新密码应为6-16位");
        }
        u.pwd = Store.hash(pwd);
        return ok("密码修改成功", new JsonObject());
    }

    /** 微信登录后绑定手机号：核对验证码，手机号没注册过时建新用户(没有密码)；data 为 WeiXinInfoBean */
    static Reply WeiXinBinding(Req r) {
        String mobile = r.str("mobile").trim();
        String openid = r.str("openid").trim();
        if (!mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (openid.isEmpty()) {
            return fail("微信授权失败，请重新登录");
        }
        checkCode(r, mobile);
        User u = r.store.userByMobile(mobile);
        if (u == null) {
            u = newUser(r.store, mobile, "", "微信用户");
        }
        r.store.wxOpenids.put(openid, u.user_id);
        return ok("绑定成功", info(r.store, u, r.store.newSession(u)));
    }

    /** 意见反馈(type 1)或申请成为旅行家(type 2)，记下等后台处理 */
    static Reply TRAVELLER_Feedback_saveMsg(Req r) {
        User me = r.needUser();
        String msg = r.str("msg").trim();
        String type = r.str("type");
        if (msg.isEmpty()) {
            return fail("请输入内容");
        }
        if (!type.equals("1") && !type.equals("2")) {
            return fail("未知的类型");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = r.store.newId();
        f.user_id = me.user_id;
        f.type = type;
        f.msg = msg;
        f.add_time = Store.now();
        r.store.feedbacks.add(f);
        return ok(type.equals("2") ? "申请已提交，请等待审核" : "感谢您的反馈", new JsonObject());
    }

    /** 有没有没看过的系统公告(看 news 页即为看过)；未登录为 0 */
    static Reply getNews(Req r) {
        User me = r.user();
        Integer seen = me == null ? null : r.store.newsSeen.get(me.user_id);
        boolean unseen = me != null && (seen == null ? 0 : seen) < r.store.notices.size();
        return ok(obj("is_news", unseen ? 1 : 0));
    }

    /** 加入旅行家的说明(data.html)；申请过的用户还看到申请的进度 */
    static Reply join(Req r) {
        User me = r.user();
        String html = r.store.pages.get("join");
        if (me != null && me.is_traveller == 2) {
            html += "<p>你已是认证旅行家。</p>";
        } else if (me != null) {
            for (Store.Feedback f : r.store.feedbacks) {
                if (f.user_id.equals(me.user_id) && f.type.equals("2")) {
                    html += "<p>你的申请已于" + f.add_time + "提交，正在审核。</p>";
                    break;
                }
            }
        }
        return ok(obj("html", html));
    }

    // ---- 网页 (ContactUsActivity、WebViewActivity 打开) ----

    /** 系统公告，新的在前；带 session_id 打开即为看过 */
    static Reply news(Req r) {
        User me = r.user();
        if (me != null) {
            r.store.newsSeen.put(me.user_id, r.store.notices.size());
        }
        StringBuilder body = new StringBuilder();
        for (int i = r.store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = r.store.notices.get(i);
            body.append("<h3>").append(n.title).append("</h3><p>").append(n.add_time).append("</p><p>")
                    .append(n.content).append("</p>");
        }
        return page("系统消息", body.toString());
    }

    static Reply story(Req r) {
        return page("我们的故事", r.store.pages.get("story"));
    }

    static Reply Aboutus(Req r) {
        return page("联系我们", r.store.pages.get("Aboutus"));
    }

    /** 注册协议 (R.string.RegistrationAgreement) */
    static Reply RegistrationAgreement(Req r) {
        return page("注册协议", r.store.pages.get("RegistrationAgreement"));
    }

    // ---- 共用 ----

    /** 建一个新用户；pwd 为密码的 hash，"" 表示没有密码(微信用户) */
    static User newUser(Store s, String mobile, String pwd, String nickPrefix) {
        User u = new User();
        u.user_id = s.newId();
        u.mobile = mobile;
        u.pwd = pwd;
        u.nick_name = nickPrefix + mobile.substring(7);
        u.head_pic = "seed_head.png";
        u.reg_time = Store.today();
        s.users.put(u.user_id, u);
        return u;
    }

    /** 核对并用掉这个手机号的验证码 */
    static void checkCode(Req r, String mobile) {
        String code = r.store.codes.get(mobile);
        if (code == null || !code.equals(r.str("code").trim())) {
            throw fail("验证码错误");
        }
        r.store.codes.remove(mobile);
    }

    /** 登录后的用户信息 (UserInfoBean / WeiXinInfoBean) */
    static JsonObject info(Store s, User u, String sessionId) {
        return obj("user_id", u.user_id, "mobile", u.mobile, "nick_name", u.nick_name, "reg_time", u.reg_time,
                "session_id", sessionId, "head_pic", s.url(u.head_pic), "is_traveller", u.is_traveller);
    }

    /** 旅行家 (TravellerBean)；area 永不为 null */
    static JsonObject traveller(Store s, User u) {
        return obj("user_id", u.user_id, "nick_name", u.nick_name,
                "show_url", s.url(u.show_url), "show_url_thumb", s.url(u.show_url_thumb),
                "desc_title", u.desc_title, "desc_content", u.desc_content, "area", u.area,
                "content", u.content, "addtime", u.addtime, "traveller_price", u.traveller_price);
    }
}
