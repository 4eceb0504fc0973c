/*
 * Robolectric tests that drive the app's paid-answer screens against the backend's in-process
 * Store: searching and buying an answer, the price hint, likes, recharge, an asker's own
 * questions, follow-ups, and a traveller answering by text, voice or itinerary. Each test seeds
 * the Store, either directly under its lock or through the TravellerTest helpers, then logs in,
 * builds activities, taps views and polls with AppTestSupport.waitFor, which idles the main looper
 * until the app's HTTP answers have been handled. Assertions read both views and Store fields such
 * as balance, income, likes and status. The Store is shared by every test in the JVM, so question
 * texts carry a System.nanoTime() suffix to keep searches and list lookups unique. Playback and
 * recording are observed through the screens' own fields "player" and "recordFile", read by
 * reflection.
 */
package com.dorraren;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.AddAgainQuestionAty;
import com.dorraren.Activity.AmountInAty;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.NormalAnswerDetailAty;
import com.dorraren.Activity.TravellerAnswerAty;
import com.dorraren.Activity.TravellerAnswerListAty;
import com.dorraren.Activity.TravellerDetailALLActivity;
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Activity.TravellerLocalActivity;
import com.dorraren.Activity.UserQuestionDetailAty;
import com.dorraren.Activity.UserQuestionListAty;
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Activity.XingChengListActivity;
import com.dorraren.Bean.HotAnswerBean;
import com.dorraren.Bean.LocalBean;
import com.dorraren.dialog.PriceHintDialog;
import com.dorraren.dialog.RechargeDialog;
import com.dorraren.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForText;
import static com.dorraren.TravellerTest.answered;
import static com.dorraren.TravellerTest.app;
import static com.dorraren.TravellerTest.loginAs;
import static com.dorraren.TravellerTest.newTraveller;
import static com.dorraren.TravellerTest.newUser;
import static com.dorraren.TravellerTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 付费回答：偷听、点赞、追问；旅行家回答 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    /** 平台的 MediaPlayer (Robolectric) 把下载下来的每个音频文件当作 5 秒长 */
    @Before
    public void audioFilesPlayForFiveSeconds() {
        // The provider ignores the data source it is given, so every audio URL a screen sets gets
        // the same media info, whichever file was downloaded.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // 5000 is the duration in milliseconds and 0 the preparation delay, so a prepared
                // player can start at once.
                return new ShadowMediaPlayer.MediaInfo(5000, 0);
            }
        });
    }

    /** Search the answers, buy one (charged once, booked as the traveller's income), then it plays at once. */
    @Test
    public void searchedAnswerIsBoughtOnceThenPlaysAtOnce() throws Exception {
        Store.User t = newTraveller("5");
        // The suffix makes the keyword unique in the shared store, and since all three questions
        // begin with it, the search below finds exactly these three.
        String content = "海螺沟冰川几点开门" + System.nanoTime();
        answered(newUser(), t, content + "三", null, true);
        answered(newUser(), t, content + "二", null, true);
        // q is the question whose row is tapped at index 0 later; the single entry in q.lookers
        // confirms that this was the purchase.
        Store.Question q = answered(newUser(), t, content, null, true);
        Store.User me = newUser();
        // The backend changes the same objects from its own threads under this monitor, so
        // test-side writes take the lock too.
        synchronized (store()) {
            // The balance is 3 and one purchase costs 1, so 2 must remain afterwards; the
            // traveller's income goes from 0 to 1.
            me.balance = 3;
        }
        loginAs(me);

        TravellerDetailALLActivity all = search(content);
        ListView rows = all.findViewById(R.id.listView_wenda);
        // 每页一个回答：上拉两次，三个回答各占一行
        PullToRefreshBase<?> pull = all.findViewById(R.id.pull_refresh_scrollview);
        // Each pull loads one more page, and waiting for that page's text before the next pull
        // keeps the two loads from overlapping.
        RaiderTest.pull(pull, false);
        waitForText("the second page", rows, content + "二");
        RaiderTest.pull(pull, false);
        waitForText("the third page", rows, content + "三");
        String shown = AppTestSupport.texts(rows);
        // texts() ends every TextView's text with a newline, so content + "\n" matches only the
        // bare question and not "…二" or "…三", which merely begin with it.
        assertTrue(shown, shown.contains(content + "\n") && shown.contains(content + "二\n"));
        // getView(0, null, rows) inflates a fresh row for item 0 from the adapter, so the click
        // reaches that item's listener even if the row has not been laid out.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_parent).performClick();
        waitForPlaying(all);
        assertEquals(2, me.balance, 0.001);
        assertEquals(1, t.income, 0.001);
        assertEquals(1, q.lookers.size());

        // 再打开：已买过 (is_looker 2)，直接播放，不再扣费
        all = search(content);
        rows = all.findViewById(R.id.listView_wenda);
        // "听过 1" counts the one looker recorded by the purchase above.
        assertTrue(AppTestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("听过 1"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_parent).performClick();
        waitForPlaying(all);
        // The balance and income are unchanged from the first play, which shows the replay was not
        // charged again.
        assertEquals(2, me.balance, 0.001);
        assertEquals(1, t.income, 0.001);
    }

    /** One answer in full; listening costs its price after the price hint; a like counts once. */
    @Test
    public void answerDetailBuysAfterThePriceHintAndALikeCountsOnce() throws Exception {
        Store.User t = newTraveller("5");
        Store.Question q = answered(newUser(), t, "新都桥哪里拍日出" + System.nanoTime(), null, true);
        Store.User me = newUser();
        synchronized (store()) {
            // A balance equal to the price shown in the hint ("1.00行贝") leaves exactly 0 after
            // buying.
            me.balance = 1;
        }
        loginAs(me);

        // 回答还没到时点赞：什么也不做 (后端拿到 store 才能作答)
        synchronized (store()) {
            // While the test holds the store's lock the backend cannot answer, so this like is
            // tapped before the detail has loaded; the like counts checked at the end show it
            // added nothing.
            Robolectric.buildActivity(NormalAnswerDetailAty.class, new Intent(app(), NormalAnswerDetailAty.class).putExtra("id", q.id))
                    .setup().get().findViewById(R.id.img_like).performClick();
        }
        NormalAnswerDetailAty detail = openDetail(q);
        assertEquals("偷听", ((TextView) detail.findViewById(R.id.tv_listion)).getText().toString());
        detail.findViewById(R.id.ll_parent).performClick();
        // The tap on ll_parent opens the price hint at once, so it is read as the latest dialog
        // without any waiting.
        PriceHintDialog hint = (PriceHintDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.00行贝", ((TextView) hint.findViewById(R.id.tv_price)).getText().toString());
        hint.findViewById(R.id.tv_sure).performClick();
        waitForPlaying(detail);
        // 1 - 1 = 0: the price was taken only after tv_sure was tapped.
        assertEquals(0, me.balance, 0.001);

        final TextView likes = detail.findViewById(R.id.tv_like);
        detail.findViewById(R.id.img_like).performClick();
        waitForText("the like", likes, "1");
        // 再点一次是取消：一个人的赞只算一次
        detail.findViewById(R.id.img_like).performClick();
        // A second tap removes this user's like, and the store's like list becomes empty.
        waitForText("the unlike", likes, "0");
        assertEquals(0, q.likes.size());
        detail.findViewById(R.id.img_like).performClick();
        waitForText("the like", likes, "1");
        detail = openDetail(q);
        // A freshly opened detail reads the count from the backend, so "1" means the toggled like
        // was stored and not just shown.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(1, q.likes.size());
    }

    /** The answers on a traveller's profile and a local guide's page buy the same way; too low a balance offers the recharge. */
    @Test
    public void profileAnswersBuyTheSameWayAndLowBalanceOffersRecharge() throws Exception {
        Store.User t = newTraveller("5");
        answered(newUser(), t, "然乌湖住哪里" + System.nanoTime(), null, true);
        // This existing user, looked up by phone, serves as the local guide whose page is opened
        // below.
        Store.User zhaxi = store().userByMobile("13900000003");
        String local = "亚丁几月去最好" + System.nanoTime();
        answered(newUser(), zhaxi, local, null, true);
        Store.User me = newUser();
        loginAs(me);

        // 余额为 0：旅行家页上点语音 -> 充值对话框 -> 充值页
        TravellerDetailAty profile = Robolectric.buildActivity(TravellerDetailAty.class,
                new Intent(app(), TravellerDetailAty.class).putExtra("answer_id", t.user_id)).setup().get();
        ListView rows = profile.findViewById(R.id.listView_wenda);
        waitForText("the traveller's answers", rows, "然乌湖住哪里");
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_parent).performClick();
        // The recharge dialog appears only after the backend answers, so the test polls for it
        // rather than reading the latest dialog at once.
        AppTestSupport.waitFor("the recharge dialog", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof RechargeDialog;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_sure).performClick();
        // Confirming the recharge starts AmountInAty from the profile screen.
        assertEquals(AmountInAty.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // 充值之后 (充值属于钱包)：当地人页上先问价再买
        synchronized (store()) {
            // With 5 on hand the purchase goes through; 4 is left afterwards, so it cost 1.
            me.balance = 5;
        }
        // TravellerLocalActivity takes the guide as a LocalBean under the "data" extra, so the
        // bean is filled by hand from the store's user; native_area is copied into a new list.
        LocalBean bean = new LocalBean();
        bean.user_id = zhaxi.user_id;
        bean.nick_name = zhaxi.nick_name;
        bean.native_price = zhaxi.native_price;
        bean.native_area = new ArrayList<>(zhaxi.native_area);
        TravellerLocalActivity page = Robolectric.buildActivity(TravellerLocalActivity.class,
                new Intent(app(), TravellerLocalActivity.class).putExtra("data", bean)).setup().get();
        rows = page.findViewById(R.id.listView);
        waitForText("the local guide's answers", rows, local);
        // rowOf finds the row holding this question, since the guide's page can list other answers
        // too.
        rows.getAdapter().getView(rowOf(rows, local), null, rows).findViewById(R.id.ll_parent).performClick();
        // The latest dialog here is the price hint, and tv_sure confirms the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForPlaying(page);
        // 5 - 1 = 4.
        assertEquals(4, me.balance, 0.001);
    }

    /** Own questions by tab (已回答 first, then 未回答); follow up one: listen (marked listened), like, open its detail, ask once more. */
    @Test
    public void ownQuestionIsListenedLikedAndFollowedUp() throws Exception {
        Store.User t = newTraveller("5");
        Store.User me = newUser();
        String content = "四姑娘山徒步要请向导吗" + System.nanoTime();
        Store.Question q = answered(me, t, content, null, true);
        String open = "稻城要带氧气瓶吗" + System.nanoTime();
        // An unanswered question with price 5, written straight into the store; it must appear
        // only under 未回答.
        asked(me, t, open, 5);
        loginAs(me);

        UserQuestionListAty list = Robolectric.buildActivity(UserQuestionListAty.class).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        // The list opens on the answered tab, so the open question must be absent until
        // tv_answer_no is tapped.
        waitForText("my questions", rows, content);
        assertFalse(AppTestSupport.texts(rows).contains(open));
        list.findViewById(R.id.tv_answer_no).performClick();
        waitForText("my open questions", rows, open);
        assertFalse(AppTestSupport.texts(rows).contains(content));
        list.findViewById(R.id.tv_answer_yes).performClick();
        waitForText("my questions again", rows, content);
        // The row is looked up again after the tabs were switched, because the list was reloaded.
        int row = rowOf(rows, content);
        assertTrue(AppTestSupport.texts(rows.getAdapter().getView(row, null, rows)).contains("未收听"));
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.ll_parent).performClick();
        waitForPlaying(list);
        // Playing their own answer makes the backend mark the question as listened.
        assertTrue(q.listened);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.img_like).performClick();
        // The like handler updates the row's bean, so the test polls the bean's fields: one like
        // and is_good equal to 2.
        final HotAnswerBean item = (HotAnswerBean) rows.getAdapter().getItem(row);
        AppTestSupport.waitFor("the like", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return item.good == 1 && item.is_good == 2;
            }
        });

        // 点这一行 -> 我的问题详情
        rows.getAdapter().getView(row, null, rows).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(UserQuestionDetailAty.class.getName(), toDetail.getComponent().getClassName());
        UserQuestionDetailAty detail = Robolectric.buildActivity(UserQuestionDetailAty.class, toDetail).setup().get();
        waitForText("my question", detail.findViewById(R.id.tv_question), content);
        // On the asker's own detail the 偷听 label stays invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_listion).getVisibility());
        // The like given from the list shows here as "1".
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());

        // 追问
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_again).performClick();
        Intent toAgain = shadowOf(list).getNextStartedActivity();
        AddAgainQuestionAty again = Robolectric.buildActivity(AddAgainQuestionAty.class, toAgain).setup().get();
        ((EditText) again.findViewById(R.id.edit_content)).setText("那要带冰爪吗");
        again.findViewById(R.id.tv_commit).performClick();
        // Committing the follow-up shows a confirmation dialog; the follow-up is sent only after
        // tv_sure is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitForFinish(again);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The detail is built again from the same intent, so it reloads and shows the follow-up
        // with status 待回答.
        detail = Robolectric.buildActivity(UserQuestionDetailAty.class, toDetail).setup().get();
        waitForText("the follow-up", detail.findViewById(R.id.tv_question_z), "那要带冰爪吗");
        assertEquals("待回答", ((TextView) detail.findViewById(R.id.tv_answer_status)).getText().toString());
    }

    /** From the profile hub a traveller opens the questions put to them and answers one by text; the asker sees it. */
    @Test
    public void travellerAnswersByTextFromTheHubAndTheAskerSeesIt() throws Exception {
        Store.User t = newTraveller("5");
        Store.User asker = newUser();
        String content = "色达能住寺里吗" + System.nanoTime();
        Store.Question q = asked(asker, t, content, 5);
        loginAs(t);

        // The hub is opened for the logged-in traveller's own uid with type "yes".
        AttentionTaActivity hub = Robolectric.buildActivity(AttentionTaActivity.class, new Intent(app(), AttentionTaActivity.class)
                .putExtra("uid", t.user_id).putExtra("type", "yes")).setup().get();
        final View answers = hub.findViewById(R.id.layout_huida);
        // The 回答 block becomes visible only after the hub's data arrives.
        AppTestSupport.waitFor("the 回答 block of a traveller's hub", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return answers.getVisibility() == View.VISIBLE;
            }
        });
        // "1" counts the single question asked above.
        assertEquals("1", ((TextView) hub.findViewById(R.id.text_huifuNum)).getText().toString());   // 等我回答的提问
        answers.performClick();
        // The tap on the block starts the list of questions, and openAnswer builds that list from
        // the hub's next started intent.
        TravellerAnswerAty answer = openAnswer(hub, content);

        answer.findViewById(R.id.text_wenzi).performClick();
        ((EditText) answer.findViewById(R.id.edit_content)).setText("不能");
        answer.findViewById(R.id.title_right_text).performClick();
        // The two-character reply is refused with a toast, and the screen stays open so the text
        // can be replaced.
        assertEquals("回复文字太少", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.edit_content)).setText("寺里不接待，住山下的宾馆。");
        answer.findViewById(R.id.title_right_text).performClick();
        waitForFinish(answer);
        // Status 2 follows the answer, and the traveller's income rises by the question's price of
        // 5.
        assertEquals(2, q.status);
        assertEquals(5, t.income, 0.001);

        loginAs(asker);
        UserQuestionListAty mine = Robolectric.buildActivity(UserQuestionListAty.class).setup().get();
        waitForText("the answer in the asker's list", mine.findViewById(R.id.listView), "寺里不接待，住山下的宾馆。");
    }

    /** Answer by voice: hold to record (the level line shows), release, submit the file; an empty or too short recording is refused. */
    @Test
    public void travellerAnswersByVoiceAndATooShortRecordingIsRefused() throws Exception {
        Store.User t = newTraveller("5");
        String content = "稻城机场高反严重吗" + System.nanoTime();
        Store.Question q = asked(newUser(), t, content, 5);
        loginAs(t);
        // The recording screen needs RECORD_AUDIO; Robolectric grants it only on request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TravellerAnswerListAty list = Robolectric.buildActivity(TravellerAnswerListAty.class).setup().get();
        TravellerAnswerAty answer = openAnswer(list, content);
        View radio = answer.findViewById(R.id.img_radio);

        answer.findViewById(R.id.title_right_text).performClick();
        // Submitting before any recording is refused.
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast());
        // 按下就松开
        touch(radio, MotionEvent.ACTION_DOWN);
        // speak runs after ACTION_DOWN and reads recordFile at that point, so the bytes land in
        // the current recording's file.
        speak(answer);
        // The main looper is not idled between down and up, so no time passes and the recording
        // counts as too short.
        touch(radio, MotionEvent.ACTION_UP);
        answer.findViewById(R.id.title_right_text).performClick();
        assertEquals("录音太短了~", ShadowToast.getTextOfLatestToast());
        // 按住 3 秒
        touch(radio, MotionEvent.ACTION_DOWN);
        speak(answer);
        // After 1500 ms the level line is shown and the timer reads "1″".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.voicLine).getVisibility());
        assertEquals("1″", ((TextView) answer.findViewById(R.id.tv_record_time)).getText().toString());
        // 1500 + 1600 = 3100 ms in all, which is shown on release as "3″".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        touch(radio, MotionEvent.ACTION_UP);
        assertEquals("3″", ((TextView) answer.findViewById(R.id.tv_length)).getText().toString());
        answer.findViewById(R.id.title_right_text).performClick();
        waitForFinish(answer);
        assertEquals(3, q.mp3_time);
        assertTrue(q.answer.endsWith(".mp3"));
        // The file stored under q.answer is as long as VOICE, so the upload carries exactly the
        // bytes speak wrote.
        assertEquals(VOICE.length, store().files.get(q.answer).bytes.length);
    }

    /** Answer with an itinerary picked from my published ones; it opens in XingChengFaBuActivity, also from the asker's list. */
    @Test
    public void travellerAnswersWithAnItineraryThatOpensFromTheAskersList() throws Exception {
        Store.User t = newTraveller("5");
        Store.User asker = newUser();
        String content = "川西小环线怎么走" + System.nanoTime();
        Store.Question q = asked(asker, t, content, 5);
        // Characters from index 7 of the traveller's phone make the title differ between
        // travellers sharing the store.
        Store.Trip trip = publishedTrip(t, "川西小环线" + t.mobile.substring(7));
        loginAs(t);
        TravellerAnswerAty answer = openAnswer(Robolectric.buildActivity(TravellerAnswerListAty.class).setup().get(), content);

        answer.findViewById(R.id.text_xingcheng).performClick();
        Intent toTrips = shadowOf(answer).getNextStartedActivity();
        // text_xingcheng started the itinerary list, which is built from that intent.
        XingChengListActivity trips = Robolectric.buildActivity(XingChengListActivity.class, toTrips).setup().get();
        ListView rows = trips.findViewById(R.id.listView);
        waitForText("my itineraries", rows, trip.title);
        rows.getAdapter().getView(rowOf(rows, trip.title), null, rows).findViewById(R.id.layout_add).performClick();
        // Tapping layout_add in a row sets the list's result, and receiveResult hands it back to
        // the answer screen, as the platform would on return.
        shadowOf(answer).receiveResult(toTrips, shadowOf(trips).getResultCode(), shadowOf(trips).getResultIntent());
        assertEquals(trip.title, ((TextView) answer.findViewById(R.id.text_name)).getText().toString());
        answer.findViewById(R.id.layout_add).performClick();
        // Tapping the attached itinerary opens it in XingChengFaBuActivity.
        openItinerary(shadowOf(answer).getNextStartedActivity(), trip.title);

        answer.findViewById(R.id.title_right_text).performClick();
        waitForFinish(answer);
        // The answer stores the picked trip as JSON, whose publish_code must equal the trip's.
        assertEquals(trip.publish_code, q.trip.get("publish_code").getAsString());

        loginAs(asker);
        UserQuestionListAty mine = Robolectric.buildActivity(UserQuestionListAty.class).setup().get();
        rows = mine.findViewById(R.id.listView);
        waitForText("the itinerary in the asker's list", rows, trip.title);
        rows.getAdapter().getView(rowOf(rows, trip.title), null, rows).findViewById(R.id.layout_xingcheng).performClick();
        Intent show = shadowOf(mine).getNextStartedActivity();
        // The asker's list opens the itinerary with the extra "Type" set to "1".
        assertEquals("1", show.getStringExtra("Type"));
        openItinerary(show, trip.title);
    }

    // ---- 共用 ----

    /** 一个已付费、待回答的问题 (提问的界面由 TravellerTest 走过) */
    static Store.Question asked(Store.User asker, Store.User traveller, String content, double price) {
        // The question is written under the store's lock because the backend reads the store from
        // its own threads; the answer fields stay unset, so it waits for a reply.
        Store s = store();
        synchronized (s) {
            Store.Question q = new Store.Question();
            q.id = s.newId();
            q.user_id = asker.user_id;
            q.answer_id = traveller.user_id;
            q.content = content;
            q.addtime = Store.now();
            q.price = price;
            s.questions.add(q);
            return q;
        }
    }

    /** 旅行家已发布的一个行程(行程的界面属于行程区) */
    private static Store.Trip publishedTrip(Store.User owner, String title) {
        // The trip gets one node and publish fields, and is added to the store under its lock like
        // the questions.
        Store s = store();
        synchronized (s) {
            Store.Trip t = new Store.Trip();
            t.code = s.newId();
            t.user_id = owner.user_id;
            t.title = title;
            t.add_time = Store.today();
            // publish_code is derived from the trip's code; the itinerary test compares it with
            // the answer's stored trip.
            t.publish_code = "P" + t.code;
            t.publish_date = Store.today();
            Store.TripNode n = new Store.TripNode();
            n.rid = "101";
            n.is_page = 1;
            t.nodes.add(n);
            s.trips.add(t);
            return t;
        }
    }

    private static void openItinerary(Intent intent, String title) {
        // Checks that the intent targets the itinerary screen, then waits until the title shows in
        // edit_content.
        assertEquals(XingChengFaBuActivity.class.getName(), intent.getComponent().getClassName());
        XingChengFaBuActivity shown = Robolectric.buildActivity(XingChengFaBuActivity.class, intent).setup().get();
        waitForText("the itinerary", shown.findViewById(R.id.edit_content), title);
    }

    /** 问我的问题列表 (from 所启动的那一屏) 上点「立即回答」，打开回答页 */
    private static TravellerAnswerAty openAnswer(Activity from, String content) {
        Intent toList = shadowOf(from).getNextStartedActivity();
        // If from has started nothing, from must itself be the list of questions; otherwise the
        // list is built from the intent it started, for example the one the hub started.
        TravellerAnswerListAty list = toList == null ? (TravellerAnswerListAty) from
                : Robolectric.buildActivity(TravellerAnswerListAty.class, toList).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitForText("the questions put to me", rows, content);
        View row = rows.getAdapter().getView(rowOf(rows, content), null, rows);
        // "立即回答" marks a question not yet answered; tapping that label starts the answer screen.
        assertTrue(AppTestSupport.texts(row).contains("立即回答"));
        row.findViewById(R.id.tv_answer_status).performClick();
        return Robolectric.buildActivity(TravellerAnswerAty.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /**
     * Only this array's length is checked, against the stored answer file.
     */
    private static final byte[] VOICE = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, 1, 2, 3};

    /** 麦克风：Robolectric 的 MediaRecorder 不写文件，这里代它写下录音 */
    private static void speak(TravellerAnswerAty answer) throws Exception {
        // recordFile must already be set, which happens once the record button has been pressed.
        try (FileOutputStream out = new FileOutputStream((File) field(answer, "recordFile"))) {
            out.write(VOICE);
        }
    }

    private static void touch(View v, int action) {
        // The event has down time, event time, x, y and meta state all 0; only the action matters
        // to the record button's handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static TravellerDetailALLActivity search(String keyWord) {
        TravellerDetailALLActivity all = Robolectric.buildActivity(TravellerDetailALLActivity.class,
                new Intent(app(), TravellerDetailALLActivity.class).putExtra("keyWord", keyWord)).setup().get();
        // Waits until at least one row contains the keyword, so callers can read the results
        // straight away.
        waitForText("the search result", all.findViewById(R.id.listView_wenda), keyWord);
        return all;
    }

    private static NormalAnswerDetailAty openDetail(Store.Question q) {
        NormalAnswerDetailAty detail = Robolectric.buildActivity(NormalAnswerDetailAty.class,
                new Intent(app(), NormalAnswerDetailAty.class).putExtra("id", q.id)).setup().get();
        // Waiting for the question text means the detail's data has arrived before the caller taps
        // anything.
        waitForText("the answer", detail.findViewById(R.id.tv_question), q.content);
        return detail;
    }

    /** 等到这个界面的 MediaPlayer 在播放(音频已从后台下载) */
    static void waitForPlaying(final Activity screen) {
        AppTestSupport.waitFor("the answer to play", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The field is read afresh on each poll, because the player appears only after the
                // audio has been fetched; until then it is null.
                MediaPlayer player = (MediaPlayer) field(screen, "player");
                return player != null && player.isPlaying();
            }
        });
    }

    /** 界面的字段(包内可见，测试在另一个包) */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, so the field must be
            // declared there and not in a superclass.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field or failed access fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
