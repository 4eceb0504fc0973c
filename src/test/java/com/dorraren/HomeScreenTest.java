package com.dorraren;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorraren.Activity.MainActivity;
import com.dorraren.Application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Job: open the app, go through the first-run guide, and see the home feed from the backend. */
    @Test
    public void firstStartShowsGuideThenTheFilledHomeScreen() {
        AppTestSupport.backend();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager guide = (ViewPager) home.findViewById(R.id.viewPager_hint);
        assertEquals(View.VISIBLE, guide.getVisibility());

        AppTestSupport.waitFor("the home feed", new java.util.function.BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return home.findViewById(R.id.framelayout_content).getVisibility() == View.VISIBLE;
            }
        });
        // 位置来自百度定位的替身
        assertEquals("104.0657", MyApplication.getpos_x(home));

        // 逐页点击引导页，最后一页关闭引导并做版本检查
        AppTestSupport.tapThroughGuide(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(MyApplication.getUser_sp(home).getBoolean("HomeFirst", false));

        String texts = AppTestSupport.texts(home.getWindow().getDecorView());
        assertTrue(texts, texts.contains("稻城亚丁"));   // 评分排行
        assertTrue(texts, texts.contains("行者老王"));   // 旅行家
        assertTrue(texts, texts.contains("川藏线自驾需要注意什么？"));   // 当前话题
        // 服务器版本不高于本机：版本检查不弹升级框
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update == null || !update.isShowing());
    }
}
