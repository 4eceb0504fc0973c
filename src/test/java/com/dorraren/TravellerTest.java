/*
 * Drives the traveller screens end to end under Robolectric: the traveller list, a traveller's
 * profile with answers, activity and sharing, a local guide's page, paid questions with vouchers,
 * and the voucher picker. Each test seeds data straight into the shared backend store, always
 * inside a synchronized block on it, because no screen creates travellers, answers or vouchers. It
 * then builds activities from the intents the previous screen started and waits for rows that load
 * after setup. The static helpers at the end build that data and find rows.
 */
package com.dorraren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.AddQuestionAty;
import com.dorraren.Activity.AmountInAty;
import com.dorraren.Activity.TravellerAnswerListAty;
import com.dorraren.Activity.TravellerDetailALLActivity;
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Activity.TravellerDongTaiActivity;
import com.dorraren.Activity.TravellerInfoAty;
import com.dorraren.Activity.TravellerListAty;
import com.dorraren.Activity.TravellerLocalActivity;
import com.dorraren.Activity.TravellerLocalInfoAty;
import com.dorraren.Activity.UserQuestionListAty;
import com.dorraren.Activity.VoucherListActivity;
import com.dorraren.Bean.LocalBean;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.dialog.PriceHintDialog;
import com.dorraren.dialog.RechargeDialog;
import com.dorraren.server.Store;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 旅行家：发现、资料、当地人、付费提问与抵扣券 */
@RunWith(RobolectricTestRunner.class)
public class TravellerTest {

    /** The traveller list, a traveller's profile (bio, answers, activity, share, more activity), the bio screen and the search. */
    @Test
    public void travellerListLeadsToTheProfileItsAnswersActivityAndTheSearch() throws Exception {
        // The traveller is a pre-seeded account looked up by mobile; the assertions below depend
        // on its seeded name, title, area and bio.
        Store.User wang = store().userByMobile("13900000001");
        // The nanoTime suffix makes the question text distinct from any other question the store
        // may hold, so the later waits and the search match only this one.
        String content = "理塘到稻城的路况" + System.nanoTime();
        answered(newUser(), wang, content, "全程柏油路，放心开。", false);
        synchronized (store()) {
            Store.RaiderStatus want = new Store.RaiderStatus();    // 他的动态：想去理塘
            want.user_id = wang.user_id;
            want.rid = "107";
            want.status = 1;
            want.date = Store.today();
            store().raiderStatuses.add(want);
        }

        // setup() drives the activity to resumed, but the rows arrive later, so the test waits for
        // the name before reading any texts.
        final TravellerListAty list = Robolectric.buildActivity(TravellerListAty.class).setup().get();
        final ListView rows = list.findViewById(R.id.listView);
        waitForText("the traveller list", rows, "行者老王");
        String texts = AppTestSupport.texts(rows);
        assertTrue(texts, texts.contains("川藏线老司机") && texts.contains("川西"));

        // 点旅行家 -> 旅行家详情，显示他的回答
        int row = rowOf(rows, "行者老王");
        // The click listener sits on the row view the adapter builds, so the test builds that view
        // and clicks it rather than clicking through the ListView.
        rows.getAdapter().getView(row, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TravellerDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("answer_id"));
        TravellerDetailAty profile;
        // The share count is taken now so the next assertion can show that the early click added
        // nothing.
        int shares = ShareAction.getShared().size();
        // Building the profile and clicking share while this thread holds the store lock ensures
        // the click happens before the profile data has arrived.
        synchronized (store()) {   // 后端拿到 store 才能作答：资料还没到时点推荐，什么也不分享
            profile = Robolectric.buildActivity(TravellerDetailAty.class, detail).setup().get();
            profile.findViewById(R.id.btn_title_right).performClick();
        }
        assertEquals(shares, ShareAction.getShared().size());
        waitForText("the traveller's answers", profile.findViewById(R.id.listView_wenda), content);
        assertTrue(AppTestSupport.texts(profile.findViewById(R.id.listView_wenda)).contains("全程柏油路，放心开。"));
        waitForText("the profile", profile.findViewById(R.id.tv_name), "行者老王");
        assertEquals("十年川藏自驾，问路况找我。", ((TextView) profile.findViewById(R.id.tv_content)).getText().toString());
        waitForText("his activity", profile.findViewById(R.id.listView_dongtai), "理塘");
        // 推荐给朋友
        profile.findViewById(R.id.btn_title_right).performClick();
        // The newest entry in the shared list is the one this click produced.
        ShareAction shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals("旅行家 行者老王", shared.getSubject());
        // 更多动态
        profile.findViewById(R.id.text_gengduo).performClick();
        TravellerDongTaiActivity feed = Robolectric.buildActivity(TravellerDongTaiActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("川藏线老司机", ((TextView) feed.findViewById(R.id.tv_desc)).getText().toString());
        waitForText("his activity", feed.findViewById(R.id.listView), "理塘");

        // 旅行家简介 (只在清单中登记)：取列表中的这位旅行家
        TravellerBean bean = (TravellerBean) rows.getAdapter().getItem(row);
        TravellerInfoAty info = Robolectric.buildActivity(TravellerInfoAty.class,
                new Intent(app(), TravellerInfoAty.class).putExtra("data", bean)).setup().get();
        assertEquals("行者老王", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("擅长川西环线与川藏南线。", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());

        // 搜索 -> 全部问答中搜到这个问题
        ((EditText) list.findViewById(R.id.editText_search)).setText(content);
        // The search does not filter this list; it starts the all-answers screen with the typed
        // text as "keyWord".
        list.findViewById(R.id.linear_search).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(content, search.getStringExtra("keyWord"));
        TravellerDetailALLActivity all = Robolectric.buildActivity(TravellerDetailALLActivity.class, search).setup().get();
        waitForText("the search result", all.findViewById(R.id.listView_wenda), content);
    }

    /** A destination's local guide, with their answers, bio and the ask button at the default price. */
    @Test
    public void localGuideShowsAnswersBioAndAsksAtTheDefaultPrice() throws Exception {
        Store.User zhaxi = store().userByMobile("13900000003");
        String content = "转山需要几天" + System.nanoTime();
        answered(newUser(), zhaxi, content, "外转一般要三天。", false);

        // No list is used here; the bean the screen expects is built from the store user by
        // localBean.
        TravellerLocalActivity local = Robolectric.buildActivity(TravellerLocalActivity.class,
                new Intent(app(), TravellerLocalActivity.class).putExtra("data", localBean(zhaxi))).setup().get();
        waitForText("the local guide's answers", local.findViewById(R.id.listView), content);
        // The button shows the price it will send; the same "5.9" is checked on the ask intent
        // below.
        assertEquals("我要提问 5.9行贝", ((TextView) local.findViewById(R.id.tv_commit)).getText().toString());

        local.findViewById(R.id.ll_user).performClick();
        Intent bio = shadowOf(local).getNextStartedActivity();
        TravellerLocalInfoAty info = Robolectric.buildActivity(TravellerLocalInfoAty.class, bio).setup().get();
        assertEquals("亚丁村民宿老板", ((TextView) info.findViewById(R.id.tv_desc)).getText().toString());

        local.findViewById(R.id.tv_commit).performClick();
        Intent ask = shadowOf(local).getNextStartedActivity();
        assertEquals(AddQuestionAty.class.getName(), ask.getComponent().getClassName());
        assertEquals("9003", ask.getStringExtra("id"));
        assertEquals("5.9", ask.getStringExtra("price"));
    }

    /** Ask a traveller from their profile with a voucher; the fee less the voucher is charged and both lists show it. */
    @Test
    public void askATravellerWithAVoucherThenBothListsShowTheQuestion() throws Exception {
        // The traveller charges 5 and the voucher is worth 3, so with a balance of 10 the charge
        // is 5 - 3 = 2 and the balance must end at 8.
        Store.User t = newTraveller("5");
        Store.User me = newUser();
        Store.Voucher v = voucher(me, "提问抵扣券", "3", "2030-12-31", "");
        synchronized (store()) {
            // The balance is set under the store lock, like every other direct change to store
            // data.
            me.balance = 10;
        }
        loginAs(me);

        TravellerDetailAty profile = Robolectric.buildActivity(TravellerDetailAty.class,
                new Intent(app(), TravellerDetailAty.class).putExtra("answer_id", t.user_id)).setup().get();
        profile.findViewById(R.id.tv_commit).performClick();
        Intent toAsk = shadowOf(profile).getNextStartedActivity();
        AddQuestionAty ask = Robolectric.buildActivity(AddQuestionAty.class, toAsk).setup().get();

        // 抵扣券：挑一张可用的
        ask.findViewById(R.id.txt_diyongquan).performClick();
        Intent toVouchers = shadowOf(ask).getNextStartedActivity();
        VoucherListActivity vouchers = Robolectric.buildActivity(VoucherListActivity.class, toVouchers).setup().get();
        ListView rows = vouchers.findViewById(R.id.listview2);
        waitForText("my vouchers", rows, "提问抵扣券");
        rows.getAdapter().getView(rowOf(rows, "提问抵扣券"), null, rows).findViewById(R.id.layout1).performClick();
        // Picking a usable voucher finishes the list at once.
        assertTrue(vouchers.isFinishing());
        // Robolectric does not pass results between activities built separately, so the voucher
        // list's result code and intent are delivered to the ask screen by hand.
        shadowOf(ask).receiveResult(toVouchers, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());

        String content = "川西现在下雪了吗" + System.nanoTime();
        ((EditText) ask.findViewById(R.id.edit_content)).setText(content);
        ask.findViewById(R.id.tv_commit).performClick();
        // Submitting opens a confirm dialog, and the question is sent only after its sure button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForFinish(ask);
        assertEquals("成功提交", ShadowToast.getTextOfLatestToast());
        // Reading the user object directly works only because the backend changes the same object
        // the test holds.
        assertEquals(8, me.balance, 0.001);
        // A non-empty use_time shows the chosen voucher was marked used by the charge.
        assertEquals(v.use_time.isEmpty(), false);

        // 提问者的「我的留言」
        final UserQuestionListAty mine = Robolectric.buildActivity(UserQuestionListAty.class).setup().get();
        // The test waits for the first load's dialog to close before switching tabs.
        AppTestSupport.waitFor("the 已回答 tab", () -> !mine.loadingDialog.isShowing());
        // The unanswered tab must show the new question marked "待回答".
        mine.findViewById(R.id.tv_answer_no).performClick();
        waitForText("my questions", mine.findViewById(R.id.listView), content);
        assertTrue(AppTestSupport.texts(mine.findViewById(R.id.listView)).contains("待回答"));
        // 旅行家的「我的回答」
        loginAs(t);
        TravellerAnswerListAty theirs = Robolectric.buildActivity(TravellerAnswerListAty.class).setup().get();
        waitForText("the traveller's questions", theirs.findViewById(R.id.listView), content);
        assertTrue(AppTestSupport.texts(theirs.findViewById(R.id.listView)).contains("立即回答"));
    }

    /** An empty question is refused; a balance too low opens the recharge dialog and then the top-up screen. */
    @Test
    public void emptyQuestionIsRefusedAndLowBalanceOffersRecharge() throws Exception {
        Store.User t = newTraveller("5");
        loginAs(newUser());
        AddQuestionAty ask = Robolectric.buildActivity(AddQuestionAty.class,
                new Intent(app(), AddQuestionAty.class).putExtra("id", t.user_id)).setup().get();
        // With no text, the click only shows a toast; the check on the next line confirms no price
        // dialog was opened.
        ask.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PriceHintDialog));

        ((EditText) ask.findViewById(R.id.edit_content)).setText("余额不够也想问");
        ask.findViewById(R.id.tv_commit).performClick();
        // The new user's balance is never set in this test, so after confirming the price the
        // backend reply leads to the recharge dialog instead of a submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The recharge dialog appears only after the reply, so the test polls until it is the
        // latest dialog and showing.
        AppTestSupport.waitFor("the recharge dialog", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof RechargeDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_sure).performClick();
        assertEquals(AmountInAty.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        // Going to top up leaves the ask screen open, keeping the typed question.
        assertTrue(!ask.isFinishing());
    }

    /** A used or expired voucher is shown but cannot be picked; browsing (type 1) picks nothing. */
    @Test
    public void usedAndExpiredVouchersAreNotOffered() throws Exception {
        Store.User me = newUser();
        // A non-empty use time marks this voucher as already used.
        voucher(me, "已用的券", "2", "2030-12-31", "2019-05-01 10:00:00");
        // This voucher's expiry date is already past, so it is shown but cannot be picked.
        voucher(me, "过期的券", "5", "2019-02-28", "");
        voucher(me, "能用的券", "3", "2030-12-31", "");
        loginAs(me);

        // Type "2" opens the list in picking mode, where a usable voucher finishes it (as in the
        // test above).
        VoucherListActivity pick = openVouchers("2");
        ListView rows = pick.findViewById(R.id.listview2);
        View used = rows.getAdapter().getView(rowOf(rows, "已用的券"), null, rows);
        assertTrue(AppTestSupport.texts(used).contains("使用时间：2019-05-01 10:00:00"));
        used.findViewById(R.id.layout1).performClick();
        rows.getAdapter().getView(rowOf(rows, "过期的券"), null, rows).findViewById(R.id.layout1).performClick();
        // Neither click finished the list, so neither voucher was accepted.
        assertTrue(!pick.isFinishing());

        // Type "1" only browses, so even the usable voucher must not finish the list.
        VoucherListActivity browse = openVouchers("1");
        rows = browse.findViewById(R.id.listview2);
        rows.getAdapter().getView(rowOf(rows, "能用的券"), null, rows).findViewById(R.id.layout1).performClick();
        assertTrue(!browse.isFinishing());
    }

    /**
     * The type travels inside a Bundle under the "tag" extra. The method waits for "能用的券", so it
     * only suits tests that have created that voucher.
     */
    private static VoucherListActivity openVouchers(String type) {
        Bundle tag = new Bundle();
        tag.putString("type", type);
        VoucherListActivity a = Robolectric.buildActivity(VoucherListActivity.class,
                new Intent(app(), VoucherListActivity.class).putExtra("tag", tag)).setup().get();
        waitForText("my vouchers", a.findViewById(R.id.listview2), "能用的券");
        return a;
    }

    /**
     * The fields of a LocalBean are copied from the store user, with picture names turned into
     * full URLs by store().url.
     */
    private static LocalBean localBean(Store.User u) {
        LocalBean b = new LocalBean();
        b.user_id = u.user_id;
        b.nick_name = u.nick_name;
        b.head_pic = store().url(u.head_pic);
        b.addtime = u.addtime;
        // A new list is made so the bean does not share the user's area list.
        b.native_area = new ArrayList<>(u.native_area);
        b.native_content = u.native_content;
        b.native_price = u.native_price;
        b.native_show_url = store().url(u.native_show_url);
        b.native_desc_title = u.native_desc_title;
        return b;
    }

    // ---- 测试数据与共用步骤 (AnswerTest 也用) ----

    static Context app() {
        // The application context is used to build the intents that open screens directly.
        return RuntimeEnvironment.getApplication();
    }

    /** 一个新注册的用户 */
    static Store.User newUser() throws Exception {
        // The user is registered through AppTestSupport with password "123456", then looked up by
        // mobile; loginAs uses the same password, so the two must stay in step.
        return store().userByMobile(AppTestSupport.newUser("123456"));
    }

    /** 一个新用户，经后台审核成为旅行家(没有界面做这件事) */
    static Store.User newTraveller(String price) throws Exception {
        // The traveller fields are set under the store lock so the change happens between backend
        // requests.
        Store.User t = newUser();
        synchronized (store()) {
            t.is_traveller = 2;
            // substring(7) takes the characters from index 7 on, the last four digits of an
            // 11-digit mobile, so each new traveller gets a distinct name.
            t.nick_name = "旅行家" + t.mobile.substring(7);
            t.desc_title = "自驾达人";
            t.traveller_price = price;
            t.area = Arrays.asList("川西");
        }
        return t;
    }

    /** 一个已回答的问题 (提问与回答的界面由各自的测试走过) */
    static Store.Question answered(Store.User asker, Store.User traveller, String content, String reply, boolean voice) {
        // The question is added already answered. Status 2 and an answer time equal to the add
        // time are set together, with either a text reply or a saved audio file.
        Store s = store();
        synchronized (s) {
            Store.Question q = new Store.Question();
            q.id = s.newId();
            q.user_id = asker.user_id;
            q.answer_id = traveller.user_id;
            q.content = content;
            q.addtime = Store.now();
            q.status = 2;
            q.answer_time = q.addtime;
            if (voice) {
                Store.Upload u = new Store.Upload();
                u.filename = "answer.mp3";
                u.type = "audio/mpeg";
                u.bytes = new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
                // The audio bytes are saved as an upload, and what save returns is kept in answer;
                // mp3_time gives the clip length.
                q.answer = s.save(u);
                q.mp3_time = 5;
            } else {
                q.answer_reply = reply;
            }
            s.questions.add(q);
            return q;
        }
    }

    /** 平台发给这个用户的一张抵扣券(没有界面发券) */
    static Store.Voucher voucher(Store.User u, String title, String money, String deathTime, String useTime) {
        // An empty use time marks the voucher unused and the death time is its expiry. The voucher
        // is returned so a test can check later whether it was used.
        Store s = store();
        synchronized (s) {
            Store.Voucher v = new Store.Voucher();
            v.id = s.newId();
            v.user_id = u.user_id;
            v.title = title;
            v.money = money;
            v.death_time = deathTime;
            v.use_time = useTime;
            s.vouchers.add(v);
            return v;
        }
    }

    /** 以这个用户登录 (LoginTelActivity) */
    static void loginAs(Store.User u) {
        AppTestSupport.login(u.mobile, "123456");
    }

    /** 列表中显示 text 的那一行 */
    static int rowOf(ListView list, String text) {
        // Each row view is built and searched in turn, and the index of the first row whose texts
        // contain the given text is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppTestSupport.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // When no row matches, the test fails with an error naming the text.
        throw new AssertionError("no row shows " + text);
    }
}
