/*
 * Stand-in for the app's backend server (see BackendServer): the FMC parent API
 * (http://api.parentapp.example/api/parent_app/..., form parameters, success/msg/data answers).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FMC parent API. Route keys are the paths of com.zy.fmc.util.Config / BaseActivity.getInterfaceUrl
 * (e.g. "/api/parent_app/login"). Accounts are the parents of the state section "users"; their FMC
 * profile is the account's "fmc" object {memberID, fullName, qq, email} and its children's keys
 * {childName, memberID, isVip, isStms, vipStudentId:[...], stmsStudentId:[...], qq, email,
 * sourceSchool, grade}. Course data lives in the state section "fmc".
 */
public class FmcRoutes {

    public static void register(final BackendServer server) {
        server.route("/api/parent_app/login", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return login(server, req);
            }
        });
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
