/*
 * Robolectric tests for finding and reading road books: hot areas, search, paging, another user's
 * list, recommended and hot lists, the detail screen, and comments. Most tests seed a published
 * book with one day by writing it straight into the backend's Store (publishedBook), then open a
 * screen and wait until the backend's answer shows. Unique titles and tags, made with
 * System.nanoTime, keep one test's books from matching another's. position finds a row by its
 * text, and collected checks favourites in the Store under the Store's lock.
 */
package com.dorraren;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraren.Activity.AttentionTaActivity;
import com.dorraren.Activity.CheckRoadActivity;
import com.dorraren.Activity.CommentActivity;
import com.dorraren.Activity.CommentScenicActivity;
import com.dorraren.Activity.HotAreaNextActivity;
import com.dorraren.Activity.HotCityActivity;
import com.dorraren.Activity.HotRecommendActivity;
import com.dorraren.Activity.RoadDetailActivity;
import com.dorraren.server.Store;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.dorraren.AppTestSupport.waitForExactText;
import static com.dorraren.AppTestSupport.waitForText;
import static com.dorraren.AppTestSupport.waitForToast;
import static com.dorraren.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover and read road books. */
@RunWith(RobolectricTestRunner.class)
public class RoadBookTest {

    /** The hot areas with their counts; an area's road books; a search from the same screen. */
    @Test
    public void hotAreasOpenTheirRoadBooksAndSearch() throws Exception {
        String tag = "稻城" + System.nanoTime();
        // Seeds a book whose title starts with the unique tag, so both the area list and the
        // search can be matched by it.
        Store.RoadBook book = publishedBook(AppTestSupport.newUser("123456"), tag + "秋色", "红草地");

        final HotCityActivity city = Robolectric.buildActivity(HotCityActivity.class).setup().get();
        final AdapterView<?> grid = city.findViewById(R.id.gridView);
        waitForText(city, "川西");
        // The row index among the grid's shown children, used both to read the count and as the
        // click position.
        int chuanxi = position(grid, "川西");
        String count = ((TextView) grid.getChildAt(chuanxi).findViewById(R.id.text_count)).getText().toString();
        // The count must be a positive number with no leading zero followed by "篇路书", such as
        // "3篇路书"; the seeded book makes 川西 non-empty.
        assertTrue(count, count.matches("[1-9]\\d*篇路书"));
        grid.performItemClick(null, chuanxi, chuanxi);
        Intent next = shadowOf(city).getNextStartedActivity();
        // 川西 opens its area list with area_id "1".
        assertEquals("1", next.getStringExtra("area_id"));
        HotAreaNextActivity area = Robolectric.buildActivity(HotAreaNextActivity.class, next).setup().get();
        waitForText(area, tag + "秋色");

        // 搜索：跳到结果页并关掉本页
        ((EditText) city.findViewById(R.id.editText_search)).setText(tag);
        city.findViewById(R.id.linear_search).performClick();
        // Searching starts the results screen and finishes this one.
        assertTrue(city.isFinishing());
        next = shadowOf(city).getNextStartedActivity();
        assertEquals(tag, next.getStringExtra("keywords"));
        final HotAreaNextActivity found = Robolectric.buildActivity(HotAreaNextActivity.class, next).setup().get();
        waitForText(found, tag + "秋色");
        AdapterView<?> list = found.findViewById(R.id.listView);
        // The tag is unique, so exactly one book matches.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(book.book_id, shadowOf(found).getNextStartedActivity().getStringExtra("book_id"));
    }

    /** An area with no road books shows the no-data panel; an empty search with the code's toast. */
    @Test
    public void areaWithoutRoadBooksShowsNoData() {
        // Only starts the backend; no user is logged in for this test.
        AppTestSupport.backend();
        final HotCityActivity city = Robolectric.buildActivity(HotCityActivity.class).setup().get();
        AdapterView<?> grid = city.findViewById(R.id.gridView);
        waitForText(city, "新疆");
        // Searching with an empty box is refused with a toast and opens nothing.
        city.findViewById(R.id.linear_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        int xinjiang = position(grid, "新疆");
        grid.performItemClick(null, xinjiang, xinjiang);
        final HotAreaNextActivity area = Robolectric.buildActivity(HotAreaNextActivity.class,
                shadowOf(city).getNextStartedActivity()).setup().get();
        // With no books, the no-data panel is shown and the scroll view holding the list is
        // hidden.
        waitShown(area, R.id.linear_no_data);
        assertEquals(View.GONE, area.findViewById(R.id.pull_refresh_scrollview).getVisibility());
    }

    /** Paging: pulling up past the last page says so and keeps the list. */
    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        String tag = "然乌" + System.nanoTime();
        // Empty keywords; the book is found by the tag in its title alone.
        publishedBook(AppTestSupport.newUser("123456"), tag + "湖畔", "");
        Intent search = new Intent().putExtra("keywords", tag);
        final HotAreaNextActivity found = Robolectric.buildActivity(HotAreaNextActivity.class, search).setup().get();
        // The header reads the quoted tag and the number of hits: one book gives "1份相关路书".
        waitForText(found, "已为您搜索到“" + tag + "”1份相关路书");
        // Calls the pull-up callback directly, as a user pulling past the end would trigger it.
        found.onPullUpToRefresh((PullToRefreshScrollView) found.findViewById(R.id.pull_refresh_scrollview));
        waitForToast("没有更多数据了");
        // After the toast, the one loaded row is still there: no page replaced or cleared the
        // list.
        assertEquals(1, ((AdapterView<?>) found.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Another user's road books (isOther, as the screen's registration takes it). */
    @Test
    public void anotherUsersRoadBooks() throws Exception {
        String author = AppTestSupport.newUser("123456");
        publishedBook(author, "泸沽湖环湖" + System.nanoTime(), "");
        // A second book of the same author is flagged as a draft; the final count of 1 shows that
        // drafts are left out of another user's list.
        Store.RoadBook draft = publishedBook(author, "草稿未发布", "");
        draft.is_publish = 0;
        Intent his = new Intent().putExtra("isOther", true)
                .putExtra("other_id", AppTestSupport.backend().store().userByMobile(author).user_id);
        HotAreaNextActivity page = Robolectric.buildActivity(HotAreaNextActivity.class, his).setup().get();
        waitForText(page, "泸沽湖环湖");
        assertEquals(1, ((AdapterView<?>) page.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Recommended and hot road books; each opens the detail. */
    @Test
    public void recommendedAndHotRoadBooksOpenTheDetail() throws Exception {
        Store.RoadBook book = publishedBook(AppTestSupport.newUser("123456"), "青海湖环线" + System.nanoTime(), "茶卡");

        final HotRecommendActivity recommend = Robolectric.buildActivity(HotRecommendActivity.class).setup().get();
        AdapterView<?> grid = recommend.findViewById(R.id.gridView);
        waitForText(recommend, book.title);
        int at = position(grid, book.title);
        // getView with no recycled view builds a fresh row for the position, from which the like
        // and comment counts are read.
        View row = grid.getAdapter().getView(at, null, grid);
        // A newly seeded book has "0" likes and "0" comments.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_dianzan)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_pinglun)).getText().toString());
        grid.performItemClick(null, at, at);
        assertEquals(book.book_id, shadowOf(recommend).getNextStartedActivity().getStringExtra("book_id"));

        final CheckRoadActivity hot = Robolectric.buildActivity(CheckRoadActivity.class).setup().get();
        AdapterView<?> list = hot.findViewById(R.id.listView);
        waitForText(hot, book.title);
        at = position(list, book.title);
        list.performItemClick(null, at, at);
        assertEquals(book.book_id, shadowOf(hot).getNextStartedActivity().getStringExtra("book_id"));
    }

    /** Read a road book (author, title, date, car, its days); like, favourite, comment, share; the author. */
    @Test
    public void readARoadBookLikeFavouriteShareAndOpenTheAuthor() throws Exception {
        String mobile = AppTestSupport.newUser("123456");
        Store.RoadBook book = publishedBook(mobile, "香格里拉自驾" + System.nanoTime(), "云南");
        Store store = AppTestSupport.backend().store();
        Store.User author = store.userByMobile(mobile);
        Store.User reader = store.userByMobile(AppTestSupport.loginAsNewUser());

        final RoadDetailActivity detail;
        // The number of shares so far, so a share made while the book was not loaded can be
        // detected.
        int shares = ShareAction.getShared().size();
        synchronized (store) {   // 后端拿到 store 才能作答：路书还没到时点赞、收藏、分享，什么也不做
            detail = Robolectric.buildActivity(RoadDetailActivity.class,
                    new Intent().putExtra("book_id", book.book_id)).setup().get();
            detail.findViewById(R.id.linear_fabulous).performClick();
            detail.findViewById(R.id.linear_collection).performClick();
            detail.findViewById(R.id.linear_share).performClick();
        }
        // The clicks made under the lock did not add a share.
        assertEquals(shares, ShareAction.getShared().size());
        waitForText(detail, book.title);
        String texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains(author.nick_name));
        // "2018-9-1" and "牧马人" are the date and car set by publishedBook.
        assertTrue(texts, texts.contains("2018-9-1"));
        assertTrue(texts, texts.contains("牧马人"));
        assertTrue(texts, texts.contains("Day1"));
        // The seeded day's distance "180.0" is shown as "180km" after two spaces, and its car_time
        // "4" as "4小时" below.
        assertTrue(texts, texts.contains("丽江-虎跳峡-香格里拉  180km"));
        assertTrue(texts, texts.contains("4小时"));
        assertTrue(texts, texts.contains("金沙江边"));
        // The publish button is hidden for an already published book.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_publish).getVisibility());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tx_Zhan)).getText().toString());

        // 点赞(不能取消)；收藏，再点取消
        detail.findViewById(R.id.linear_fabulous).performClick();
        waitForExactText(detail, R.id.tx_Zhan, "1");
        // The like icon's tag becomes 1 once liked; a second like cannot undo it.
        assertEquals(1, detail.findViewById(R.id.img_Zhan).getTag());
        detail.findViewById(R.id.linear_collection).performClick();
        waitForExactText(detail, R.id.tx_collection, "1");
        // The favourite is written to the Store for this reader and book, and removed again by the
        // second click.
        assertTrue(collected(store, reader, book));
        detail.findViewById(R.id.linear_collection).performClick();
        waitForExactText(detail, R.id.tx_collection, "0");
        assertFalse(collected(store, reader, book));
        // 重新打开：赞记在服务端
        RoadDetailActivity again = Robolectric.buildActivity(RoadDetailActivity.class,
                new Intent().putExtra("book_id", book.book_id)).setup().get();
        waitForText(again, book.title);
        // A newly built detail screen shows the like from the backend, not from the first screen's
        // state.
        assertEquals("1", ((TextView) again.findViewById(R.id.tx_Zhan)).getText().toString());
        assertEquals(1, again.findViewById(R.id.img_Zhan).getTag());

        detail.findViewById(R.id.linear_buttom_comment).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(book.book_id, comments.getStringExtra("id"));
        // The comment list is opened with the book's id under "id" and flg 1.
        assertEquals(1, comments.getIntExtra("flg", 0));

        detail.findViewById(R.id.linear_share).performClick();
        ShareAction shared = ShareAction.getShared().get(ShareAction.getShared().size() - 1);
        assertEquals(book.title, shared.getSubject());
        // The share text is the author's nick name followed by "分享了一篇自驾路书", and its link ends with
        // the book's id.
        assertEquals(author.nick_name + "分享了一篇自驾路书", shared.getText());
        assertTrue(shared.getMedia().getUrl().endsWith("book_id=" + book.book_id));

        detail.findViewById(R.id.linear_person).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(AttentionTaActivity.class.getName(), profile.getComponent().getClassName());
        // The author's profile is opened with the author's user_id under "uid".
        assertEquals(author.user_id, profile.getStringExtra("uid"));
    }

    /** 评论 -> 我要评论 on another user's road book: empty is refused; with a picture it shows in the list and the reopened detail. */
    @Test
    public void commentOnARoadBookWithAPicture() throws Exception {
        Store.RoadBook book = publishedBook(AppTestSupport.newUser("123456"), "川藏南线" + System.nanoTime(), "");
        // A new user is logged in after seeding, so the comment is on another user's book.
        AppTestSupport.loginAsNewUser();
        RoadDetailActivity detail = Robolectric.buildActivity(RoadDetailActivity.class,
                new Intent().putExtra("book_id", book.book_id)).setup().get();
        waitForText(detail, book.title);
        detail.findViewById(R.id.linear_buttom_comment).performClick();
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForExactText(list, R.id.tx_sum, "0条评论");
        list.findViewById(R.id.tx_commend).performClick();
        // Writing a comment is started for a result, which the list needs in order to reload.
        ShadowActivity.IntentForResult toWrite = shadowOf(list).getNextStartedActivityForResult();
        CommentScenicActivity write = Robolectric.buildActivity(CommentScenicActivity.class, toWrite.intent).setup().get();
        write.findViewById(R.id.tx_public).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_content)).setText("然乌湖段在修路");
        // Attaches one picture through the comment tests' helper.
        RaiderCommentTest.pickPhotos(write, 1);
        write.findViewById(R.id.tx_public).performClick();
        AppTestSupport.waitForFinish(write);
        // Hands the write screen's result to the list by hand, after which the count changes from
        // "0条评论" to "1条评论".
        shadowOf(list).receiveResult(toWrite.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        waitForExactText(list, R.id.tx_sum, "1条评论");
        View row = RaiderCommentTest.row(list, 0);
        assertTrue(AppTestSupport.texts(row).contains("然乌湖段在修路"));
        // The row's picture grid holds the one attached picture.
        assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.gridView)).getAdapter().getCount());

        RoadDetailActivity again = Robolectric.buildActivity(RoadDetailActivity.class,
                new Intent().putExtra("book_id", book.book_id)).setup().get();
        waitForText(again, "然乌湖段在修路");
        // The reopened detail shows the same comment count in its own view.
        assertEquals("1条评论", AppTestSupport.text(again, R.id.tx_commend_size));
    }

    // ---- 准备数据与等待 ----

    /** Setup through the store: a published road book of the user with this phone, with one day. */
    static Store.RoadBook publishedBook(String mobile, String title, String keywords) {
        Store s = AppTestSupport.backend().store();
        // The whole book and its day are added under the Store's lock, so the backend never
        // answers with a book that has no day yet.
        synchronized (s) {
            Store.RoadBook b = new Store.RoadBook();
            b.book_id = s.newId();
            // The user with this phone must already exist; the book is stored under that user's
            // id.
            b.user_id = s.userByMobile(mobile).user_id;
            b.title = title;
            b.keywords = keywords;
            b.start_date = "2018-9-1";
            b.car = "牧马人";
            b.pic = "seed_road_cover.png";
            // edit_time is what the drafts list shows after "更新:".
            b.edit_time = Store.now();
            b.is_publish = 1;
            s.roadBooks.add(b);
            Store.RoadTrip t = new Store.RoadTrip();
            t.trip_id = s.newId();
            t.book_id = b.book_id;
            t.title = "丽江-虎跳峡-香格里拉";
            t.distance = "180.0";
            t.car_time = "4";
            Store.TripContent c = new Store.TripContent();
            c.pic = "seed_road_day.png";
            c.content = "金沙江边";
            c.width = "480";
            c.height = "320";
            // The day holds one text-and-picture item, 480x320, which the detail screen shows as
            // "金沙江边".
            t.content.add(c);
            s.roadTrips.add(t);
            // Returns the same object that sits in the Store, so tests can change is_publish or
            // read fields the backend has updated.
            return b;
        }
    }

    private static boolean collected(Store store, Store.User user, Store.RoadBook book) {
        synchronized (store) {
            for (Store.Collect c : store.collects) {
                // A favourite counts only when user, type "1" and the book id all match.
                if (c.user_id.equals(user.user_id) && c.type.equals("1") && c.info_id.equals(book.book_id)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The position of the shown row with this text (the lists show all their rows). */
    static int position(AdapterView<?> view, String text) {
        // Only the child views are searched, so a row that is not laid out is not found.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (AppTestSupport.texts(view.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        // Fails the test when no shown row has the text.
        throw new AssertionError("no row shows " + text);
    }
}
