/*
 * Robolectric tests for the destination list and detail screens against the local backend: keyword
 * search with paging and refresh, the no-data and connection-failure panels, every detail section,
 * the map app handoff, sharing, footprints, favourites, weather, the gallery, lodging and saving
 * the page as an image. openDetail, which RaiderCommentTest also uses, grants the permissions,
 * answers the detail's permission request and waits until the detail has loaded. pull fakes a
 * finger drag on a pull-to-refresh view, and footmarks counts the user's footprints in the store.
 * Tests that add records to the shared store remove them again so later tests start from the same
 * data.
 */
package com.dorraren;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.utils.APPFilePath;
import com.android.activity.ImageViewPagerActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.MainActivity;
import com.dorraren.Activity.RoadDetailActivity;
import com.dorraren.Activity.TravellerLocalActivity;
import com.dorraren.Activity.SkillDetailActivity;
import com.dorraren.Activity.StrategyActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Activity.StrategyDetailTuKuListActivity;
import com.dorraren.Activity.StrategyDetailZhusuActivity;
import com.dorraren.Activity.TravellerDetailAty;
import com.dorraren.Activity.WeatherActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.LocalBean;
import com.dorraren.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.ShareAction;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorraren.AppTestSupport.startAndWaitForFeed;
import static com.dorraren.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RaiderTest {

    /** 首页搜索栏 -> 攻略列表：关键词的结果；下拉刷新；上拉翻到第二页，再上拉没有更多 */
    @Test
    public void searchFromHomeThenPageAndRefresh() {
        // Starts on the home feed; searching there for 稻城 opens the list with exactly one match.
        MainActivity home = startAndWaitForFeed();
        ((EditText) home.findViewById(R.id.editText_search)).setText("稻城");
        home.findViewById(R.id.linear_serch).performClick();
        final StrategyActivity list = Robolectric.buildActivity(StrategyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final ListView rows = list.findViewById(R.id.listView);
        AppTestSupport.waitFor("the search result", () -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(AppTestSupport.texts(rows).contains("稻城亚丁"));

        // 清空关键词再搜：全部目的地，一页 8 个
        ((EditText) list.findViewById(R.id.editText_search)).setText("");
        // An empty keyword lists every destination, loaded one page of 8 rows at a time.
        list.findViewById(R.id.linear_search).performClick();
        AppTestSupport.waitFor("the first page", () -> rows.getAdapter().getCount() == 8);
        PullToRefreshBase<?> pull = list.findViewById(R.id.pull_refresh_scrollview);
        // A pull up loads the second page, which holds the one remaining row (9 in all); another
        // pull up finds nothing and shows the no_more_data toast.
        pull(pull, false);
        AppTestSupport.waitFor("the second page", () -> rows.getAdapter().getCount() == 9);
        pull(pull, false);
        AppTestSupport.waitFor("the end of the list",
                () -> list.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // A pull down reloads from the first page, so the count drops back to 8.
        pull(pull, true);
        AppTestSupport.waitFor("the reload", () -> rows.getAdapter().getCount() == 8);
    }

    /** 搜不到：无数据面板；连不上：刷新面板，点刷新重新加载 */
    @Test
    public void noMatchShowsNoDataAndFailureShowsRefresh() {
        // Makes sure the backend is up before the activity sends its search request.
        AppTestSupport.backend();
        final StrategyActivity list = Robolectric.buildActivity(StrategyActivity.class,
                new Intent().putExtra("keywords", "没有这个地方")).setup().get();
        AppTestSupport.waitFor("the no-data panel",
                () -> list.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);

        // With the backend stopped the next search fails, which must show the refresh panel
        // instead of the list.
        AppTestSupport.backend().stop();
        ((EditText) list.findViewById(R.id.editText_search)).setText("");
        list.findViewById(R.id.linear_search).performClick();
        AppTestSupport.waitFor("the refresh panel",
                () -> list.findViewById(R.id.refresh_linear).getVisibility() == View.VISIBLE);
        // Calling backend() again after stop() brings the server back, so the refresh button can
        // succeed.
        AppTestSupport.backend();
        list.findViewById(R.id.refresh_btn).performClick();
        final ListView rows = list.findViewById(R.id.listView);
        // Success means the list is shown and the refresh panel is hidden again.
        AppTestSupport.waitFor("the list", () -> rows.getAdapter() != null && rows.isShown());
        assertEquals(View.GONE, list.findViewById(R.id.refresh_linear).getVisibility());
    }

    /** 列表 -> 详情：各段展开收起、距离、天气、导航(坐标转换)、存图、分享；足迹的收藏与删除 */
    @Test
    public void readDetailNavigateSaveShareAndFootprint() throws Exception {
        AppTestSupport.loginAsNewUser();
        // 一本写在稻城亚丁下、已发布的路书 (路书的界面写它，见 RoadBookTest)
        Store.RoadBook book = new Store.RoadBook();
        // A published road book for raider 101, added straight to the store, is what the detail's
        // road book section should list.
        book.book_id = AppTestSupport.backend().store().newId();
        book.user_id = "9001";
        book.title = "稻城亚丁三日环线";
        book.rid = "101";
        book.is_publish = 1;
        book.edit_time = Store.now();
        Store store = AppTestSupport.backend().store();
        // The store is shared with the backend, so it is changed only while holding its monitor.
        synchronized (store) {
            store.roadBooks.add(book);
        }
        try {
            readDetail(book);
        } finally {
            synchronized (store) {
                store.roadBooks.remove(book);
            }
        }
    }

    private void readDetail(Store.RoadBook book) {
        final StrategyActivity list = Robolectric.buildActivity(StrategyActivity.class,
                new Intent().putExtra("keywords", "稻城")).setup().get();
        final ListView rows = list.findViewById(R.id.listView);
        AppTestSupport.waitFor("the list", () -> rows.getAdapter() != null);
        // The list's first row is 稻城亚丁; its click starts the detail, which openDetail then builds
        // and waits for.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        final StrategyDetailActivity detail = openDetail(shadowOf(list).getNextStartedActivity());
        String texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("稻城亚丁"));
        // The distance is measured from the location the test setup supplies to the destination.
        assertTrue(texts, texts.contains("439.1km"));    // 定位替身(成都)到稻城
        AppTestSupport.waitFor("the weather", () -> "2℃~15℃".equals(text(detail, R.id.tx_weather)));

        // 门票一段：展开、收起
        detail.findViewById(R.id.image_open_menpiao).performClick();
        assertTrue(AppTestSupport.texts(detail.findViewById(R.id.linear_menpiao)).contains("门票146元"));
        detail.findViewById(R.id.image_back_menpiao).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.linear_content_menpiao).getVisibility());
        // 技巧一段：相关文章，点开是文章详情
        detail.findViewById(R.id.image_open2_pro).performClick();
        // Idling the main looper lets the posted list updates run before the article list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView skills = detail.findViewById(R.id.listView_skill);
        assertTrue(AppTestSupport.texts(skills).contains("高原反应的预防与应对"));
        skills.performItemClick(skills.getChildAt(0), 0, 0);
        // The first article's id, 203, is what SkillDetailActivity receives.
        assertEquals("203", AppTestSupport.started(SkillDetailActivity.class).getStringExtra("id"));
        // 路书一段：这个目的地的路书，点开是路书详情
        detail.findViewById(R.id.image_open2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView books = detail.findViewById(R.id.listView_lushu);
        assertTrue(AppTestSupport.texts(books).contains("稻城亚丁三日环线"));
        // The row's linear_bg is the click target; the started road book detail must get the id of
        // the book inserted above.
        books.getChildAt(0).findViewById(R.id.linear_bg).performClick();
        assertEquals(book.book_id, AppTestSupport.started(RoadDetailActivity.class).getStringExtra("book_id"));
        // 当地人一段：点名字是当地人的页面
        detail.findViewById(R.id.image_open_dangdiren).performClick();
        ViewGroup locals = detail.findViewById(R.id.linear_dangdiren2);
        assertEquals("稻城扎西", ((TextView) locals.getChildAt(0)).getText().toString());
        locals.getChildAt(0).performClick();
        // The local person is passed as a serialized LocalBean whose user_id must be 9003.
        assertEquals("9003", ((LocalBean) AppTestSupport.started(TravellerLocalActivity.class).getSerializableExtra("data")).user_id);
        // 旅行家一段：点名字是旅行家的页面，页面按 answer_id 读旅行家
        detail.findViewById(R.id.image_open_lvxingjia).performClick();
        ViewGroup travellers = detail.findViewById(R.id.linear_lvxingjia2);
        assertEquals("行者老王", ((TextView) travellers.getChildAt(0)).getText().toString());
        travellers.getChildAt(0).performClick();
        // The traveller page receives the traveller's id 9001 under the answer_id extra.
        assertEquals("9001", AppTestSupport.started(TravellerDetailAty.class).getStringExtra("answer_id"));

        // 导航 -> 高德：百度坐标经后端转换后交给高德地图
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.linear_guide).performClick();
        // getNextStartedActivity removes intents from the queue, so this loop empties it and the
        // next intent found must be the one for the map app.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // 之前打开的界面(登录后的首页等)不看
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.gaode_map).performClick();
        // peek is used so the intent stays queued for the assertion; the URI must carry the
        // converted coordinates to six decimals and the destination name.
        AppTestSupport.waitFor("the map app", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString()
                .startsWith("androidamap://route?sourceApplication=amap&dlat=28.439461&dlon=100.299240&dname=稻城亚丁"));

        // 分享
        detail.findViewById(R.id.linear_share).performClick();
        // The newest share is the last in the list; its subject is the destination and its link
        // ends with raider id 101.
        ShareAction shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals("稻城亚丁", shared.getSubject());
        assertTrue(shared.getMedia().getUrl().endsWith("101"));

        // 足迹：未来的月份不能选；选本月后收藏(按钮换成删除)，再确认删除(按钮换回)
        final String addLabel = text(detail, R.id.textview_footmark);
        detail.findViewById(R.id.textview_footmark).performClick();
        Dialog month = ShadowDialog.getLatestDialog();
        month.findViewById(R.id.linear_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A far-future date is refused with a toast, and the month dialog stays open with its
        // preselected month, which is then confirmed.
        picker.getDatePicker().updateDate(2099, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能选择未来日期", ShadowToast.getTextOfLatestToast());
        month.findViewById(R.id.dialog_ok).performClick();
        // The label changes once the footprint is stored, and the store must then hold exactly one
        // footprint for this user.
        AppTestSupport.waitFor("the footprint", () -> !addLabel.equals(text(detail, R.id.textview_footmark)));
        assertEquals(1, footmarks(detail));
        // A second click asks to delete; after the confirm the label returns and the count is 0.
        detail.findViewById(R.id.textview_footmark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        AppTestSupport.waitFor("the footprint removed", () -> addLabel.equals(text(detail, R.id.textview_footmark)));
        assertEquals(0, footmarks(detail));

        // 把整页存成图片 (图片写进应用的图片目录；加入系统相册要解码图片，这里的图形替身做不到)
        final File dir = new File(APPFilePath.setImageDownPath(detail));
        detail.findViewById(R.id.linear_saveImage).performClick();
        AppTestSupport.waitFor("the saved page", () -> dir.list().length == 1);
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
    }

    /** 详情页的天气 -> 未来几天的天气 */
    @Test
    public void weatherForTheComingDays() {
        StrategyDetailActivity detail = openDetail(new Intent().putExtra("id", "101"));
        // The weather line loads asynchronously; its range must arrive before the weather page is
        // opened.
        AppTestSupport.waitFor("the weather", () -> "2℃~15℃".equals(text(detail, R.id.tx_weather)));
        detail.findViewById(R.id.linear_weather).performClick();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The weather page shows the destination in its title and one row for each of the 3 days.
        assertEquals("稻城亚丁3日内天气情况", text(weather, R.id.tx_title));
        assertEquals(3, ((ListView) weather.findViewById(R.id.listView)).getAdapter().getCount());
        String texts = AppTestSupport.texts(weather.getWindow().getDecorView());
        assertTrue(texts, texts.contains("多云"));
    }

    /** 收藏：图标变化、后端记住，重开详情仍是已收藏；再点取消。未登录时收藏去登录 */
    @Test
    public void favouriteIsKeptAndNeedsLogin() throws Exception {
        StrategyDetailActivity anonymous = openDetail(new Intent().putExtra("id", "102"));
        // Without a login the favourite button must start LoginActivity instead of storing
        // anything.
        anonymous.findViewById(R.id.image_collection).performClick();
        AppTestSupport.started(LoginActivity.class);

        AppTestSupport.loginAsNewUser();
        final StrategyDetailActivity detail = openDetail(new Intent().putExtra("id", "102"));
        final ImageView star = detail.findViewById(R.id.image_collection);
        // The star starts from the unfavoured icon; after a click its tag becomes 1 and its icon
        // switches.
        assertEquals(R.mipmap.start_no, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        AppTestSupport.waitFor("the favourite", () -> Integer.valueOf(1).equals(star.getTag()));
        assertEquals(R.mipmap.start_yes, shadowOf(star.getDrawable()).getCreatedFromResId());

        // A freshly opened detail must read the favourite back from the backend and show the
        // favoured icon.
        final ImageView again = (ImageView) openDetail(new Intent().putExtra("id", "102")).findViewById(R.id.image_collection);
        assertEquals(R.mipmap.start_yes, shadowOf(again.getDrawable()).getCreatedFromResId());
        again.performClick();
        // Clicking again sets the tag to 0, restores the icon and leaves no stored favourite for
        // this user.
        AppTestSupport.waitFor("the favourite removed", () -> Integer.valueOf(0).equals(again.getTag()));
        assertEquals(R.mipmap.start_no, shadowOf(again.getDrawable()).getCreatedFromResId());
        final String me = MyApplication.getuser_id(detail);
        assertTrue(AppTestSupport.backend().store().collects.stream().noneMatch(c -> c.user_id.equals(me)));
    }

    /** 图库(详情的图)、景区图与周边图的大图 */
    @Test
    public void galleryAndLargePictures() {
        StrategyDetailActivity detail = openDetail(new Intent().putExtra("id", "101"));
        detail.findViewById(R.id.imageview_tuku).performClick();
        final StrategyDetailTuKuListActivity gallery = Robolectric.buildActivity(StrategyDetailTuKuListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final ListView pics = gallery.findViewById(R.id.listview1);
        // Raider 101 has a single gallery entry, labelled with the destination name.
        AppTestSupport.waitFor("the gallery", () -> pics.getAdapter().getCount() == 1);
        assertTrue(AppTestSupport.texts(pics).contains("稻城亚丁"));

        // The scenic picture sits in the section opened by image_open0, so that section is opened
        // first; its viewer shows "1/1" for a single picture.
        detail.findViewById(R.id.image_open0).performClick();
        detail.findViewById(R.id.image_jingqu).performClick();
        ImageViewPagerActivity large = Robolectric.buildActivity(ImageViewPagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("1/1", text(large, R.id.lib_pager_index));
        detail.findViewById(R.id.image_near_pic).performClick();
        // The nearby picture is passed as the serializable "img" extra; its string form must end
        // with the seeded file name inside brackets.
        assertTrue(AppTestSupport.started(ImageViewPagerActivity.class).getSerializableExtra("img").toString().endsWith("seed_near_101.png]"));
    }

    /** 详情住宿一段的更多 -> 推荐住宿 */
    @Test
    public void lodging() {
        StrategyDetailActivity detail = openDetail(new Intent().putExtra("id", "101"));
        // The lodging section must be opened before its "more" link can be clicked.
        detail.findViewById(R.id.image_open4).performClick();
        detail.findViewById(R.id.text_zhusujianyi_gengduo).performClick();
        final StrategyDetailZhusuActivity stays = Robolectric.buildActivity(StrategyDetailZhusuActivity.class,
                AppTestSupport.started(StrategyDetailZhusuActivity.class)).setup().get();
        final ListView rows = stays.findViewById(R.id.listview1);
        // Two lodgings are listed, with the phone numbers joined by a full-width semicolon and the
        // star rating shown.
        AppTestSupport.waitFor("the lodging", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        String texts = AppTestSupport.texts(rows);
        assertTrue(texts, texts.contains("日松贡布客栈") && texts.contains("0836-5721111；13800000101") && texts.contains("四星"));
    }

    /** 详情还没到时点分享：什么也不分享 */
    @Test
    public void shareBeforeTheDetailLoaded() {
        // Builds the detail directly instead of through openDetail, because openDetail waits for
        // the load, and that load cannot finish while this test holds the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The share count before the click; an early click must not add a share.
        int shares = ShareAction.getShared().size();
        final StrategyDetailActivity detail;
        synchronized (AppTestSupport.store()) {   // 后端拿到 store 才能作答：这期间详情到不了
            detail = Robolectric.buildActivity(StrategyDetailActivity.class, new Intent().putExtra("id", "101")).setup().get();
            detail.findViewById(R.id.linear_share).performClick();
        }
        assertEquals(shares, ShareAction.getShared().size());
        // After the lock is released the backend answers, and the test waits until the detail has
        // loaded.
        AppTestSupport.waitFor("the detail", () -> detail.findViewById(R.id.textview_footmark).getTag() != null);
    }

    static StrategyDetailActivity openDetail(Intent intent) {
        // Makes sure the backend is running before the detail requests its data.
        AppTestSupport.backend();
        // Both permissions are granted up front, but the detail still starts a permission request,
        // which arrives here as a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final StrategyDetailActivity detail = Robolectric.buildActivity(StrategyDetailActivity.class, intent).setup().get();
        // 系统答复定位权限的请求：允许
        Intent ask = shadowOf(detail).getNextStartedActivity();
        // The answer echoes the requested names back with a granted result, as the system's
        // permission screen would return.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // A tag on textview_footmark is set once the detail data has arrived, so it marks the
        // detail as loaded.
        AppTestSupport.waitFor("the detail", () -> detail.findViewById(R.id.textview_footmark).getTag() != null);
        return detail;
    }

    /** 后端记下的我的足迹数 */
    static long footmarks(Activity a) {
        final String me = MyApplication.getuser_id(a);
        // Counts the stored footprints whose user_id matches the logged-in user.
        return AppTestSupport.backend().store().footmarks.stream().filter(f -> f.user_id.equals(me)).count();
    }

    /** 用手指拉：down 为下拉刷新(先滚到顶)，否则为上拉加载(先滚到底) */
    static void pull(PullToRefreshBase<?> pull, boolean down) {
        View inner = pull.getRefreshableView();
        // A down pull scrolls the inner view to the top first; an up pull scrolls it by a large
        // offset so the list sits at its end.
        inner.scrollTo(0, down ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        // The drag starts at half the view's height and moves one full height; for a height of 800
        // it goes from 400 to 1200 down, or to -400 up.
        float from = pull.getHeight() / 2f, to = from + (down ? 1 : -1) * pull.getHeight();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each covering a tenth of the way; at i = 5 on an 800 high
            // view the finger is at 800 down or 0 up.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, from + (to - from) * i / 10, 0));
        }
        // The up event comes 200 ms after the down event, at the final position, which ends the
        // gesture.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
