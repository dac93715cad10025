/*
 * Stand-in for the app's backend server (see BackendServer): accounts and login
 * (usermgr/wapUserAction, the teacher app's login).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts, from the state section "users": one object per account with userId, userName,
 * password, userType ("1" teacher, "2" parent), nickname, phoneNo, icon, integral, location,
 * [weixin] (a bound WeChat id) and children [{childName, campusName, grade, ...}] (parents; the FMC
 * keys of a child are read by FmcRoutes). The helpers here are for the other route classes as well.
 */
public class UserRoutes {

    public static void register(final BackendServer server) {
        server.route("wapUserAction!login", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return login(server, req);
            }
        });
        server.route("/api/teacher_app/login", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return teacherAppLogin(server, req);
            }
        });
    }

    /**
     * wapUserAction!login {userName (or username / account), password, userType}: the account named
     * by user name or phone number; or {weixin, userType} (the parent login screen, after a WeChat
     * registration): the account whose "weixin" is that id. Answers data.userInfo. userType is not
     * matched: the teacher login screen sends the application's userType (2) for teachers too.
     */
    static Response login(BackendServer server, Request req) throws JSONException {
        String account = firstParam(req, "userName", "username", "account");
        String weixin = req.param("weixin");
        if (isEmpty(account) && !isEmpty(weixin)) {
            JSONObject user = BackendServer.find(server.list("users"), "weixin", weixin);
            if (user == null) {
                return Response.fail("该微信号未绑定账号");
            }
            return Response.ok("登录成功", new JSONObject().put("userInfo", userInfo(server, user)));
        }
        String password = req.param("password");
        if (isEmpty(account) || isEmpty(password)) {
            return Response.fail("用户名和密码不能为空");
        }
        JSONObject user = findUser(server, account);
        if (user == null) {
            return Response.fail("用户不存在");
        }
        if (!password.equals(user.optString("password"))) {
            return Response.fail("密码错误");
        }
        return Response.ok("登录成功", new JSONObject().put("userInfo", userInfo(server, user)));
    }

    /**
     * Teacher app login /api/teacher_app/login, form {username, password, mt}: FMC-style answer
     * {success, msg, data:{userId, userName, fullName}}; data null when refused. (The screen does
     * not read the answer.)
     */
    static Response teacherAppLogin(BackendServer server, Request req) throws JSONException {
        String account = req.param("username");
        String password = req.param("password");
        if (isEmpty(account) || isEmpty(password)) {
            return Response.fmc(false, "用户名和密码不能为空", null);
        }
        JSONObject user = findUser(server, account);
        if (user == null || !password.equals(user.optString("password"))) {
            return Response.fmc(false, "用户名或密码错误", null);
        }
        if (!"1".equals(user.optString("userType"))) {
            return Response.fmc(false, "该账号不是老师账号", null);
        }
        JSONObject data = new JSONObject().put("userId", user.optString("userId"))
                .put("userName", user.optString("userName"))
                .put("fullName", user.optString("nickname"));
        return Response.fmc(true, "登录成功", data);
    }

    /** The account whose userName or phoneNo is the given text; null if none. */
    public static JSONObject findUser(BackendServer server, String nameOrPhone) {
        JSONArray users = server.list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user != null && (nameOrPhone.equals(user.optString("userName"))
                    || nameOrPhone.equals(user.optString("phoneNo")))) {
                return user;
            }
        }
        return null;
    }

    /** The account with the given userId; null if none (or id null). */
    public static JSONObject userById(BackendServer server, String userId) {
        return BackendServer.find(server.list("users"), "userId", userId);
    }

    /**
     * The account as the app's UserInfo bean (data.userInfo): userId, userName, userType, nickname,
     * icon, integral, phoneNo, location, identity ("5" parent with children, "6" parent without,
     * "" teacher), identityDesc, postsCount (entries of "posts" with this userId), collectNum
     * (articles and posts whose collectUsers holds this userId), childGradeDesc (the children's
     * grades), friendFlag "0", childList [{childName, campusName}].
     */
    public static JSONObject userInfo(BackendServer server, JSONObject user) throws JSONException {
        String userId = user.optString("userId");
        boolean teacher = "1".equals(user.optString("userType"));
        JSONArray children = user.optJSONArray("children");
        if (children == null) {
            children = new JSONArray();
        }
        JSONArray childList = new JSONArray();
        StringBuilder grades = new StringBuilder();
        for (int i = 0; i < children.length(); i++) {
            JSONObject child = children.getJSONObject(i);
            childList.put(new JSONObject().put("childName", child.optString("childName"))
                    .put("campusName", child.optString("campusName")));
            String grade = child.optString("grade");
            if (!grade.isEmpty() && grades.indexOf(grade) < 0) {
                grades.append(grades.length() > 0 ? "、" : "").append(grade);
            }
        }
        String identity = teacher ? "" : children.length() > 0 ? "5" : "6";
        return new JSONObject().put("userId", userId)
                .put("userName", user.optString("userName"))
                .put("userType", user.optString("userType"))
                .put("nickname", user.optString("nickname"))
                .put("icon", user.optString("icon"))
                .put("integral", user.optString("integral", "0"))
                .put("phoneNo", user.optString("phoneNo"))
                .put("location", user.optString("location"))
                .put("identity", identity)
                .put("identityDesc", teacher ? "老师" : "家长")
                .put("postsCount", String.valueOf(countWithUser(server.list("posts"), "userId", userId)))
                .put("collectNum", String.valueOf(countHolding(server.list("articles"), "collectUsers", userId)
                        + countHolding(server.list("posts"), "collectUsers", userId)))
                .put("childGradeDesc", grades.toString())
                .put("friendFlag", "0")
                .put("childList", childList);
    }

    /** True when the item's array under key (e.g. "collectUsers", "concernUsers") holds the value. */
    public static boolean holds(JSONObject item, String key, String value) {
        JSONArray values = item.optJSONArray(key);
        if (values == null || value == null) {
            return false;
        }
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static int countWithUser(JSONArray items, String key, String value) {
        int n = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value.equals(item.optString(key))) {
                n++;
            }
        }
        return n;
    }

    private static int countHolding(JSONArray items, String key, String value) {
        int n = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && holds(item, key, value)) {
                n++;
            }
        }
        return n;
    }

    /** The first of the named values that is present and not empty; null if none. */
    public static String firstParam(Request req, String... names) {
        for (String name : names) {
            String value = req.param(name);
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
