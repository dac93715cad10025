/*
 * Stand-in for the app's backend server (see BackendServer): accounts, login, registration, SMS codes
 * and passwords (usermgr/wapUserAction, the teacher app's login).
 */
package stubserver;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts, from the state section "users": one object per account with userId, userName,
 * password, userType ("1" teacher, "2" parent), nickname, phoneNo, icon, integral, location,
 * [weixin] (a bound WeChat id), [childGrade] (1-based grade picked at registration) and children
 * [{childName, campusName, grade, ...}] (parents; the FMC keys of a child are read by FmcRoutes). The
 * helpers here are for the other route classes as well.
 * <p>
 * Registration and passwords (wapUserAction, {@link #ACCOUNT_OPS}) also use the sections "reserveNos"
 * (see MyRoutes: [{phoneNo, children, [userId] once an account is bound to the number}]; registering
 * on a reserved number binds it and copies its children to the new account) and "sms": {phoneNo:
 * {code} or {verified}}. The SMS gateway is not rebuilt: getSmsid keeps the code it would send and prints it to the log;
 * validateSmsid accepts only that code and marks the phone verified, which registration and setting a
 * password without the old one then require (and use up).
 * </p>
 */
public class UserRoutes {

    /** The password the teacher screen sends to the teacher app login: the app's own credential. */
    static final String TEACHER_APP_PASSWORD = "YOUR_TEACHER_APP_PASSWORD";

    /** Registration and password actions of wapUserAction, answered by {@link #account}. */
    static final String[] ACCOUNT_OPS = { "getSmsid", "validateSmsid", "validPhoneNo",
            "checkIsRegisterAndBind", "checkRepeat", "UserNameRepeatedVerification", "regResetPassword",
            "reserveNoRegister", "completelyNewRegister", "bindWeixin", "bindWeixinAndAddUser",
            "generateUserAndBindWeixin", "forgetPassword", "teacherSetPwd", "resetPassword" };

    /** Grade names, index = childGrade - 1 (as the app's AppConfig.GRADES). */
    private static final String[] GRADES = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "初一", "初二", "初三", "高一", "高二", "高三" };

    private static final Random RANDOM = new Random();

    public static void register(final BackendServer server) {
        Route account = req -> account(server, req);
        for (String op : ACCOUNT_OPS) {
            server.route("wapUserAction!" + op, account);
        }
        server.route("wapUserAction!login", req -> login(server, req));
        server.route("/api/teacher_app/login", req -> teacherAppLogin(server, req));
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
     * {success, msg, data:{userId, userName, fullName}}; data null when refused. The teacher login
     * screen sends the app's credential {@link #TEACHER_APP_PASSWORD} as the password, taken here for
     * any teacher account (as is the account's own password). (The screen does not read the answer.)
     */
    static Response teacherAppLogin(BackendServer server, Request req) throws JSONException {
        String account = req.param("username");
        String password = req.param("password");
        if (isEmpty(account) || isEmpty(password)) {
            return Response.fmc(false, "用户名和密码不能为空", null);
        }
        JSONObject user = findUser(server, account);
        if (user == null || !(password.equals(user.optString("password"))
                || TEACHER_APP_PASSWORD.equals(password))) {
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

    /**
     * wapUserAction!&lt;op&gt; of {@link #ACCOUNT_OPS} (under /app and /zyapp, on either host):
     * SMS codes, the checks of the registration screens, creating accounts, binding WeChat ids and
     * setting passwords. validPhoneNo and checkIsRegisterAndBind answer code "0" or "1" (see each).
     */
    static Response account(BackendServer server, Request req) throws JSONException {
        String op = BackendServer.routeKey(req.path());
        op = op.substring(op.indexOf('!') + 1);
        String phone = req.param("phoneNo");
        String weixin = req.param("weixin");
        String password = req.param("password");
        String error = pwdError(password, req.param("rePassword"));
        JSONObject user;
        JSONObject record;
        switch (op) {
        case "getSmsid":
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Response.fail("手机号码输入错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.section("sms").put(phone, new JSONObject().put("code", code));
            System.out.println("[sms] 发送至 " + phone + " 的验证码: " + code);
            return Response.ok("验证码已发送", new JSONObject().put("smsid", "验证码已发送至" + phone));
        case "validateSmsid":
            JSONObject sms = phone == null ? null : server.section("sms").optJSONObject(phone);
            if (sms == null || !sms.has("code")) {
                return Response.fail("请先获取验证码");
            }
            if (!sms.getString("code").equals(req.param("smsid"))) {
                return Response.fail("验证码错误");
            }
            server.section("sms").put(phone, new JSONObject().put("verified", true));
            user = phoneUser(server, phone);
            JSONObject named = new JSONObject();
            if (user != null) {
                named.put("userId", user.optString("userId")).put("userName", user.optString("userName"));
            }
            return Response.ok("验证成功", named);
        case "validPhoneNo": // "0": a reserved number; "1": a number the school does not know
            if (BackendServer.find(server.list("reserveNos"), "phoneNo", phone) != null) {
                return code("0", "该号码为学校登记的预留号码", null);
            }
            if (phoneUser(server, phone) != null) {
                return Response.fail("该手机号码已注册，请直接登录");
            }
            return code("1", "该号码不是学校登记的预留号码", null);
        case "checkIsRegisterAndBind": // "0": an account is bound to the reserved number
            record = BackendServer.find(server.list("reserveNos"), "phoneNo", req.param("reserveNo"));
            user = record == null ? null : userById(server, record.optString("userId"));
            if (user != null) {
                return code("0", "该号码已注册并绑定", new JSONObject()
                        .put("userId", user.optString("userId")).put("userName", user.optString("userName")));
            }
            return code("1", "该号码尚未注册", null);
        case "checkRepeat":
            String mobile = req.param("mobile");
            boolean used = isEmpty(mobile) || findUser(server, mobile) != null;
            return Response.ok("", new JSONObject().put("isUsed", used ? 1 : 0));
        case "UserNameRepeatedVerification":
            error = nameError(server, req.param("userName"));
            return error != null ? Response.fail(error) : Response.ok("用户名可以使用", null);
        case "regResetPassword":
        case "teacherSetPwd":
            user = userById(server, req.param("userId"));
            if (user == null) {
                return Response.fail("用户不存在");
            }
            if (op.equals("teacherSetPwd") && !"1".equals(user.optString("userType"))) {
                return Response.fail("该账号不是老师账号");
            }
            return setPassword(server, user, password, error, true, "密码设置成功");
        case "forgetPassword":
            user = phoneUser(server, phone);
            if (user == null) {
                return Response.fail("该手机号码未注册");
            }
            return setPassword(server, user, password, error, true, "密码重置成功");
        case "resetPassword":
            user = userById(server, req.param("userId"));
            if (user == null || !user.optString("password").equals(req.param("oldPassword"))) {
                return Response.fail("原密码错误");
            }
            return setPassword(server, user, password, error, false, "密码修改成功");
        case "bindWeixin":
            user = isEmpty(req.param("userName")) ? null : findUser(server, req.param("userName"));
            if (user == null) {
                return Response.fail("用户不存在");
            }
            if (isEmpty(password) || !password.equals(user.optString("password"))) {
                return Response.fail("密码错误");
            }
            error = weixinError(server, weixin);
            if (error != null) {
                return Response.fail(error);
            }
            user.put("weixin", weixin);
            return Response.ok("绑定成功", null);
        case "completelyNewRegister":
        case "bindWeixinAndAddUser":
            boolean wx = op.equals("bindWeixinAndAddUser");
            error = wx ? weixinError(server, weixin)
                    : error != null ? error : nameError(server, req.param("userName"));
            if (error == null) {
                error = phone == null || !phone.matches("1\\d{10}") ? "手机号码输入错误"
                        : phoneUser(server, phone) != null ? "该手机号码已注册"
                        : !wx && !verified(server, phone) ? "请先验证手机号码" : null;
            }
            if (error != null) {
                return Response.fail(error);
            }
            user = addUser(server, wx ? phone : req.param("userName"), wx ? "" : password, phone);
            user.put("childGrade", req.json().optInt("childGrade")).put("location", req.param("location"));
            user.putOpt("weixin", wx ? weixin : null);
            server.section("sms").remove(phone);
            return Response.ok("注册成功", null);
        case "reserveNoRegister":
        case "generateUserAndBindWeixin":
            boolean bind = op.equals("generateUserAndBindWeixin");
            String reserveNo = bind ? phone : req.param("reserveNo");
            record = reserved(server, reserveNo);
            error = bind ? weixinError(server, weixin)
                    : error != null ? error : nameError(server, req.param("userName"));
            if (error == null) {
                error = record == null ? "该号码不是学校登记的预留号码，或已绑定账号"
                        : phoneUser(server, phone) != null ? "该手机号码已注册"
                        : !verified(server, reserveNo) ? "请先验证手机号码" : null;
            }
            if (error != null) {
                return Response.fail(error);
            }
            user = addUser(server, bind ? phone : req.param("userName"), bind ? "" : password, phone);
            user.put("children", new JSONArray(record.optString("children", "[]")));
            user.putOpt("weixin", bind ? weixin : null);
            record.put("userId", user.getString("userId"));
            server.section("sms").remove(reserveNo);
            JSONObject children = new JSONObject().put("childList", userInfo(server, user).get("childList"));
            return Response.ok("注册成功", children);
        default:
            return Response.fail("未知操作");
        }
    }

    /** The reason a password (and its repeat, when sent) is refused; null when it is good. */
    private static String pwdError(String password, String rePassword) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return "请输入6-16位密码";
        }
        if (rePassword != null && !rePassword.equals(password)) {
            return "两次输入密码不一致";
        }
        return null;
    }

    private static String nameError(BackendServer server, String userName) {
        return isEmpty(userName) ? "请输入用户名" : findUser(server, userName) != null ? "用户名已存在" : null;
    }

    private static String weixinError(BackendServer server, String weixin) {
        return isEmpty(weixin) ? "微信授权失败" : BackendServer.find(server.list("users"), "weixin", weixin) != null
                ? "该微信号已绑定其他账号" : null;
    }

    /**
     * Sets the account's password; one set without the old password needs the account's phone (or
     * reserved number) verified by SMS, and uses the verification up.
     */
    private static Response setPassword(BackendServer server, JSONObject user, String password, String error,
            boolean bySms, String done) throws JSONException {
        JSONObject record = BackendServer.find(server.list("reserveNos"), "userId", user.optString("userId"));
        String phone = record == null || verified(server, user.optString("phoneNo"))
                ? user.optString("phoneNo") : record.optString("phoneNo");
        if (error == null && bySms && !verified(server, phone)) {
            error = "请先验证手机号码";
        }
        if (error != null) {
            return Response.fail(error);
        }
        user.put("password", password);
        if (bySms) {
            server.section("sms").remove(phone);
        }
        return Response.ok(done, null);
    }

    private static boolean verified(BackendServer server, String phone) {
        JSONObject sms = phone == null ? null : server.section("sms").optJSONObject(phone);
        return sms != null && sms.optBoolean("verified");
    }

    /** The entry of "reserveNos" for the number that no account is bound to yet; null if none. */
    private static JSONObject reserved(BackendServer server, String reserveNo) {
        JSONObject record = BackendServer.find(server.list("reserveNos"), "phoneNo", reserveNo);
        return record == null || !record.optString("userId").isEmpty() ? null : record;
    }

    /** The account whose phone number is the number, or that is bound to it as reserved; null if none. */
    private static JSONObject phoneUser(BackendServer server, String phone) {
        JSONObject user = BackendServer.find(server.list("users"), "phoneNo", phone);
        JSONObject record = user != null ? null
                : BackendServer.find(server.list("reserveNos"), "phoneNo", phone);
        return record == null ? user : userById(server, record.optString("userId"));
    }

    /** A new parent account with the next free userId, added to "users". */
    private static JSONObject addUser(BackendServer server, String userName, String password, String phone)
            throws JSONException {
        JSONArray users = server.list("users");
        long id = 10000;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).optLong("userId", 0));
        }
        JSONObject user = new JSONObject().put("userId", String.valueOf(id + 1)).put("userName", userName)
                .put("password", password).put("userType", "2").put("nickname", userName).put("phoneNo", phone)
                .put("icon", "").put("integral", "0").put("children", new JSONArray());
        users.put(user);
        return user;
    }

    /** zxjy envelope with a business code ("0" / "1") that the registration screens parse themselves. */
    private static Response code(String code, String desc, JSONObject data) throws JSONException {
        return Response.json(new JSONObject().put("code", code).put("desc", desc)
                .put("data", data == null ? new JSONObject() : data));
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
        int childGrade = user.optInt("childGrade");
        if (grades.length() == 0 && childGrade > 0 && childGrade <= GRADES.length) {
            grades.append(GRADES[childGrade - 1]);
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
