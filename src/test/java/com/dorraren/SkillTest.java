/*
 * Robolectric tests that drive the skill and news screens against a backend whose Store the
 * helpers at the bottom seed directly. Each test adds categories or articles, builds an activity,
 * waits for its lists to load, then clicks rows or buttons and checks the next started intent, the
 * shown text or the store. Content arrives only after the backend answers, not during setup(), so
 * checks wait through AppTestSupport.waitFor with a condition instead of reading views at once.
 * Every seeded record takes its id from store.newId(), and titles and names end with that id, so
 * the text checks can match one record among the other seeded data.
 */
package com.dorraren;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dorraren.Activity.HotSkillActivity;
import com.dorraren.Activity.NewsListActivity;
import com.dorraren.Activity.SkillActivity;
import com.dorraren.Activity.SkillDetailActivity;
import com.dorraren.server.Store;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.fetch;
import static com.dorraren.AppTestSupport.startNext;
import static com.dorraren.AppTestSupport.text;
import static com.dorraren.AppTestSupport.waitForExactText;
import static com.dorraren.AppTestSupport.waitForToast;
import static com.dorraren.AppTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkillTest {

    /** The skills screen shows hot skills and categories; a category and a keyword each open the filtered list. */
    @Test
    public void skillsByCategoryAndKeyword() {
        // The title gets two ids: newArticle appends the article id to "技巧" plus the category id,
        // so category 7 and article 8 give "技巧78".
        Store.ArticleCat cat = newCat();
        Store.Article article = newArticle("skill", cat.cat_id, "技巧" + cat.cat_id);

        final SkillActivity skills = Robolectric.buildActivity(SkillActivity.class).setup().get();
        // Both the hot-skill list and the category grid must have rows before the decor view's
        // text is read; otherwise the contains checks would run against empty adapters.
        waitForList(skills, R.id.listView);
        waitForList(skills, R.id.gridView2);
        String texts = AppTestSupport.texts(skills.getWindow().getDecorView());
        assertTrue(texts, texts.contains(article.title));   // 最新的热门技能在前
        assertTrue(texts, texts.contains("驾驶技巧"));
        assertTrue(texts, texts.contains(cat.cat_name));

        // 点分类
        AdapterView<?> grid = skills.findViewById(R.id.gridView2);
        // The last grid cell is clicked because the test expects the category just added by newCat
        // to come last.
        clickItem(grid, grid.getAdapter().getCount() - 1);
        HotSkillActivity byCat = startNext(skills, HotSkillActivity.class);
        waitForList(byCat, R.id.listView);
        // The fresh category holds only this article, so its filtered list has exactly one row.
        assertEquals(1, list(byCat, R.id.listView).getCount());
        assertTrue(AppTestSupport.texts(byCat.getWindow().getDecorView()).contains(article.title));

        // 搜关键词
        ((EditText) skills.findViewById(R.id.editText_search)).setText(article.title);
        skills.findViewById(R.id.linear_search).performClick();
        HotSkillActivity byKey = startNext(skills, HotSkillActivity.class);
        waitForList(byKey, R.id.listView);
        texts = AppTestSupport.texts(byKey.getWindow().getDecorView());
        assertTrue(texts, texts.contains("已为您搜索到1个“" + article.title + "”相关技能包"));

        // 点文章打开详情
        clickItem((AdapterView<?>) byKey.findViewById(R.id.listView), 0);
        // getNextStartedActivity only reads the intent the row click started; the detail screen is
        // not built, and the test checks only its target class and its "id" extra.
        Intent detail = shadowOf(byKey).getNextStartedActivity();
        assertEquals(SkillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article.article_id, detail.getStringExtra("id"));
    }

    /** 没有文章的分类显示无数据；空的搜索框提示输入 */
    @Test
    public void emptyCategoryShowsNoDataAndEmptySearchIsRefused() {
        Store.ArticleCat cat = newCat();
        // A category with no articles is opened directly through the "cat_id" extra, bypassing the
        // skills screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotSkillActivity.class).putExtra("cat_id", cat.cat_id);
        final HotSkillActivity empty = Robolectric.buildActivity(HotSkillActivity.class, intent).setup().get();
        waitShown(empty, R.id.linear_no_data);

        // The search box is still empty here, so the screen refuses before any backend call and
        // the toast can be read at once, without waiting.
        empty.findViewById(R.id.linear_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** Read a skill article (title, time, its page), favourite it and take it back, share it. */
    @Test
    public void readFavouriteAndShareSkillArticle() throws Exception {
        final Store store = AppTestSupport.backend().store();
        // loginAsNewUser returns the new user's mobile, which is looked up in the store to get the
        // user id that collected() later matches.
        final String me = store.userByMobile(AppTestSupport.loginAsNewUser()).user_id;
        final Store.Article article = newArticle("skill", "1", "读技巧");
        Store.Collect other = new Store.Collect();   // 别人已收藏过一次
        other.user_id = "9001";
        other.info_id = article.article_id;
        // Type "2" is the same value collected() filters on, so this row counts as a collect of
        // the same kind as the one the screen makes.
        other.type = "2";
        store.collects.add(other);

        // 文章还没到时点收藏、分享：什么也不做 (后端拿到 store 才能作答)
        int shares = ShareAction.getShared().size();
        // The whole setup and both clicks run while holding the store's monitor, so by the
        // existing comment above the screen has no article data yet when the buttons are pressed.
        synchronized (store) {
            SkillDetailActivity early = Robolectric.buildActivity(SkillDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivity.class).putExtra("id", article.article_id)).setup().get();
            early.findViewById(R.id.linear_collection).performClick();
            early.findViewById(R.id.linear_share).performClick();
        }
        // The share list keeps the same size, so the early share click recorded no share.
        assertEquals(shares, ShareAction.getShared().size());

        SkillDetailActivity detail = openDetail(article);
        assertEquals(article.add_time, text(detail, R.id.tx_skill_time));
        // The WebView only records the URL it loaded; fetch reads that URL, and the page must
        // contain the seeded HTML body, for article 8 "<p>正文8</p>".
        String url = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(fetch(url).contains(article.content));
        // The count starts at 1 because of the other user's collect seeded above.
        assertEquals("1", text(detail, R.id.text_number));

        // 收藏，重新打开时读回
        detail.findViewById(R.id.linear_collection).performClick();
        // One more collect raises the count from 1 to 2; the wait is needed because the count
        // changes only after the backend answers.
        waitForExactText(detail, R.id.text_number, "2");
        assertTrue(collected(store, me, article.article_id));
        // A freshly built screen shows what the backend returns for the article, so the count "2"
        // and the filled star prove the collect was saved, not just drawn.
        detail = openDetail(article);
        assertEquals("2", text(detail, R.id.text_number));
        assertEquals(R.mipmap.start_yes, shadowOf(((ImageView) detail.findViewById(R.id.image_collection)).getDrawable()).getCreatedFromResId());

        // 取消收藏
        detail.findViewById(R.id.linear_collection).performClick();
        // Clicking again on a collected article removes it: the count drops back to 1 and the
        // store no longer holds this user's row.
        waitForExactText(detail, R.id.text_number, "1");
        assertFalse(collected(store, me, article.article_id));

        detail.findViewById(R.id.linear_share).performClick();
        List<ShareAction> shared = ShareAction.getShared();
        // The last recorded ShareAction is the one from this click, because shares are appended to
        // the list.
        ShareAction last = shared.get(shared.size() - 1);
        assertEquals(article.title, last.getSubject());
        assertTrue(last.getMedia().getUrl().endsWith("article_id=" + article.article_id));
        waitForToast("QQ 分享成功啦");
    }

    /** The news list, newest first, opens the article (on a screen tall enough for every row, as rows grow when their pictures arrive). */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void newsListOpensTheArticle() {
        // News gets kind "news" and no category; the title ends with its article id, which makes
        // it distinct from the seeded news titles.
        Store.Article news = newArticle("news", "", "资讯");
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        waitForList(list, R.id.listView);
        String texts = AppTestSupport.texts(list.getWindow().getDecorView());
        // Requiring indexOf to be zero or more stops a missing title (-1) from passing as "before"
        // the other item, and the comparison checks that the newest item comes first.
        assertTrue(texts, texts.indexOf(news.title) >= 0 && texts.indexOf(news.title) < texts.indexOf("新都桥摄影季开始"));
        assertTrue(texts, texts.contains("318国道部分路段施工通告"));
        assertTrue(texts, !texts.contains("山路弯道怎么开"));   // 技能包不在资讯里

        // Row 0 is the article just added, because the list is newest first.
        clickItem((AdapterView<?>) list.findViewById(R.id.listView), 0);
        SkillDetailActivity detail = startNext(list, SkillDetailActivity.class);
        waitForExactText(detail, R.id.tx_skill_title, news.title);
    }

    // ---- 帮助 ----

    private static Store.ArticleCat newCat() {
        // Creates a category with a fresh id, names it "分类" plus that id, and appends it to
        // store.articleCats, so it is the last category in the store.
        Store store = AppTestSupport.backend().store();
        Store.ArticleCat cat = new Store.ArticleCat();
        cat.cat_id = store.newId();
        cat.cat_name = "分类" + cat.cat_id;
        store.articleCats.add(cat);
        return cat;
    }

    /**
     * Seeds an article with is_hot 1 and the current time, so it appears among hot skills and
     * counts as the newest; the title and content both carry the new id.
     */
    private static Store.Article newArticle(String kind, String catId, String title) {
        Store store = AppTestSupport.backend().store();
        Store.Article a = new Store.Article();
        a.article_id = store.newId();
        a.kind = kind;
        a.cat_id = catId;
        a.title = title + a.article_id;
        a.is_hot = 1;
        a.add_time = Store.now();
        a.content = "<p>正文" + a.article_id + "</p>";
        store.articles.add(a);
        return a;
    }

    /**
     * Opens the detail screen for an article and waits until its title is shown, so callers can
     * read the loaded time, WebView and collect count.
     */
    private static SkillDetailActivity openDetail(Store.Article a) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivity.class)
                .putExtra("id", a.article_id);
        SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class, intent).setup().get();
        waitForExactText(detail, R.id.tx_skill_title, a.title);
        return detail;
    }

    /**
     * Linear scan of store.collects for a row with this user, type "2" and this article; returns
     * false when the list is empty or nothing matches.
     */
    private static boolean collected(Store store, String userId, String articleId) {
        for (Store.Collect c : store.collects) {
            if (c.user_id.equals(userId) && c.type.equals("2") && c.info_id.equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The adapter can be null until the screen has loaded, which waitForList checks for before
     * calling getCount.
     */
    private static ListAdapter list(Activity a, int id) {
        return ((AbsListView) a.findViewById(id)).getAdapter();
    }

    /**
     * Waits until the list view has an adapter with at least one row; a list that stays empty
     * never meets the condition.
     */
    private static void waitForList(final Activity a, final int id) {
        AppTestSupport.waitFor("the list", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list(a, id) != null && list(a, id).getCount() > 0;
            }
        });
    }

    private static void clickItem(AdapterView<?> view, int position) {
        // A row view is made through getView with no recycled view, and the same position is
        // passed as both position and id, because the item click needs a view and the test has no
        // real rows to tap.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }
}
