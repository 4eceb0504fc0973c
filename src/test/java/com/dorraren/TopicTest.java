/*
 * Robolectric tests for topics: the home screen's followed and current topic lists, one topic's
 * page with follow, post, reply and delete, creating a topic, and the logged-out and
 * expired-session cases. Helpers seed topics, posts and follows straight into the backend Store,
 * tests log in through AppTestSupport, then drive the screens and wait for each change that the
 * backend produces. Assertions read both the views and the store lists (topicFollows, comments,
 * recomments, topics), so every action is checked where it is shown and where it is saved.
 */
package com.dorraren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorraren.Activity.CommentScenicActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.MainActivity;
import com.dorraren.Activity.MyHuaTiActivity;
import com.dorraren.Activity.TopicsActivity;
import com.dorraren.Activity.TopicsMXActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.dorraren.AppTestSupport.rows;
import static com.dorraren.AppTestSupport.startAndWaitForFeed;
import static com.dorraren.AppTestSupport.startNext;
import static com.dorraren.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /** The home screen's 我关注的话题 lists only the followed topics, 当前话题 all of them (searchable); a row opens the topic. */
    @Test
    public void browseFollowedAndCurrentTopicsFromHome() throws Exception {
        Store store = AppTestSupport.backend().store();
        Store.User me = store.userByMobile(AppTestSupport.loginAsNewUser());
        // Owner id "0" means the topic has no real user behind it.
        Store.Topic topic = newTopic("0");
        // A single seeded post is what the followed row reports as "1篇 新内容".
        post(topic, me, "我去年走过");
        // The follow is written straight into the store, so the followed list contains just this
        // topic without any click on the follow button.
        Store.TopicFollow f = new Store.TopicFollow();
        f.user_id = me.user_id;
        f.topic_id = topic.id;
        store.topicFollows.add(f);

        MainActivity home = startAndWaitForFeed();
        // The followed-topics section is visible because this user follows at least one topic.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_woguanzhudehuati).getVisibility());
        home.findViewById(R.id.text_woguanzhudehuati).performClick();
        TopicsActivity followed = startNext(home, TopicsActivity.class);
        List<View> rows = rows(followed, R.id.listView, 1);
        assertEquals(1, rows.size());
        String texts = AppTestSupport.texts(rows.get(0));
        assertTrue(texts, texts.contains(topic.title) && texts.contains("1篇 新内容"));

        home.findViewById(R.id.text_dangqianhuati).performClick();
        TopicsActivity current = startNext(home, TopicsActivity.class);
        rows = rows(current, R.id.listView, 2);
        // The seeded topic was added most recently, so it is expected in the first row of the
        // current topics.
        assertTrue(AppTestSupport.texts(rows.get(0)).contains(topic.title));   // 新的在前

        ((EditText) current.findViewById(R.id.editText_search)).setText("高原反应");
        current.findViewById(R.id.linear_search).performClick();
        AppTestSupport.waitFor("the search", () -> texts(current).contains("高原反应怎么应对") && !texts(current).contains(topic.title));

        // The followed-topics screen built earlier is still usable, so its first row is clicked to
        // check that it opens the topic page with the right "topic_id" extra.
        rows(followed, R.id.listView, 1).get(0).findViewById(R.id.layout_huati).performClick();
        Intent next = shadowOf(followed).getNextStartedActivity();
        assertEquals(TopicsMXActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topic.id, next.getStringExtra("topic_id"));
    }

    /** One topic: its header and posts; follow and unfollow it; post into it (flag 3), reply to a post, delete one's own post. */
    @Test
    public void readFollowPostReplyAndDeleteInATopic() throws Exception {
        Store store = AppTestSupport.backend().store();
        // The author is created first with password "123456", and the viewer logs in after that,
        // so the session used by the screens belongs to the viewer.
        Store.User author = store.userByMobile(AppTestSupport.newUser("123456"));
        Store.Topic topic = newTopic(author.user_id);
        Store.Comment theirs = post(topic, author, "秋天最美");
        Store.User me = store.userByMobile(AppTestSupport.loginAsNewUser());

        ActivityController<TopicsMXActivity> controller = open(topic);
        TopicsMXActivity mx = controller.get();
        assertEquals(topic.content, text(mx, R.id.text_coment));
        assertEquals(author.nick_name, text(mx, R.id.text_name));
        // The header count has no space ("1篇新内容"), while the list row's text has one ("1篇 新内容").
        assertEquals("1篇新内容", text(mx, R.id.text_nums));
        assertTrue(AppTestSupport.texts(rows(mx, R.id.listView_pinglun, 1).get(0)).contains("秋天最美"));

        // 关注，再取消
        mx.findViewById(R.id.text_guanzhu).performClick();
        AppTestSupport.waitFor("已关注", () -> mx.findViewById(R.id.text_yiguanzhu).getVisibility() == View.VISIBLE);
        assertTrue(follows(me, topic));
        mx.findViewById(R.id.text_yiguanzhu).performClick();
        AppTestSupport.waitFor("关注", () -> mx.findViewById(R.id.text_guanzhu).getVisibility() == View.VISIBLE);
        assertFalse(follows(me, topic));

        // 发帖：CommentScenicActivity，flg 3
        mx.findViewById(R.id.textview_footmark).performClick();
        Intent next = shadowOf(mx).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("flg", 0));
        CommentScenicActivity write = Robolectric.buildActivity(CommentScenicActivity.class, next).setup().get();
        ((EditText) write.findViewById(R.id.edit_content)).setText("我七月去的");
        write.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitFor("the post", write::isFinishing);
        // Pausing and resuming the topic screen makes it show the new post, which the next wait
        // then checks for.
        controller.pause().resume();
        AppTestSupport.waitFor("my post", () -> texts(mx).contains("我七月去的"));
        // The new post comes first and only it shows the delete control; the author's post has it
        // hidden.
        List<View> rows = rows(mx, R.id.listView_pinglun, 2);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.text_remove).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.text_remove).getVisibility());

        // 回复别人的帖子
        rows.get(1).findViewById(R.id.image_commend).performClick();
        assertEquals(View.VISIBLE, mx.findViewById(R.id.linear_commend).getVisibility());
        ((EditText) mx.findViewById(R.id.edit_send_content)).setText("同意");
        mx.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitFor("the reply", () -> texts(mx).contains("共1条回复"));
        // After a reply is sent the input bar is hidden again.
        assertEquals(View.GONE, mx.findViewById(R.id.linear_commend).getVisibility());
        // The reply is read as the last entry of store.recomments, since new replies are appended
        // to it.
        Store.Recomment re = store.recomments.get(store.recomments.size() - 1);
        assertEquals(theirs.comment_id, re.comment_id);
        assertEquals("同意", re.re_content);

        // 删除自己的帖子
        rows(mx, R.id.listView_pinglun, 2).get(0).findViewById(R.id.text_remove).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_dialog_right_btn).performClick();
        AppTestSupport.waitFor("the post gone", () -> !texts(mx).contains("我七月去的"));
        assertTrue(texts(mx).contains("秋天最美"));
        // No comment by the viewer remains in this topic, while the author's post is still listed.
        for (Store.Comment c : store.comments) {
            assertFalse(c.user_id.equals(me.user_id) && c.topic_id.equals(topic.id));
        }
    }

    /** The home screen's 添加话题 proposes a topic; it then shows first among the current topics. */
    @Test
    public void createATopicFromHome() throws Exception {
        Store store = AppTestSupport.backend().store();
        Store.User me = store.userByMobile(AppTestSupport.loginAsNewUser());
        MainActivity home = startAndWaitForFeed();
        // The add-topic control opens MyHuaTiActivity; the title's newId suffix keeps it unique so
        // the last-topic check below is not fooled by older data.
        home.findViewById(R.id.add_huati).performClick();
        MyHuaTiActivity add = startNext(home, MyHuaTiActivity.class);
        String title = "自驾带什么" + store.newId();
        ((EditText) add.findViewById(R.id.edit_title)).setText(title);
        ((EditText) add.findViewById(R.id.edit_content)).setText("列个清单吧");
        add.findViewById(R.id.btn_title_right).performClick();
        AppTestSupport.waitFor("the topic", add::isFinishing);
        // The toast text is read after the screen has finished, and the new topic is the last
        // entry of store.topics.
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        Store.Topic t = store.topics.get(store.topics.size() - 1);
        assertEquals(title, t.title);
        assertEquals(me.user_id, t.user_id);

        // The topic the viewer just submitted is expected at the top of the current topics.
        home.findViewById(R.id.text_dangqianhuati).performClick();
        TopicsActivity current = startNext(home, TopicsActivity.class);
        assertTrue(AppTestSupport.texts(rows(current, R.id.listView, 1).get(0)).contains(title));
    }

    /** A topic needs a title (checked by the screen) and content (refused by the backend). */
    @Test
    public void topicWithoutTitleOrContentIsRefused() throws Exception {
        Store store = AppTestSupport.backend().store();
        AppTestSupport.loginAsNewUser();
        // The count taken here is compared at the end to show the refused submission added
        // nothing.
        int before = store.topics.size();
        MyHuaTiActivity add = Robolectric.buildActivity(MyHuaTiActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_content)).setText("没有标题");
        add.findViewById(R.id.btn_title_right).performClick();
        // With the title empty the screen refuses before any request, so the toast is read without
        // waiting.
        assertEquals("请输入话题", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_title)).setText("没有内容");
        ((EditText) add.findViewById(R.id.edit_content)).setText(" ");
        add.findViewById(R.id.btn_title_right).performClick();
        AppTestSupport.waitFor("the refusal", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(before, store.topics.size());
    }

    /** Logged out, 关注 and 发帖 do nothing; with a session the backend no longer knows, 关注 opens the login. */
    @Test
    public void followingATopicWhileLoggedOut() throws Exception {
        Store store = AppTestSupport.backend().store();
        Store.Topic topic = newTopic("0");
        // No login here, so the screen opens as a guest.
        TopicsMXActivity mx = open(topic).get();
        mx.findViewById(R.id.text_guanzhu).performClick();
        mx.findViewById(R.id.textview_footmark).performClick();
        // Runs 500 ms of queued main-thread work before checking that neither click changed the
        // label or started a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, mx.findViewById(R.id.text_guanzhu).getVisibility());
        assertNull(shadowOf(mx).getNextStartedActivity());
        // For the topic owned by user "0" the page shows "多拉人" as the name.
        assertEquals("多拉人", text(mx, R.id.text_name));

        AppTestSupport.loginAsNewUser();
        TopicsMXActivity stale = open(topic).get();
        // Dropping the session from the store makes the backend stop knowing the session the app
        // still holds.
        store.sessions.remove(MyApplication.getSession_id(stale));
        stale.findViewById(R.id.text_guanzhu).performClick();
        // The login screen is awaited because the app finds out the session is gone only from the
        // backend's answer to the follow request.
        AppTestSupport.waitFor("the login screen", () -> {
            Intent i = shadowOf(stale).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertFalse(MyApplication.getIsLogin(stale));
        // No follow was saved for this topic by anyone.
        for (Store.TopicFollow f : store.topicFollows) {
            assertFalse(f.topic_id.equals(topic.id));
        }
    }

    // ---- 帮助 ----

    private static Store.Topic newTopic(String userId) {
        // Seeds a topic with a fresh id, title "话题" and content "内容" plus that id, and the current
        // time, appended to store.topics.
        Store store = AppTestSupport.backend().store();
        Store.Topic t = new Store.Topic();
        t.id = store.newId();
        t.title = "话题" + t.id;
        t.content = "内容" + t.id;
        t.user_id = userId;
        t.add_time = Store.now();
        store.topics.add(t);
        return t;
    }

    /**
     * Seeds one post by the user into the topic and returns it, so tests can compare reply targets
     * by comment_id.
     */
    private static Store.Comment post(Store.Topic topic, Store.User user, String content) {
        Store store = AppTestSupport.backend().store();
        Store.Comment c = new Store.Comment();
        c.comment_id = store.newId();
        c.user_id = user.user_id;
        c.topic_id = topic.id;
        c.content = content;
        c.add_time = Store.now();
        store.comments.add(c);
        return c;
    }

    /**
     * Scans the store's follows for this user and topic; false when none match.
     */
    private static boolean follows(Store.User user, Store.Topic topic) {
        for (Store.TopicFollow f : AppTestSupport.backend().store().topicFollows) {
            if (f.user_id.equals(user.user_id) && f.topic_id.equals(topic.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and sets up the topic page, then waits for the topic title to appear; the controller
     * is returned so callers can pause and resume the same screen.
     */
    private static ActivityController<TopicsMXActivity> open(Store.Topic topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsMXActivity.class).putExtra("topic_id", topic.id);
        ActivityController<TopicsMXActivity> controller = Robolectric.buildActivity(TopicsMXActivity.class, intent).setup();
        AppTestSupport.waitFor("the topic", () -> topic.title.equals(text(controller.get(), R.id.text_title)));
        return controller;
    }

    /**
     * Joined text of the whole window, used by the waits that check posts and replies appearing or
     * going away.
     */
    private static String texts(Activity a) {
        return AppTestSupport.texts(a.getWindow().getDecorView());
    }
}
