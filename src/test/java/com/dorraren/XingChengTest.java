/*
 * Robolectric tests that drive the trip screens end to end: each test logs in a fresh user, builds
 * trips by tapping through the same list and strategy screens a user would, then checks both the
 * views and the records in the backend's store through trip(code). No screen change happens by
 * itself here: after each click the test takes the intent returned by started(...) and builds the
 * next activity from it, so every hop between screens is explicit. Async work is awaited with
 * waitFor on a condition. drag() and idle() advance the main looper clock so touch timeouts and
 * posted work run.
 */
package com.dorraren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.MainActivity;
import com.dorraren.Activity.StrategyActivity;
import com.dorraren.Activity.XingChengAddActivity;
import com.dorraren.Activity.XingChengEditActivity;
import com.dorraren.Activity.XingChengFaBuActivity;
import com.dorraren.Activity.XingChengListActivity;
import com.dorraren.server.Store;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.dorraren.AppTestSupport.fetch;
import static com.dorraren.AppTestSupport.started;
import static com.dorraren.AppTestSupport.texts;
import static com.dorraren.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 行程：我的行程、新建与编辑、发布后的行程(地图页、分享页、导航) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class XingChengTest {

    /** 首页「行程」打开我的行程；从编辑页改名后返回，行里换成新名字；删除一个 */
    @Test
    public void myItinerariesFromHomeRenameThenDelete() throws Exception {
        AppTestSupport.loginAsNewUser();
        // newTrip goes through the pick list with rid 101, so the trip is in the store before the
        // home screen opens; code is the key later passed to trip().
        String code = newTrip("101").getStringExtra("xingchengCode");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.image_xingcheng).performClick();
        // The click on the home screen only records a start intent; building the list from that
        // intent gives it the same extras the home screen put in.
        XingChengListActivity list = Robolectric.buildActivity(XingChengListActivity.class,
                started(XingChengListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor("my itineraries", () -> rows.getChildCount() == 1);
        assertTrue(texts(rows), texts(rows).startsWith("稻城亚丁\n1\n"));

        rows.getChildAt(0).findViewById(R.id.image_edit).performClick();
        Intent editIntent = started(XingChengAddActivity.class);
        XingChengAddActivity edit = Robolectric.buildActivity(XingChengAddActivity.class, editIntent).setup().get();
        EditText title = edit.findViewById(R.id.edit_content);
        waitFor("the itinerary", () -> title.length() > 0);
        title.setText("稻城秋色");
        // Back is what saves here: the store's title changes only once the activity has finished,
        // and no save button is pressed.
        edit.onBackPressed();
        waitFor("the new title", edit::isFinishing);
        assertEquals("稻城秋色", trip(code).title);
        // Separately built activities do not pass results to each other, so the edit screen's
        // result intent is handed to the list by hand; without this the row keeps the old title.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor("the renamed row", () -> texts(rows).startsWith("稻城秋色\n"));

        rows.getChildAt(0).findViewById(R.id.image_del).performClick();
        // The right button of the latest dialog confirms the delete prompt; afterwards no trip in
        // the store has this code, so trip() returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        waitFor("the delete", () -> rows.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(trip(code));
    }

    /** 编辑行程：规则(无标题、无主目的地不能发布)，设主目的地，用日期对话框设日期(晚于下一站也记下)，含返程，发布 */
    @Test
    public void editAnItineraryThenPublish() throws Exception {
        AppTestSupport.loginAsNewUser();
        Intent editIntent = newTrip("101");
        String code = editIntent.getStringExtra("xingchengCode");
        // Appends 103 after 101, giving two stops; the RecyclerView then has four children, one of
        // them the refresh header that node() skips.
        addViaList("103");
        XingChengAddActivity edit = Robolectric.buildActivity(XingChengAddActivity.class, editIntent).setup().get();
        RecyclerView nodes = edit.findViewById(R.id.draglist);
        waitFor("the nodes", () -> nodes.getChildCount() == 4);
        EditText title = edit.findViewById(R.id.edit_content);
        assertEquals("稻城亚丁", title.getText().toString());

        // With a title but no main destination the publish click is refused with the destination
        // message; once the title is emptied, the title message is the latest toast even though
        // the destination is still missing.
        nodes.findViewById(R.id.xingcheng_add).performClick();
        assertEquals("请确定主目的地", ShadowToast.getTextOfLatestToast());
        title.setText("");
        nodes.findViewById(R.id.xingcheng_add).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        node(nodes, 1).findViewById(R.id.txt_sheweizhumudidi).performClick();
        waitFor("the main destination", () -> node(nodes, 1).findViewById(R.id.txt_zhumudidi).isShown());
        // Marking stop 1 as main destination reaches the store at once: its is_page is 1 before
        // any publish.
        assertEquals(1, trip(code).nodes.get(1).is_page);
        pickDate(node(nodes, 1).findViewById(R.id.layout_date), 2030, 5, 2);
        waitFor("the date", () -> ((TextView) node(nodes, 1).findViewById(R.id.txt_date)).getText().toString().equals("5月2日"));
        assertEquals("2030-5-2", trip(code).nodes.get(1).date);
        // Stop 0 gets 2030-5-9, a week after stop 1's 2030-5-2, and the store still records it, so
        // dates are not checked against the order of the stops.
        pickDate(node(nodes, 0).findViewById(R.id.layout_date), 2030, 5, 9);
        waitFor("the later date", () -> ((TextView) node(nodes, 0).findViewById(R.id.txt_date)).getText().toString().equals("5月9日"));
        assertEquals("2030-5-9", trip(code).nodes.get(0).date);

        nodes.findViewById(R.id.checkbox).performClick();
        // Toggling the checkbox writes is_include "2" to the store while the editor stays open.
        waitFor("no return trip", () -> trip(code).is_include.equals("2"));
        title.setText("川西环线");
        // Publish now passes both checks: the publish screen is started with the same trip code,
        // and the store holds the new title and a non-empty publish_code.
        nodes.findViewById(R.id.xingcheng_add).performClick();
        assertEquals(code, started(XingChengFaBuActivity.class).getStringExtra("xingchengCode"));
        assertEquals("川西环线", trip(code).title);
        assertFalse(trip(code).publish_code.isEmpty());
    }

    /** 长按拖动一站，服务器记下新顺序，各站重排编号；移除一站；拖一站被服务器拒绝时照服务器重建 */
    @Test
    public void dragANodeUpThenRemoveOne() throws Exception {
        AppTestSupport.loginAsNewUser();
        Intent editIntent = newTrip("101");
        String code = editIntent.getStringExtra("xingchengCode");
        addViaList("103");
        addViaList("104");
        XingChengAddActivity edit = Robolectric.buildActivity(XingChengAddActivity.class, editIntent).setup().get();
        RecyclerView nodes = edit.findViewById(R.id.draglist);
        // Three stops (101, 103, 104) give five children.
        waitFor("the nodes", () -> nodes.getChildCount() == 5);
        // Positions count the header, so 3 and 2 are stops 2 and 1: store order 101, 103, 104
        // becomes 101, 104, 103, which the next wait checks at index 1.
        drag(nodes, 3, 2);
        waitFor("the new order", () -> trip(code).nodes.get(1).rid.equals("104"));
        waitFor("the renumbered nodes", () -> texts(node(nodes, 1)).startsWith("海螺沟\n"));

        // Deleting stop 0 (101) after confirming leaves 104 first, both in the store and in the
        // rows.
        node(nodes, 0).findViewById(R.id.layout_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        waitFor("the removal", () -> nodes.getChildCount() == 4);
        assertEquals("104", trip(code).nodes.get(0).rid);
        assertTrue(texts(node(nodes, 0)), texts(node(nodes, 0)).startsWith("海螺沟\n"));

        // 别处删了第一站，再拖它：服务器拒绝，"行程变更中" 关掉，各站照服务器重建
        synchronized (AppTestSupport.store()) {
            // The store is changed directly while holding its monitor; stop 0 (104) is now gone on
            // the server but still shown in the editor.
            trip(code).nodes.remove(0);
        }
        // Positions 1 and 2 are the removed stop and 103; the move is refused, the loading dialog
        // closes and the rows are rebuilt from the store's one remaining stop, leaving three
        // children.
        drag(nodes, 1, 2);
        waitFor("the refused move", () -> !edit.loadingDialog.isShowing() && nodes.getChildCount() == 3);
    }

    /** 编辑页(XingChengEditActivity)：向下拖一站，无主目的地不能发布，改名后返回即保存 */
    @Test
    public void editScreenDragsDownAndSavesTheTitle() throws Exception {
        AppTestSupport.loginAsNewUser();
        String code = newTrip("101").getStringExtra("xingchengCode");
        addViaList("105");
        // The edit screen is opened directly with the trip code and an items extra of "0"; that
        // value must come back unchanged in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingChengEditActivity.class)
                .putExtra("xingchengCode", code).putExtra("items", "0");
        XingChengEditActivity edit = Robolectric.buildActivity(XingChengEditActivity.class, intent).setup().get();
        RecyclerView nodes = edit.findViewById(R.id.draglist);
        waitFor("the nodes", () -> nodes.getChildCount() == 4);
        // Position 1 is stop 0 (101), dragged down past position 2 (105), so the store order
        // becomes 105, 101.
        drag(nodes, 1, 2);
        waitFor("the new order", () -> trip(code).nodes.get(0).rid.equals("105"));
        assertTrue(texts(node(nodes, 0)), texts(node(nodes, 0)).startsWith("四姑娘山\n"));

        nodes.findViewById(R.id.xingcheng_add).performClick();
        assertEquals("请确定主目的地", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("四姑娘山与稻城");
        // As on XingChengAddActivity, back saves the new title and finishes.
        edit.onBackPressed();
        waitFor("the new title", edit::isFinishing);
        assertEquals("四姑娘山与稻城", trip(code).title);
        assertEquals("0", shadowOf(edit).getResultIntent().getStringExtra("items"));
    }

    /** 攻略行的「行程」：我的行程「新建行程」里新建；首页搜索后选一个行程加在最后；编辑页某站「添加目的地」插在它之后 */
    @Test
    public void addDestinationsFromStrategyRows() throws Exception {
        AppTestSupport.loginAsNewUser();
        XingChengListActivity mine = Robolectric.buildActivity(XingChengListActivity.class).setup().get();
        // Without a rid extra the add button leads to StrategyActivity; the trip is created only
        // when a strategy row's button is tapped, with 101 as stop 0.
        mine.findViewById(R.id.xingcheng_add).performClick();
        Intent editIntent = strategyRowToItinerary(started(StrategyActivity.class), "稻城亚丁");
        String code = editIntent.getStringExtra("xingchengCode");
        assertEquals("101", trip(code).nodes.get(0).rid);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.editText_search)).setText("海螺沟");
        home.findViewById(R.id.linear_serch).performClick();
        StrategyActivity search = Robolectric.buildActivity(StrategyActivity.class, started(StrategyActivity.class)).setup().get();
        ListView found = search.findViewById(R.id.listView);
        waitFor("the search", () -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.button_xingcheng).performClick();
        XingChengListActivity pick = Robolectric.buildActivity(XingChengListActivity.class,
                started(XingChengListActivity.class)).setup().get();
        // Opened from a search row, the list is in pick mode and shows the txt_tishi hint.
        assertTrue(pick.findViewById(R.id.txt_tishi).isShown());
        ListView rows = pick.findViewById(R.id.listView);
        waitFor("my itineraries", () -> rows.getChildCount() == 1);
        // Tapping the only trip's add area appends 104 at index 1 and opens the editor for that
        // trip.
        rows.getChildAt(0).findViewById(R.id.layout_add).performClick();
        assertEquals(code, started(XingChengAddActivity.class).getStringExtra("xingchengCode"));
        assertEquals("104", trip(code).nodes.get(1).rid);

        XingChengAddActivity edit = Robolectric.buildActivity(XingChengAddActivity.class, editIntent).setup().get();
        RecyclerView nodes = edit.findViewById(R.id.draglist);
        waitFor("the nodes", () -> nodes.getChildCount() == 4);
        // The add area on stop 0 inserts the chosen 103 right after that stop, so the order
        // becomes 101, 103, 104 rather than 103 at the end.
        node(nodes, 0).findViewById(R.id.layout_add).performClick();
        strategyRowToItinerary(started(StrategyActivity.class), "新都桥");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("103", trip(code).nodes.get(1).rid);
        assertEquals("104", trip(code).nodes.get(2).rid);
    }

    /** 发布后的行程：概况与各站，地图页与分享页由服务器给出，导航对话框；别人按 publish_code 也能看 */
    @Test
    public void publishedItineraryMapShareAndNavigation() throws Exception {
        AppTestSupport.loginAsNewUser();
        Intent editIntent = newTrip("101");
        String code = editIntent.getStringExtra("xingchengCode");
        addViaList("105");
        XingChengAddActivity edit = Robolectric.buildActivity(XingChengAddActivity.class, editIntent).setup().get();
        RecyclerView nodes = edit.findViewById(R.id.draglist);
        waitFor("the nodes", () -> nodes.getChildCount() == 4);
        node(nodes, 0).findViewById(R.id.txt_sheweizhumudidi).performClick();
        waitFor("the main destination", () -> node(nodes, 0).findViewById(R.id.txt_zhumudidi).isShown());
        // With stop 0 as main destination and the title still set, this publish click goes
        // through.
        nodes.findViewById(R.id.xingcheng_add).performClick();
        XingChengFaBuActivity shown = Robolectric.buildActivity(XingChengFaBuActivity.class,
                started(XingChengFaBuActivity.class)).setup().get();
        ListView rows = shown.findViewById(R.id.listView);
        waitFor("the itinerary", () -> rows.getChildCount() == 2);
        String texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("稻城亚丁\n") && texts.contains("本次行程途经2个目的地，总里程775km，含返程。"));
        assertTrue(texts, texts.contains("四姑娘山\n") && texts.contains("388km"));

        assertTrue(shown.findViewById(R.id.layout_ditu).isShown() && shown.findViewById(R.id.xingcheng_fenxiang).isShown());
        shown.findViewById(R.id.layout_ditu).performClick();
        // The map button opens a web page with ACTION_VIEW; its URL carries the trip's
        // publish_code followed by &, and fetching it gives the stop list as the server renders
        // it.
        Intent map = started("the map page", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        String publishCode = trip(code).publish_code;
        assertTrue(map.getDataString(), map.getDataString().contains("publish_code=" + publishCode + "&"));
        assertTrue(fetch(map.getDataString()).contains("第2站 四姑娘山"));

        shown.findViewById(R.id.xingcheng_fenxiang).performClick();
        List<ShareAction> shares = ShareAction.getShared();
        // The last recorded ShareAction is the one the share button made; its subject is the title
        // and its media URL serves the stop list with the main destination marked.
        ShareAction share = shares.get(shares.size() - 1);
        assertEquals("稻城亚丁", share.getSubject());
        assertTrue(fetch(share.getMedia().getUrl()).contains("第1站 稻城亚丁（主目的地）"));

        rows.getChildAt(1).findViewById(R.id.txt_daohang).performClick();
        // With no Baidu map app found, choosing it shows a toast and then opens its market page.
        ShadowDialog.getLatestDialog().findViewById(R.id.baidu_map).performClick();
        assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.baidu.BaiduMap",
                started("the app market", i -> i.getDataString() != null && i.getDataString().startsWith("market:")).getDataString());

        // A second account opens the publish screen by passing the publish_code in the
        // xingchengCode extra with Type "1"; the same two rows load, so someone other than the
        // owner can read a published trip.
        AppTestSupport.login("13900000002", "123456");
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), XingChengFaBuActivity.class)
                .putExtra("xingchengCode", publishCode).putExtra("Type", "1");
        XingChengFaBuActivity other = Robolectric.buildActivity(XingChengFaBuActivity.class, answer).setup().get();
        ListView otherRows = other.findViewById(R.id.listView);
        waitFor("the itinerary by its publish code", () -> otherRows.getChildCount() == 2);
    }

    // ---- 帮助 ----

    /** 攻略行「加入行程」打开的选择行程页里点「添加行程」：以 rid 为第一站新建行程，返回它打开编辑页的 intent */
    private static Intent newTrip(String rid) {
        // Each call creates a separate trip; the returned intent carries its xingchengCode.
        XingChengListActivity list = pickList(rid);
        list.findViewById(R.id.xingcheng_add).performClick();
        return started(XingChengAddActivity.class);
    }

    /** 选择行程页里点我最近的行程：把 rid 加在最后 */
    private static void addViaList(String rid) {
        XingChengListActivity list = pickList(rid);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("my itineraries", () -> rows.getChildCount() > 0);
        // Row 0 is taken as the target; each test calls newTrip only once after loginAsNewUser, so
        // that row is the trip being built.
        rows.getChildAt(0).findViewById(R.id.layout_add).performClick();
        // The editor start is read but not used; tests open the editor from the intent newTrip
        // returned.
        started(XingChengAddActivity.class);
    }

    private static XingChengListActivity pickList(String rid) {
        // The rid extra puts the list in pick mode, where the add button and each row's add area
        // use that destination.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), XingChengListActivity.class).putExtra("rid", rid);
        return Robolectric.buildActivity(XingChengListActivity.class, pick).setup().get();
    }

    /** 在攻略列表里搜 keyword，点结果行的「行程」，返回它打开的编辑页的 intent */
    private static Intent strategyRowToItinerary(Intent strategy, String keyword) {
        StrategyActivity list = Robolectric.buildActivity(StrategyActivity.class, strategy).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        // Waiting for more than one row makes sure the full list has loaded before the search
        // narrows it to exactly one.
        waitFor("the destinations", () -> rows.getChildCount() > 1);
        ((EditText) list.findViewById(R.id.editText_search)).setText(keyword);
        list.findViewById(R.id.linear_search).performClick();
        waitFor("the search", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.button_xingcheng).performClick();
        return started(XingChengAddActivity.class);
    }

    /** 第 i 站的行(LRecyclerView 的第 0 行是下拉刷新头) */
    private static View node(RecyclerView nodes, int i) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // needs every stop on screen, which the 2000dp tall screen in @Config leaves room for.
        return nodes.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** 点开行程日期对话框，在日期选择框里选 y-m-d，确定 */
    private static void pickDate(View opener, int y, int m, int d) {
        opener.performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.linear_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so May 2 is passed as updateDate(2030, 4, 2).
        picker.getDatePicker().updateDate(y, m - 1, d);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // After the looper runs, the picked date shows in text_time as y-m-d without leading
        // zeros, such as 2030-5-2, before dialog_ok sends it.
        assertEquals(y + "-" + m + "-" + d, ((TextView) time.findViewById(R.id.text_time)).getText().toString());
        time.findViewById(R.id.dialog_ok).performClick();
    }

    private static Store.Trip trip(String code) {
        // Linear search by code; null when no trip matches, which the delete test relies on.
        for (Store.Trip t : AppTestSupport.backend().store().trips) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** 长按第 from 行，逐步拖过第 to 行再松手(行号为 RecyclerView 的位置) */
    private static void drag(RecyclerView rv, int from, int to) {
        View a = rv.findViewHolderForAdapterPosition(from).itemView;
        View b = rv.findViewHolderForAdapterPosition(to).itemView;
        // 被拖的行越过目标行的上沿(上移)或下沿(下移)才换位
        float x = a.getLeft() + 20, y = a.getTop() + a.getHeight() / 2f;
        // Example: a at top 300 and height 100, b at top 200 gives y = 350 and endY = 350 - 100 -
        // 20 = 230, so the dragged row's top ends at 180, 20 above b's top.
        float endY = y + b.getTop() - a.getTop() + (b.getTop() < a.getTop() ? -20 : 20);
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 先过点按的等待(行变为按下)，再按满长按的时间
        idle(ViewConfiguration.getTapTimeout() + 20);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        // Ten moves of a tenth of the distance each, 12 px in the example, with 50 ms between
        // them, so the drag is seen as gradual and the swap happens once the edge is crossed.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + (endY - y) * i / 10, 0));
            idle(50);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        idle(50);
        // 松手后的复位动画在列表重画时经过 onChildDraw，代码在那里提交新顺序
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due by then, so timeouts and
        // posted callbacks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
