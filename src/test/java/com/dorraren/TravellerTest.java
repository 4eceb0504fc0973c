package com.dorraren;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.TravellerDetailALLActivity;
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Activity.TravellerInfoAty;
import com.dorraren.Activity.TravellerListAty;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.TravellerBean;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 旅行家：发现、资料、当地人、付费提问与抵扣券 (issue 12) */
@RunWith(RobolectricTestRunner.class)
public class TravellerTest {

    /** Job: the traveller list, a traveller's profile with their answers, the search, and the bio screen. */
    @Test
    public void travellerListLeadsToTheProfileItsAnswersAndTheSearch() throws Exception {
        Store.User wang = store().userByMobile("13900000001");
        String content = "理塘到稻城的路况" + System.nanoTime();
        answered(newUser(), wang, content, "全程柏油路，放心开。", false);

        final TravellerListAty list = Robolectric.buildActivity(TravellerListAty.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        waitForText("the traveller list", rows, "行者老王");
        String texts = AppTestSupport.texts(rows);
        assertTrue(texts, texts.contains("川藏线老司机") && texts.contains("川西"));

        // 点旅行家 -> 旅行家详情，显示他的回答
        int row = rowOf(rows, "行者老王");
        rows.getAdapter().getView(row, null, rows).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TravellerDetailAty.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("answer_id"));
        TravellerDetailAty profile = Robolectric.buildActivity(TravellerDetailAty.class, detail).setup().get();
        waitForText("the traveller's answers", profile.findViewById(R.id.listView_wenda), content);
        assertTrue(AppTestSupport.texts(profile.findViewById(R.id.listView_wenda)).contains("全程柏油路，放心开。"));

        // 旅行家简介 (只在清单中登记)：取列表中的这位旅行家
        TravellerBean bean = (TravellerBean) rows.getAdapter().getItem(row);
        TravellerInfoAty info = Robolectric.buildActivity(TravellerInfoAty.class,
                new Intent(app(), TravellerInfoAty.class).putExtra("data", bean)).setup().get();
        assertEquals("行者老王", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("擅长川西环线与川藏南线。", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());

        // 搜索 -> 全部问答中搜到这个问题
        ((EditText) list.findViewById(R.id.editText_search)).setText(content);
        list.findViewById(R.id.linear_search).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(content, search.getStringExtra("keyWord"));
        TravellerDetailALLActivity all = Robolectric.buildActivity(TravellerDetailALLActivity.class, search).setup().get();
        waitForText("the search result", all.findViewById(R.id.listView_wenda), content);
    }

    // ---- 测试数据与共用步骤 (AnswerTest 也用) ----

    static Store store() {
        return AppTestSupport.backend().store();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 一个新注册的用户 */
    static Store.User newUser() throws Exception {
        return store().userByMobile(AppTestSupport.newUser("123456"));
    }

    /** 一个新用户，经后台审核成为旅行家(没有界面做这件事) */
    static Store.User newTraveller(String price) throws Exception {
        Store.User t = newUser();
        synchronized (store()) {
            t.is_traveller = 2;
            t.nick_name = "旅行家" + t.mobile.substring(7);
            t.desc_title = "自驾达人";
            t.traveller_price = price;
            t.area = Arrays.asList("川西");
        }
        return t;
    }

    /** 一个已回答的问题 (提问与回答的界面由各自的测试走过) */
    static Store.Question answered(Store.User asker, Store.User traveller, String content, String reply, boolean voice) {
        Store s = store();
        synchronized (s) {
            Store.Question q = new Store.Question();
            q.id = s.id();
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
                q.answer = s.save(u);
                q.mp3_time = 5;
            } else {
                q.answer_reply = reply;
            }
            s.questions.add(q);
            return q;
        }
    }

    /** 以这个用户登录 (LoginTelActivity)；已登录别人时等到换成他 */
    static void loginAs(final Store.User u) {
        AppTestSupport.login(u.mobile, "123456");
        AppTestSupport.waitFor("the login of " + u.mobile, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return u.user_id.equals(MyApplication.getuser_id(app()));
            }
        });
    }

    /** 等到 root 下显示出 text */
    static void waitForText(String what, final View root, final String text) {
        AppTestSupport.waitFor(what, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return AppTestSupport.texts(root).contains(text);
            }
        });
    }

    /** 列表中显示 text 的那一行 */
    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowTexts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** 一行(未挂到窗口上)中可见的文字 */
    static String rowTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(rowTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
