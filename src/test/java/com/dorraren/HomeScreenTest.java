/*
 * Robolectric tests of MainActivity against the backend that AppTestSupport runs in the JVM. They
 * cover the first-run guide and the feed, the update prompt when the server reports a higher
 * version code, and the refresh panel when the backend cannot be reached. Each test builds the
 * activity itself and then idles the main looper through AppTestSupport until the backend's
 * answers arrive. The backend and its Store are shared by every test in the JVM, so a test that
 * changes them puts them back.
 */
package com.dorraren;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorraren.Activity.MainActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.startAndWaitForFeed;
import static com.dorraren.AppTestSupport.waitForFeed;
import static com.dorraren.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Open the app, go through the first-run guide, and see the home feed from the backend. */
    @Test
    public void firstStartShowsGuideThenTheFilledHomeScreen() {
        // Starts the backend if needed and returns only once framelayout_content is visible, so
        // the guide is checked after the first answers have arrived.
        final MainActivity home = startAndWaitForFeed();
        ViewPager guide = home.findViewById(R.id.viewPager_hint);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // 位置来自百度定位的替身
        assertEquals("104.0657", MyApplication.getpos_x(home));

        // 逐页点击引导页，最后一页关闭引导并做版本检查
        AppTestSupport.tapThroughGuide(guide);
        // The last guide tap hides the pager and stores HomeFirst as true in the user preferences.
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(MyApplication.getUser_sp(home).getBoolean("HomeFirst", false));

        // Only visible TextViews are collected, so these checks also fail if a section loaded but
        // stayed hidden.
        String texts = AppTestSupport.texts(home.getWindow().getDecorView());
        assertTrue(texts, texts.contains("稻城亚丁"));   // 评分排行
        assertTrue(texts, texts.contains("行者老王"));   // 旅行家
        assertTrue(texts, texts.contains("川藏线自驾需要注意什么？"));   // 当前话题
    }

    /** 服务器的版本号高于本机时，关掉引导页后弹出升级提示 */
    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
        Store store = AppTestSupport.backend().store();
        // A version code of 99 in the shared config makes the server's version the higher one; the
        // finally block sets it back to 1 for later tests.
        store.config.addProperty("android_version_code", 99);
        try {
            MainActivity home = startAndWaitForFeed();
            AppTestSupport.tapThroughGuide(home.findViewById(R.id.viewPager_hint));
            AppTestSupport.waitFor("the update dialog", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_price);
            assertEquals("发现体验更佳的新版本", title.getText().toString());
        } finally {
            store.config.addProperty("android_version_code", 1);
        }
    }

    /** 连不上服务器时显示刷新，点刷新后重新加载首页 */
    @Test
    public void unreachableBackendShowsRefreshThenRefreshLoadsTheFeed() {
        // With the server stopped, the first load fails and the refresh panel must appear.
        AppTestSupport.backend().stop();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitShown(home, R.id.refresh_linear);
        // Calling backend() again brings the stopped server back before the refresh tap.
        AppTestSupport.backend();
        home.findViewById(R.id.refresh_btn).performClick();
        waitForFeed(home);
        assertEquals(View.GONE, home.findViewById(R.id.refresh_linear).getVisibility());
        assertTrue(AppTestSupport.texts(home.getWindow().getDecorView()).contains("稻城亚丁"));
    }
}
