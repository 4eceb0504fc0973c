/*
 * Robolectric tests of the personal centre and the screens it leads to: profile editing,
 * verification, photos, comments, prizes, favourites and footprints. Most tests log in a new user,
 * seed data by posting straight to backend endpoints through AppTestSupport.post, then build the
 * screen and wait with waitFor for its requests to fill it. Each test checks both the views and
 * the backend Store, whose User object fetched through user() shows the changes the screens cause.
 * Before each test a 640×480 JPEG is written and registered as a gallery image, so pickers and
 * attachments have a picture. The helpers at the end read grid cells and map markers and filter
 * the Store's lists by user.
 */
package com.dorraren;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.activity.ImageViewPagerActivity;
import com.android.view.LineGridView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.dorraren.Activity.AmountAty;
import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.ChangePersonActivity;
import com.dorraren.Activity.InformationAuthenticationActivity;
import com.dorraren.Activity.JoinUsActivity;
import com.dorraren.Activity.MyCollectionActivity;
import com.dorraren.Activity.MyCommendActivity;
import com.dorraren.Activity.MyFootActivity;
import com.dorraren.Activity.MyFriendActivity;
import com.dorraren.Activity.MyMessAgeActivity;
import com.dorraren.Activity.MyMileageActivity;
import com.dorraren.Activity.MyPhotoActivity;
import com.dorraren.Activity.MyPrizeActivity;
import com.dorraren.Activity.PersonCenterActivity;
import com.dorraren.Activity.RoadDetailActivity;
import com.dorraren.Activity.SettingActivity;
import com.dorraren.Activity.SkillDetailActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Activity.Submit_SuccessActivity;
import com.dorraren.Activity.UserQuestionListAty;
import com.dorraren.Activity.VoucherListActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Bean.UsersAuditBean;
import com.dorraren.Util.FileUtil;
import com.dorraren.server.Store;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dorraren.AppTestSupport.bitmap;
import static com.dorraren.AppTestSupport.jpeg;
import static com.dorraren.AppTestSupport.nextStarted;
import static com.dorraren.AppTestSupport.post;
import static com.dorraren.AppTestSupport.registerGallery;
import static com.dorraren.AppTestSupport.starts;
import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.text;
import static com.dorraren.AppTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre, profile editing, verification, my photos, comments, prizes, favourites and footprints. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    /**
     * Rewritten before each test and used both as the pic1 attachment of seeded posts and as the
     * gallery's picture.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = jpeg("centre_photo.jpg", 640, 480);
        // Registering the file makes gallery queries, such as the ones PhotoPickActivity runs,
        // return it.
        registerGallery(photo.getAbsolutePath());
    }

    /** The centre shows the profile, the counts and the audit state; each cell and button opens its screen. */
    @Test
    public void personalCentreShowsCountsAndLeadsToEachScreen() throws Exception {
        // The Store.User found for the new login's phone number; the saving test reads the same
        // object, so it shows what the backend changed.
        Store.User me = user(AppTestSupport.loginAsNewUser());
        // One footprint, favourite, comment with a photo and followed user are seeded so each of
        // those grid cells shows the count 1.
        post(Configer.AddFootmark, "rid", "103", "trip_date", "2019-4");
        post(Configer.AddCollect, "info_id", "101", "type", "0");
        post(Configer.AddRaidersComment, "info_id", "104", "content", "冰川很壮观", "pic1", photo);
        post(Configer.FocusUser, "b_user_id", "9002");
        PersonCenterActivity centre = centre();

        String texts = AppTestSupport.texts(centre.getWindow().getDecorView());
        assertTrue(texts, texts.contains(me.nick_name));
        // No mileage has been recorded, so the total reads 0.0公里.
        assertTrue(texts, texts.contains("0.0公里"));
        // An unverified user sees 信息认证; the verification test waits for 等待认证 after submitting.
        assertEquals("信息认证", text(centre, R.id.tx_audit));
        LineGridView grid = centre.findViewById(R.id.gridView);
        // Cells 4 to 8 carry the counts; the first four cells lead to screens without a count
        // checked here.
        assertEquals("足迹 1", cell(grid, 4));
        assertEquals("图片 1", cell(grid, 5));
        assertEquals("点评 1", cell(grid, 6));
        assertEquals("收藏 1", cell(grid, 7));
        assertEquals("朋友 1", cell(grid, 8));

        // Listed in grid order, so index i is the screen cell i must open.
        Class<?>[] screens = {UserQuestionListAty.class, JoinUsActivity.class, AmountAty.class, VoucherListActivity.class,
                MyFootActivity.class, MyPhotoActivity.class, MyCommendActivity.class, MyCollectionActivity.class, MyFriendActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each click gets a new view for position i, with the id equal to the position, which
            // is how the grid's listener sees a real tap.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent next = nextStarted(centre, screens[i]);
            if (screens[i] == VoucherListActivity.class) {
                // The voucher screen is opened with a Bundle under tag whose type is 1.
                assertEquals("1", next.getBundleExtra("tag").getString("type"));
            }
            if (screens[i] == MyFriendActivity.class) {
                // 朋友：我关注的人
                MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class, next).setup().get();
                // The friends list shows the user followed above with b_user_id 9002.
                assertTrue(AppTestSupport.texts(AppTestSupport.rows(friends, R.id.listView, 1).get(0)).contains("小鹿摄影"));
            }
        }
        // The mileage screen gets the same 0.0 total the centre shows.
        assertEquals("0.0", starts(MyMileageActivity.class, centre, R.id.linear_driving).getStringExtra("sum_mileage"));
        starts(SettingActivity.class, centre, R.id.image_setting);
        starts(MyMessAgeActivity.class, centre, R.id.linear_message);
        // The avatar opens the profile form pre-filled with the current nickname.
        assertEquals(me.nick_name, starts(ChangePersonActivity.class, centre, R.id.image_person_center).getStringExtra("name"));
        Intent audit = starts(InformationAuthenticationActivity.class, centre, R.id.linear_information);
        // The verification form gets the audit bean, whose audit is 0 for an unverified user.
        assertEquals("0", ((UsersAuditBean) audit.getSerializableExtra("bean")).getAudit());
    }

    /**
     * From one's own profile, 编辑 opens the form; a gallery picture in external storage goes to the crop; a
     * camera photo, cropped, becomes the avatar and 保存 stores it all.
     */
    @Test
    public void editProfileWithACameraAvatar() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        // Kept to prove that saving replaced the avatar.
        String oldHead = me.head_pic;
        AttentionTaActivity profile = Robolectric.buildActivity(AttentionTaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttentionTaActivity.class).putExtra("uid", me.user_id)).setup().get();
        // The edit button shows only on one's own profile; waiting for the name as well makes sure
        // the profile request has answered before 编辑 is tapped.
        AppTestSupport.waitFor("the own profile", () -> profile.findViewById(R.id.text_bianji).getVisibility() == View.VISIBLE
                && text(profile, R.id.tx_name).length() > 0);
        // The controller is kept so the form can be recreated while the camera is open.
        ActivityController<ChangePersonActivity> form = Robolectric.buildActivity(ChangePersonActivity.class,
                starts(ChangePersonActivity.class, profile, R.id.text_bianji)).setup();
        ChangePersonActivity edit = form.get();
        assertEquals(me.nick_name, text(edit, R.id.edit_name));

        ((EditText) edit.findViewById(R.id.edit_name)).setText("山野车神");
        ((EditText) edit.findViewById(R.id.edit_car)).setText("坦克300");
        // layout_sex3 selects 女, as the check after the text fields shows.
        edit.findViewById(R.id.layout_sex3).performClick();
        ((EditText) edit.findViewById(R.id.edit_chengshi)).setText("拉萨");
        ((EditText) edit.findViewById(R.id.edit_qianming)).setText("一直在路上");
        assertEquals("女", text(edit, R.id.edit_sex));

        // With these permissions granted the camera and gallery choices go on without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picture is written under external storage, so the gallery result resolves to a real
        // file there.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/avatar.jpg");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap(640, 480).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        registerGallery(picture.getAbsolutePath());
        edit.findViewById(R.id.framelayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pics).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery answers with a media content URI; the registered picture lets the form
        // resolve it to the file path.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // The crop is then started on a FileProvider address for that file under external/DCIM.
        assertEquals("content://com.dorraren.fileprovider/external/DCIM/avatar.jpg", shadowOf(edit).getNextStartedActivity().getDataString());

        edit.findViewById(R.id.framelayout).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_camara).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // While the camera is open the system recreates the form: the photo still goes to the crop
        form.recreate();
        // After recreate the old instance is destroyed, so the form must be read from the
        // controller again before it receives results.
        edit = form.get();
        // The camera writes where the FileProvider address points: the app's files folder
        try (OutputStream out = new FileOutputStream(FileUtil.getSDPath(edit)
                + ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment())) {
            bitmap(640, 480).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns no data; the form has to find the photo by the output address it
        // chose before recreation.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes a 200×200 result to the path of its EXTRA_OUTPUT address, where the form
        // reads the new avatar.
        try (OutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            bitmap(200, 200).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);

        // btn_title_right is the save action; saving uploads the avatar and the fields, then
        // closes the form.
        edit.findViewById(R.id.btn_title_right).performClick();
        AppTestSupport.waitFor("the form to close", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("山野车神", me.nick_name);
        assertEquals("坦克300", me.car);
        assertEquals("女", me.sex);
        assertEquals("拉萨", me.city);
        assertEquals("一直在路上", me.sign);
        assertNotEquals(oldHead, me.head_pic);
        // The new head_pic names a file the backend actually stores.
        assertTrue(store().files.containsKey(me.head_pic));
    }

    /** The centre's 信息认证 opens the form; a picked photo is submitted, then 提交成功 and 等待认证 show. */
    @Test
    public void verificationWithAPhotoWaitsForTheAudit() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        PersonCenterActivity centre = centre();
        Intent open = starts(InformationAuthenticationActivity.class, centre, R.id.linear_information);
        InformationAuthenticationActivity form = Robolectric.buildActivity(InformationAuthenticationActivity.class, open).setup().get();
        // An unverified user sees the 提交申请 button.
        assertEquals("提交申请", text(form, R.id.tx_submit));

        form.findViewById(R.id.framelayout).performClick();
        // The tap on framelayout started PhotoPickActivity; pick chooses the gallery photo and
        // returns it to the form.
        pick(form);
        form.findViewById(R.id.tx_submit).performClick();
        AppTestSupport.waitFor("the form to close", form::isFinishing);
        Robolectric.buildActivity(Submit_SuccessActivity.class, nextStarted(form, Submit_SuccessActivity.class)).setup();
        // Submitting sets audit to 2, the pending state the centre then shows as 等待认证.
        assertEquals("2", me.audit);
        assertTrue(store().files.containsKey(me.mater_pic));

        // Hands the form's result back to the centre, which reloads and shows the new audit state.
        shadowOf(centre).receiveResult(open, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("等待认证", () -> text(centre, R.id.tx_audit).equals("等待认证"));
        Intent again = starts(InformationAuthenticationActivity.class, centre, R.id.linear_information);
        InformationAuthenticationActivity pending = Robolectric.buildActivity(InformationAuthenticationActivity.class, again).setup().get();
        // A pending user's form finishes at once and only opens Submit_SuccessActivity again.
        assertTrue(pending.isFinishing());
        nextStarted(pending, Submit_SuccessActivity.class);
    }

    /** My photos, grouped by date; a thumbnail opens the large picture. */
    @Test
    public void myPhotosByDate() throws Exception {
        AppTestSupport.loginAsNewUser();
        // One photo through a comment and one through road photos, both taken today, so the album
        // has a single date group of two pictures.
        post(Configer.AddRaidersComment, "info_id", "101", "content", "牛奶海", "pic1", photo);
        post(Configer.AddRaidersPics, "rid", "102", "pic1", photo);
        MyPhotoActivity photos = Robolectric.buildActivity(MyPhotoActivity.class).setup().get();
        ViewGroup days = photos.findViewById(R.id.linear_content);
        AppTestSupport.waitFor("the album", () -> days.getChildCount() == 1);

        // The group is headed with today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) days.getChildAt(0).findViewById(R.id.tx_time)).getText().toString());
        GridView grid = days.getChildAt(0).findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent large = nextStarted(photos, ImageViewPagerActivity.class);
        // Tapping the second thumbnail opens the viewer at index 1 with the group's 2 pictures.
        assertEquals(1, large.getIntExtra("index", -1));
        assertEquals(2, ((List<?>) large.getSerializableExtra("img")).size());
    }

    /** My comments, newest first; a row opens its destination; 删除 asks, then deletes. */
    @Test
    public void myCommentsOpenAndDelete() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        post(Configer.AddRaidersComment, "info_id", "105", "content", "四姑娘山的日出");
        // A comment in the first topic, posted after the place comment, so it is the newer one.
        post(Configer.AddRaidersComment, "topic_id", store().topics.get(0).id, "content", "话题里的一帖");
        MyCommendActivity mine = Robolectric.buildActivity(MyCommendActivity.class).setup().get();
        AdapterView<?> list = mine.findViewById(R.id.listView);
        AppTestSupport.waitFor("two comments", () -> list.getChildCount() == 2);

        // Newest first: the topic comment heads the list, with the topic title above the text.
        assertTrue(AppTestSupport.texts(list.getChildAt(0)).startsWith(store().topics.get(0).title + "\n话题里的一帖\n"));
        assertTrue(AppTestSupport.texts(list.getChildAt(1)).startsWith("四姑娘山\n四姑娘山的日出\n"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The place comment's row opens StrategyDetailActivity with the place id 105.
        assertEquals("105", nextStarted(mine, StrategyDetailActivity.class).getStringExtra("id"));

        list.getChildAt(1).findViewById(R.id.text_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's right button confirms; deletion only happens after it.
        ask.findViewById(R.id.alert_dialog_right_btn).performClick();
        AppTestSupport.waitFor("one comment left", () -> list.getChildCount() == 1);
        // The store keeps only the topic comment, so the deleted row was the place comment.
        assertEquals(1, commentsOf(me).size());
        assertEquals("话题里的一帖", commentsOf(me).get(0).content);
    }

    /** My prizes (seeded for 行者老王); tapping one dials its number. */
    @Test
    public void myPrizesDialOnTap() {
        // 13900000001 is the seeded account that has prizes; a new user has none.
        AppTestSupport.login("13900000001", "123456");
        // With CALL_PHONE granted the tap starts ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        AdapterView<?> list = prizes.findViewById(R.id.listView);
        AppTestSupport.waitFor("the prizes", () -> list.getChildCount() == 2);

        String row = AppTestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("川西自驾打卡一等奖：车载冰箱一台"));
        assertTrue(row, row.contains("联系电话：02885550001"));
        // A row shows the prize, its phone number and the claim period.
        assertTrue(row, row.contains("领奖期限：2019-05-01至2019-06-30"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent call = shadowOf(prizes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Each row dials its own number: the second row gives 02885550002.
        assertEquals("tel:02885550002", call.getDataString());
    }

    /** My favourites of each kind, newest first; each opens its screen; 删除 takes one back; a failed pull-down's refresh reloads. */
    @Test
    public void myFavouritesOpenEachKind() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        String title = "川西小环线" + System.nanoTime();
        post(Configer.AddRoadBook, "title", title, "pic1", photo);
        // The new road book's id is read from the store, which assigns it.
        String bookId = bookOf(me, title).book_id;
        // One like on the book, shown as the 1 in its row.
        post(Configer.Zan, "info_id", bookId);
        post(Configer.AddCollect, "info_id", "101", "type", "0");
        post(Configer.AddCollect, "info_id", bookId, "type", "1");
        // Favourites of types 0, 1 and 2: a place, this road book and a skill article.
        post(Configer.AddCollect, "info_id", "201", "type", "2");
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        AdapterView<?> list = mine.findViewById(R.id.listView);
        AppTestSupport.waitFor("three favourites", () -> list.getChildCount() == 3);

        // Newest first: the type 2 skill article added last is row 0.
        assertTrue(AppTestSupport.texts(list.getChildAt(0)).startsWith("山路弯道怎么开\n"));
        // The road book row shows its title, then its 1 like and 0.
        assertTrue(AppTestSupport.texts(list.getChildAt(1)).startsWith(title + "\n1\n0\n"));
        View raider = list.getChildAt(2);
        assertTrue(AppTestSupport.texts(raider).startsWith("稻城亚丁\n暂无\n"));
        // The place's rating comes out as 5 stars.
        assertEquals(5f, ((RatingBar) raider.findViewById(R.id.ratingbar)).getRating(), 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("201", nextStarted(mine, SkillDetailActivity.class).getStringExtra("id"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(bookId, nextStarted(mine, RoadDetailActivity.class).getStringExtra("book_id"));
        list.performItemClick(raider, 2, 2);
        assertEquals("101", nextStarted(mine, StrategyDetailActivity.class).getStringExtra("id"));

        // Deleting from the place row removes the favourite on the backend and reloads the list.
        raider.findViewById(R.id.tv_delete).performClick();
        AppTestSupport.waitFor("two favourites left", () -> list.getChildCount() == 2);
        // Only the two other favourites remain in the store.
        assertEquals(2, collectsOf(me));

        AppTestSupport.refreshesAfterAFailure(() -> {
            // The pull runs on the refreshable scroll view; refreshesAfterAFailure handles the
            // failed load and the reload.
            RaiderTest.pull(mine.findViewById(R.id.pull_refresh_scrollview), true);
            return mine;
        });
    }

    /** My footprints as a list and as map markers (a marker's window opens the place); share. */
    @Test
    public void myFootprintsListMapAndShare() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        post(Configer.AddFootmark, "rid", "101", "trip_date", "2019-4");
        // Footprints at two places with different trip dates: 101 in 2019-4 and 105 in 2020-7.
        post(Configer.AddFootmark, "rid", "105", "trip_date", "2020-7");
        MyFootActivity foot = Robolectric.buildActivity(MyFootActivity.class).setup().get();
        // The content panel becomes visible only once the footprints request has answered.
        AppTestSupport.waitFor("the footprints", () -> foot.findViewById(R.id.linear_content).getVisibility() == View.VISIBLE);
        AdapterView<?> list = foot.findViewById(R.id.listView);
        AppTestSupport.waitFor("two rows", () -> list.getChildCount() == 2);

        assertEquals("我已经去过2个地方", text(foot, R.id.tx_hint_count));
        // Place 105, added last and with the later date, is the first row.
        assertEquals("四姑娘山\n2020-7\n", AppTestSupport.texts(list.getChildAt(0)));
        assertEquals("稻城亚丁\n2019-4\n", AppTestSupport.texts(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("101", nextStarted(foot, StrategyDetailActivity.class).getStringExtra("id"));

        BaiduMap map = ((TextureMapView) foot.findViewById(R.id.mapview)).getMap();
        List<Marker> markers = markers(map);
        assertEquals(2, markers.size());
        // The first marker is place 105, which its info window opens below.
        assertEquals(31.1018, markers.get(0).getPosition().latitude, 1e-6);
        map.performMarkerClick(markers.get(0));
        // performInfoWindowClick returns true only if a marker's window was showing, that is, the
        // marker click above opened one.
        assertTrue(map.performInfoWindowClick());
        assertEquals("105", nextStarted(foot, StrategyDetailActivity.class).getStringExtra("id"));

        foot.findViewById(R.id.btn_share).performClick();
        // The last ShareAction the screen built.
        ShareAction shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals(me.nick_name + "的自驾足迹", shared.getSubject());
        assertEquals("已经自驾去过2个地方，快来看看吧", shared.getText());
        // The shared page is addressed by the user's id, so anyone opening it sees this user's
        // footprints.
        assertTrue(shared.getMedia().getUrl().endsWith("u_id=" + me.user_id));
    }

    /** Rule: an empty nickname is refused with a toast and nothing is saved. */
    @Test
    public void emptyNicknameIsRefused() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        String name = me.nick_name;
        // Opens the form directly with the extras the profile passes, without going through a
        // profile screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePersonActivity.class)
                .putExtra("name", name).putExtra("car", "").putExtra("imageurl", store().url(me.head_pic));
        ChangePersonActivity edit = Robolectric.buildActivity(ChangePersonActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("  ");
        ((EditText) edit.findViewById(R.id.edit_car)).setText("牧马人");
        edit.findViewById(R.id.btn_title_right).performClick();
        assertEquals("请输入您的江湖称号", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The refused save left the backend nickname unchanged.
        assertEquals(name, me.nick_name);
    }

    /** Rule: a verification without a photo is refused with a toast and nothing is submitted. */
    @Test
    public void verificationWithoutAPhotoIsRefused() throws Exception {
        Store.User me = user(AppTestSupport.loginAsNewUser());
        Intent open = starts(InformationAuthenticationActivity.class, centre(), R.id.linear_information);
        InformationAuthenticationActivity form = Robolectric.buildActivity(InformationAuthenticationActivity.class, open).setup().get();
        form.findViewById(R.id.tx_submit).performClick();
        assertEquals("请上传您与爱车的合照", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // No submission happened, so audit is still 0.
        assertEquals("0", me.audit);
    }

    /** Rule: a new user's photos, comments, prizes, favourites and footprints show the no-data panel. */
    @Test
    public void emptyListsShowTheNoDataPanel() throws Exception {
        AppTestSupport.loginAsNewUser();
        Class<?>[] screens = {MyPhotoActivity.class, MyCommendActivity.class, MyPrizeActivity.class, MyCollectionActivity.class, MyFootActivity.class};
        for (Class<?> screen : screens) {
            // The cast is needed because buildActivity wants a Class of an Activity subtype, while
            // the array holds Class<?>.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            // Each screen shows linear_no_data once its empty answer arrives; the wait names the
            // screen so a timeout says which one failed.
            AppTestSupport.waitFor(screen.getSimpleName() + "'s no-data panel",
                    () -> a.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE);
        }
    }

    // ---- 界面 ----

    private static PersonCenterActivity centre() {
        PersonCenterActivity centre = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // Both the grid adapter and the audit label are filled by requests, so the centre is only
        // returned once both have answered.
        AppTestSupport.waitFor("the centre", () -> ((LineGridView) centre.findViewById(R.id.gridView)).getAdapter() != null
                && text(centre, R.id.tx_audit).length() > 0);
        return centre;
    }

    /** The grid cell's name and number. */
    private static String cell(LineGridView grid, int i) {
        View v = grid.getAdapter().getView(i, null, grid);
        // Joins the label and the number with a space, giving for example 足迹 1.
        return ((TextView) v.findViewById(R.id.text_city)).getText() + " " + ((TextView) v.findViewById(R.id.text_number)).getText();
    }

    /** Picks the gallery's photo in PhotoPickActivity, which the screen started, and hands the result back. */
    private static void pick(Activity screen) {
        Intent intent = nextStarted(screen, PhotoPickActivity.class);
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
        // The picker's views come from the library module, so its own R class is used.
        GridView grid = picker.findViewById(com.example.applibrarys.R.id.lib_photo_grid);
        // Selects the first photo in the picker's grid, then confirms with the done button.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker.findViewById(com.example.applibrarys.R.id.lib_photo_done).performClick();
        // Passes the picker's result code and intent to the screen as if the picker had returned
        // normally.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The markers on the map stand-in (its overlay list, which no app call reads). */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) throws Exception {
        // Reads BaiduMap's private overlays field by reflection, since the test has no public way
        // to list the markers.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<Marker> markers = new ArrayList<>();
        for (Object o : (List<Object>) f.get(map)) {
            // The overlay list can hold other kinds of overlay; only markers are kept.
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    // ---- 后端的数据 ----

    private static List<Store.Comment> commentsOf(Store.User u) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store().comments) {
            // Keeps only this user's comments, because the store holds every test's data.
            if (c.user_id.equals(u.user_id)) {
                list.add(c);
            }
        }
        return list;
    }

    private static Store.RoadBook bookOf(Store.User u, String title) {
        for (Store.RoadBook b : store().roadBooks) {
            if (b.user_id.equals(u.user_id) && b.title.equals(title)) {
                return b;
            }
        }
        // A missing book fails the test with its title instead of returning null.
        throw new AssertionError("no road book " + title);
    }

    private static int collectsOf(Store.User u) {
        int n = 0;
        for (Store.Collect c : store().collects) {
            // Adds 1 for each favourite of this user, so other tests' favourites in the shared
            // store are not counted.
            n += c.user_id.equals(u.user_id) ? 1 : 0;
        }
        return n;
    }
}
