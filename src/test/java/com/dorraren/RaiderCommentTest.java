/*
 * Robolectric tests that drive the destination detail screens end to end against the local backend
 * from AppTestSupport.backend(): road reports with photos and quotes, comments with per-user
 * delete rights and replies, photo uploads to the gallery, and marking want-to-go and been-there.
 * Each test logs in, builds each next activity from the intent the previous screen started, clicks
 * views, and hands results back with receiveResult. It then checks both the screens and the
 * backend store. The static helpers at the end read the store, drive the photo picker and reach
 * into the PullToRefreshListView rows, while RaiderTest.openDetail supplies a loaded detail
 * screen.
 */
package com.dorraren;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraren.Activity.CommentActivity;
import com.dorraren.Activity.CommentScenicActivity;
import com.dorraren.Activity.ImageDetailActivity;
import com.dorraren.Activity.StrategyActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Activity.StrategyDetailTuKuListActivity;
import com.dorraren.Activity.StrategyUpImageActivity;
import com.dorraren.Activity.Strategy_QuGuoActivity;
import com.dorraren.Activity.Strategy_QuGuoEndActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.Store;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dorraren.AppTestSupport.registerGallery;
import static com.dorraren.AppTestSupport.temporaryPng;
import static com.dorraren.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RaiderCommentTest {

    /** 详情 -> 写路况：空内容不发；选两张图、去掉一张，发出后详情里有这条路况；在路况列表里引用它再发一条 */
    @Test
    public void roadReportWithPhotosThenQuoteIt() throws Exception {
        AppTestSupport.loginAsNewUser();
        // openDetail also answers the location permission request and waits for the detail to
        // load, so raider 103 is ready to click.
        StrategyDetailActivity detail = RaiderTest.openDetail(new Intent().putExtra("id", "103"));
        detail.findViewById(R.id.tx_lukuang).performClick();
        // The write screen is started for result, so this request is kept to return the write
        // screen's result to the detail with the same intent once the report is sent.
        ShadowActivity.IntentForResult toWrite = shadowOf(detail).getNextStartedActivityForResult();
        CommentScenicActivity write = Robolectric.buildActivity(CommentScenicActivity.class, toWrite.intent).setup().get();
        // Publishing with empty content must stop at a toast before anything reaches the backend.
        write.findViewById(R.id.tx_public).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.edit_content)).setText("新都桥到塔公一路畅通");
        // Two photos are added through the add tile, so the grid then holds two photos plus the
        // add tile, three cells in all.
        pickPhotos(write, 2);
        GridView grid = write.findViewById(R.id.gridView);
        // Position 0 is the first photo; its click starts ImageDetailActivity for result rather
        // than removing it directly.
        grid.performItemClick(null, 0, 0);   // 看第一张大图，删掉它
        ShadowActivity.IntentForResult toImage = shadowOf(write).getNextStartedActivityForResult();
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, toImage.intent).setup().get();
        // Deleting takes two steps, the title bar button and then the right button of the confirm
        // dialog.
        image.findViewById(R.id.btn_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        // The image screen's result tells the write screen which photo to drop, so the grid goes
        // from 3 cells to 2.
        shadowOf(write).receiveResult(toImage.intent, Activity.RESULT_OK, shadowOf(image).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());   // 一张图和“加图”

        write.findViewById(R.id.tx_public).performClick();
        // The write screen finishes itself only after a successful send, so finishing is the
        // signal that the report reached the backend.
        AppTestSupport.waitFor("the report sent", write::isFinishing);
        // The newest stored comment is the report just sent; it must belong to raider 103 and
        // carry one picture, since one of the two was removed.
        Store.Comment sent = last(AppTestSupport.backend().store().comments);
        assertEquals("103", sent.info_id);
        assertEquals(1, sent.pics.size());
        // Returning the write screen's result code and intent lets the detail refresh its road
        // report section.
        shadowOf(detail).receiveResult(toWrite.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // 打开路况一段
        detail.findViewById(R.id.image_open1).performClick();
        // The section loads asynchronously, so its texts are polled until the new report appears.
        AppTestSupport.waitFor("the report on the detail",
                () -> AppTestSupport.texts(detail.findViewById(R.id.listView_lukuang)).contains("新都桥到塔公一路畅通"));

        // 路况列表 -> 引用这条 -> 发出，列表里的新点评带着被引用的内容
        detail.findViewById(R.id.tx_lukuang_more).performClick();
        // The controller is kept, not just the activity, so the list can later be paused and
        // resumed as if the user came back to it.
        ActivityController<CommentActivity> listController = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final CommentActivity list = listController.get();
        // Counted from the store after sending, so this includes the new report; the list must
        // show every report for raider 103.
        final long reports = AppTestSupport.backend().store().comments.stream().filter(c -> c.info_id.equals("103")).count();
        AppTestSupport.waitFor("the road reports", () -> rows(list).getCount() == reports);
        // Quoting the first row must open a write screen that shows the quoted report in
        // layout_pinglun.
        row(list, 0).findViewById(R.id.text_yinyong).performClick();
        CommentScenicActivity quote = Robolectric.buildActivity(CommentScenicActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.texts(quote.findViewById(R.id.layout_pinglun)).contains("新都桥到塔公一路畅通"));
        ((EditText) quote.findViewById(R.id.edit_content)).setText("同意，昨天刚过");
        quote.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitFor("the quote sent", quote::isFinishing);
        // The list reloads on resume, so a pause and resume is what makes the new quote appear,
        // raising the count to reports + 1.
        listController.pause().resume();   // 回到列表
        AppTestSupport.waitFor("the quote in the list", () -> rows(list).getCount() == reports + 1);
        String texts = AppTestSupport.texts(row(list, 0));
        // The row text is the assertion message so a failure shows what the row held; the new row
        // must contain both the reply and the quoted report.
        assertTrue(texts, texts.contains("同意，昨天刚过") && texts.contains("新都桥到塔公一路畅通"));
    }

    /** 点评列表：写点评(带作者去过时的评分)；别人的点评不能删(后端也拒绝)，可以赞、回复、删自己的回复；作者删自己的点评 */
    @Test
    public void readReplyAndDeleteOwnComment() throws Exception {
        // The new author's name is kept so the same user can log in again at the end to delete the
        // comment.
        String author = AppTestSupport.loginAsNewUser();
        StrategyDetailActivity detail = RaiderTest.openDetail(new Intent().putExtra("id", "104"));
        // Records directly with the backend that the author has been to raider 104 with score 88,
        // which later shows on the author's comment row as "88分".
        AppTestSupport.fetch(Configer.follow + "?session_id=" + MyApplication.getSession_id(detail)
                + "&type=been&raider_id=104&score=88&date=2019-5");   // 作者去过这里，打了88分
        detail.findViewById(R.id.linear_comment).performClick();
        // The same list intent is reused for three list screens: the author's, another user's, and
        // the author's again.
        final Intent toList = shadowOf(detail).getNextStartedActivity();
        // Counted before the list opens, so the header must read this count, for example "3条评论"
        // for three stored comments, and later checks expect before + 1.
        final long before = AppTestSupport.backend().store().comments.stream().filter(c -> c.info_id.equals("104")).count();
        final CommentActivity mine = Robolectric.buildActivity(CommentActivity.class, toList).setup().get();
        AppTestSupport.waitFor("the list", () -> (before + "条评论").equals(text(mine, R.id.tx_sum)));
        mine.findViewById(R.id.tx_commend).performClick();
        ShadowActivity.IntentForResult toWrite = shadowOf(mine).getNextStartedActivityForResult();
        CommentScenicActivity write = Robolectric.buildActivity(CommentScenicActivity.class, toWrite.intent).setup().get();
        ((EditText) write.findViewById(R.id.edit_content)).setText("冰川很壮观");
        write.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitFor("the comment sent", write::isFinishing);
        // Handing the write result back to the list makes it reload, so the new comment appears as
        // row 0.
        shadowOf(mine).receiveResult(toWrite.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        AppTestSupport.waitFor("the comment", () -> rows(mine).getCount() == before + 1);
        assertTrue(AppTestSupport.texts(row(mine, 0)).contains("冰川很壮观"));
        // The row shows the score the author gave when marking the place as been, not anything
        // typed in the comment.
        assertEquals("88分", ((TextView) row(mine, 0).findViewById(R.id.text_pingfen)).getText().toString());
        // The author sees the delete link on their own comment.
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.text_remove).getVisibility());
        // The newest stored comment is this one; its id is used to check the backend refusal and
        // deletion.
        final String commentId = last(AppTestSupport.backend().store().comments).comment_id;

        // 另一个用户：没有删除；后端也不让删；赞、回复，再删掉自己的回复
        AppTestSupport.loginAsNewUser();
        // A fresh list under the second user; rows are re-read because the delete link depends on
        // who is logged in.
        final CommentActivity other = Robolectric.buildActivity(CommentActivity.class, toList).setup().get();
        AppTestSupport.waitFor("the comment", () -> rows(other).getCount() == before + 1);
        assertEquals(View.GONE, row(other, 0).findViewById(R.id.text_remove).getVisibility());
        // Calls the delete endpoint directly, past the hidden link, and expects the backend to
        // refuse with a message about deleting only one's own comments.
        assertTrue(AppTestSupport.call(Configer.DelComment, "session_id", MyApplication.getSession_id(other), "comment_id", commentId)
                .get("message").getAsString().contains("只能删除自己的评论"));
        row(other, 0).findViewById(R.id.imageView_agree).performClick();
        // The comment is new with no likes, so one like from this user makes the count read "1".
        AppTestSupport.waitFor("the like", () -> "1".equals(((TextView) row(other, 0).findViewById(R.id.text_agree)).getText().toString()));
        // The reply button opens the input at the activity level (edit_send_content and btn_send),
        // not inside the row.
        row(other, 0).findViewById(R.id.image_commend).performClick();
        ((EditText) other.findViewById(R.id.edit_send_content)).setText("七月去合适吗");
        other.findViewById(R.id.btn_send).performClick();
        // tv_all appears only once the comment has a reply; clicking it expands the replies so
        // their text can be read.
        AppTestSupport.waitFor("the reply", () -> row(other, 0).findViewById(R.id.tv_all).isShown());
        row(other, 0).findViewById(R.id.tv_all).performClick();
        String texts = AppTestSupport.texts(row(other, 0));
        assertTrue(texts, texts.contains("七月去合适吗"));
        // Removing the reply must hide tv_all again and leave no stored reply for this comment.
        row(other, 0).findViewById(R.id.text_remove_huifu).performClick();
        AppTestSupport.waitFor("the reply removed", () -> !row(other, 0).findViewById(R.id.tv_all).isShown()
                && AppTestSupport.backend().store().recomments.stream().noneMatch(x -> x.comment_id.equals(commentId)));

        // 作者删掉自己的点评
        AppTestSupport.login(author, "123456");
        // Rebuilt after logging back in so the row again shows the delete link for the author.
        final CommentActivity again = Robolectric.buildActivity(CommentActivity.class, toList).setup().get();
        AppTestSupport.waitFor("the comment", () -> rows(again).getCount() == before + 1);
        row(again, 0).findViewById(R.id.text_remove).performClick();
        // Deleting asks for confirmation; after it the list is back to the original count and the
        // store has no comment with this id.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        AppTestSupport.waitFor("the comment removed", () -> rows(again).getCount() == before
                && AppTestSupport.backend().store().comments.stream().noneMatch(c -> c.comment_id.equals(commentId)));
    }

    /** 上传图片：没选图不传；选一张传上去，图库里就有它(作者是我) */
    @Test
    public void uploadPhotosShowInTheGallery() throws Exception {
        AppTestSupport.loginAsNewUser();
        StrategyDetailActivity detail = RaiderTest.openDetail(new Intent().putExtra("id", "105"));
        // The upload screen is started for result so its result can be returned to the detail
        // afterwards.
        detail.findViewById(R.id.tx_myUp).performClick();
        ShadowActivity.IntentForResult toUp = shadowOf(detail).getNextStartedActivityForResult();
        StrategyUpImageActivity up = Robolectric.buildActivity(StrategyUpImageActivity.class, toUp.intent).setup().get();
        // Uploading with no picture selected must stop at a toast.
        up.findViewById(R.id.btn_up).performClick();
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        // The upload screen also has a gridView with the add tile last, which is what pickPhotos
        // relies on.
        pickPhotos(up, 1);
        up.findViewById(R.id.btn_up).performClick();
        // The upload screen finishes only after the upload, so finishing marks that the picture is
        // stored.
        AppTestSupport.waitFor("the upload", up::isFinishing);
        shadowOf(detail).receiveResult(toUp.intent, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());

        detail.findViewById(R.id.imageview_tuku).performClick();
        final StrategyDetailTuKuListActivity gallery = Robolectric.buildActivity(StrategyDetailTuKuListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final ListView pics = gallery.findViewById(R.id.listview1);
        // Two gallery entries are expected for raider 105 after the upload, and the first row must
        // show the uploader's nickname.
        AppTestSupport.waitFor("the gallery", () -> pics.getAdapter().getCount() == 2);
        String author = MyApplication.getUser_sp(gallery).getString("nick_name", "");
        assertTrue(AppTestSupport.texts(pics.getChildAt(0)).contains(author));
    }

    /** 列表每行的想去(再点取消)；去过：分数与日期的检查，发出后到结束页并分享；列表里是去过与评分，再点取消去过 */
    @Test
    public void wantToGoAndBeenThere() throws Exception {
        AppTestSupport.loginAsNewUser();
        // Opens the list searched for 理塘 with the xianshi_xingqu_quguo extra set, under which the
        // first row has button_xiangqu and button_quguo; that row is raider 107.
        final StrategyActivity list = Robolectric.buildActivity(StrategyActivity.class,
                new Intent().putExtra("keywords", "理塘").putExtra("xianshi_xingqu_quguo", true)).setup().get();
        final ListView rows = list.findViewById(R.id.listView);
        AppTestSupport.waitFor("the list", () -> rows.getAdapter() != null);
        // The current user id keys the status lookups in the store.
        final String me = MyApplication.getuser_id(list);
        rows.getChildAt(0).findViewById(R.id.button_xiangqu).performClick();
        // The first click stores status 1 and turns the button background green; a second click
        // brings the status back to 0.
        AppTestSupport.waitFor("want to go", () -> status(me, "107") == 1);
        AppTestSupport.waitFor("the green button", () -> background(rows.getChildAt(0), R.id.button_xiangqu) == R.drawable.button_green_xww);
        rows.getChildAt(0).findViewById(R.id.button_xiangqu).performClick();
        AppTestSupport.waitFor("want to go undone", () -> status(me, "107") == 0);

        rows.getChildAt(0).findViewById(R.id.button_quguo).performClick();
        // The been-there screen is a plain start, not for result, and shows the destination name
        // as its title.
        Strategy_QuGuoActivity been = Robolectric.buildActivity(Strategy_QuGuoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("理塘", text(been, R.id.text_title));
        // Validation runs in a fixed order, and each toast is checked before the next field is
        // filled: empty score, then a score above 100 (120), then a missing date.
        been.findViewById(R.id.btn_title_right).performClick();
        assertEquals("请输入分数", ShadowToast.getTextOfLatestToast());
        ((EditText) been.findViewById(R.id.editText_pingfen)).setText("120");
        been.findViewById(R.id.btn_title_right).performClick();
        assertEquals("分数不能大于一百", ShadowToast.getTextOfLatestToast());
        ((EditText) been.findViewById(R.id.editText_pingfen)).setText("90");
        been.findViewById(R.id.btn_title_right).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        been.findViewById(R.id.layout_selectDate).performClick();
        // The date dialog is confirmed with its preselected date.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        ((EditText) been.findViewById(R.id.edit_content)).setText("世界高城");
        been.findViewById(R.id.btn_title_right).performClick();
        // After a valid submit the end page is started; it loads the destination asynchronously,
        // so its name is polled.
        final Strategy_QuGuoEndActivity end = Robolectric.buildActivity(Strategy_QuGuoEndActivity.class,
                AppTestSupport.started(Strategy_QuGuoEndActivity.class)).setup().get();
        AppTestSupport.waitFor("the destination", () -> "理塘".equals(text(end, R.id.text_Gname)));
        assertEquals("90", text(end, R.id.Text_fenshu));
        // The latest share carries the destination and the score 90 in its subject.
        assertEquals("我自驾去过理塘，在行否给它评90分", last(ShareAction.getShared()).getSubject());

        // 回到列表重新搜：去过、用户评分；再点去过即取消
        list.findViewById(R.id.linear_search).performClick();
        AppTestSupport.waitFor("been there", () -> background(rows.getChildAt(0), R.id.button_quguo) == R.drawable.circle_button_yellow);
        assertTrue(AppTestSupport.texts(rows.getChildAt(0)).contains("90分"));
        // Clicking been-there again cancels it, leaving status 0 in the store.
        rows.getChildAt(0).findViewById(R.id.button_quguo).performClick();
        AppTestSupport.waitFor("been there undone", () -> status(me, "107") == 0);
    }

    /** 后端记下的我对攻略的状态：0 无，1 想去，2 去过 */
    static int status(String userId, String rid) {
        // Scans the stored statuses for the first entry matching both user and raider; with no
        // entry it returns 0, the same as status 0, so "none" and "cleared" read alike.
        for (Store.RaiderStatus st : AppTestSupport.backend().store().raiderStatuses) {
            if (st.user_id.equals(userId) && st.rid.equals(rid)) {
                return st.status;
            }
        }
        return 0;
    }

    static int background(View row, int id) {
        // Returns the resource id the view's background drawable was created from, so tests can
        // compare it with R.drawable ids instead of drawable objects.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** 相册(MediaStore)里的图片：选前 n 张，把结果交回 from */
    static void pickPhotos(Activity from, int n) throws Exception {
        // Creates n temporary PNG files and registers their paths in the gallery so the picker can
        // list them.
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            paths[i] = temporaryPng("photo").getAbsolutePath();
        }
        registerGallery(paths);
        GridView grid = from.findViewById(R.id.gridView);
        // The add tile is the last grid cell, at position count - 1; for an empty grid the count
        // is 1 and the click goes to position 0.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // “加图”
        ShadowActivity.IntentForResult toPick = shadowOf(from).getNextStartedActivityForResult();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, toPick.intent).setup().get();
        GridView photos = picker.findViewById(R.id.lib_photo_grid);
        // Selects the first n cells of the picker grid, which the test expects to be the photos
        // just registered.
        for (int i = 0; i < n; i++) {
            photos.performItemClick(null, i, 0);
        }
        picker.findViewById(R.id.lib_photo_done).performClick();
        // The picker's result intent is returned to the caller as RESULT_OK with the original
        // request intent, as the system would on finishing.
        shadowOf(from).receiveResult(toPick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** 点评列表(PullToRefreshListView)的数据，不含上拉下拉的头尾 */
    static ListAdapter rows(Activity a) {
        // Pull-to-refresh adds header and footer views, so the adapter may be a
        // HeaderViewListAdapter; it is unwrapped so counts exclude those views.
        ListAdapter adapter = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Before the first load there is no adapter, so an empty ArrayAdapter is returned to make
        // getCount 0 instead of throwing.
        return adapter == null ? new ArrayAdapter<String>(a, 0) : adapter;
    }

    /** 屏幕上第 i 条点评的一行 */
    static View row(Activity a, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        // Runs the main looper's pending tasks so layout and adapter updates are done before
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child index is header count plus i minus the first visible position; with one header,
        // first visible 0 and i = 0 that is child 1.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException for an empty list, since the index is then -1.
        return list.get(list.size() - 1);
    }
}
