// Part of the replacement backend: skills and news articles (GetSkillCat, GetSkillList, GetSkillInfo, GetNewsList) and the article page.
package com.dorraren.server;

import com.dorraren.server.Store.Article;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 技能包与资讯：都是文章(种子数据)，kind 区分。未登录时匿名作答：没有收藏。
 */
final class SkillApi extends Api {

    /** 技能包分类 */
    static Reply GetSkillCat(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.ArticleCat c : r.store.articleCats) {
            list.add(obj("cat_id", c.cat_id, "cat_name", c.cat_name));
        }
        return ok(list);
    }

    /** 技能包列表：is_hot=1 只要热门，cat_id 按分类，keywords 搜标题与正文；count 为总条数 */
    static Reply GetSkillList(Req r) {
        return list(r, "skill");
    }

    /** 资讯列表：参数同 GetSkillList */
    static Reply GetNewsList(Req r) {
        return list(r, "news");
    }

    /** 文章详情(技能包与资讯都用它)：收藏是 AddCollect 的 type 2；url 是文章的网页 */
    static Reply GetSkillInfo(Req r) {
        Store s = r.store;
        Article a = s.article(r.str("id"));
        if (a == null) {
            return fail("文章不存在");
        }
        User me = r.user();
        int collects = 0;
        for (Store.Collect c : s.collects) {
            if (c.type.equals("2") && c.info_id.equals(a.article_id)) {
                collects++;
            }
        }
        return ok(obj("article_id", a.article_id, "title", a.title, "pic", s.url(a.pic),
                "has_collect", me != null && RaiderApi.collected(s, me.user_id, "2", a.article_id) ? 1 : 0,
                "collect_count", String.valueOf(collects),
                "add_time", a.add_time, "content", a.content, "url", url(a)));
    }

    /** 文章的网页：WebView 打开它，分享出去的也是它 (strings.xml 的 share_skill_click) */
    static Reply share_skill_click(Req r) {
        Article a = r.store.article(r.str("article_id"));
        if (a == null) {
            return page("文章不存在", "<p>文章不存在</p>");
        }
        return page(a.title, "<h3>" + a.title + "</h3><p>" + a.add_time + "</p>" + a.content);
    }

    // ---- 共用 ----

    static String url(Article a) {
        return BackendServer.base() + "share_skill_click?article_id=" + a.article_id;
    }

    /** 某一类文章的一页，新的在前 */
    private static Reply list(Req r, String kind) {
        Store s = r.store;
        String cat = r.str("cat_id");
        String key = r.str("keywords").trim();
        boolean hot = r.str("is_hot").equals("1");
        List<Article> found = new ArrayList<>();
        for (Article a : s.articles) {
            if (a.kind.equals(kind) && (cat.isEmpty() || cat.equals(a.cat_id)) && (!hot || a.is_hot == 1)
                    && (key.isEmpty() || a.title.contains(key) || a.content.contains(key))) {
                found.add(a);
            }
        }
        Collections.sort(found, new Comparator<Article>() {
            @Override
            public int compare(Article a, Article b) {
                return b.add_time.compareTo(a.add_time);
            }
        });
        List<JsonObject> data = new ArrayList<>();
        for (Article a : page(r, found, 10)) {
            data.add(obj("article_id", a.article_id, "pic", s.url(a.pic), "title", a.title));
        }
        return ok(data).put("count", found.size());
    }
}
