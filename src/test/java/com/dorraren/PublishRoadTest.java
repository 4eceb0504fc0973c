/*
 * Robolectric tests that walk the road-book writing screens by clicking views and then check what
 * the in-process backend's Store now holds. Each test builds the next activity from the intent the
 * previous one started, so the screens run in the same order as in the app: write the book, add
 * days, preview, publish. The Store from AppTestSupport.backend() is shared with that backend, and
 * the tests read its records directly. Holding the Store's monitor keeps the backend from
 * answering, which lets a test click before data has loaded. Every test first runs the setup that
 * makes picture compression run inline and puts one 800x600 picture in the gallery.
 */
package com.dorraren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.Activity.AddTripActivity;
import com.dorraren.Activity.HotAreaNextActivity;
import com.dorraren.Activity.MyRoadActivity;
import com.dorraren.Activity.PublishRoadActivity;
import com.dorraren.Activity.PublishRoadNextActivity;
import com.dorraren.Activity.RoadDetailActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.GsonBody.RoadBookInfo;
import com.dorraren.server.Store;
import com.example.camerademo.photopick.PhotoPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.jpeg;
import static com.dorraren.AppTestSupport.registerGallery;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write, edit, preview and publish a road book. */
@RunWith(RobolectricTestRunner.class)
public class PublishRoadTest {

    /**
     * Runs before every test in this class; the later checks of width "800" and height "600" on a
     * saved day's picture come from the gallery picture registered here.
     */
    @Before
    public void pictures() throws Exception {
        // 压缩图片的 AsyncTask 当场做完，结果随主线程的消息交回
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                // The task runs on the calling thread, so there is never a background thread to
                // wait for; only the main looper still has to be idled (see settle) to deliver the
                // result.
                command.run();
            }
        });
        // 相册里有一张 800x600 的照片
        registerGallery(jpeg("gallery.jpg", 800, 600).getAbsolutePath());
    }

    /**
     * From a destination's "写路书", write a road book and a day with a
     * picture, preview the draft, publish it.
     */
    @Test
    public void writeADayPreviewAndPublish() throws Exception {
        AppTestSupport.loginAsNewUser();
        Store store = AppTestSupport.backend().store();
        // The destination id "101" goes into this intent and later comes back as book.rid, so it
        // is carried through the write screen to the backend.
        final StrategyDetailActivity destination = Robolectric.buildActivity(StrategyDetailActivity.class,
                new Intent().putExtra("id", "101")).setup().get();
        destination.findViewById(R.id.tx_publish).performClick();
        // The 写路书 button starts the write screen for a result, so its intent is taken from the
        // for-result queue, not the plain started queue.
        final PublishRoadActivity write = Robolectric.buildActivity(PublishRoadActivity.class,
                shadowOf(destination).getNextStartedActivityForResult().intent).setup().get();
        // The nanoTime suffix makes the title unique, so later waits for this title on shared
        // lists cannot match a book left by another test.
        String title = "秋日环线" + System.nanoTime();
        ((EditText) write.findViewById(R.id.edit_title)).setText(title);
        ((EditText) write.findViewById(R.id.edit_Keyword)).setText("雪山");
        ((EditText) write.findViewById(R.id.edit_car)).setText("牧马人");
        write.findViewById(R.id.image_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: (2018, 8, 20) is 20 September, which the screen
        // formats without zero padding as "2018-9-20".
        date.getDatePicker().updateDate(2018, 8, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the dialog's dismissal and date callback have run before
        // tx_time is read.
        settle();
        assertEquals("2018-9-20", ((TextView) write.findViewById(R.id.tx_time)).getText().toString());
        // Tapping the cover frame starts the photo picker for a result, and pickPhoto consumes
        // that request.
        write.findViewById(R.id.framelayout).performClick();
        pickPhoto(write);
        // Publishing this first step saves the book as a draft (is_publish 0), finishes the screen
        // and starts the day-list screen, whose intent carries book_id.
        write.findViewById(R.id.tx_public).performClick();
        waitForFinish(write);
        Intent days = shadowOf(write).getNextStartedActivity();
        Store.RoadBook book = store.roadBook(days.getStringExtra("book_id"));
        assertEquals(title, book.title);
        assertEquals("101", book.rid);
        assertEquals("2018-9-20", book.start_date);
        assertEquals(0, book.is_publish);
        // The cover was uploaded: the file stored by the backend is keyed by the name the book now
        // holds in pic.
        assertTrue(store.files.containsKey(book.pic));

        // 第二步：添加一天
        ActivityController<PublishRoadNextActivity> nextController;
        synchronized (store) {   // 后端拿到 store 才能作答：列表还没到时点预览，按 intent 的 book_id 打开草稿
            nextController = Robolectric.buildActivity(PublishRoadNextActivity.class, days).setup();
            nextController.get().findViewById(R.id.btn_preview).performClick();
        }
        final PublishRoadNextActivity next = nextController.get();
        // The preview request has already been started from the intent's book_id while the list
        // was still unanswered; only now, after the lock is released, can the list load.
        assertEquals(book.book_id, AppTestSupport.nextStarted(next, RoadDetailActivity.class).getStringExtra("book_id"));
        waitForText(next, title);
        next.findViewById(R.id.tx_add_trip).performClick();
        Intent addDay = shadowOf(next).getNextStartedActivity();
        // Pausing the day list here and resuming it after the save, followed by a wait for the new
        // day's line, ties the list refresh to the screen coming back.
        nextController.pause();
        final AddTripActivity trip = Robolectric.buildActivity(AddTripActivity.class, addDay).setup().get();
        // The first day of a new book is titled "Day1".
        assertEquals("Day1", ((TextView) trip.findViewById(R.id.tv_stroke_title)).getText().toString());
        ((EditText) trip.findViewById(R.id.edt_stroke_start_addr)).setText("稻城");
        // 添加第二个途经点再删掉第一个：每行留着自己的地名
        ((EditText) row(trip, R.id.listView, 0).findViewById(R.id.add_way_addr)).setText("理塘");
        // The add button on row 0 appends a second waypoint row; row 0 must keep "理塘" after the
        // list is rebuilt.
        row(trip, R.id.listView, 0).findViewById(R.id.add_way_add).performClick();
        assertEquals("理塘", ((EditText) row(trip, R.id.listView, 0).findViewById(R.id.add_way_addr)).getText().toString());
        ((EditText) row(trip, R.id.listView, 1).findViewById(R.id.add_way_addr)).setText("桑堆");
        // Deleting row 0 moves "桑堆" up to row 0, which shows that each row's text follows its own
        // entry rather than its position.
        row(trip, R.id.listView, 0).findViewById(R.id.add_way_delete).performClick();
        assertEquals("桑堆", ((EditText) row(trip, R.id.listView, 0).findViewById(R.id.add_way_addr)).getText().toString());
        ((EditText) trip.findViewById(R.id.edt_stroke_end_addr)).setText("亚丁");
        ((EditText) trip.findViewById(R.id.edt_stroke_mileage)).setText("110");
        ((EditText) trip.findViewById(R.id.edt_stroke_by_car)).setText("3.5");
        // img_add appends a picture row to listView1, and that row's add_img1 starts the picker.
        trip.findViewById(R.id.img_add).performClick();
        row(trip, R.id.listView1, 0).findViewById(R.id.add_img1).performClick();
        pickPhoto(trip);
        ((EditText) row(trip, R.id.listView1, 0).findViewById(R.id.add_edt1)).setText("冲古寺的早晨");
        trip.findViewById(R.id.btn_save).performClick();
        waitForFinish(trip);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving appends the day, so the newest RoadTrip is the last one in the list.
        Store.RoadTrip day = store.roadTrips.get(store.roadTrips.size() - 1);
        assertEquals(book.book_id, day.book_id);
        // The day title joins start, waypoints and end with "-": "稻城", "桑堆", "亚丁". The deleted
        // "理塘" does not appear.
        assertEquals("稻城-桑堆-亚丁", day.title);
        assertEquals("冲古寺的早晨", day.content.get(0).content);
        assertEquals("800", day.content.get(0).width);
        assertEquals("600", day.content.get(0).height);

        nextController.resume();
        // A day line reads title, two spaces, then the mileage with "km": "稻城-桑堆-亚丁" and "110"
        // give "稻城-桑堆-亚丁  110km".
        waitForText(next, "稻城-桑堆-亚丁  110km");

        // 预览草稿，在预览里发布
        next.findViewById(R.id.btn_preview).performClick();
        final RoadDetailActivity preview = Robolectric.buildActivity(RoadDetailActivity.class,
                shadowOf(next).getNextStartedActivity()).setup().get();
        waitForText(preview, "冲古寺的早晨");
        // The publish button is shown when previewing one's own draft; for a published book read
        // by another user it is GONE.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_publish).getVisibility());
        preview.findViewById(R.id.btn_publish).performClick();
        waitForFinish(preview);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // book is a reference into the Store, so the backend's change to is_publish shows without
        // looking the book up again.
        assertEquals(1, book.is_publish);

        MyRoadActivity published = Robolectric.buildActivity(MyRoadActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        waitForText(published, title);
        // The published book must also be listed when the area list with area_id "1" is opened
        // directly.
        HotAreaNextActivity area = Robolectric.buildActivity(HotAreaNextActivity.class,
                new Intent().putExtra("area_id", "1")).setup().get();
        waitForText(area, title);
    }

    /** Drafts tab; edit the book and a day (the old picture kept); delete the day, then the book; a failed pull-down's refresh reloads. */
    @Test
    public void editADraftAndADayThenDeleteThem() throws Exception {
        String mobile = AppTestSupport.loginAsNewUser();
        Store store = AppTestSupport.backend().store();
        // The seeded book is published with one day, then flagged as a draft so that it shows
        // under drafts.
        Store.RoadBook book = RoadBookTest.publishedBook(mobile, "大理洱海" + System.nanoTime(), "古城");
        book.is_publish = 0;
        // publishedBook appends its one day last, so that is the day seeded just now.
        Store.RoadTrip day = store.roadTrips.get(store.roadTrips.size() - 1);

        final MyRoadActivity mine = Robolectric.buildActivity(MyRoadActivity.class).setup().get();
        // On this screen btn_save is the control this test uses to show the drafts list; the row
        // is then found by its "更新:" line with the book's edit_time.
        mine.findViewById(R.id.btn_save).performClick();
        waitForText(mine, "更新:" + book.edit_time);

        // 改路书
        row(mine, R.id.listView, 0).findViewById(R.id.img_change).performClick();
        final PublishRoadActivity edit = Robolectric.buildActivity(PublishRoadActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.edit_title);
        assertEquals(book.title, title.getText().toString());
        title.setText(book.title + "三日");
        edit.findViewById(R.id.tx_public).performClick();
        waitForFinish(edit);
        assertTrue(book.title.endsWith("三日"));
        // Editing without picking a new cover leaves the seeded cover name in place.
        assertEquals("seed_road_cover.png", book.pic);

        // 改一天：换终点和文字，留着原来的图
        row(mine, R.id.listView, 0).findViewById(R.id.image_road).performClick();
        final PublishRoadNextActivity next = Robolectric.buildActivity(PublishRoadNextActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        waitForText(next, "丽江-虎跳峡-香格里拉");
        row(next, R.id.listView, 0).findViewById(R.id.img_change).performClick();
        Intent change = shadowOf(next).getNextStartedActivity();
        // Opening an existing day passes isEdit true, so AddTripActivity loads the day instead of
        // starting an empty one.
        assertTrue(change.getBooleanExtra("isEdit", false));
        final AddTripActivity trip = Robolectric.buildActivity(AddTripActivity.class, change).setup().get();
        // The seeded waypoint "虎跳峡" is loaded into the first waypoint row.
        assertEquals("虎跳峡", ((EditText) row(trip, R.id.listView, 0).findViewById(R.id.add_way_addr)).getText().toString());
        ((EditText) trip.findViewById(R.id.edt_stroke_end_addr)).setText("泸沽湖");
        ((EditText) row(trip, R.id.listView1, 0).findViewById(R.id.add_edt1)).setText("江边的风");
        trip.findViewById(R.id.btn_save).performClick();
        waitForFinish(trip);
        // Only the end changed, so the joined title becomes "丽江-虎跳峡-泸沽湖".
        assertEquals("丽江-虎跳峡-泸沽湖", day.title);
        // No new picture was picked, so the day keeps the seeded picture name while its text
        // changes.
        assertEquals("seed_road_day.png", day.content.get(0).pic);
        assertEquals("江边的风", day.content.get(0).content);

        // 删这一天
        row(next, R.id.listView, 0).findViewById(R.id.img_delete).performClick();
        // The confirm dialog's right button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        // Waits until the day list's adapter is empty before checking the Store, because the
        // delete is answered by the backend.
        waitForCount(next, 0);
        assertNull(store.roadTrip(day.trip_id));

        // 删这本草稿
        row(mine, R.id.listView, 0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        waitForCount(mine, 0);
        assertNull(store.roadBook(book.book_id));

        // The supplier pulls the drafts screen down and returns it; the helper checks that a
        // refresh after a failed pull-down reloads.
        AppTestSupport.refreshesAfterAFailure(() -> {
            RaiderTest.pull(mine.findViewById(R.id.pull_refresh_scrollview), true);
            return mine;
        });
    }

    /** Rules: no title, no cover, a day without waypoints: each stops with the code's toast. */
    @Test
    public void titleCoverAndWaypointsAreRequired() throws Exception {
        AppTestSupport.loginAsNewUser();
        // The count taken before the clicks proves that a refused publish creates no book.
        int books = AppTestSupport.backend().store().roadBooks.size();
        PublishRoadActivity write = Robolectric.buildActivity(PublishRoadActivity.class).setup().get();
        // With every field empty, the title is checked first.
        write.findViewById(R.id.tx_public).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_title)).setText("没有封面");
        write.findViewById(R.id.image_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((EditText) write.findViewById(R.id.edit_car)).setText("普拉多");
        write.findViewById(R.id.tx_public).performClick();
        assertEquals("请上传封面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertEquals(books, AppTestSupport.backend().store().roadBooks.size());

        // A hand-built intent stands in for the day list; the cast picks the Parcelable putExtra
        // overload for the empty RoadBookInfo.
        Intent addDay = new Intent().putExtra("book_id", "0").putExtra("index", 1).putExtra("isEdit", false)
                .putExtra("info", (Parcelable) new RoadBookInfo());
        AddTripActivity trip = Robolectric.buildActivity(AddTripActivity.class, addDay).setup().get();
        ((EditText) trip.findViewById(R.id.edt_stroke_start_addr)).setText("丽江");
        ((EditText) trip.findViewById(R.id.edt_stroke_end_addr)).setText("大理");
        // Lets the typed start and end settle before saving, so the refusal comes only from there
        // being no waypoint.
        settle();
        trip.findViewById(R.id.btn_save).performClick();
        assertEquals("至少填写一个途经点", ShadowToast.getTextOfLatestToast());
        assertFalse(trip.isFinishing());
    }

    // ---- 选图与等待 ----

    /** Opens the PhotoPickActivity that the activity started, picks the gallery's picture, and hands the result back. */
    private static void pickPhoto(Activity starter) {
        // The picker was started for a result by the given activity, and its intent is needed
        // again to route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(starter).getNextStartedActivityForResult();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pick.intent).setup().get();
        AdapterView<?> grid = picker.findViewById(R.id.lib_photo_grid);
        // Selects the first picture in the picker's grid.
        grid.performItemClick(null, 0, 0);
        picker.findViewById(R.id.lib_photo_done).performClick();
        // Separately built activities do not pass results to each other, so the picker's result
        // code and intent are handed to the starter's onActivityResult by hand.
        shadowOf(starter).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the inline compression's result, posted to the main looper, reach the starter.
        settle();
    }

    /** Row i of the activity's list, laid out. */
    private static View row(Activity activity, int list, int i) {
        // Settles first so that rows added or removed by earlier clicks are laid out; i indexes
        // the list's child views, that is, the rows now shown.
        settle();
        return ((AdapterView<?>) activity.findViewById(list)).getChildAt(i);
    }

    private static void settle() {
        // Runs the main looper's due tasks and moves its clock 100 ms forward, so that callbacks
        // posted with up to that delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Polls the adapter count of the view with id listView in the given activity; the label "n
     * rows" names the wait in a failure.
     */
    private static void waitForCount(final Activity activity, final int n) {
        AppTestSupport.waitFor(n + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ((AdapterView<?>) activity.findViewById(R.id.listView)).getAdapter().getCount() == n;
            }
        });
    }
}
