/*
 * Robolectric tests that drive the mileage (road-trip) screens end to end against a backend whose
 * data sits in the shared Store returned by store(). Each test logs in a fresh user through
 * AppTestSupport and may seed records by posting to the backend with that session. Robolectric
 * does not launch started activities, so each step reads the intent captured by the previous
 * screen's shadow and builds the next activity from it. For a start-for-result screen, the test
 * hands the result back with receiveResult and then pauses and resumes the caller so it reloads.
 * Assertions then check both the drawn views and the records in the store, polling where the app
 * loads asynchronously.
 */
package com.dorraren;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.map.MapView;
import com.dorraren.Activity.ChooseAddressPointActivity;
import com.dorraren.Activity.LoginActivity;
import com.dorraren.Activity.MileageDetailesActivty;
import com.dorraren.Activity.MileageListActivty;
import com.dorraren.Activity.MileageUpImageActivity;
import com.dorraren.Activity.MyMileageActivity;
import com.dorraren.Activity.SelectAddressActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.GsonBody.MyMileageInfo;
import com.dorraren.dialog.MyDialog;
import com.dorraren.dialog.MyDoubleTimeDialog;
import com.dorraren.dialog.MyEdittextDialog;
import com.dorraren.dialog.TipDialog;
import com.dorraren.server.Store;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static com.dorraren.AppTestSupport.post;
import static com.dorraren.AppTestSupport.registerGallery;
import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.temporaryPng;
import static com.dorraren.AppTestSupport.waitForExactText;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class keeps no instance state: the state the tests share is the backend store, the login
 * session set by AppTestSupport, and the dorraren.lat/lng system properties.
 */
@RunWith(RobolectricTestRunner.class)
public class MileageTest {

    /**
     * Record a trip. No trip yet: the tip, then 出发 -> the saved starts (none) -> a start found on
     * the map by search and saved -> picked, which starts the trip; a waypoint at the location fix
     * (the route drawn through both); the trip ended with a name and dates, which opens my mileage.
     */
    @Test
    public void recordATripFromAStartChosenOnTheMap() throws Exception {
        // A brand-new user has no saved starts and no trips, so the start list later shows its
        // empty view. The id in me is used to find this user's records in the store.
        AppTestSupport.loginAsNewUser();
        String me = MyApplication.getuser_id(RuntimeEnvironment.getApplication());
        ActivityController<MileageListActivty> mileageController = Robolectric.buildActivity(MileageListActivty.class).setup();
        final MileageListActivty mileage = mileageController.get();
        // waitForDialog polls until the latest dialog is a showing TipDialog, so a dialog posted
        // after setup is still found.
        TipDialog tip = waitForDialog(TipDialog.class);
        tip.findViewById(R.id.tip_btn_save).performClick();
        assertFalse(tip.isShowing());

        // 出发：还没有存过的起点
        mileage.findViewById(R.id.ll_chufa).performClick();
        // The captured request intent is kept because it must be passed back to receiveResult
        // later. isChange is false since no trip is running yet.
        Intent toSelect = shadowOf(mileage).getNextStartedActivityForResult().intent;
        assertFalse(toSelect.getBooleanExtra("isChange", false));
        ActivityController<SelectAddressActivity> selectController = Robolectric.buildActivity(SelectAddressActivity.class, toSelect).setup();
        final SelectAddressActivity select = selectController.get();
        // The empty view confirms that the saved-start list finished loading with no rows.
        waitShown(select, R.id.linear_no_data);

        // 在地图上：定位后的地址，再搜索一个地点并存为起点
        select.findViewById(R.id.tx_add).performClick();
        // The map picker is opened with a plain start rather than for a result, so the start list
        // is only refreshed later by the pause and resume.
        final ChooseAddressPointActivity choose = Robolectric.buildActivity(ChooseAddressPointActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        final EditText address = choose.findViewById(R.id.tx_address);
        // The address field is filled only after the location fix resolves, so the test polls
        // until it equals the address reported by LocationSetting.
        AppTestSupport.waitFor("the located address", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return LocationSetting.address().equals(address.getText().toString());
            }
        });
        choose.findViewById(R.id.linear_serch).performClick();
        ((EditText) choose.findViewById(R.id.popSearch_edit)).setText("天府广场");
        final ListView suggestions = choose.findViewById(R.id.popSearch_listView);
        // Search suggestions arrive asynchronously; the query is expected to yield exactly one.
        AppTestSupport.waitFor("the suggestion", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return suggestions.getAdapter().getCount() == 1;
            }
        });
        // The row view passed in is the one the adapter draws for position 0, matching what a tap
        // would deliver.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        // Runs the tasks queued on the main looper, so the picked suggestion has reached the
        // address field before the assert.
        idle();
        assertEquals("天府广场", address.getText().toString());
        choose.findViewById(R.id.btn_sure_add).performClick();
        waitForFinish(choose);
        // startOf throws AssertionError if nothing was saved, so this line also proves the confirm
        // button stored a start for this user.
        Store.MileageStart saved = startOf(me, "天府广场");
        // pos_x holds the longitude, stored as text; differing from the located longitude shows
        // the searched point was saved, not the fix.
        assertNotEquals(String.valueOf(LocationSetting.lng()), saved.pos_x);   // 搜到的点，不是定位点

        // 回到起点列表，点它开始里程
        selectController.pause().resume();
        final ListView starts = select.findViewById(R.id.listView);
        waitForCount(starts, 1);
        View row = starts.getAdapter().getView(0, null, starts);
        assertEquals("天府广场", ((TextView) row.findViewById(R.id.tx_address)).getText().toString());
        starts.performItemClick(row, 0, 0);
        waitForFinish(select);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Delivers the OK result to the trip screen under the original request intent, and the
        // resume that follows makes it reload the now-running trip.
        shadowOf(mileage).receiveResult(toSelect, Activity.RESULT_OK, null);
        mileageController.pause().resume();
        waitForExactText(mileage, R.id.mlieage_start_addr, "天府广场");
        assertEquals(View.VISIBLE, mileage.findViewById(R.id.bottom_ll_layout).getVisibility());

        // 途经点：设备到了雅安，定位后输入地名
        String lat = System.getProperty("dorraren.lat"), lng = System.getProperty("dorraren.lng");
        System.setProperty("dorraren.lat", "29.9800");
        System.setProperty("dorraren.lng", "103.0100");
        try {
            mileage.findViewById(R.id.mileage_add).performClick();
            MyEdittextDialog name = waitForDialog(MyEdittextDialog.class);
            ((EditText) name.findViewById(R.id.edt_content)).setText("雅安");
            name.findViewById(R.id.btn_save).performClick();
        } finally {
            restore("dorraren.lat", lat);
            restore("dorraren.lng", lng);
        }
        ListView spots = mileage.findViewById(R.id.listView);
        waitForCount(spots, 1);
        assertEquals("雅安", ((TextView) spots.getAdapter().getView(0, null, spots).findViewById(R.id.tujing_name)).getText().toString());
        // tripOf returns the user's running trip. It is a record held in the store, so it is read
        // again after the end below.
        Store.Mileage trip = tripOf(me);
        // spots[0] is the start, so the first waypoint sits at index 1. The fix 103.0100 is stored
        // as "103.01".
        assertEquals("103.01", trip.spots.get(1).pos_x);
        // Only the prefix is fixed, which pins the first digit of the reported distance without
        // depending on its exact value.
        assertTrue(((TextView) mileage.findViewById(R.id.mileage_number)).getText().toString().startsWith("恭喜!本次自驾里程已达到1"));
        // 路线画好后地图框住起点与途经点
        double centre = ((MapView) mileage.findViewById(R.id.mapview)).getMap().getMapStatus().target.latitude;
        assertTrue(centre > 29.98 && centre < Double.parseDouble(saved.pos_y));

        // 结束：起名，选日期
        mileage.findViewById(R.id.mileage_end).performClick();
        // Ending first asks for a trip name in the same edit-text dialog type used for waypoint
        // names.
        MyEdittextDialog title = waitForDialog(MyEdittextDialog.class);
        ((EditText) title.findViewById(R.id.edt_content)).setText("川西小环线");
        title.findViewById(R.id.btn_save).performClick();
        // Confirming the date dialog without changes ends the trip with its default dates.
        waitForDialog(MyDoubleTimeDialog.class).findViewById(R.id.dialog_ok).performClick();
        waitForFinish(mileage);
        assertEquals(MyMileageActivity.class.getName(), shadowOf(mileage).getNextStartedActivity().getComponent().getClassName());
        // The end is seen on the same trip record fetched before the end: status becomes 1 and the
        // title is set.
        assertEquals(1, trip.status);
        assertEquals("川西小环线", trip.title);
    }

    /** A running trip's start changed (a saved start deleted first), from 出发 in change mode; the start list's refresh after a failed load. */
    @Test
    public void changeTheStartOfTheRunningTripAfterDeletingASavedStart() throws Exception {
        AppTestSupport.loginAsNewUser();
        // Two saved starts and a running trip from 春熙路 are seeded through the backend, so the trip
        // screen opens in change mode.
        post(Configer.AddMileageStart, "place", "春熙路", "address", "锦江区", "pos_x", "104.0810", "pos_y", "30.6570");
        post(Configer.AddMileageStart, "place", "宽窄巷子", "address", "青羊区", "pos_x", "104.0540", "pos_y", "30.6640");
        post(Configer.AddMileage, "place", "春熙路", "pos_x", "104.0810", "pos_y", "30.6570");
        ActivityController<MileageListActivty> mileageController = Robolectric.buildActivity(MileageListActivty.class).setup();
        MileageListActivty mileage = mileageController.get();
        waitForExactText(mileage, R.id.mlieage_start_addr, "春熙路");

        mileage.findViewById(R.id.ll_chufa).performClick();
        Intent toSelect = shadowOf(mileage).getNextStartedActivityForResult().intent;
        // isChange is true because a trip is already running.
        assertTrue(toSelect.getBooleanExtra("isChange", false));
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, toSelect).setup().get();
        ListView starts = select.findViewById(R.id.listView);
        waitForCount(starts, 2);
        // 删掉春熙路(较早存的，在第二行)
        starts.getAdapter().getView(1, null, starts).findViewById(R.id.linear_delete).performClick();
        // Deleting a row removes it from both the list and the backend; countStarts confirms the
        // store count below.
        waitForCount(starts, 1);
        View row = starts.getAdapter().getView(0, null, starts);
        // The detail line shows the saved district in parentheses.
        assertEquals("(青羊区)", ((TextView) row.findViewById(R.id.tx_address_detail)).getText().toString());
        starts.performItemClick(row, 0, 0);
        waitForFinish(select);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        shadowOf(mileage).receiveResult(toSelect, Activity.RESULT_OK, null);
        mileageController.pause().resume();
        waitForExactText(mileage, R.id.mlieage_start_addr, "宽窄巷子");
        String me = MyApplication.getuser_id(mileage);
        // Changing the start rewrites spots[0] of the running trip with the chosen start's
        // longitude, instead of creating a new trip.
        assertEquals("104.0540", tripOf(me).spots.get(0).pos_x);
        assertEquals(1, countStarts(me));

        // AppTestSupport is given a supplier of a new start-list screen, built with no intent, to
        // check that the list refreshes after a failed load.
        AppTestSupport.refreshesAfterAFailure(() -> Robolectric.buildActivity(SelectAddressActivity.class).setup().get());
    }

    /**
     * A waypoint's words and photos. The row's photo mark opens the editor; the camera
     * permission (Acp) is asked before the picker opens; a photo picked there and the words are sent.
     */
    @Test
    public void aWaypointsWordsAndAPhotoPickedInThePicker() throws Exception {
        AppTestSupport.loginAsNewUser();
        // The trip and its waypoint are seeded before the screen opens, so the list shows one
        // waypoint at once.
        startTripWithWaypoint("雅安");
        ActivityController<MileageListActivty> mileageController = Robolectric.buildActivity(MileageListActivty.class).setup();
        MileageListActivty mileage = mileageController.get();
        ListView spots = mileage.findViewById(R.id.listView);
        waitForCount(spots, 1);
        View row = spots.getAdapter().getView(0, null, spots);
        // The handle mark stays hidden while the waypoint has no words or photos sent; the end of
        // this test expects it visible after sending.
        assertEquals(View.GONE, row.findViewById(R.id.tujing_handle).getVisibility());
        row.findViewById(R.id.tujing_handle_image).performClick();
        Intent toUp = shadowOf(mileage).getNextStartedActivity();
        // The upload screen gets the waypoint as a MyMileageInfo parcelable extra.
        assertEquals("雅安", ((MyMileageInfo) toUp.getParcelableExtra("MyMileageInfo")).place);
        MileageUpImageActivity up = Robolectric.buildActivity(MileageUpImageActivity.class, toUp).setup().get();
        BGASortableNinePhotoLayout photos = up.findViewById(R.id.bgaImg);

        // 没有相机权限：不打开选图
        photos.getChildAt(0).performClick();
        // With the camera permission still denied, tapping the first cell of the photo grid only
        // toasts and opens no picker. Granting it through the shadow application lets the same tap
        // open the picker for a result.
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        // 选图：媒体库里的一张图
        registerGallery(temporaryPng("yaan").getAbsolutePath());
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker.intent).setup().get();
        // The picker's views are found by type and by label because its layout comes from the
        // photo picker library.
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The label counts one picked photo of the three allowed.
        find(picker.getWindow().getDecorView(), "完成(1/3)").performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed back to the upload screen, which adds the photo to
        // its grid.
        shadowOf(up).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, photos.getData().size());

        ((EditText) up.findViewById(R.id.et_photo_content)).setText("雨城的雨");
        up.findViewById(R.id.btn_up).performClick();
        waitForFinish(up);
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        // say_status "2" marks a waypoint whose words and photos were sent; the last test shows it
        // staying "1" when sending is cancelled.
        Store.MileageSpot said = tripOf(MyApplication.getuser_id(up)).spots.get(1);
        assertEquals("雨城的雨", said.content);
        assertEquals(1, said.images.size());
        assertEquals("2", said.say_status);

        // 回到里程页：这个途经点已经说过了
        mileageController.pause().resume();
        AppTestSupport.waitFor("the said waypoint", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return rowOf(spots, 0).findViewById(R.id.tujing_handle).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Past trips. My mileage lists the finished trips with the totals from the backend; a trip
     * opens its detail (stops on the map and as a diary; share); a trip is deleted with a long
     * press, and its detail then closes; deleting the last one empties the list; my mileage is shared.
     */
    @Test
    public void pastTripsListedOpenedSharedAndDeleted() throws Exception {
        AppTestSupport.loginAsNewUser();
        // Two trips are seeded and ended with dates; only the first has a waypoint with words,
        // which the detail's diary shows.
        String first = startTripWithWaypoint("雅安");
        post(Configer.addMileageSay, "id", waypointOf(first), "content", "雨城的雨", "images_key", "[]");
        post(Configer.EndMileage, "id", first, "title", "川西小环线", "starttime", "2019-4-1", "endtime", "2019-4-3");
        String second = startTripWithWaypoint("都江堰");
        post(Configer.EndMileage, "id", second, "title", "周末短途", "starttime", "2019-5-1", "endtime", "2019-5-1");

        final MyMileageActivity mine;
        // ShareAction.getShared() accumulates every share, so the size is taken as a baseline and
        // compared after the early click.
        int shares = ShareAction.getShared().size();
        // Holding the store's lock keeps the backend from answering, so the screen is built and
        // its share button clicked while the list is still empty.
        synchronized (store()) {   // 后端拿到 store 才能作答：列表还没到时点分享，什么也不分享
            mine = Robolectric.buildActivity(MyMileageActivity.class).setup().get();
            mine.findViewById(R.id.btn_share).performClick();
        }
        assertEquals(shares, ShareAction.getShared().size());
        final ListView trips = mine.findViewById(R.id.listView);
        waitForCount(trips, 2);
        String me = MyApplication.getuser_id(mine);
        String sum = ((TextView) mine.findViewById(R.id.text_sum)).getText().toString();
        assertTrue(sum, sum.matches("累计总里程是 \\d+\\.\\dkm"));
        // For "累计总里程是 123.4km", the substring starts after the prefix and stops two characters
        // short of the end, giving "123.4".
        String total = sum.substring("累计总里程是 ".length(), sum.length() - 2);
        assertTrue(((TextView) mine.findViewById(R.id.text_ko)).getText().toString().matches("已打败\\d+%的人"));
        String newest = ((TextView) rowOf(trips, 0).findViewById(R.id.tx_content)).getText().toString();
        String older = ((TextView) rowOf(trips, 1).findViewById(R.id.tx_content)).getText().toString();
        assertTrue(newest, newest.matches("周末短途  \\d+\\.\\dkm"));
        assertTrue(older, older.matches("川西小环线  \\d+\\.\\dkm"));
        // The total and both rows each show one decimal, so their sum is compared with a small
        // tolerance instead of exactly.
        assertEquals(Double.parseDouble(total), km(newest) + km(older), 0.11);

        // 详情：起点与途经点连成路线，写过的途经点列在日记里
        trips.performItemClick(rowOf(trips, 1), 1, 1);
        Intent toDetail = shadowOf(mine).getNextStartedActivity();
        assertEquals(first, toDetail.getStringExtra("id"));
        final MileageDetailesActivty detail = Robolectric.buildActivity(MileageDetailesActivty.class, toDetail).setup().get();
        waitForExactText(detail, R.id.tx_time, "2019-4-1 至 2019-4-3");
        String way = ((TextView) detail.findViewById(R.id.tx_way)).getText().toString();
        // The day count is inclusive: 2019-4-1 to 2019-4-3 gives 3 days.
        assertTrue(way, way.matches("成都 -\\d+\\.\\dkm- 雅安   行程共3天"));
        final RecyclerView diary = detail.findViewById(R.id.listView);
        // The diary list fills asynchronously; AppTestSupport.texts gathers the texts the
        // RecyclerView currently shows.
        AppTestSupport.waitFor("the diary", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return AppTestSupport.texts(diary).contains("雨城的雨");
            }
        });
        // The waypoint name is shown with three leading spaces.
        assertTrue(AppTestSupport.texts(diary).contains("   雅安"));
        detail.findViewById(R.id.tx_share).performClick();
        // last() runs queued main-looper tasks first, so the share posted by the click is recorded
        // before it is read.
        ShareAction shared = last();
        assertTrue(shared.getMedia().getUrl().endsWith("id=" + first));
        assertTrue(shared.getSubject().endsWith("川西小环线"));

        // 分享我的里程：总里程来自个人中心
        mine.findViewById(R.id.btn_share).performClick();
        // The subject repeats the total taken from the my-mileage screen, showing that the share
        // reads the loaded total.
        assertTrue(last().getSubject().endsWith("累积里程达到" + total + "km啦"));

        // 长按删除第二段
        trips.getOnItemLongClickListener().onItemLongClick(trips, rowOf(trips, 1), 1, 1);
        MyDialog confirm = (MyDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.alert_dialog_right_btn).performClick();
        waitForCount(trips, 1);
        assertEquals(null, tripById(first));
        // 已删除的里程：详情页关闭
        MileageDetailesActivty gone = Robolectric.buildActivity(MileageDetailesActivty.class, toDetail).setup().get();
        waitForFinish(gone);
        assertEquals(1, countTrips(me));

        // 删掉最后一段：列表空了，总里程 0
        trips.getOnItemLongClickListener().onItemLongClick(trips, rowOf(trips, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        waitForCount(trips, 0);
        // With no trips left, the total drops to 0.0.
        assertEquals("累计总里程是 0.0km", ((TextView) mine.findViewById(R.id.text_sum)).getText().toString());
    }

    /**
     * Rules: logged out, the trip screen sends to login; ending needs a waypoint and a name (a
     * waypoint added on a screen opened with the trip running); a waypoint saved with neither words
     * nor photos is asked about first.
     */
    @Test
    public void endingNeedsAWaypointAndANameAndSayingNothingIsAskedAbout() throws Exception {
        // A backend with no logged-in user: the trip screen finishes and starts LoginActivity.
        AppTestSupport.backend();
        MileageListActivty loggedOut = Robolectric.buildActivity(MileageListActivty.class).setup().get();
        waitForFinish(loggedOut);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.loginAsNewUser();
        post(Configer.AddMileage, "place", "成都", "pos_x", "104.0657", "pos_y", "30.6598");
        ActivityController<MileageListActivty> mileageController = Robolectric.buildActivity(MileageListActivty.class).setup();
        MileageListActivty mileage = mileageController.get();
        waitForExactText(mileage, R.id.mlieage_start_addr, "成都");
        mileage.findViewById(R.id.mileage_end).performClick();
        // A running trip with no waypoint cannot be ended; the toast is the only result.
        assertEquals("至少有一个途经点才能结束", ShadowToast.getTextOfLatestToast());

        // 里程已在进行时打开本页：第一次点途经点就问地名
        mileage.findViewById(R.id.mileage_add).performClick();
        MyEdittextDialog name = waitForDialog(MyEdittextDialog.class);
        ((EditText) name.findViewById(R.id.edt_content)).setText("青羊宫");
        name.findViewById(R.id.btn_save).performClick();
        ListView spots = mileage.findViewById(R.id.listView);
        waitForCount(spots, 1);
        String me = MyApplication.getuser_id(mileage);
        mileage.findViewById(R.id.mileage_end).performClick();
        MyEdittextDialog title = waitForDialog(MyEdittextDialog.class);
        // Saving an empty title toasts, keeps the dialog open and leaves the trip running (status
        // 0).
        title.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入本次旅程名称", ShadowToast.getTextOfLatestToast());
        assertTrue(title.isShowing());
        assertEquals(0, tripOf(me).status);

        // 途经点什么都没写：先问一句，取消则不发
        rowOf(spots, 0).findViewById(R.id.tujing_handle_image).performClick();
        MileageUpImageActivity up = Robolectric.buildActivity(MileageUpImageActivity.class,
                shadowOf(mileage).getNextStartedActivity()).setup().get();
        // Sending with neither words nor photos first shows a question dialog; its left button
        // cancels the send, the screen stays open and say_status stays "1".
        up.findViewById(R.id.btn_up).performClick();
        MyDialog ask = (MyDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("没什么想说的？", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.alert_dialog_left_btn).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(up.isFinishing());
        assertEquals("1", tripOf(me).spots.get(1).say_status);
    }

    // ---- 准备数据：以登录用户的 session 直接调后端 ----

    /** A running trip from Chengdu with one waypoint; returns the trip's id. */
    private static String startTripWithWaypoint(String place) throws Exception {
        // AddMileage starts a running trip, which tripOf then finds by its status 0. The waypoint
        // is posted at the same coordinates the first test uses as the location fix.
        post(Configer.AddMileage, "place", "成都", "pos_x", "104.0657", "pos_y", "30.6598");
        String id = tripOf(MyApplication.getuser_id(RuntimeEnvironment.getApplication())).mileage_id;
        post(Configer.AddMileageSpot, "id", id, "place", place, "pos_x", "103.0100", "pos_y", "29.9800");
        return id;
    }

    // ---- 后端的数据 ----

    /** The user's running trip, or else the last one. */
    private static Store.Mileage tripOf(String userId) {
        // Each of the user's trips replaces found until found is a running trip (status 0), which
        // no later trip replaces. For trips [ended A, running B, ended C] found goes A, then B,
        // and stays B. With no running trip it ends on the last one, and with no trips it returns
        // null.
        Store.Mileage found = null;
        for (Store.Mileage m : store().mileages) {
            if (m.user_id.equals(userId) && (found == null || found.status != 0)) {
                found = m;
            }
        }
        return found;
    }

    private static Store.Mileage tripById(String id) {
        // Linear scan over all users' trips; null when the id is absent, as after a delete.
        for (Store.Mileage m : store().mileages) {
            if (m.mileage_id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static String waypointOf(String tripId) {
        // Index 1 is the first waypoint, because index 0 holds the start; an unknown id fails with
        // a NullPointerException.
        return tripById(tripId).spots.get(1).id;
    }

    private static int countTrips(String userId) {
        // Counts the user's trips in any status, running or ended.
        int n = 0;
        for (Store.Mileage m : store().mileages) {
            n += m.user_id.equals(userId) ? 1 : 0;
        }
        return n;
    }

    private static int countStarts(String userId) {
        // Counts the user's saved starts, not the starts of trips.
        int n = 0;
        for (Store.MileageStart s : store().mileageStarts) {
            n += s.user_id.equals(userId) ? 1 : 0;
        }
        return n;
    }

    private static Store.MileageStart startOf(String userId, String place) {
        // Returns the first start matching both user and place name; an absent start fails the
        // test instead of returning null.
        for (Store.MileageStart s : store().mileageStarts) {
            if (s.user_id.equals(userId) && s.place.equals(place)) {
                return s;
            }
        }
        throw new AssertionError("no start " + place);
    }

    // ---- 界面 ----

    /** The km of a row "title  12.3km". */
    private static double km(String row) {
        // For "川西小环线  123.4km", lastIndexOf(' ') finds the space before the number, and cutting
        // two characters off the end drops "km", giving 123.4.
        return Double.parseDouble(row.substring(row.lastIndexOf(' ') + 1, row.length() - 2));
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI updates have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void restore(String key, String value) {
        // A null saved value means the property was unset before the test, so it is cleared rather
        // than set.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private static ShareAction last() {
        // Idles first so that shares posted by a click are recorded; with no shares at all, get
        // fails with an index error.
        idle();
        return ShareAction.getShared().get(ShareAction.getShared().size() - 1);
    }

    /**
     * Polls until the latest dialog is a showing instance of type, then returns it. The unchecked
     * cast relies on that check, and the latest dialog is read again after the poll.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T waitForDialog(final Class<T> type) {
        AppTestSupport.waitFor(type.getSimpleName(), new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Dialog d = ShadowDialog.getLatestDialog();
                return type.isInstance(d) && d.isShowing();
            }
        });
        return (T) ShadowDialog.getLatestDialog();
    }

    private static void waitForCount(final ListView list, final int count) {
        AppTestSupport.waitFor(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The adapter can still be null before the screen has loaded, so it is checked
                // before counting.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Row i of a list, as its adapter draws it. */
    private static View rowOf(ListView list, int i) {
        // A null convert view makes the adapter draw a new row each call, reflecting its current
        // data.
        return list.getAdapter().getView(i, null, list);
    }

    private static View find(View root, Class<?> type) {
        // Depth-first search that returns the first view, the root included, that is an instance
        // of type, or null.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView, buttons included, whose text equals
        // text exactly, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
