/*
 * Robolectric tests that drive the account flows through the app's real activities: phone login,
 * an expired session, registration, password recovery and change, WeChat binding, logout, the
 * version check and the settings and about pages. Each test builds an activity, clicks its views,
 * then builds the next screen from the intent that click started, obtained through
 * AppTestSupport.started. Requests finish asynchronously, so the tests block on waitForToast,
 * waitForFinish or waitFor before asserting. Results are checked on both sides: the app's saved
 * login through MyApplication, and the in-memory Store behind AppTestSupport.backend(). The store
 * is shared by all tests, so each one creates its own account or builds a phone number from
 * System.nanoTime.
 */
package com.dorraren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.activity.WebViewActivity;
import com.dorraren.Activity.AboutUsActivity;
import com.dorraren.Activity.ContactUsActivity;
import com.dorraren.Activity.FeedbackActivity;
import com.dorraren.Activity.JoinLXJActivity;
import com.dorraren.Activity.JoinUsActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.LoginTelActivity;
import com.dorraren.Activity.LoginWeiXinActivity;
import com.dorraren.Activity.LoginWeiXinBangDingActivity;
import com.dorraren.Activity.MainActivity;
import com.dorraren.Activity.Main_lianxiwomensActivity;
import com.dorraren.Activity.QuestionDescAty;
import com.dorraren.Activity.RegisterActivity;
import com.dorraren.Activity.ResetPasswordActivity;
import com.dorraren.Activity.RetrievePasswordActivity;
import com.dorraren.Activity.RetrievePassword_nextActivity;
import com.dorraren.Activity.SettingActivity;
import com.dorraren.Activity.TravellerListAty;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.MyFriendActivity;
import com.dorraren.Activity.MyHuaTiActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.BackendServer;
import com.dorraren.server.Store;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import static com.dorraren.AppTestSupport.fetch;
import static com.dorraren.AppTestSupport.setText;
import static com.dorraren.AppTestSupport.started;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RobolectricTestRunner provides the Android framework on the JVM, which is what lets
 * buildActivity, shadowOf, ShadowToast and ShadowDialog run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /** 关注旅行者 while logged out answers -5, which opens the login chooser; phone and password
     *  (remembered), then the home screen's gated buttons open. */
    @Test
    public void logInWithPhoneAndPasswordThenTheGatedButtonsOpen() throws Exception {
        // Returns the phone number of a freshly created account whose password is 123456; the
        // phone login below uses both.
        String mobile = AppTestSupport.newUser("123456");
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever setup() queued, so the assertNull that follows sees only what the
        // add_huati click starts.
        shadowOf(before).clearNextStartedActivities();
        before.findViewById(R.id.add_huati).performClick();
        assertNull(shadowOf(before).getNextStartedActivity());   // 未登录时什么也不做
        // Unlike add_huati, this button opens MyFriendActivity while logged out; that screen's
        // request gets the -5 answer that starts the login chooser.
        before.findViewById(R.id.gz_lvxingzhe).performClick();
        Robolectric.buildActivity(MyFriendActivity.class, started(MyFriendActivity.class)).setup();

        // Built from the intent MyFriendActivity's -5 handling started, so the chooser gets the
        // same extras the app passed.
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        chooser.findViewById(R.id.login_tel).performClick();
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class, started(LoginTelActivity.class)).setup().get();
        setText(tel, R.id.edit_phone, mobile);
        setText(tel, R.id.edit_pwd, "123456");
        // Turns on remembering the password; without this tap the saved password checked below
        // would stay empty.
        tel.findViewById(R.id.linear_password).performClick();   // 记住密码
        tel.findViewById(R.id.btn_login).performClick();
        // Login success starts the home screen; the intent is kept so the logged-in home screen
        // can be built from it.
        Intent home = started(MainActivity.class);

        SharedPreferences sp = MyApplication.getUser_sp(tel);
        Store store = AppTestSupport.backend().store();
        // Follows the saved session_id through store.sessions to a user id and then to
        // store.users, so the check proves the saved session belongs to this account and not just
        // to some valid one.
        assertEquals(mobile, store.users.get(store.sessions.get(sp.getString("session_id", ""))).mobile);
        assertEquals("123456", sp.getString("password", ""));
        assertEquals("", BackendServer.lastQuery("Login"));   // 密码在请求体里，不在地址里
        // Push stays on after login; the logout test checks that logging out stops it.
        assertFalse(JPushInterface.isPushStopped(tel));

        // A new MainActivity reads the logged-in state at creation, which is why add_huati now
        // starts a screen where the first instance started none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.add_huati).performClick();
        started(MyHuaTiActivity.class);
        main.findViewById(R.id.image_person).performClick();
        Intent me = started(AttentionTaActivity.class);
        // The avatar opens the user's own profile: the uid extra matches the user_id saved at
        // login.
        assertEquals(sp.getString("user_id", ""), me.getStringExtra("uid"));
    }

    /** A -5 answer clears the session and opens the login chooser; back from the login screen goes home. */
    @Test
    public void expiredSessionClearsTheLoginAndOpensLoginActivity() throws Exception {
        // Logs a new account in so that FeedbackActivity has a session to lose.
        AppTestSupport.loginAsNewUser();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Deleting the session on the backend makes the next request carry an unknown session_id,
        // which yields the -5 answer without waiting for any expiry.
        AppTestSupport.backend().store().sessions.remove(MyApplication.getSession_id(feedback));
        setText(feedback, R.id.edit_content, "闪退了");
        feedback.findViewById(R.id.butn_submit).performClick();
        Intent login = started(LoginActivity.class);
        // toHome=1 marks a login opened by a dead session; the login screen then goes home on
        // back, as the last steps check.
        assertEquals(1, login.getIntExtra("toHome", 0));
        // The -5 handling cleared the app's login flag, not only the backend session.
        assertFalse(MyApplication.getIsLogin(feedback));

        // Built directly with toHome=1 rather than through the chooser, so only the back behaviour
        // of LoginTelActivity is exercised.
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class, new Intent().putExtra("toHome", 1)).setup().get();
        tel.onBackPressed();
        started(MainActivity.class);
    }

    /** Register with the SMS code that the backend printed; the agreement opens in WebViewActivity. */
    @Test
    public void registerWithTheSmsCode() throws Exception {
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class).setup().get();
        tel.findViewById(R.id.text_register).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, started(RegisterActivity.class)).setup().get();
        reg.findViewById(R.id.xieyi).performClick();
        // The agreement address comes from the RegistrationAgreement string resource; the next
        // line checks the backend serves that page.
        assertEquals(reg.getString(R.string.RegistrationAgreement), started(WebViewActivity.class).getStringExtra("url"));
        assertTrue(fetch(BackendServer.base() + "RegistrationAgreement").contains("用户协议"));

        // 136 plus the last eight digits of System.nanoTime, zero-padded to eight, gives an
        // 11-digit number; a nanoTime ending in 12345 gives 13600012345. A fresh number makes a
        // clash with an account already in the shared store unlikely.
        final String mobile = "136" + String.format("%08d", System.nanoTime() % 100000000);
        setText(reg, R.id.edit_phone, mobile);
        sendCode(reg, mobile);
        TextView getCode = reg.findViewById(R.id.btn_getcode);
        // Once a code is sent the button is disabled and shows a countdown ending in 秒后重新获取, so it
        // can't be tapped again at once.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        setText(reg, R.id.edit_pwd, "abc123");
        setText(reg, R.id.edit_pwd2, "abc123");
        // The code is read back from the backend, which records the last code per phone.
        setText(reg, R.id.edit_code, BackendServer.lastCode(mobile));
        reg.findViewById(R.id.btn_register).performClick();
        // Registration is a request, so the toast only exists after the activity finishes;
        // asserting before this wait would read an older toast.
        waitForFinish(reg);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", BackendServer.lastQuery("Reg"));
        // The store keeps Store.hash of the password, not the text typed.
        assertEquals(Store.hash("abc123"), AppTestSupport.backend().store().userByMobile(mobile).pwd);
    }

    /** Rules: empty or malformed phone, password or code stop with the code's toast; a wrong code is refused. */
    @Test
    public void badFieldsStopWithTheirToastAndAWrongCodeIsRefused() throws Exception {
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class).setup().get();
        // With an empty phone the local check fires before any request, so the toast can be read
        // at once.
        tel.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        setText(tel, R.id.edit_phone, "13900000001");
        // Three characters fail the 6 to 16 length rule, again before any request.
        setText(tel, R.id.edit_pwd, "123");
        tel.findViewById(R.id.btn_login).performClick();
        assertEquals("密码应为6-16位", ShadowToast.getTextOfLatestToast());
        // Seven characters pass the local checks, so this one reaches the backend; 13900000001 is
        // an account with password 123456, hence the wait for 密码错误.
        setText(tel, R.id.edit_pwd, "1234567");
        tel.findViewById(R.id.btn_login).performClick();
        waitForToast("密码错误");

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits fail the phone format check, so no code is requested.
        setText(reg, R.id.edit_phone, "1390000");
        reg.findViewById(R.id.btn_getcode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        final String mobile = "135" + String.format("%08d", System.nanoTime() % 100000000);
        setText(reg, R.id.edit_phone, mobile);
        setText(reg, R.id.edit_pwd, "abc123");
        // The two passwords differ, and that check comes before the code check.
        setText(reg, R.id.edit_pwd2, "abc124");
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        setText(reg, R.id.edit_pwd2, "abc123");
        // With matching passwords the empty code is the next rule to fail.
        reg.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(reg, mobile);
        setText(reg, R.id.edit_code, "000000");   // 验证码总是 100000 以上
        reg.findViewById(R.id.btn_register).performClick();
        waitForToast("验证码错误");
        // The refused code created no account, which the recovery step below relies on.
        assertNull(AppTestSupport.backend().store().userByMobile(mobile));

        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        setText(retrieve, R.id.edit_phone, mobile);
        // Next with no code is refused locally before any request.
        retrieve.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // The number was never registered, so the backend refuses to send a code and the button
        // goes back to 重新获取验证码 instead of counting down.
        retrieve.findViewById(R.id.btn_getcode).performClick();
        waitForToast("该手机号未注册");
        assertEquals("重新获取验证码", ((TextView) retrieve.findViewById(R.id.btn_getcode)).getText().toString());
    }

    /** Recover the password with an SMS code, then log in with the new one. */
    @Test
    public void recoverTheForgottenPasswordThenLogIn() throws Exception {
        String mobile = AppTestSupport.newUser("123456");
        LoginTelActivity tel = Robolectric.buildActivity(LoginTelActivity.class).setup().get();
        tel.findViewById(R.id.text_RetrievePassword).performClick();
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class, started(RetrievePasswordActivity.class)).setup().get();
        setText(retrieve, R.id.edit_phone, mobile);
        sendCode(retrieve, mobile);
        setText(retrieve, R.id.edit_code, BackendServer.lastCode(mobile));
        // A correct code lets the flow continue to RetrievePassword_nextActivity, built from the
        // intent started here.
        retrieve.findViewById(R.id.btn_next).performClick();
        RetrievePassword_nextActivity newPassword = Robolectric.buildActivity(RetrievePassword_nextActivity.class, started(RetrievePassword_nextActivity.class)).setup().get();
        setText(newPassword, R.id.edit_pwd, "newpass1");
        setText(newPassword, R.id.edit_pwd2, "newpass1");
        newPassword.findViewById(R.id.btn_submit).performClick();
        waitForFinish(newPassword);
        assertEquals("", BackendServer.lastQuery("ResetPwd"));

        // Logging in with the new password proves the ResetPwd request changed the stored
        // password.
        AppTestSupport.login(mobile, "newpass1");
        // The activity is only used as a Context; the login flag is read from the app's
        // preferences.
        assertTrue(MyApplication.getIsLogin(newPassword));
    }

    /** Change the password while logged in (SettingActivity, ResetPasswordActivity). */
    @Test
    public void changeThePasswordWhileLoggedIn() throws Exception {
        String mobile = AppTestSupport.loginAsNewUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linear_password).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started(ResetPasswordActivity.class)).setup().get();
        // edit_pwd holds the current password and edit_pwd2 the new one; 1234567 is not this
        // account's 123456, so the backend refuses.
        setText(reset, R.id.edit_pwd, "1234567");
        setText(reset, R.id.edit_pwd2, "654321");
        reset.findViewById(R.id.btn_submit).performClick();
        waitForToast("旧密码错误");
        // Only the current password is corrected; the new password 654321 is still in edit_pwd2.
        setText(reset, R.id.edit_pwd, "123456");
        reset.findViewById(R.id.btn_submit).performClick();
        waitForFinish(reset);
        assertEquals(Store.hash("654321"), AppTestSupport.backend().store().userByMobile(mobile).pwd);
        assertEquals("", BackendServer.lastQuery("ModifyPwd"));
    }

    /** The WeChat auth request goes to the stand-in; the bind screen binds a phone and stores the session. */
    @Test
    public void weChatSignInThenBindAPhone() throws Exception {
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        chooser.findViewById(R.id.login_weixin).performClick();
        LoginWeiXinActivity wx = Robolectric.buildActivity(LoginWeiXinActivity.class, started(LoginWeiXinActivity.class)).setup().get();
        // LoginWeiXinActivity only sends the auth request and finishes at once.
        assertTrue(wx.isFinishing());
        List<?> sent = WXAPIFactory.getSentRequests();
        // Reads the last request handed to the WeChat API, so requests from earlier tests don't
        // matter.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(sent.size() - 1)).scope);

        // Supplies the openid and token the bind screen expects from the WeChat step; nanoTime
        // makes the openid new, so it is not yet bound.
        Intent intent = new Intent().putExtra("openid", "wx-open-" + System.nanoTime()).putExtra("token", "wx-token");
        LoginWeiXinBangDingActivity bind = Robolectric.buildActivity(LoginWeiXinBangDingActivity.class, intent).setup().get();
        final String mobile = "134" + String.format("%08d", System.nanoTime() % 100000000);
        setText(bind, R.id.edit_phone, mobile);
        sendCode(bind, mobile);
        setText(bind, R.id.edit_code, BackendServer.lastCode(mobile));
        bind.findViewById(R.id.btn_register).performClick();
        waitForFinish(bind);
        Store store = AppTestSupport.backend().store();
        // Resolves the session the bind screen saved to a user id in the store.
        String uid = store.sessions.get(MyApplication.getSession_id(bind));
        assertEquals(mobile, store.users.get(uid).mobile);
        // The openid now maps to the same user as the session, which is the binding itself.
        assertEquals(uid, store.wxOpenids.get(intent.getStringExtra("openid")));
    }

    /** Log out: the backend drops the session, the app clears it, stops JPush and restarts on MainActivity. */
    @Test
    public void logOutFromTheSettings() throws Exception {
        AppTestSupport.loginAsNewUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String session = MyApplication.getSession_id(settings);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // 登录时打开的首页
        settings.findViewById(R.id.linear_exit).performClick();
        started(MainActivity.class);
        assertFalse(MyApplication.getIsLogin(settings));
        // The backend dropped the session that was active before logout.
        assertFalse(AppTestSupport.backend().store().sessions.containsKey(session));
        assertTrue(JPushInterface.isPushStopped(settings));
    }

    /** The version check offers the update when the backend's version is newer. */
    @Test
    public void versionCheckInTheSettings() throws Exception {
        Store store = AppTestSupport.backend().store();
        // 99 is above the app's version code, so the check offers an update; the finally block
        // puts back 1 so other tests sharing the store see no update.
        store.config.addProperty("android_version_code", 99);
        try {
            final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The version check is a request; the label is empty until it answers, so the test
            // waits for text.
            AppTestSupport.waitFor("the new version", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return ((TextView) settings.findViewById(R.id.tv_new_version)).getText().length() > 0;
                }
            });
            assertEquals("最新V4.1", ((TextView) settings.findViewById(R.id.tv_new_version)).getText().toString());
            settings.findViewById(R.id.ll_version).performClick();
            // The update dialog's title is shown in a view with the id tv_price.
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_price);
            assertEquals("发现体验更佳的新版本", title.getText().toString());
        } finally {
            store.config.addProperty("android_version_code", 1);
        }
    }

    /** About us: the news red dot, and the news, story and contact pages served by the backend. */
    @Test
    public void aboutUsPagesAndTheNewsDot() throws Exception {
        AppTestSupport.loginAsNewUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linear_about).performClick();
        ActivityController<AboutUsActivity> aboutController = Robolectric.buildActivity(AboutUsActivity.class, started(AboutUsActivity.class)).setup();
        final AboutUsActivity about = aboutController.get();
        final View dot = about.findViewById(R.id.image_red_hint);
        AppTestSupport.waitFor("the news dot", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits for the loading dialog to close as well, so the dot's state is final
                // before the pages are opened.
                return dot.getVisibility() == View.VISIBLE && !about.loadingDialog.isShowing();
            }
        });

        about.findViewById(R.id.about_us_news).performClick();
        String url = openedPage(started(ContactUsActivity.class));
        // The news address carries the current session_id as its query, so the backend can tell
        // whether this user has seen the news.
        assertEquals(Configer.news + "?session_id=" + MyApplication.getSession_id(about), url);
        assertTrue(fetch(url).contains("旅行家招募开始了"));
        // The story and contact pages open in the same ContactUsActivity; each address is fetched
        // to check the backend content.
        about.findViewById(R.id.about_us_gushi).performClick();
        assertTrue(fetch(openedPage(started(ContactUsActivity.class))).contains("我们的故事"));
        about.findViewById(R.id.about_us_contractUS).performClick();
        assertTrue(fetch(openedPage(started(ContactUsActivity.class))).contains("客服电话"));

        aboutController.pause().resume();   // 回到关于我们：公告已看过
        // After resume the screen asks again; the news was opened, so the dot is hidden.
        AppTestSupport.waitFor("the dot to go", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return dot.getVisibility() == View.GONE;
            }
        });
    }

    /** Feedback from the settings is kept by the backend; the home screen's contact page opens. */
    @Test
    public void feedbackAndTheContactPage() throws Exception {
        AppTestSupport.loginAsNewUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback_contract).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(FeedbackActivity.class)).setup().get();
        // An empty opinion is refused locally, before any request.
        feedback.findViewById(R.id.butn_submit).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix makes the text unique, so matching it identifies this submission in
        // the shared list.
        String msg = "希望加个夜间模式" + System.nanoTime();
        setText(feedback, R.id.edit_content, msg);
        feedback.findViewById(R.id.butn_submit).performClick();
        waitForFinish(feedback);
        Store.Feedback kept = lastFeedback();
        assertEquals(msg, kept.msg);
        // Feedback is stored as type 1; the traveller application test finds its entry in the same
        // list as type 2.
        assertEquals("1", kept.type);
        assertEquals(MyApplication.getuser_id(feedback), kept.user_id);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // image_home2 opens the contact screen, found by its 联系我们 text.
        main.findViewById(R.id.image_home2).performClick();
        Main_lianxiwomensActivity contact = Robolectric.buildActivity(Main_lianxiwomensActivity.class,
                started(Main_lianxiwomensActivity.class)).setup().get();
        assertTrue(AppTestSupport.texts(contact.getWindow().getDecorView()).contains("联系我们"));
    }

    /** Apply to become a traveller; the join page shows the application; the answer rules. */
    @Test
    public void applyToBecomeATravellerThenTheJoinPageAndTheAnswerRules() throws Exception {
        AppTestSupport.loginAsNewUser();
        TravellerListAty travellers = Robolectric.buildActivity(TravellerListAty.class).setup().get();
        travellers.findViewById(R.id.tv_commit).performClick();
        JoinLXJActivity apply = Robolectric.buildActivity(JoinLXJActivity.class, started(JoinLXJActivity.class)).setup().get();
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的申请", ShadowToast.getTextOfLatestToast());
        setText(apply, R.id.edit_content, "跑过十次川藏线，熟悉318路况。");
        apply.findViewById(R.id.btn_submit).performClick();
        waitForFinish(apply);
        // The application screen finishes with RESULT_OK, which TravellerListAty receives.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // The application lands in the same feedbacks list as type 2.
        assertEquals("2", lastFeedback().type);

        JoinUsActivity join = Robolectric.buildActivity(JoinUsActivity.class).setup().get();
        final WebView web = join.findViewById(R.id.about_webview);
        AppTestSupport.waitFor("the join page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // JoinUsActivity fills its WebView with loadDataWithBaseURL once its request
                // returns, so a non-null last call means the page arrived.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page shows this user's pending application, submitted just above.
        assertTrue(html, html.contains("成为旅行家") && html.contains("正在审核"));

        final QuestionDescAty rules = Robolectric.buildActivity(QuestionDescAty.class).setup().get();
        AppTestSupport.waitFor("the answer rules", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ((TextView) rules.findViewById(R.id.tv_desc)).getText().length() > 0;
            }
        });
        // The rules text is the backend config's answer_desc shown unchanged.
        assertEquals(AppTestSupport.backend().store().config.get("answer_desc").getAsString(),
                ((TextView) rules.findViewById(R.id.tv_desc)).getText().toString());
    }

    // ---- helpers ----

    /** Taps 获取验证码 and waits until the backend has a code for the phone. */
    private static void sendCode(Activity a, final String mobile) {
        // Works for the register, recovery and bind screens, which all use btn_getcode for this
        // button.
        a.findViewById(R.id.btn_getcode).performClick();
        waitForToast("验证码已发送");
        // Callers then read the code with BackendServer.lastCode, so its absence fails here rather
        // than later.
        assertNotNull(BackendServer.lastCode(mobile));
    }

    /** Opens ContactUsActivity with the intent and returns the address its WebView loads. */
    private static String openedPage(Intent intent) {
        ContactUsActivity page = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        // ContactUsActivity loads its address during setup, so the last loaded URL of its WebView
        // is the page the intent asked for.
        return shadowOf((WebView) page.findViewById(R.id.about_webview)).getLastLoadedUrl();
    }

    /**
     * Takes the last entry of the store's feedbacks list, which these tests treat as the newest
     * submission; an empty list throws IndexOutOfBoundsException.
     */
    private static Store.Feedback lastFeedback() {
        List<Store.Feedback> all = AppTestSupport.backend().store().feedbacks;
        return all.get(all.size() - 1);
    }
}
