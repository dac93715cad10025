/*
 * Stand-in for the app's backend server (see BackendServer): the "my" pages (profiles, nickname,
 * location and head icon, activating an account by its reserved phone, my posts, my collection),
 * feedback and the settings' version check and download.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "My" endpoints, on the state sections "users" (see UserRoutes), "posts" and "comments" (see
 * TopicRoutes), "articles" (collectUsers: who collected it) and the sections of this class:
 * <ul>
 * <li>"reserveNos": [{phoneNo, children:[{childName, campusName, grade}], [userId] once linked}]:
 * the phone numbers a school keeps for its pupils' parents (activateAccount links them);</li>
 * <li>"feedback": [{userId, phoneType, phoneNo, system, body, clientType, creTime}];</li>
 * <li>"version": {versionNo, desc}: the newest app version (versionCheck, download).</li>
 * </ul>
 */
public class MyRoutes {

    public static void register(final BackendServer server) {
        server.route("wapUserAction!viewUserInfo", req -> viewUserInfo(server, req));
        server.route("wapUserAction!updateNickname", req -> update(server, req, "nickname", "昵称"));
        server.route("wapUserAction!updateLocation", req -> update(server, req, "location", "地址"));
        server.route("wapUserAction!updateIcon", req -> updateIcon(server, req));
        server.route("wapUserAction!activateAccount", req -> activateAccount(server, req));
        server.route("WapTopicAction!searchMyPosts", req -> myPosts(server, req));
        server.route("WapTopicAction!searchCollectPostsPageWeb",
                req -> collectedPosts(server, req));
        server.route("WapTopicAction!delPosts", req -> deletePost(server, req));
        server.route("wapinformationAction!ajaxListCollectArticle",
                req -> collectedArticles(server, req));
        server.route("suggestmodelAppAction!ajaxAdd", req -> addFeedback(server, req));
        server.route("versionmodelAppAction!versionCheck", req -> versionCheck(server, req));
        server.route("versionmodelAppAction!download", req -> download(server));
    }

    /**
     * {userId, [memId]} → data.userInfo of that user (UserRoutes.userInfo), friendFlag "1" when
     * memId (the viewer) is the user's friend (ImServer.areFriends).
     */
    static Response viewUserInfo(BackendServer server, Request req) throws JSONException {
        JSONObject user = UserRoutes.userById(server, req.param("userId"));
        if (user == null) {
            return Response.fail("用户不存在");
        }
        JSONObject info = UserRoutes.userInfo(server, user);
        String viewer = req.param("memId");
        info.put("friendFlag", viewer != null && ImServer.areFriends(server, user.optString("userId"), viewer)
                ? "1" : "0");
        return Response.ok("查询成功", new JSONObject().put("userInfo", info));
    }

    /** {userId, &lt;key&gt;}: sets the account's nickname or location; an empty value is refused. */
    static Response update(BackendServer server, Request req, String key, String label)
            throws JSONException {
        JSONObject user = UserRoutes.userById(server, req.param("userId"));
        if (user == null) {
            return Response.fail("用户不存在");
        }
        String value = req.param(key);
        if (UserRoutes.isEmpty(value)) {
            return Response.fail(label + "不能为空");
        }
        user.put(key, value.trim());
        return Response.ok("修改" + label + "成功", null);
    }

    /**
     * {userId, fileStr (base64 image), fileName}: the picture is served at the account's head
     * logo address (.../upload/headlogo/&lt;userId&gt;.jpg, which the app reloads without cache).
     */
    static Response updateIcon(BackendServer server, Request req) throws JSONException {
        JSONObject user = UserRoutes.userById(server, req.param("userId"));
        String data = req.param("fileStr");
        if (user == null) {
            return Response.fail("用户不存在");
        }
        if (UserRoutes.isEmpty(data)) {
            return Response.fail("请选择头像");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return Response.fail("图片数据有误");
        }
        user.put("icon", TopicRoutes.store(server,
                "/zyapp/upload/headlogo/" + user.optString("userId") + ".jpg", image));
        return Response.ok("修改头像成功", new JSONObject().put("icon", user.optString("icon")));
    }

    /**
     * {userId, phoneNo}: links the children kept under that reserved phone to the account and
     * answers data.childList [{childName, campusName}]; a number not on record, or linked to
     * another account, is refused.
     */
    static Response activateAccount(BackendServer server, Request req) throws JSONException {
        JSONObject user = UserRoutes.userById(server, req.param("userId"));
        if (user == null) {
            return Response.fail("请先登录");
        }
        String phone = req.param("phoneNo");
        JSONObject reserved = BackendServer.find(server.list("reserveNos"), "phoneNo",
                phone == null ? null : phone.trim());
        if (reserved == null) {
            return Response.fail("该手机号码未在学校预留，请核对后再试");
        }
        String linked = reserved.optString("userId");
        if (!linked.isEmpty() && !linked.equals(user.optString("userId"))) {
            return Response.fail("该手机号码已激活其他账号");
        }
        JSONArray children = user.optJSONArray("children");
        if (children == null) {
            children = new JSONArray();
            user.put("children", children);
        }
        JSONArray kept = reserved.optJSONArray("children");
        JSONArray childList = new JSONArray();
        for (int i = 0; kept != null && i < kept.length(); i++) {
            JSONObject child = kept.getJSONObject(i);
            if (BackendServer.find(children, "childName", child.optString("childName")) == null) {
                children.put(new JSONObject(child.toString()));
            }
            childList.put(new JSONObject().put("childName", child.optString("childName"))
                    .put("campusName", child.optString("campusName")));
        }
        reserved.put("userId", user.optString("userId"));
        return Response.ok("激活成功", new JSONObject().put("childList", childList));
    }

    /**
     * {viewUserId, loginUserId, page} → data.postsList[] (TopicRoutes.postRow): the posts of
     * viewUserId that the viewer loginUserId may see, newest first; maxPage.
     */
    static Response myPosts(BackendServer server, Request req) throws JSONException {
        String author = req.param("viewUserId");
        String viewer = req.param("loginUserId");
        List<JSONObject> posts = new ArrayList<JSONObject>();
        JSONArray all = server.list("posts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            if (post.optString("userId").equals(author) && !UserRoutes.holds(post, "reportUsers", viewer)
                    && !UserRoutes.holds(post, "shieldUsers", viewer)) {
                posts.add(post);
            }
        }
        return Response.ok("查询成功", page(req, "postsList", rows(server, posts, viewer)));
    }

    /** {userId (or userid), page} → data.pageData[]: the posts the user collected, newest first. */
    static Response collectedPosts(BackendServer server, Request req) throws JSONException {
        String userId = UserRoutes.firstParam(req, "userId", "userid");
        List<JSONObject> posts = new ArrayList<JSONObject>();
        JSONArray all = server.list("posts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            if (UserRoutes.holds(post, "collectUsers", userId)) {
                posts.add(post);
            }
        }
        return Response.ok("查询成功", page(req, "pageData", rows(server, posts, userId)));
    }

    /** A page of a list; the list left out when empty, so the app shows its "暂无记录" hint. */
    private static JSONObject page(Request req, String key, JSONArray items) throws JSONException {
        JSONObject data = Response.pageData(req, key, items);
        if (items.length() == 0) {
            data.remove(key);
        }
        return data;
    }

    private static JSONArray rows(BackendServer server, List<JSONObject> posts, String viewer)
            throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject post : TopicRoutes.newestFirst(posts)) {
            rows.put(TopicRoutes.postRow(server, post, viewer));
        }
        return rows;
    }

    /** {postsId}: removes the post and its comments. */
    static Response deletePost(BackendServer server, Request req) throws JSONException {
        String postsId = req.param("postsId");
        if (!TopicRoutes.removeWhere(server.list("posts"), "postsId", postsId)) {
            return Response.fail("帖子不存在");
        }
        TopicRoutes.removeWhere(server.list("comments"), "postsId", postsId);
        return Response.ok("帖子删除成功", null);
    }

    /** {userid, page} → data.articleList[] (HomeRoutes.articleItem): the articles the user collected. */
    static Response collectedArticles(BackendServer server, Request req) throws JSONException {
        String userId = UserRoutes.firstParam(req, "userid", "userId");
        JSONArray items = new JSONArray();
        JSONArray articles = server.list("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (UserRoutes.holds(article, "collectUsers", userId)) {
                items.put(HomeRoutes.articleItem(server, article));
            }
        }
        return Response.ok("查询成功", page(req, "articleList", items));
    }

    /** {userId, phoneType, phoneNo, system, body, clientType}: stores the feedback; body required. */
    static Response addFeedback(BackendServer server, Request req) throws JSONException {
        String body = req.param("body");
        if (UserRoutes.isEmpty(body)) {
            return Response.fail("请输入意见再提交");
        }
        JSONObject item = new JSONObject();
        for (String key : new String[] {"userId", "phoneType", "phoneNo", "system", "clientType"}) {
            item.put(key, req.param(key) == null ? "" : req.param(key));
        }
        item.put("body", body).put("creTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        server.list("feedback").put(item);
        return Response.ok("感谢您的宝贵意见", null);
    }

    /** {versionNo, platformType, clientType}: success when a newer version than versionNo exists. */
    static Response versionCheck(BackendServer server, Request req) throws JSONException {
        JSONObject latest = server.section("version");
        String newest = latest.optString("versionNo", "1.0.0");
        String current = req.param("versionNo");
        if (current != null && compareVersions(newest, current) > 0) {
            return Response.ok(latest.optString("desc", "有新版本"),
                    new JSONObject().put("versionNo", newest));
        }
        return Response.fail("当前已是最新版本");
    }

    /**
     * {versionNo, platformType, clientType} → the package file of the newest version: a zip archive
     * whose entry "version" holds its number.
     */
    static Response download(BackendServer server) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(apk);
        zip.putNextEntry(new ZipEntry("version"));
        String newest = server.section("version").optString("versionNo", "1.0.0");
        zip.write(newest.getBytes(StandardCharsets.UTF_8));
        zip.close();
        return Response.file("application/vnd.android.package-archive", apk.toByteArray());
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p - q;
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
