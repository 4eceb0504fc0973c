package com.dorraren;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorraren.Activity.CommentActivity;
import com.dorraren.Activity.CommentScenicActivity;
import com.dorraren.Activity.ImageDetailActivity;
import com.dorraren.Activity.StrategyDetailActivity;
import com.dorraren.Application.MyApplication;
import com.dorraren.server.Store;
import com.example.camerademo.photopick.PhotoPickActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RaiderCommentTest {

    /** 详情 -> 写路况：空内容不发；选两张图、去掉一张，发出后详情里有这条路况；在路况列表里引用它再发一条 */
    @Test
    public void roadReportWithPhotosThenQuoteIt() throws Exception {
        AppTestSupport.loginAsNewUser();
        StrategyDetailActivity detail = RaiderTest.openDetail(new Intent().putExtra("id", "103"));
        detail.findViewById(R.id.tx_lukuang).performClick();
        ShadowActivity.IntentForResult toWrite = shadowOf(detail).getNextStartedActivityForResult();
        CommentScenicActivity write = Robolectric.buildActivity(CommentScenicActivity.class, toWrite.intent).setup().get();
        write.findViewById(R.id.tx_public).performClick();
        assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.edit_content)).setText("新都桥到塔公一路畅通");
        pickPhotos(write, 2);
        GridView grid = (GridView) write.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);   // 看第一张大图，删掉它
        ShadowActivity.IntentForResult toImage = shadowOf(write).getNextStartedActivityForResult();
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, toImage.intent).setup().get();
        image.findViewById(R.id.btn_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_right_btn).performClick();
        shadowOf(write).receiveResult(toImage.intent, Activity.RESULT_OK, shadowOf(image).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());   // 一张图和“加图”

        write.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitFor("the report sent", write::isFinishing);
        Store.Comment sent = last(AppTestSupport.backend().store().comments);
        assertEquals("103", sent.info_id);
        assertEquals(1, sent.pics.size());
        shadowOf(detail).receiveResult(toWrite.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // 打开路况一段
        detail.findViewById(R.id.image_open1).performClick();
        AppTestSupport.waitFor("the report on the detail",
                () -> AppTestSupport.texts(detail.findViewById(R.id.listView_lukuang)).contains("新都桥到塔公一路畅通"));

        // 路况列表 -> 引用这条 -> 发出，列表里的新点评带着被引用的内容
        detail.findViewById(R.id.tx_lukuang_more).performClick();
        ActivityController<CommentActivity> listed = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        final CommentActivity list = listed.get();
        AppTestSupport.waitFor("the road reports", () -> rows(list).getCount() == 1);
        row(list, 0).findViewById(R.id.text_yinyong).performClick();
        CommentScenicActivity quote = Robolectric.buildActivity(CommentScenicActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.texts(quote.findViewById(R.id.layout_pinglun)).contains("新都桥到塔公一路畅通"));
        ((EditText) quote.findViewById(R.id.edit_content)).setText("同意，昨天刚过");
        quote.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitFor("the quote sent", quote::isFinishing);
        listed.pause().resume();   // 回到列表
        AppTestSupport.waitFor("the quote in the list", () -> rows(list).getCount() == 2);
        String texts = AppTestSupport.texts(row(list, 0));
        assertTrue(texts, texts.contains("同意，昨天刚过") && texts.contains("新都桥到塔公一路畅通"));
    }

    /** 相册(MediaStore)里的图片：选前 n 张，把结果交回 from */
    static void pickPhotos(Activity from, int n) throws Exception {
        Gallery.paths.clear();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".png");
            f.deleteOnExit();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
            Gallery.paths.add(f.getAbsolutePath());
        }
        Robolectric.buildContentProvider(Gallery.class).create("media");
        GridView grid = (GridView) from.findViewById(R.id.gridView);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);   // “加图”
        ShadowActivity.IntentForResult toPick = shadowOf(from).getNextStartedActivityForResult();
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, toPick.intent).setup().get();
        GridView photos = (GridView) picker.findViewById(R.id.lib_photo_grid);
        for (int i = 0; i < n; i++) {
            photos.performItemClick(null, i, 0);
        }
        picker.findViewById(R.id.lib_photo_done).performClick();
        shadowOf(from).receiveResult(toPick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** 点评列表(PullToRefreshListView)的数据，不含上拉下拉的头尾 */
    static ListAdapter rows(Activity a) {
        ListAdapter adapter = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? new ArrayAdapter<String>(a, 0) : adapter;
    }

    /** 屏幕上第 i 条点评的一行 */
    static View row(Activity a, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** 相册：Gallery.paths 里的图片 */
    public static class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String p : paths) {
                cursor.addRow(new Object[]{p});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
