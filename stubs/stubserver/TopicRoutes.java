/*
 * Stand-in for the app's backend server (see BackendServer): topics, posts, comments and replies,
 * likes, collections, reports and shields, shares, image uploads and the message box
 * (Topic/WapTopicAction).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic endpoints, from the state sections:
 * <ul>
 * <li>"topics": [{topicId, topicName, brief, cover, grade, userId (who applied), isToday "1" for
 * today's topic, concernUsers:[userId...] (who joined), creTime}];</li>
 * <li>"posts": [{postsId, topicId, userId, isAdmin ("1": written by the platform, shown without
 * author), body, postsImg (image URLs joined by ","; "" when none), isStick ("1" pinned, else ""),
 * creTime, likeUsers, collectUsers, shareUsers, reportUsers, shieldUsers: [userId...]}];</li>
 * <li>"comments": [{commentsId, postsId, userId, commentsBody, creTime, senderCleared ("1": gone
 * from its writer's "comments sent"), replyList:[{replyId, userId, replyBody, creTime}]}];</li>
 * <li>"messages": the message box, [{likeComId (the message's own id), aboutId (the comment, reply
 * or like it tells of), toUserId, userId (who acted), messType ("0" a comment or reply, "1" a like),
 * postsId, commentsBody, creTime, read "1"/"0"}].</li>
 * </ul>
 * Answers list pages in data.pageData with data.maxPage; pageData is left out when the list is
 * empty, as the app's parsers expect (they test has("pageData") or show their "none" view when
 * reading it fails). A reported or shielded post is not listed for the user who did so. Uploaded
 * images are kept in memory and served at the URL given back.
 */
public class TopicRoutes {

    /** Host of the URLs the server gives out (the app reaches it through the proxy setting). */
    static final String HOST = "http://203.0.113.10:28081";
    static final String ADMIN_NAME = "平台小助手";
    static final String ADMIN_ICON = HOST + "/zyapp/upload/headlogo/admin.jpg";

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static void register(final BackendServer server) {
        Map<String, Route> routes = new HashMap<String, Route>();
        routes.put("searchToDayTopic", req -> todayTopic(server, req));
        routes.put("ajaxSearch", req -> joinedTopics(server, req));
        routes.put("ajaxSearchRecommend", req -> recommendedTopics(server, req));
        routes.put("searchAllPageWap", req -> allTopics(server, req));
        routes.put("addConcern", req -> addConcern(server, req));
        routes.put("insertTopic", req -> insertTopic(server, req));
        routes.put("fileUpload", req -> fileUpload(server, req));
        routes.put("searchTopicPage", req -> topicPosts(server, req));
        routes.put("insertWapPosts", req -> insertPost(server, req));
        routes.put("postsDetails", req -> postDetails(server, req));
        routes.put("insertComments", req -> insertComment(server, req));
        routes.put("insertReply", req -> insertReply(server, req));
        routes.put("insertLike", req -> like(server, req));
        for (final String op : new String[] {"insertCollecting", "cancelCollecting", "insertShare",
                "insertReport", "insertShield"}) {
            routes.put(op, req -> mark(server, req, op));
        }
        routes.put("searchMessageBoxPage", req -> messageBox(server, req));
        routes.put("searchUserCommentsPage", req -> sentComments(server, req));
        routes.put("delMessageBox", req -> deleteMessage(server, req));
        routes.put("ajaxCheckTopicStatus", req -> unreadStatus(server, req));
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            server.route("WapTopicAction!" + entry.getKey(), entry.getValue());
        }
    }

    // ---- topics ----

    /**
     * {userId, [topicId], [page]}: the posts of the topic (today's topic when none is named),
     * pinned first, then newest first; per-user flags likeCount / isShare / shareCount / isCollect.
     */
    static Response todayTopic(BackendServer server, Request req) throws JSONException {
        String topicId = req.param("topicId");
        JSONObject topic = UserRoutes.isEmpty(topicId) ? BackendServer.find(server.list("topics"),
                "isToday", "1") : BackendServer.find(server.list("topics"), "topicId", topicId);
        if (topic == null) {
            return Response.fail("暂无今日话题");
        }
        return Response.ok("查询成功", page(req, postRows(server, topic, req.param("userId"))));
    }

    /** {page, userId}: the topics the user joined, today's topic first with isStick "1". */
    static Response joinedTopics(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        JSONArray items = new JSONArray();
        for (JSONObject topic : todayFirst(server)) {
            if (UserRoutes.holds(topic, "concernUsers", userId)) {
                items.put(new JSONObject().put("topicId", topic.optString("topicId"))
                        .put("topicName", topic.optString("topicName"))
                        .put("isStick", "1".equals(topic.optString("isToday")) ? "1" : "0"));
            }
        }
        return Response.ok("查询成功", page(req, items));
    }

    /** {page, userId, [userType]}: topics other than today's, most joined first. */
    static Response recommendedTopics(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        List<JSONObject> topics = new ArrayList<JSONObject>();
        for (JSONObject topic : todayFirst(server)) {
            if (!"1".equals(topic.optString("isToday"))) {
                topics.add(topic);
            }
        }
        Collections.sort(topics, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return size(b, "concernUsers") - size(a, "concernUsers");
            }
        });
        JSONArray items = new JSONArray();
        for (JSONObject topic : topics) {
            items.put(topicRow(topic, userId));
        }
        return Response.ok("查询成功", page(req, items));
    }

    /** {page, userId, userType, [topicName]}: all topics whose name holds the text. */
    static Response allTopics(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        String name = req.param("topicName");
        JSONArray items = new JSONArray();
        for (JSONObject topic : todayFirst(server)) {
            if (UserRoutes.isEmpty(name) || topic.optString("topicName").contains(name.trim())) {
                items.put(topicRow(topic, userId));
            }
        }
        return Response.ok("查询成功", page(req, items));
    }

    /** {userId, topicId}: joins the topic, or leaves it when already joined. */
    static Response addConcern(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject topic = BackendServer.find(server.list("topics"), "topicId", req.param("topicId"));
        if (topic == null) {
            return Response.fail("话题不存在");
        }
        boolean joined = toggle(topic, "concernUsers", userId);
        return Response.ok(joined ? "加入话题成功" : "已退出话题", null);
    }

    /** {userId, grade, cover, userType, brief, topicName}: a new topic, listed at once. */
    static Response insertTopic(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        String name = req.param("topicName");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        if (UserRoutes.isEmpty(name)) {
            return Response.fail("话题名称不能为空");
        }
        if (BackendServer.find(server.list("topics"), "topicName", name.trim()) != null) {
            return Response.fail("该话题已存在");
        }
        server.list("topics").put(new JSONObject().put("topicId", newId("t"))
                .put("topicName", name.trim()).put("brief", text(req, "brief"))
                .put("cover", text(req, "cover")).put("grade", text(req, "grade"))
                .put("userId", userId).put("isToday", "0")
                .put("concernUsers", new JSONArray().put(userId)).put("creTime", now()));
        return Response.ok("申请话题成功", null);
    }

    /** {fileStr (base64 image), fileName}: stores the image, answers data.imgUrl. */
    static Response fileUpload(BackendServer server, Request req) throws JSONException {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(text(req, "fileStr"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return Response.fail("图片上传失败");
        }
        String url = store(server, "/zyapp/upload/topic/" + newId("img") + ".jpg", image);
        return Response.ok("上传成功", new JSONObject().put("imgUrl", url));
    }

    // ---- posts ----

    /** {page, userId, topicId}: the topic's posts the user has not reported or shielded. */
    static Response topicPosts(BackendServer server, Request req) throws JSONException {
        JSONObject topic = BackendServer.find(server.list("topics"), "topicId", req.param("topicId"));
        if (topic == null) {
            return Response.fail("话题不存在");
        }
        return Response.ok("查询成功", page(req, postRows(server, topic, req.param("userId"))));
    }

    /**
     * Multipart: "params" {userId, topicId, body, status}, "file" 0..9 images: a new post whose
     * postsImg holds the URLs of the stored images.
     */
    static Response insertPost(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject topic = BackendServer.find(server.list("topics"), "topicId", req.param("topicId"));
        if (topic == null) {
            return Response.fail("话题不存在");
        }
        if (UserRoutes.isEmpty(req.param("body"))) {
            return Response.fail("内容不能为空");
        }
        String postsId = newId("p");
        StringBuilder images = new StringBuilder();
        int n = 0;
        for (Request.Part part : req.files("file")) {
            if (part.data.length > 0) {
                images.append(images.length() > 0 ? "," : "").append(store(server,
                        "/zyapp/upload/posts/" + postsId + "_" + (++n) + ".jpg", part.data));
            }
        }
        server.list("posts").put(new JSONObject().put("postsId", postsId)
                .put("topicId", topic.optString("topicId")).put("userId", userId)
                .put("body", req.param("body").trim()).put("postsImg", images.toString())
                .put("isStick", "").put("creTime", now()).put("likeUsers", new JSONArray())
                .put("collectUsers", new JSONArray()).put("shareUsers", new JSONArray())
                .put("reportUsers", new JSONArray()).put("shieldUsers", new JSONArray()));
        return Response.ok("发帖成功", null);
    }

    /**
     * {userId, postsId, [page]}: data.postsVO (the post with isLike, isCollect, imgList,
     * likeUserList) and the page of its comments, oldest first, each with its replyList.
     */
    static Response postDetails(BackendServer server, Request req) throws JSONException {
        JSONObject post = BackendServer.find(server.list("posts"), "postsId", req.param("postsId"));
        if (post == null) {
            return Response.fail("帖子不存在");
        }
        JSONArray comments = new JSONArray();
        JSONArray all = server.list("comments");
        for (int i = 0; i < all.length(); i++) {
            JSONObject comment = all.getJSONObject(i);
            if (post.optString("postsId").equals(comment.optString("postsId"))) {
                comments.put(commentRow(server, comment));
            }
        }
        return Response.ok("查询成功", page(req, comments)
                .put("postsVO", postRow(server, post, req.param("userId"))));
    }

    /** {userId, body, postsId}: a comment; the post's writer gets a message. */
    static Response insertComment(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject post = BackendServer.find(server.list("posts"), "postsId", req.param("postsId"));
        if (post == null) {
            return Response.fail("帖子不存在");
        }
        String body = text(req, "body").trim();
        if (body.isEmpty()) {
            return Response.fail("评论内容不能为空");
        }
        String commentsId = newId("c");
        server.list("comments").put(new JSONObject().put("commentsId", commentsId)
                .put("postsId", post.optString("postsId")).put("userId", userId)
                .put("commentsBody", body).put("creTime", now()).put("replyList", new JSONArray()));
        message(server, post.optString("userId"), userId, "0", post, commentsId, body);
        return Response.ok("评论成功", null);
    }

    /** {userId, body, commentsId}: a reply under the comment; the comment's writer gets a message. */
    static Response insertReply(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject comment = BackendServer.find(server.list("comments"), "commentsId",
                req.param("commentsId"));
        if (comment == null) {
            return Response.fail("评论不存在");
        }
        String body = text(req, "body").trim();
        if (body.isEmpty()) {
            return Response.fail("回复内容不能为空");
        }
        String replyId = newId("r");
        JSONArray replies = comment.optJSONArray("replyList");
        if (replies == null) {
            replies = new JSONArray();
            comment.put("replyList", replies);
        }
        replies.put(new JSONObject().put("replyId", replyId)
                .put("userId", userId).put("replyBody", body).put("creTime", now()));
        JSONObject post = BackendServer.find(server.list("posts"), "postsId",
                comment.optString("postsId"));
        message(server, comment.optString("userId"), userId, "0", post, replyId, body);
        return Response.ok("回复成功", null);
    }

    /** {userId, postsId}: likes the post, or unlikes it when liked; a like is a message. */
    static Response like(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject post = BackendServer.find(server.list("posts"), "postsId", req.param("postsId"));
        if (post == null) {
            return Response.fail("帖子不存在");
        }
        String likeId = "like_" + post.optString("postsId") + "_" + userId;
        if (toggle(post, "likeUsers", userId)) {
            message(server, post.optString("userId"), userId, "1", post, likeId, "");
            return Response.ok("喜欢成功", null);
        }
        removeWhere(server.list("messages"), "aboutId", likeId);
        return Response.ok("已取消喜欢", null);
    }

    /**
     * {userId, postsId}: insertCollecting / cancelCollecting set and clear the user in
     * collectUsers; insertShare counts a share; insertReport and insertShield hide the post from
     * the user (a second report is refused).
     */
    static Response mark(BackendServer server, Request req, String op) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject post = BackendServer.find(server.list("posts"), "postsId", req.param("postsId"));
        if (post == null) {
            return Response.fail("帖子不存在");
        }
        if ("cancelCollecting".equals(op)) {
            if (UserRoutes.holds(post, "collectUsers", userId)) {
                toggle(post, "collectUsers", userId);
            }
            return Response.ok("已取消收藏", null);
        }
        String key = "insertCollecting".equals(op) ? "collectUsers" : "insertShare".equals(op)
                ? "shareUsers" : "insertReport".equals(op) ? "reportUsers" : "shieldUsers";
        boolean already = UserRoutes.holds(post, key, userId);
        if ("insertReport".equals(op) && already) {
            return Response.fail("您已举报过该帖子");
        }
        if (!already) {
            toggle(post, key, userId);
        }
        return Response.ok("collectUsers".equals(key) ? "收藏成功" : "shareUsers".equals(key)
                ? "分享成功" : "reportUsers".equals(key) ? "举报成功，我们会尽快处理" : "屏蔽成功", null);
    }

    // ---- message box ----

    /** {page, userId, [messType]}: the user's messages, newest first; they become read. */
    static Response messageBox(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        String type = req.param("messType");
        List<JSONObject> mine = new ArrayList<JSONObject>();
        JSONArray messages = server.list("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (userId.equals(m.optString("toUserId"))
                    && (UserRoutes.isEmpty(type) || type.equals(m.optString("messType")))) {
                mine.add(m);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject m : newestFirst(mine)) {
            m.put("read", "1");
            JSONObject actor = UserRoutes.userById(server, m.optString("userId"));
            JSONObject post = BackendServer.find(server.list("posts"), "postsId",
                    m.optString("postsId"));
            items.put(new JSONObject().put("likeComId", m.optString("likeComId"))
                    .put("userId", m.optString("userId")).put("messType", m.optString("messType"))
                    .put("nickname", actor == null ? "" : actor.optString("nickname"))
                    .put("userIcon", icon(actor)).put("creTime", m.optString("creTime"))
                    .put("commentsBody", m.optString("commentsBody"))
                    .put("postsId", m.optString("postsId"))
                    .put("postsBody", post == null ? "" : post.optString("body")));
        }
        return Response.ok("查询成功", page(req, items));
    }

    /** {page, userId}: the comments the user wrote (not cleared), newest first, with replies. */
    static Response sentComments(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        List<JSONObject> mine = new ArrayList<JSONObject>();
        JSONArray comments = server.list("comments");
        for (int i = 0; i < comments.length(); i++) {
            JSONObject c = comments.getJSONObject(i);
            if (userId.equals(c.optString("userId")) && !"1".equals(c.optString("senderCleared"))) {
                mine.add(c);
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject c : newestFirst(mine)) {
            JSONObject post = BackendServer.find(server.list("posts"), "postsId",
                    c.optString("postsId"));
            items.put(commentRow(server, c).put("postsId", c.optString("postsId"))
                    .put("postsBody", post == null ? "" : post.optString("body")));
        }
        return Response.ok("查询成功", page(req, items));
    }

    /**
     * {clrUserId, likeComID}: deletes the message with that id; for the id of a comment its writer
     * (clrUserId) sent, takes the comment off the writer's "comments sent" (its message stays).
     */
    static Response deleteMessage(BackendServer server, Request req) throws JSONException {
        String id = req.param("likeComID");
        if (removeWhere(server.list("messages"), "likeComId", id)) {
            return Response.ok("删除成功", null);
        }
        JSONObject comment = BackendServer.find(server.list("comments"), "commentsId", id);
        if (comment != null && comment.optString("userId").equals(req.param("clrUserId"))) {
            comment.put("senderCleared", "1");
            return Response.ok("删除成功", null);
        }
        return Response.fail("消息不存在");
    }

    /** {userId}: data.status 1 when the user has unread messages, else 0. */
    static Response unreadStatus(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        JSONArray messages = server.list("messages");
        int status = 0;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (userId != null && userId.equals(m.optString("toUserId"))
                    && !"1".equals(m.optString("read"))) {
                status = 1;
            }
        }
        return Response.ok("查询成功", new JSONObject().put("status", status));
    }

    // ---- rows ----

    /** A topic as a list row: topicId, topicName, cover (left out when none), concernCount, recUser. */
    static JSONObject topicRow(JSONObject topic, String userId) throws JSONException {
        return new JSONObject().put("topicId", topic.optString("topicId"))
                .put("topicName", topic.optString("topicName"))
                .put("cover", emptyToNull(topic.optString("cover")))
                .put("concernCount", String.valueOf(size(topic, "concernUsers")))
                .put("recUser", UserRoutes.holds(topic, "concernUsers", userId) ? "1" : "0");
    }

    /** The topic's posts the user may see, pinned first, then newest first. */
    static JSONArray postRows(BackendServer server, JSONObject topic, String userId)
            throws JSONException {
        List<JSONObject> posts = new ArrayList<JSONObject>();
        JSONArray all = server.list("posts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            if (topic.optString("topicId").equals(post.optString("topicId"))
                    && !UserRoutes.holds(post, "reportUsers", userId)
                    && !UserRoutes.holds(post, "shieldUsers", userId)) {
                posts.add(post);
            }
        }
        posts = newestFirst(posts);
        Collections.sort(posts, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return ("1".equals(b.optString("isStick")) ? 1 : 0)
                        - ("1".equals(a.optString("isStick")) ? 1 : 0);
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject post : posts) {
            rows.put(postRow(server, post, userId));
        }
        return rows;
    }

    /**
     * A post with its writer and the user's flags ("1"/"0"): likeCount and isLike (liked),
     * isShare and shareCount (shared), isCollect; isTotaltopicPosts "1" in today's topic.
     */
    public static JSONObject postRow(BackendServer server, JSONObject post, String userId)
            throws JSONException {
        String postsId = post.optString("postsId");
        JSONObject writer = UserRoutes.userById(server, post.optString("userId"));
        boolean admin = "1".equals(post.optString("isAdmin"));
        JSONObject topic = BackendServer.find(server.list("topics"), "topicId",
                post.optString("topicId"));
        int comments = 0;
        JSONArray all = server.list("comments");
        for (int i = 0; i < all.length(); i++) {
            if (postsId.equals(all.getJSONObject(i).optString("postsId"))) {
                comments++;
            }
        }
        JSONArray images = new JSONArray();
        for (String url : post.optString("postsImg").split(",")) {
            if (!url.trim().isEmpty()) {
                images.put(new JSONObject().put("imgUrl", url.trim()));
            }
        }
        JSONArray likers = new JSONArray();
        JSONArray likeUsers = post.optJSONArray("likeUsers");
        for (int i = 0; likeUsers != null && i < likeUsers.length(); i++) {
            JSONObject liker = UserRoutes.userById(server, likeUsers.optString(i));
            likers.put(new JSONObject().put("userId", likeUsers.optString(i))
                    .put("nickname", liker == null ? "" : liker.optString("nickname"))
                    .put("icon", icon(liker)));
        }
        String liked = flag(post, "likeUsers", userId);
        String shared = flag(post, "shareUsers", userId);
        return new JSONObject().put("postsId", postsId).put("topicId", post.optString("topicId"))
                .put("topicName", topic == null ? "" : topic.optString("topicName"))
                .put("userId", post.optString("userId")).put("isAdmin", admin ? "1" : "0")
                .put("nickname", admin ? ADMIN_NAME : writer == null ? "" : writer.optString("nickname"))
                .put("userIcon", admin ? ADMIN_ICON : icon(writer))
                .put("creTime", post.optString("creTime")).put("body", post.optString("body"))
                .put("postsImg", post.optString("postsImg"))
                .put("isStick", "1".equals(post.optString("isStick")) ? "1" : "")
                .put("isTotaltopicPosts", topic != null && "1".equals(topic.optString("isToday"))
                        ? "1" : "0")
                .put("commentsCount", String.valueOf(comments))
                .put("likeNum", String.valueOf(likers.length()))
                .put("likeCount", liked).put("isLike", liked)
                .put("isShare", shared).put("shareCount", shared)
                .put("isCollect", flag(post, "collectUsers", userId))
                .put("imgList", images).put("likeUserList", likers);
    }

    /** A comment (PageData keys) with its replies as {nickname (the replier), replyBody}. */
    static JSONObject commentRow(BackendServer server, JSONObject comment) throws JSONException {
        JSONObject writer = UserRoutes.userById(server, comment.optString("userId"));
        JSONArray replies = new JSONArray();
        JSONArray list = comment.optJSONArray("replyList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject reply = list.getJSONObject(i);
            JSONObject replier = UserRoutes.userById(server, reply.optString("userId"));
            replies.put(new JSONObject().put("userId", reply.optString("userId"))
                    .put("nickname", replier == null ? "" : replier.optString("nickname"))
                    .put("replyBody", reply.optString("replyBody"))
                    .put("creTime", reply.optString("creTime")));
        }
        return new JSONObject().put("commentsId", comment.optString("commentsId"))
                .put("userId", comment.optString("userId"))
                .put("userBibi", writer == null ? "" : writer.optString("nickname"))
                .put("userIcon", icon(writer))
                .put("commentsBody", comment.optString("commentsBody"))
                .put("creTime", comment.optString("creTime")).put("replyList", replies);
    }

    // ---- helpers ----

    /** A message for toUserId about the post, unless the user acted on their own post. */
    static void message(BackendServer server, String toUserId, String userId, String messType,
            JSONObject post, String aboutId, String body) throws JSONException {
        if (post == null || toUserId.equals(userId) || UserRoutes.userById(server, toUserId) == null) {
            return;
        }
        server.list("messages").put(new JSONObject().put("likeComId", newId("m"))
                .put("aboutId", aboutId).put("toUserId", toUserId).put("userId", userId)
                .put("messType", messType).put("postsId", post.optString("postsId"))
                .put("commentsBody", body).put("creTime", now()).put("read", "0"));
    }

    /** The data of a page of items: pageData (left out when there are none) and maxPage. */
    static JSONObject page(Request req, JSONArray items) throws JSONException {
        JSONObject data = Response.pageData(req, "pageData", items);
        if (items.length() == 0) {
            data.remove("pageData");
        }
        return data;
    }

    /** Stores an uploaded image and serves it at the path; answers its URL. */
    static String store(BackendServer server, String path, final byte[] image) {
        server.route(BackendServer.routeKey(path), req -> Response.png(image));
        return HOST + path;
    }

    /** Adds the value to the item's array, or removes it when there; true when it was added. */
    static boolean toggle(JSONObject item, String key, String value) throws JSONException {
        JSONArray values = item.optJSONArray(key);
        if (values == null) {
            values = new JSONArray();
            item.put(key, values);
        }
        for (int i = values.length() - 1; i >= 0; i--) {
            if (value.equals(values.optString(i))) {
                values.remove(i);
                return false;
            }
        }
        values.put(value);
        return true;
    }

    /** Removes the objects whose key has the value; true when one was removed. */
    static boolean removeWhere(JSONArray items, String key, String value) {
        boolean removed = false;
        for (int i = items.length() - 1; value != null && i >= 0; i--) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value.equals(item.optString(key))) {
                items.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    static List<JSONObject> todayFirst(BackendServer server) {
        List<JSONObject> topics = new ArrayList<JSONObject>();
        JSONArray all = server.list("topics");
        for (int i = 0; i < all.length(); i++) {
            JSONObject topic = all.optJSONObject(i);
            topics.add("1".equals(topic.optString("isToday")) ? 0 : topics.size(), topic);
        }
        return topics;
    }

    static List<JSONObject> newestFirst(List<JSONObject> items) {
        List<JSONObject> sorted = new ArrayList<JSONObject>(items);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("creTime").compareTo(a.optString("creTime"));
            }
        });
        return sorted;
    }

    static String flag(JSONObject item, String key, String userId) {
        return UserRoutes.holds(item, key, userId) ? "1" : "0";
    }

    static int size(JSONObject item, String key) {
        JSONArray values = item.optJSONArray(key);
        return values == null ? 0 : values.length();
    }

    /** The user's head logo URL; null (left out) when there is none. */
    static String icon(JSONObject user) {
        return user == null ? null : emptyToNull(user.optString("icon"));
    }

    static String emptyToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }

    static String text(Request req, String name) {
        String value = req.param(name);
        return value == null ? "" : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newId(String prefix) {
        return prefix + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }
}
