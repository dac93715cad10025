/*
 * Stand-in for the app's backend server (see BackendServer): the home tab (gadgets, adverts,
 * newest articles, columns and following them) and the articles (a column's articles, an article
 * with its attachments, like, collect, share).
 */
package stubserver;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab endpoints, from the state sections:
 * <ul>
 * <li>"gadgets": {"items":[{gadgetsId, gadgetsName, litimg}], "byStatus":{"3":[ids] visitor,
 * "2":[ids] logged in}};</li>
 * <li>"adverts": [{id, title, litimg}];</li>
 * <li>"columns": [{id, columnName, concernUsers:[userId...]}] (concernUsers = who follows it);</li>
 * <li>"articles": [{id, columnId, articleTitle, cover, isRecommend, createTime, articleContent,
 * clickNum (views), topicList, [pdfUrlList: attachments {name, url}], [goodUsers], [collectUsers],
 * [shareUsers] (userIds that liked, collected, shared it)}]. Each attachment's url is served as a
 * PDF file.</li>
 * </ul>
 */
public class HomeRoutes {

    public static void register(final BackendServer server) {
        server.route("gadgetsmodelAppAction!ajaxSearch", req -> gadgets(server, req));
        server.route("advertmodelAppAction!ajaxSearch", req -> adverts(server, req));
        server.route("wapinformationAction!ajaxListNewArticle", req -> newArticles(server, req));
        server.route("wapinformationAction!ajaxListConcernesColumns", req -> columns(server, req));
        server.route("wapinformationAction!ajaxListInformation", req -> columns(server, req));
        server.route("wapinformationAction!ajaxUpdateConcerns", req -> updateConcerns(server, req));
        server.route("wapinformationAction!ajaxConcernsArticle", req -> columnArticles(server, req));
        server.route("wapinformationAction!ajaxViewArticle", req -> viewArticle(server, req));
        server.route("wapinformationAction!ajaxClickGoodArticle",
                req -> markArticle(server, req, "goodUsers", "点赞"));
        server.route("wapinformationAction!ajaxCollectArticle",
                req -> markArticle(server, req, "collectUsers", "收藏"));
        server.route("wapinformationAction!ajaxShareArticle",
                req -> markArticle(server, req, "shareUsers", "分享"));
        JSONArray articles = server.list("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONArray files = articles.optJSONObject(i).optJSONArray("pdfUrlList");
            for (int j = 0; files != null && j < files.length(); j++) {
                String url = files.optJSONObject(j).optString("url");
                final byte[] pdf = pdf(url.substring(url.lastIndexOf('/') + 1));
                server.route(BackendServer.routeKey(URI.create(url).getPath()),
                        req -> Response.file("application/pdf", pdf));
            }
        }
    }

    /** {page, status: 3 visitor | 2 logged in (number or text)} → data.pageData[] of gadgets. */
    static Response gadgets(BackendServer server, Request req) throws JSONException {
        String status = req.param("status");
        JSONObject gadgets = server.section("gadgets");
        JSONObject byStatus = gadgets.optJSONObject("byStatus");
        JSONArray ids = status == null || byStatus == null ? null : byStatus.optJSONArray(status);
        if (ids == null) {
            return Response.fail("未知的用户状态：" + status);
        }
        JSONArray items = gadgets.optJSONArray("items");
        JSONArray tiles = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject item = BackendServer.find(items, "gadgetsId", ids.optString(i));
            if (item != null) {
                tiles.put(new JSONObject().put("gadgetsId", item.optString("gadgetsId"))
                        .put("gadgetsName", item.optString("gadgetsName"))
                        .put("litimg", item.optString("litimg")));
            }
        }
        return Response.ok("查询成功", Response.pageData(req, "pageData", tiles));
    }

    /** {page, userid} → data.pageData[] {id, title, litimg}. */
    static Response adverts(BackendServer server, Request req) throws JSONException {
        JSONArray adverts = server.list("adverts");
        JSONArray items = new JSONArray();
        for (int i = 0; i < adverts.length(); i++) {
            JSONObject advert = adverts.getJSONObject(i);
            items.put(new JSONObject().put("id", advert.optString("id"))
                    .put("title", advert.optString("title"))
                    .put("litimg", advert.optString("litimg")));
        }
        return Response.ok("查询成功", Response.pageData(req, "pageData", items));
    }

    /**
     * {[page], userid, [userType]} → data.articleList[] newest first: id, articleTitle, columnId,
     * columnName, cover, isRecommend, createTime, topicList[].
     */
    static Response newArticles(BackendServer server, Request req) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject article : newest(server)) {
            items.put(articleItem(server, article));
        }
        return Response.ok("查询成功", Response.pageData(req, "articleList", items));
    }

    /** {userid, columnid, [page]} → data.articleList[] (rows as ajaxListNewArticle) of the column. */
    static Response columnArticles(BackendServer server, Request req) throws JSONException {
        String columnId = req.param("columnid");
        if (BackendServer.find(server.list("columns"), "id", columnId) == null) {
            return Response.fail("栏目不存在");
        }
        JSONArray items = new JSONArray();
        for (JSONObject article : newest(server)) {
            if (columnId.equals(article.optString("columnId"))) {
                items.put(articleItem(server, article));
            }
        }
        return Response.ok("查询成功", Response.pageData(req, "articleList", items));
    }

    /** All articles, newest first. */
    private static List<JSONObject> newest(BackendServer server) throws JSONException {
        JSONArray articles = server.list("articles");
        List<JSONObject> sorted = new ArrayList<JSONObject>();
        for (int i = 0; i < articles.length(); i++) {
            sorted.add(articles.getJSONObject(i));
        }
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("createTime").compareTo(a.optString("createTime"));
            }
        });
        return sorted;
    }

    /**
     * {articleid, [userid]} → data.article: the row keys, articleContent, clickNum (views, this one
     * counted), clickGood (likes), isClickGood / isCollect / isShare ("1" when this user did),
     * pdfUrlList[] {name, url}.
     */
    static Response viewArticle(BackendServer server, Request req) throws JSONException {
        JSONObject article = BackendServer.find(server.list("articles"), "id", req.param("articleid"));
        if (article == null) {
            return Response.fail("文章不存在");
        }
        String userId = req.param("userid");
        article.put("clickNum", String.valueOf(article.optInt("clickNum", 0) + 1));
        JSONArray likes = article.optJSONArray("goodUsers");
        JSONArray files = article.optJSONArray("pdfUrlList");
        JSONObject item = articleItem(server, article)
                .put("articleContent", article.optString("articleContent"))
                .put("clickNum", article.optString("clickNum"))
                .put("clickGood", String.valueOf(likes == null ? 0 : likes.length()))
                .put("isClickGood", UserRoutes.holds(article, "goodUsers", userId) ? "1" : "0")
                .put("isCollect", UserRoutes.holds(article, "collectUsers", userId) ? "1" : "0")
                .put("isShare", UserRoutes.holds(article, "shareUsers", userId) ? "1" : "0")
                .put("pdfUrlList", files == null ? new JSONArray() : files);
        return Response.ok("查询成功", new JSONObject().put("article", item));
    }

    /**
     * Like, collect or share: {articleid, userid, [type "1" do | "0" undo; share sends none]} adds
     * the user to (or removes from) the article's list under key.
     */
    static Response markArticle(BackendServer server, Request req, String key, String what)
            throws JSONException {
        String userId = req.param("userid");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject article = BackendServer.find(server.list("articles"), "id", req.param("articleid"));
        if (article == null) {
            return Response.fail("文章不存在");
        }
        boolean undo = "0".equals(req.param("type"));
        mark(article, key, userId, !undo);
        return Response.ok((undo ? "取消" : "") + what + "成功", null);
    }

    /** Adds the value to (on) or removes it from (off) the item's array under key. */
    private static void mark(JSONObject item, String key, String value, boolean on)
            throws JSONException {
        JSONArray values = item.optJSONArray(key);
        if (values == null) {
            values = new JSONArray();
            item.put(key, values);
        }
        for (int i = values.length() - 1; i >= 0; i--) {
            if (value.equals(values.optString(i))) {
                values.remove(i);
            }
        }
        if (on) {
            values.put(value);
        }
    }

    /** A one-page PDF document that shows the (ASCII) text. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An article as a list row (InformationInfo keys), topicList always present. */
    public static JSONObject articleItem(BackendServer server, JSONObject article) throws JSONException {
        JSONObject column = BackendServer.find(server.list("columns"), "id",
                article.optString("columnId"));
        JSONArray topics = article.optJSONArray("topicList");
        return new JSONObject().put("id", article.optString("id"))
                .put("articleTitle", article.optString("articleTitle"))
                .put("columnId", article.optString("columnId"))
                .put("columnName", column == null ? "" : column.optString("columnName"))
                .put("cover", article.optString("cover"))
                .put("isRecommend", article.optString("isRecommend", "0"))
                .put("createTime", article.optString("createTime"))
                .put("topicList", topics == null ? new JSONArray() : topics);
    }

    /**
     * {page, userid, [userType]} → data.informationList[] {id, columnName, isConcerns "1" when the
     * user follows the column, else "0" (always "0" for a visitor)}.
     */
    static Response columns(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userid");
        JSONArray columns = server.list("columns");
        JSONArray items = new JSONArray();
        for (int i = 0; i < columns.length(); i++) {
            JSONObject column = columns.getJSONObject(i);
            items.put(new JSONObject().put("id", column.optString("id"))
                    .put("columnName", column.optString("columnName"))
                    .put("isConcerns", UserRoutes.holds(column, "concernUsers", userId) ? "1" : "0"));
        }
        return Response.ok("查询成功", Response.pageData(req, "informationList", items));
    }

    /**
     * {coulmnid (sic), userid, concerns "1" follow | "0" unfollow}: adds or removes the user in the
     * column's concernUsers; desc says what was done.
     */
    static Response updateConcerns(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userid");
        String columnId = req.param("coulmnid");
        String concerns = req.param("concerns");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        JSONObject column = BackendServer.find(server.list("columns"), "id", columnId);
        if (column == null) {
            return Response.fail("栏目不存在");
        }
        boolean following = UserRoutes.holds(column, "concernUsers", userId);
        String name = column.optString("columnName");
        if ("1".equals(concerns)) {
            if (following) {
                return Response.ok("您已关注" + name, null);
            }
            mark(column, "concernUsers", userId, true);
            return Response.ok("关注" + name + "成功", null);
        }
        if ("0".equals(concerns)) {
            if (!following) {
                return Response.ok("您未关注" + name, null);
            }
            mark(column, "concernUsers", userId, false);
            return Response.ok("已取消关注" + name, null);
        }
        return Response.fail("关注参数错误：" + concerns);
    }
}
