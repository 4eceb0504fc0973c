// Part of the replacement backend: topics: the list, one topic with its posts, and proposing a new one.
package com.dorraren.server;

import com.dorraren.server.Store.Comment;
import com.dorraren.server.Store.Topic;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 话题。帖子就是带 topic_id 的点评(由 RaiderApi 的 AddRaidersComment 发、DelComment 删)，
 * 关注话题走 RaiderApi 的 follow (type=follow)。读接口未登录时匿名作答。
 */
final class TopicApi extends Api {

    /** 话题列表：type 0 当前话题，1 我关注的话题；keyword 搜标题与内容；sort=num 按帖子数，否则新的在前 */
    static Reply HuaTiList(Req r) {
        final Store s = r.store;
        User me = r.user();
        String keyword = r.str("keyword").trim();
        boolean followed = r.str("type").equals("1");
        List<Topic> found = new ArrayList<>();
        for (Topic t : s.topics) {
            if (followed && (me == null || !follows(s, me.user_id, t.id))) {
                continue;
            }
            if (!keyword.isEmpty() && !t.title.contains(keyword) && !t.content.contains(keyword)) {
                continue;
            }
            found.add(0, t);
        }
        if (r.str("sort").equals("num")) {
            Collections.sort(found, new Comparator<Topic>() {
                @Override
                public int compare(Topic a, Topic b) {
                    return Integer.parseInt(HomeApi.replies(s, b.id)) - Integer.parseInt(HomeApi.replies(s, a.id));
                }
            });
        }
        List<JsonObject> data = new ArrayList<>();
        for (Topic t : page(found, r.num("page", 1), r.num("pageSize", 10))) {
            data.add(obj("id", t.id, "title", t.title, "reply", HomeApi.replies(s, t.id), "attribute", t.attribute));
        }
        return ok(data);
    }

    /** 一个话题：标题、内容、帖子数、是否热门、我是否关注，以及发起人 */
    static Reply getTopic(Req r) {
        Store s = r.store;
        User me = r.user();
        Topic t = topic(r);
        User u = s.users.get(t.user_id);
        return ok(obj("topic", obj("title", t.title, "content", t.content, "reply", HomeApi.replies(s, t.id),
                        "attribute", t.attribute, "is_follow", me != null && follows(s, me.user_id, t.id) ? "1" : "0"),
                "user", obj("head_pic", u == null ? "" : s.url(u.head_pic), "nick_name", u == null ? "多拉人" : u.nick_name)));
    }

    /** 话题下的帖子 (CommentDataBean)：新的在前；sort=num 按赞数 */
    static Reply getComments(Req r) {
        final Store s = r.store;
        User me = r.user();
        Topic t = topic(r);
        List<Comment> posts = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.topic_id.equals(t.id)) {
                posts.add(0, c);
            }
        }
        if (r.str("sort").equals("num")) {
            Collections.sort(posts, new Comparator<Comment>() {
                @Override
                public int compare(Comment a, Comment b) {
                    return agrees(s, b.comment_id) - agrees(s, a.comment_id);
                }
            });
        }
        List<JsonObject> data = new ArrayList<>();
        for (Comment c : page(posts, r.num("page", 1), r.num("pageSize", 10))) {
            data.add(RaiderApi.comment(s, c, me));
        }
        return ok(data);
    }

    /** 发起话题：标题与内容都要有；这里没有审核，发起后即在当前话题里 */
    static Reply addHuaTi(Req r) {
        User me = r.needUser();
        String title = r.str("title").trim();
        String content = r.str("content").trim();
        if (title.isEmpty()) {
            return fail("请输入话题");
        }
        if (content.isEmpty()) {
            return fail("请输入话题内容");
        }
        Topic t = new Topic();
        t.id = r.store.newId();
        t.title = title;
        t.content = content;
        t.user_id = me.user_id;
        t.add_time = Store.now();
        r.store.topics.add(t);
        return ok("已提交审核", new JsonObject());
    }

    // ---- 共用 ----

    private static Topic topic(Req r) {
        Topic t = r.store.topic(r.str("topic_id"));
        if (t == null) {
            throw fail("话题不存在");
        }
        return t;
    }

    private static boolean follows(Store s, String userId, String topicId) {
        for (Store.TopicFollow f : s.topicFollows) {
            if (f.user_id.equals(userId) && f.topic_id.equals(topicId)) {
                return true;
            }
        }
        return false;
    }

    private static int agrees(Store s, String commentId) {
        int n = 0;
        for (Store.Agree a : s.agrees) {
            n += a.comment_id.equals(commentId) ? 1 : 0;
        }
        return n;
    }
}
