/*
 * Robolectric tests for the app's social screens: other users' profiles and one's own hub,
 * following, the traveller lists, the feed, follow requests, the messages inbox and private
 * letters. Each test seeds records straight into the shared Store from store(), locking on it
 * while it adds them. It logs in as the user whose view is under test, builds the activity with
 * Robolectric, clicks views and waits for results that arrive later. It then checks the screen and
 * the Store. Because logging in switches whose data a screen shows, the login calls must come
 * before the activities they are meant to affect.
 */
package com.dorraren;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.AttentionTaShenqing;
import com.dorraren.Activity.ChangePersonActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.MainActivity;
import com.dorraren.Activity.MyCollectionActivity;
import com.dorraren.Activity.MyFriendActivity;
import com.dorraren.Activity.MyMessAgeActivity;
import com.dorraren.Activity.SendMessageListActivity;
import com.dorraren.Activity.SendMessagectivity;
import com.dorraren.Activity.SettingActivity;
import com.dorraren.Activity.TravellerAnswerListAty;
import com.dorraren.Activity.TravellerDongTaiListActivity;
import com.dorraren.Activity.UserQuestionListAty;
import com.dorraren.CustomViewS.SlidingButtonView;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.dorraren.AppTestSupport.rows;
import static com.dorraren.AppTestSupport.starts;
import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.text;
import static com.dorraren.AppTestSupport.user;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForToast;
import static com.dorraren.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner lets the Android activities, views, toasts and main looper run inside a
 * plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** Another user's profile shows their info and feed; 关注 follows them, 已关注 unfollows. */
    @Test
    public void profileOfAnotherUserShowsTheFeedAndFollowsAndUnfollows() throws Exception {
        // The other user is created first, and only then does a fresh user log in, so the profile
        // is seen by someone other than its owner.
        Store.User other = user(AppTestSupport.newUser("123456"));
        // One "want" record and one "been" record are seeded, so the been count shown below is
        // exactly 1.
        wantAndBeen(other, "101", "105");
        Store.User me = user(AppTestSupport.loginAsNewUser());
        AttentionTaActivity profile = profile(other.user_id);

        String texts = AppTestSupport.texts(profile.getWindow().getDecorView());
        assertTrue(texts, texts.contains(other.nick_name));
        assertTrue(texts, texts.contains("四姑娘山"));     // 去过
        assertTrue(texts, texts.contains("“雪山很美”"));
        assertTrue(texts, texts.contains("稻城亚丁"));     // 想去
        assertEquals("1", text(profile, R.id.text_quguoNum));
        // Nobody follows the freshly created user yet, so the fans count reads 0.
        assertEquals("0", text(profile, R.id.text_fensiNum));
        // The edit link and the own-hub section stay hidden on a profile that is not one's own.
        assertEquals(View.GONE, profile.findViewById(R.id.text_bianji).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.layout_wode).getVisibility());

        profile.findViewById(R.id.text_guanzhu).performClick();
        // The follow is stored later, so the test waits for the 已关注 button to appear before
        // reading the Store.
        waitShown(profile, R.id.text_yiguanzhu);
        assertTrue(follows(me, other));

        // Clicking 已关注 removes the same follow record, and the button flips back to 关注.
        profile.findViewById(R.id.text_yiguanzhu).performClick();
        waitShown(profile, R.id.text_guanzhu);
        assertFalse(follows(me, other));
    }

    /** The home screen's 我的 opens one's own hub (here a traveller's, with 我的回答), whose buttons lead to each of its screens. */
    @Test
    public void meOnTheHomeScreenOpensOwnHubLeadingToItsScreens() throws Exception {
        // A fixed account that must already exist, since user() looks it up by mobile number right
        // after.
        AppTestSupport.login("13900000001", "123456");
        Store.User me = user("13900000001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = starts(AttentionTaActivity.class, home, R.id.image_person);
        // The 我的 button passes type "yes", which is the extra that opens the profile screen as
        // one's own hub.
        assertEquals("yes", started.getStringExtra("type"));
        // The hub is rebuilt from the captured Intent and waits for its name and feed to load.
        AttentionTaActivity hub = profile(started);

        assertEquals(me.nick_name, text(hub, R.id.tx_name));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.text_bianji).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.text_guanzhu).getVisibility());
        assertTrue(hub.findViewById(R.id.layout_wode).isShown());
        assertTrue(hub.findViewById(R.id.layout_huida).isShown());
        starts(SettingActivity.class, hub, R.id.btn_title_right);
        // The edit screen gets the current nickname, and the more-feed link gets the user's own
        // id.
        assertEquals(me.nick_name, starts(ChangePersonActivity.class, hub, R.id.text_bianji).getStringExtra("name"));
        assertEquals(me.user_id, starts(TravellerDongTaiListActivity.class, hub, R.id.text_gengduodongtai).getStringExtra("uid"));
        starts(TravellerAnswerListAty.class, hub, R.id.layout_huida);
        starts(MyMessAgeActivity.class, hub, R.id.layout_wodexiaoxi);
        starts(MyCollectionActivity.class, hub, R.id.text_wodeshoucang);
        starts(SendMessageListActivity.class, hub, R.id.layout_wodesixin);
        starts(UserQuestionListAty.class, hub, R.id.layout_wodeliuyan);
        Intent fans = starts(MyFriendActivity.class, hub, R.id.layout_fensi);
        // The fans button passes lxz_type "2" with the user's id, while the follows button below
        // passes "1".
        assertEquals("2", fans.getStringExtra("lxz_type"));
        assertEquals(me.user_id, fans.getStringExtra("u_id"));
        assertEquals("1", starts(MyFriendActivity.class, hub, R.id.layout_guanzhu).getStringExtra("lxz_type"));
    }

    /** The map button's traveller list finds a user by search and follows them from the row; follows and fans list them. */
    @Test
    public void travellerListSearchesAndFollowsThenFollowsAndFansListThem() throws Exception {
        Store.User other = user(AppTestSupport.newUser("123456"));
        Store.User me = user(AppTestSupport.loginAsNewUser());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map button opens MyFriendActivity, built here from the Intent that the click
        // produced.
        MyFriendActivity all = Robolectric.buildActivity(MyFriendActivity.class,
                starts(MyFriendActivity.class, home, R.id.image_map)).setup().get();
        // Waits for the unfiltered traveller list to load before the search narrows it.
        rows(all, R.id.listView, 1);
        ((EditText) all.findViewById(R.id.editText_search)).setText(other.nick_name);
        all.findViewById(R.id.linear_search).performClick();
        // Searching by the other user's nickname is expected to leave exactly one row.
        AppTestSupport.waitFor("the search result", () -> ((ListView) all.findViewById(R.id.listView)).getAdapter().getCount() == 1);
        final View row = rows(all, R.id.listView, 1).get(0);
        assertTrue(AppTestSupport.texts(row).contains(other.nick_name));

        row.findViewById(R.id.text_guanzhu).performClick();
        // Reads the list's first child again instead of the captured row, so the check still holds
        // if the list rebuilds its row views after the follow.
        AppTestSupport.waitFor("the 已关注 button", () -> ((ListView) row.getParent()).getChildAt(0).findViewById(R.id.text_yiguanzhu).isShown());
        assertTrue(follows(me, other));

        MyFriendActivity follows = Robolectric.buildActivity(MyFriendActivity.class,
                starts(MyFriendActivity.class, home, R.id.gz_lvxingzhe)).setup().get();
        assertTrue(AppTestSupport.texts(rows(follows, R.id.listView, 1).get(0)).contains(other.nick_name));
        // The other user's fans list is opened directly, with the same extras the hub's fans
        // button sends, and it should contain the current user.
        Intent fansOfOther = new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class)
                .putExtra("lxz_type", "2").putExtra("u_id", other.user_id);
        MyFriendActivity fans = Robolectric.buildActivity(MyFriendActivity.class, fansOfOther).setup().get();
        assertTrue(AppTestSupport.texts(rows(fans, R.id.listView, 1).get(0)).contains(me.nick_name));
    }

    /** A user's feed list (更多动态) shows their activity, newest first, under year headers. */
    @Test
    public void feedListShowsTheActivityNewestFirstUnderYears() throws Exception {
        Store.User other = user(AppTestSupport.newUser("123456"));
        // Seeds a "want" record dated 2019-3-5 and a "been" record dated 2019-4 with a score of
        // 90, alongside the 2020 comment added below.
        wantAndBeen(other, "103", "104");
        Store.Comment c = new Store.Comment();
        c.comment_id = store().newId();
        c.user_id = other.user_id;
        c.info_id = "107";
        c.content = "县城很小";
        c.add_time = "2020-05-01 10:00:00";
        // A picture on the comment is why its row shows the picture grid.
        c.pics.add("seed_comment.png");
        synchronized (store()) {
            store().comments.add(c);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravellerDongTaiListActivity.class)
                .putExtra("uid", other.user_id);
        TravellerDongTaiListActivity feed = Robolectric.buildActivity(TravellerDongTaiListActivity.class, intent).setup().get();
        List<View> rows = rows(feed, R.id.listView, 3);
        // Rows are newest first. The 2020 comment opens its year, so it carries the "2020" header
        // and a full day date. The 2019-4 record starts 2019, so it has a header, and its date has
        // only a month, so it prints "4月". The 2019-3-5 record falls in the same year, so it gets
        // no header, just "3月5日". Row texts are joined with newlines.
        assertEquals("2020\n5月1日，\n评论\n理塘\n“县城很小”\n", AppTestSupport.texts(rows.get(0)));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.gridView).getVisibility());
        assertEquals("2019\n4月，\n去过\n海螺沟\n90\n“雪山很美”\n", AppTestSupport.texts(rows.get(1)));
        assertEquals("3月5日，\n想去\n新都桥\n", AppTestSupport.texts(rows.get(2)));
    }

    /** Rules: a follow request with a message reaches the other's messages, where 同意 makes them follow each other; none to oneself, none twice. */
    @Test
    public void followRequestReachesTheMessagesAndIsAgreed() throws Exception {
        String otherMobile = AppTestSupport.newUser("123456");
        Store.User other = user(otherMobile);
        Store.User me = user(AppTestSupport.loginAsNewUser());
        // A request addressed to one's own id must be refused even when it has a message.
        AttentionTaShenqing ask = request(me.user_id);
        ((EditText) ask.findViewById(R.id.edit_content)).setText("加个好友");
        ask.findViewById(R.id.tv_commit).performClick();
        waitForToast("不能关注自己");

        ask = request(other.user_id);
        ask.findViewById(R.id.tv_commit).performClick();
        // The empty-message toast is read at once, without waiting, because this check happens on
        // the click itself.
        assertEquals("请输入您的信息", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edit_content)).setText("一起去稻城吧");
        ask.findViewById(R.id.tv_commit).performClick();
        waitForToast("好友申请已发送");
        // Sending closes the request screen, but no follow exists until the other user agrees.
        assertTrue(ask.isFinishing());
        assertFalse(follows(me, other));

        // Logging in as the receiver makes the inbox load that user's messages.
        AppTestSupport.login(otherMobile, "123456");
        MyMessAgeActivity inbox = Robolectric.buildActivity(MyMessAgeActivity.class).setup().get();
        View row = rows(inbox, R.id.listView, 1).get(0);
        assertTrue(AppTestSupport.texts(row).contains("一起去稻城吧"));
        row.findViewById(R.id.btn_tongyi).performClick();
        // Agreeing closes the inbox and stores a follow in each direction, and the request message
        // is removed.
        waitForFinish(inbox);
        assertTrue(follows(me, other));
        assertTrue(follows(other, me));
        assertTrue(messagesOf(other).isEmpty());

        // 已互相关注，再关注一次
        AttentionTaActivity profile = profile(me.user_id);
        profile.findViewById(R.id.text_guanzhu).performClick();
        waitForToast("已经关注过TA了");
    }

    /** Messages list shows unread dots; a swiped row is deleted; 拒绝 drops a request; logged out it asks to log in. */
    @Test
    public void messagesSwipeDeleteAndRefuseAndLoginWhenLoggedOut() throws Exception {
        // The backend is set up with nobody logged in, so the inbox should send the user to the
        // login screen.
        AppTestSupport.backend();
        MyMessAgeActivity loggedOut = Robolectric.buildActivity(MyMessAgeActivity.class).setup().get();
        // Polls the activities the inbox has started until one of them is LoginActivity.
        AppTestSupport.waitFor("the login screen", () -> {
            Intent i = shadowOf(loggedOut).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });

        Store.User asker = user(AppTestSupport.newUser("123456"));
        Store.User me = user(AppTestSupport.loginAsNewUser());
        // A sender id of "0" stands for a system notice, which shows no friend-request buttons.
        message(me, "0", "系统通知", "欢迎来到多人行");
        message(me, asker.user_id, asker.nick_name + " 请求加您为好友", "想和你结伴");
        final MyMessAgeActivity inbox = Robolectric.buildActivity(MyMessAgeActivity.class).setup().get();
        List<View> rows = rows(inbox, R.id.listView, 2);
        View request = rows.get(0);
        View notice = rows.get(1);
        assertTrue(AppTestSupport.texts(notice).contains("欢迎来到多人行"));
        // The notice is unread, so its red dot shows, and only the request row has the agree and
        // refuse buttons.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.imageView_red).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.layout_haoyou).getVisibility());
        assertEquals(View.VISIBLE, request.findViewById(R.id.layout_haoyou).getVisibility());

        // The delete button sits behind the row, so the row has to be swiped open before it can be
        // clicked.
        swipeLeft(notice.findViewById(R.id.SlidingButtonView));
        notice.findViewById(R.id.tv_delete).performClick();
        // Deleting takes the notice out of both the list and the Store, leaving only the request.
        AppTestSupport.waitFor("the row removed", () -> ((RecyclerView) inbox.findViewById(R.id.listView)).getAdapter().getItemCount() == 1);
        assertEquals(1, messagesOf(me).size());

        // Refusing removes the request and closes the inbox without creating any follow.
        request.findViewById(R.id.btn_jujue).performClick();
        waitForFinish(inbox);
        assertTrue(messagesOf(me).isEmpty());
        assertFalse(follows(asker, me));
    }

    /** Rule: a letter from a profile's 私信 shows in both users' conversations; an empty one is not sent; a failed load's refresh reloads. */
    @Test
    public void letterFromAProfileShowsInBothConversations() throws Exception {
        String otherMobile = AppTestSupport.newUser("123456");
        Store.User other = user(otherMobile);
        String myMobile = AppTestSupport.loginAsNewUser();
        Store.User me = user(myMobile);
        // The title-right button of the other user's profile opens a chat with that user.
        SendMessagectivity chat = chat(starts(SendMessagectivity.class, profile(other.user_id), R.id.btn_title_right));
        chat.findViewById(R.id.btn_send).performClick();
        // An empty letter is refused at once with a toast, and nothing is sent.
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.edit_send_content)).setText("请问新都桥路况如何？");
        chat.findViewById(R.id.btn_send).performClick();
        // Waits for the sent letter to appear as the conversation's only row.
        rows(chat, R.id.listView, 1);
        assertTrue(AppTestSupport.texts(chat.getWindow().getDecorView()).contains("请问新都桥路况如何？"));

        AppTestSupport.login(otherMobile, "123456");
        SendMessageListActivity letters = Robolectric.buildActivity(SendMessageListActivity.class).setup().get();
        View row = rows(letters, R.id.listView, 1).get(0);
        // The trailing newline makes sure the nickname fills a whole line of the row text.
        assertTrue(AppTestSupport.texts(row).contains(me.nick_name + "\n"));
        // The receiver has not opened the letter yet, so the unread hint shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_red_hint).getVisibility());
        chat = chat(starts(SendMessagectivity.class, letters, row.findViewById(R.id.layout_tiao)));
        View letter = rows(chat, R.id.listView, 1).get(0);
        // Letters from the other party show in the left bubble.
        assertEquals("请问新都桥路况如何？", ((TextView) letter.findViewById(R.id.tx_left)).getText().toString());
        ((EditText) chat.findViewById(R.id.edit_send_content)).setText("一路畅通");
        chat.findViewById(R.id.btn_send).performClick();
        rows(chat, R.id.listView, 2);

        AppTestSupport.login(myMobile, "123456");
        // Back as the first user, the chat is opened directly by the partner's id.
        chat = chat(new Intent(RuntimeEnvironment.getApplication(), SendMessagectivity.class).putExtra("b_user_id", other.user_id));
        List<View> both = rows(chat, R.id.listView, 2);
        // Oldest letter first: one's own letter is on the right, the reply on the left.
        assertEquals("请问新都桥路况如何？", ((TextView) both.get(0).findViewById(R.id.tx_right)).getText().toString());
        assertEquals("一路畅通", ((TextView) both.get(1).findViewById(R.id.tx_left)).getText().toString());

        // The check is given a factory for the chat screen, so it can build the screen again after
        // a failed load.
        AppTestSupport.refreshesAfterAFailure(() -> Robolectric.buildActivity(SendMessagectivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendMessagectivity.class).putExtra("b_user_id", other.user_id)).setup().get());
    }

    // ---- helpers ----

    private static boolean follows(Store.User a, Store.User b) {
        // Looks for a follow record going one way, from a to b; a follow from b to a does not
        // count.
        for (Store.Follow f : store().follows) {
            if (f.user_id.equals(a.user_id) && f.b_user_id.equals(b.user_id)) {
                return true;
            }
        }
        return false;
    }

    /** The user wants to go to the first raider and has been to the second (the raider area's follow stores these). */
    private static void wantAndBeen(Store.User u, String want, String been) {
        // Status 1 marks the "want" record, dated by day; status 2 marks the "been" record, dated
        // by month, with a comment and a score.
        Store.RaiderStatus w = new Store.RaiderStatus();
        w.user_id = u.user_id;
        w.rid = want;
        w.status = 1;
        w.date = "2019-3-5";
        Store.RaiderStatus b = new Store.RaiderStatus();
        b.user_id = u.user_id;
        b.rid = been;
        b.status = 2;
        b.comment = "雪山很美";
        b.score = "90";
        b.date = "2019-4";
        // The store is locked while both records are added, like the other writers in this class.
        synchronized (store()) {
            store().raiderStatuses.add(w);
            store().raiderStatuses.add(b);
        }
    }

    private static AttentionTaActivity profile(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionTaActivity.class);
        intent.putExtra("uid", uid);
        return profile(intent);
    }

    private static AttentionTaActivity profile(Intent intent) {
        final AttentionTaActivity profile = Robolectric.buildActivity(AttentionTaActivity.class, intent).setup().get();
        // The name and the feed adapter are both set only after loading, so the test waits for
        // both before handing the screen back.
        AppTestSupport.waitFor("the profile and feed", () -> text(profile, R.id.tx_name).length() > 0 && ((ListView) profile.findViewById(R.id.listView)).getAdapter() != null);
        return profile;
    }

    private static AttentionTaShenqing request(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionTaShenqing.class).putExtra("uid", uid);
        // Unlike profile and chat, this returns at once, because the request screen loads nothing
        // before it is used.
        return Robolectric.buildActivity(AttentionTaShenqing.class, intent).setup().get();
    }

    private static SendMessagectivity chat(Intent intent) {
        final SendMessagectivity chat = Robolectric.buildActivity(SendMessagectivity.class, intent).setup().get();
        // The adapter is set only once the conversation has loaded.
        AppTestSupport.waitFor("the letters", () -> ((ListView) chat.findViewById(R.id.listView)).getAdapter() != null);
        return chat;
    }

    /**
     * The message goes to "to"; "from" is a raw sender id, so "0" can be passed for a system
     * notice.
     */
    private static void message(Store.User to, String from, String title, String content) {
        Store.Message m = new Store.Message();
        m.message_id = store().newId();
        m.user_id = to.user_id;
        m.send_user_id = from;
        m.title = title;
        m.content = content;
        m.add_time = Store.now();
        synchronized (store()) {
            store().messages.add(m);
        }
    }

    /**
     * Collects the messages a user received, matched by recipient id.
     */
    private static List<Store.Message> messagesOf(Store.User u) {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : store().messages) {
            if (m.user_id.equals(u.user_id)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Drags the row to the left past half its menu, as a finger does, and lets go. */
    private static void swipeLeft(SlidingButtonView row) {
        // All events share one down time t and step forward 10 ms at a time.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Starts 10 px in from the right edge, halfway down the row.
        float x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px drag the finger 400 px to the left.
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        // The finger lifts at the last position, 120 ms after the down.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        // Advancing the main looper by 500 ms gives the row time to settle into its open or closed
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A positive horizontal scroll means the row has moved left and shows its delete menu.
        assertTrue("menu open", row.getScrollX() > 0);
    }
}
