// Part of the replacement backend: users and login (SendCode, Reg, Login, Logout).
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
        User u = new User();
        u.user_id = r.store.id();
        u.mobile = mobile;
        u.pwd = Store.hash(pwd);
        u.nick_name = "驴友" + mobile.substring(7);
        u.head_pic = "seed_head.png";
        u.reg_time = Store.today();
        r.store.users.put(u.user_id, u);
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

    // ---- 共用 ----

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
