/*
 * Stand-in for the app's backend server (see BackendServer): the FMC parent API
 * (http://api.parentapp.example/api/parent_app/..., form parameters, success/msg/data answers).
 */
package stubserver;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FMC parent API. Route keys are the paths of com.zy.fmc.util.Config / BaseActivity.getInterfaceUrl
 * (e.g. "/api/parent_app/login"). Accounts are the parents of the state section "users"; their FMC
 * profile is the account's "fmc" object {memberID, fullName, qq, email} and its children's keys
 * {childName, memberID, isVip, isStms, vipStudentId:[...], stmsStudentId:[...], qq, email,
 * sourceSchool, grade}. The state section "fmc" keeps the SMS codes issued, "sms": {mobile: code}
 * (each one is also printed, as the SMS gateway's log would show it). Course and class-exchange
 * data live in the sections of their own route classes.
 */
public class FmcRoutes {

    private static final String API = "/api/parent_app/";

    private static final Random RANDOM = new Random();

    public static void register(final BackendServer server) {
        server.route(API + "login", req -> login(server, req));
        server.route(API + "send_captcha", req -> sendCaptcha(server, req));
        server.route(API + "getbackUsernames", req -> getbackUsernames(server, req));
        server.route(API + "view_profile", req -> viewProfile(server, req));
        server.route(API + "update_profile", req -> updateProfile(server, req));
        server.route(API + "modify_password", req -> modifyPassword(server, req));
        server.route(API + "getbackPw/valid_captcha", req -> getbackPassword(server, req, false));
        server.route(API + "getbackPw/updatePw", req -> getbackPassword(server, req, true));
        server.route(API + "check_mobile", req -> checkMobile(server, req));
        server.route(API + "register_save", req -> registerSave(server, req));
        server.route(API + "parent/split/add", req -> spitAdd(server, req));
    }

    /**
     * 108 login {username (FmcService sends account), password, mt}: a parent's account by user
     * name or phone number → data = the account as UserConfigManager reads it: memberID, accountID,
     * fullName, mainPhoneNum, memberExtraInfo {accQQ, email}, childMemberProfile.memberProfileDTO[]
     * {fullName, memberID, isVip, isStms, vipStudentId.string[], stmsStudentId.string[],
     * memberExtraInfo {accQQ, email, sourceSchool, sourceGrade}}. Refused: success false, data null.
     */
    static Response login(BackendServer server, Request req) throws JSONException {
        String account = UserRoutes.firstParam(req, "username", "account");
        String password = req.param("password");
        if (UserRoutes.isEmpty(account) || UserRoutes.isEmpty(password)) {
            return Response.fmc(false, "用户名和密码不能为空", null);
        }
        JSONObject user = UserRoutes.findUser(server, account);
        if (user == null || !password.equals(user.optString("password"))) {
            return Response.fmc(false, "用户名或密码错误", null);
        }
        if (!"2".equals(user.optString("userType"))) {
            return Response.fmc(false, "该账号不是家长账号", null);
        }
        return Response.fmc(true, "登录成功", account(user));
    }

    /**
     * 105 send_captcha {mobile}: makes a 6-digit code for the phone, keeps it in state fmc.sms and
     * logs it (the stand-in's SMS). The same code serves the account and password recovery and
     * the registration.
     */
    static Response sendCaptcha(BackendServer server, Request req) throws JSONException {
        String mobile = req.param("mobile");
        if (!isPhone(mobile)) {
            return Response.fmc(false, "手机号码有误", null);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms(server).put(mobile, code);
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return Response.fmc(true, "验证码已发送", null);
    }

    /**
     * 116 getbackUsernames {mobile, captcha}: with the code issued for that phone, the parent
     * accounts bound to it: data = [{username, bindStatus}]; a wrong code: success false.
     */
    static Response getbackUsernames(BackendServer server, Request req) throws JSONException {
        String mobile = req.param("mobile");
        if (!captchaMatches(server, mobile, req.param("captcha"))) {
            return Response.fmc(false, "验证码错误", null);
        }
        sms(server).remove(mobile);
        JSONArray accounts = new JSONArray();
        JSONArray users = server.list("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (mobile.equals(user.optString("phoneNo")) && "2".equals(user.optString("userType"))) {
                accounts.put(new JSONObject().put("username", user.optString("userName"))
                        .put("bindStatus", "已绑定"));
            }
        }
        return Response.fmc(true, accounts.length() == 0 ? "该手机号码未绑定账号" : "查询成功", accounts);
    }

    /** 113 view_profile {username, password}: the parent's account data as login gives it. */
    static Response viewProfile(BackendServer server, Request req) throws JSONException {
        JSONObject user = parent(server, req.param("username"), req.param("password"));
        if (user == null) {
            return Response.fmc(false, "用户名或密码错误", null);
        }
        return Response.fmc(true, "查询成功", account(user));
    }

    /**
     * 111 update_profile {mobile, fullName, memberId, account, qq, email, children}: stores the
     * parent's QQ and e-mail, and each child's (children: JSON array of the login's child maps,
     * matched by memberID; flat accQQ/accEmail/sourceSchool/sourceGrade first, else its
     * memberExtraInfo). The account must carry that memberId.
     */
    static Response updateProfile(BackendServer server, Request req) throws JSONException {
        String account = req.param("account");
        JSONObject user = UserRoutes.isEmpty(account) ? null : UserRoutes.findUser(server, account);
        JSONObject fmc = user == null ? null : user.optJSONObject("fmc");
        if (fmc == null || !fmc.optString("memberID").equals(req.param("memberId"))) {
            return Response.fmc(false, "账号信息有误", null);
        }
        fmc.put("qq", text(req.param("qq"))).put("email", text(req.param("email")));
        String childrenText = req.param("children");
        JSONArray sent = UserRoutes.isEmpty(childrenText) ? new JSONArray() : new JSONArray(childrenText);
        JSONArray children = user.optJSONArray("children");
        for (int i = 0; i < sent.length(); i++) {
            JSONObject given = sent.getJSONObject(i);
            JSONObject child = BackendServer.find(children, "memberID", given.optString("memberID"));
            if (child == null) {
                continue;
            }
            JSONObject extra = given.optJSONObject("memberExtraInfo");
            child.put("qq", childValue(given, extra, "accQQ", "accQQ", child.optString("qq")));
            child.put("email", childValue(given, extra, "accEmail", "email", child.optString("email")));
            child.put("sourceSchool", childValue(given, extra, "sourceSchool", "sourceSchool",
                    child.optString("sourceSchool")));
            child.put("grade", childValue(given, extra, "sourceGrade", "sourceGrade", child.optString("grade")));
        }
        return Response.fmc(true, "保存成功", null);
    }

    /** 109 modify_password {username, password (the old one), newPassword}. */
    static Response modifyPassword(BackendServer server, Request req) throws JSONException {
        JSONObject user = parent(server, req.param("username"), req.param("password"));
        if (user == null) {
            return Response.fmc(false, "原密码错误", null);
        }
        String newPassword = req.param("newPassword");
        if (UserRoutes.isEmpty(newPassword)) {
            return Response.fmc(false, "新密码不能为空", null);
        }
        user.put("password", newPassword);
        return Response.fmc(true, "密码修改成功", null);
    }

    /**
     * 114 getbackPw/valid_captcha {username, mobile, captcha}: the account exists, is bound to the
     * phone and the code is the one issued; 115 getbackPw/updatePw {the same, password} also sets
     * the new password and uses the code up.
     */
    static Response getbackPassword(BackendServer server, Request req, boolean update)
            throws JSONException {
        String username = req.param("username");
        String mobile = req.param("mobile");
        JSONObject user = UserRoutes.isEmpty(username) ? null : UserRoutes.findUser(server, username);
        if (user == null || !"2".equals(user.optString("userType"))) {
            return Response.fmc(false, "该账号不存在", null);
        }
        if (mobile == null || !mobile.equals(user.optString("phoneNo"))) {
            return Response.fmc(false, "该手机号码不是此账号绑定的号码", null);
        }
        if (!captchaMatches(server, mobile, req.param("captcha"))) {
            return Response.fmc(false, "验证码错误", null);
        }
        if (!update) {
            return Response.fmc(true, "验证通过", null);
        }
        String password = req.param("password");
        if (UserRoutes.isEmpty(password)) {
            return Response.fmc(false, "密码不能为空", null);
        }
        user.put("password", password);
        sms(server).remove(mobile);
        return Response.fmc(true, "密码修改成功", null);
    }

    /** 106 check_mobile {mobile}: true when no account is bound to the phone yet. */
    static Response checkMobile(BackendServer server, Request req) throws JSONException {
        String mobile = req.param("mobile");
        if (!isPhone(mobile)) {
            return Response.fmc(false, "手机号码有误", null);
        }
        if (BackendServer.find(server.list("users"), "phoneNo", mobile) != null) {
            return Response.fmc(false, "该手机号码已注册", null);
        }
        return Response.fmc(true, "该手机号码可以注册", null);
    }

    /**
     * 107 register_save {mobile, captcha, username, password}: a new parent account (no children
     * yet) bound to the phone; the user name and phone must be free and the code the one issued.
     */
    static Response registerSave(BackendServer server, Request req) throws JSONException {
        String mobile = req.param("mobile");
        String username = req.param("username");
        String password = req.param("password");
        if (UserRoutes.isEmpty(username) || UserRoutes.isEmpty(password)) {
            return Response.fmc(false, "用户名和密码不能为空", null);
        }
        if (!captchaMatches(server, mobile, req.param("captcha"))) {
            return Response.fmc(false, "验证码错误", null);
        }
        JSONArray users = server.list("users");
        if (UserRoutes.findUser(server, username) != null
                || BackendServer.find(users, "phoneNo", mobile) != null) {
            return Response.fmc(false, "用户名或手机号码已被注册", null);
        }
        long id = 10000;
        for (int i = 0; i < users.length(); i++) {
            id = Math.max(id, users.getJSONObject(i).optLong("userId", 0));
        }
        String userId = String.valueOf(id + 1);
        users.put(new JSONObject().put("userId", userId).put("userName", username)
                .put("password", password).put("userType", "2").put("nickname", username)
                .put("phoneNo", mobile).put("icon", "").put("integral", "0").put("location", "")
                .put("fmc", new JSONObject().put("memberID", "M" + userId).put("fullName", "")
                        .put("qq", "").put("email", ""))
                .put("children", new JSONArray()));
        sms(server).remove(mobile);
        return Response.fmc(true, "注册成功", null);
    }

    /**
     * 104 parent/split/add {memberId, content}: keeps what the parent said in the account's
     * fmc.spits [{content, time}]; the parent is the account whose fmc.memberID is memberId.
     */
    static Response spitAdd(BackendServer server, Request req) throws JSONException {
        String content = req.param("content");
        if (UserRoutes.isEmpty(content)) {
            return Response.fmc(false, "内容不能为空", null);
        }
        String memberId = req.param("memberId");
        JSONArray users = server.list("users");
        for (int i = 0; !UserRoutes.isEmpty(memberId) && i < users.length(); i++) {
            JSONObject fmc = users.getJSONObject(i).optJSONObject("fmc");
            if (fmc != null && memberId.equals(fmc.optString("memberID"))) {
                JSONArray spits = fmc.optJSONArray("spits");
                if (spits == null) {
                    spits = new JSONArray();
                    fmc.put("spits", spits);
                }
                spits.put(new JSONObject().put("content", content.trim())
                        .put("time", System.currentTimeMillis()));
                return Response.fmc(true, "提交成功", null);
            }
        }
        return Response.fmc(false, "账号信息有误", null);
    }

    /** The parent account with that name (or phone) and password; null if none. */
    private static JSONObject parent(BackendServer server, String account, String password) {
        if (UserRoutes.isEmpty(account) || UserRoutes.isEmpty(password)) {
            return null;
        }
        JSONObject user = UserRoutes.findUser(server, account);
        if (user == null || !password.equals(user.optString("password"))
                || !"2".equals(user.optString("userType"))) {
            return null;
        }
        return user;
    }

    /** The SMS codes issued, by phone number (state fmc.sms). */
    private static JSONObject sms(BackendServer server) throws JSONException {
        JSONObject fmc = server.section("fmc");
        JSONObject sms = fmc.optJSONObject("sms");
        if (sms == null) {
            sms = new JSONObject();
            fmc.put("sms", sms);
        }
        return sms;
    }

    private static boolean captchaMatches(BackendServer server, String mobile, String captcha)
            throws JSONException {
        return mobile != null && !UserRoutes.isEmpty(captcha)
                && captcha.trim().equals(sms(server).optString(mobile, null));
    }

    private static boolean isPhone(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** The app's text of an absent value ("null" from a missing map entry) is empty. */
    private static String text(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }

    /** A child's value as the app sent it: the flat key, else its memberExtraInfo's; else the old. */
    private static String childValue(JSONObject given, JSONObject extra, String flatKey,
            String extraKey, String old) {
        if (given.has(flatKey)) {
            return text(given.optString(flatKey));
        }
        if (extra != null && extra.has(extraKey)) {
            return text(extra.optString(extraKey));
        }
        return old;
    }

    /** The parent's account data of the login answer (see login). */
    public static JSONObject account(JSONObject user) throws JSONException {
        JSONObject fmc = user.optJSONObject("fmc");
        if (fmc == null) {
            fmc = new JSONObject();
        }
        JSONArray dtos = new JSONArray();
        JSONArray children = user.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            JSONObject child = children.getJSONObject(i);
            dtos.put(new JSONObject().put("fullName", child.optString("childName"))
                    .put("memberID", child.optString("memberID"))
                    .put("isVip", String.valueOf(child.optBoolean("isVip")))
                    .put("isStms", String.valueOf(child.optBoolean("isStms")))
                    .put("vipStudentId", stringList(child.optJSONArray("vipStudentId")))
                    .put("stmsStudentId", stringList(child.optJSONArray("stmsStudentId")))
                    .put("memberExtraInfo", new JSONObject().put("accQQ", child.optString("qq"))
                            .put("email", child.optString("email"))
                            .put("sourceSchool", child.optString("sourceSchool"))
                            .put("sourceGrade", child.optString("grade"))));
        }
        return new JSONObject().put("memberID", fmc.optString("memberID"))
                .put("accountID", user.optString("userName"))
                .put("fullName", fmc.optString("fullName"))
                .put("mainPhoneNum", user.optString("phoneNo"))
                .put("memberExtraInfo", new JSONObject().put("accQQ", fmc.optString("qq"))
                        .put("email", fmc.optString("email")))
                .put("childMemberProfile", new JSONObject().put("memberProfileDTO", dtos));
    }

    /** A list in the form the FMC answers carry it: {"string": [...]}. */
    private static JSONObject stringList(JSONArray values) throws JSONException {
        return new JSONObject().put("string", values == null ? new JSONArray() : values);
    }
}
