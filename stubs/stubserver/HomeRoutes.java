/*
 * Stand-in for the app's backend server (see BackendServer): the home tab (gadgets, adverts,
 * newest articles, recommended columns and following them).
 */
package stubserver;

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
 * topicList, ...}].</li>
 * </ul>
 */
public class HomeRoutes {

    public static void register(final BackendServer server) {
        server.route("gadgetsmodelAppAction!ajaxSearch", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return gadgets(server, req);
            }
        });
        server.route("advertmodelAppAction!ajaxSearch", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return adverts(server, req);
            }
        });
        server.route("wapinformationAction!ajaxListNewArticle", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return newArticles(server, req);
            }
        });
        server.route("wapinformationAction!ajaxListConcernesColumns", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return columns(server, req);
            }
        });
        server.route("wapinformationAction!ajaxUpdateConcerns", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return updateConcerns(server, req);
            }
        });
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
        JSONArray items = new JSONArray();
        for (JSONObject article : sorted) {
            items.put(articleItem(server, article));
        }
        return Response.ok("查询成功", Response.pageData(req, "articleList", items));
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
        JSONArray users = column.optJSONArray("concernUsers");
        if (users == null) {
            users = new JSONArray();
            column.put("concernUsers", users);
        }
        boolean following = UserRoutes.holds(column, "concernUsers", userId);
        String name = column.optString("columnName");
        if ("1".equals(concerns)) {
            if (following) {
                return Response.ok("您已关注" + name, null);
            }
            users.put(userId);
            return Response.ok("关注" + name + "成功", null);
        }
        if ("0".equals(concerns)) {
            if (!following) {
                return Response.ok("您未关注" + name, null);
            }
            for (int i = users.length() - 1; i >= 0; i--) {
                if (userId.equals(users.optString(i))) {
                    users.remove(i);
                }
            }
            return Response.ok("已取消关注" + name, null);
        }
        return Response.fail("关注参数错误：" + concerns);
    }
}
