package com.dorraren;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** Job: another user's profile shows their info and feed; 关注 follows them, 已关注 unfollows. */
    @Test
    public void profileOfAnotherUserShowsTheFeedAndFollowsAndUnfollows() throws Exception {
        Store.User other = user(AppTestSupport.newUser("123456"));
        wantAndBeen(other, "101", "105");
        String me = AppTestSupport.loginAsNewUser();
        final AttentionTaActivity profile = profile(other.user_id);

        String texts = AppTestSupport.texts(profile.getWindow().getDecorView());
        assertTrue(texts, texts.contains(other.nick_name));
        assertTrue(texts, texts.contains("四姑娘山"));     // 去过
        assertTrue(texts, texts.contains("“雪山很美”"));
        assertTrue(texts, texts.contains("稻城亚丁"));     // 想去
        assertEquals("1", text(profile, R.id.text_quguoNum));
        assertEquals("0", text(profile, R.id.text_fensiNum));
        assertEquals(View.GONE, profile.findViewById(R.id.text_bianji).getVisibility());

        profile.findViewById(R.id.text_guanzhu).performClick();
        waitShown(profile, R.id.text_yiguanzhu);
        assertTrue(follows(user(me), other));

        profile.findViewById(R.id.text_yiguanzhu).performClick();
        waitShown(profile, R.id.text_guanzhu);
        assertFalse(follows(user(me), other));
    }

    // ---- helpers ----

    private static Store store() {
        return AppTestSupport.backend().store();
    }

    private static Store.User user(String mobile) {
        return store().userByMobile(mobile);
    }

    private static boolean follows(Store.User a, Store.User b) {
        for (Store.Follow f : store().follows) {
            if (f.user_id.equals(a.user_id) && f.b_user_id.equals(b.user_id)) {
                return true;
            }
        }
        return false;
    }

    /** The user wants to go to the first raider and has been to the second (the raider area's follow stores these). */
    private static void wantAndBeen(Store.User u, String want, String been) {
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
        synchronized (store()) {
            store().raiderStatuses.add(w);
            store().raiderStatuses.add(b);
        }
    }

    private static AttentionTaActivity profile(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionTaActivity.class);
        intent.putExtra("uid", uid);
        final AttentionTaActivity profile = Robolectric.buildActivity(AttentionTaActivity.class, intent).setup().get();
        AppTestSupport.waitFor("the profile and feed", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(profile, R.id.tx_name).length() > 0
                        && ((android.widget.ListView) profile.findViewById(R.id.listView)).getAdapter() != null;
            }
        });
        return profile;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitShown(final Activity a, final int id) {
        AppTestSupport.waitFor("view " + a.getResources().getResourceEntryName(id), new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }
}
