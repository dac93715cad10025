/*
 * Stand-in for the app's backend server (see BackendServer): mail to the headmaster
 * (headmaxterbox/headmaxterboxAppAction).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mail to the headmaster, from the state sections:
 * <ul>
 * <li>"headmasters": [{rectorId, rectorName, campusName}], whom a parent may write to; rectorId is
 * the userId of the headmaster's (teacher) account, if he has one;</li>
 * <li>"mail": one letter per headmaster written to: {mailboxId, mastermessageId, userId (sender),
 * userName, masterId, masterName, campusName, body, creTime, isRead "0"/"1" (the headmaster opened
 * it), reply, replyTime, replyRead "0"/"1" (the sender opened the reply)}; a letter with a reply is
 * "replied" (isTop "1" in the lists).</li>
 * </ul>
 * The headmaster's name is masterName; the detail gives it as masgerName (sic) and headmasterName
 * alike, and the school as campusName.
 */
public class MailRoutes {

    public static void register(final BackendServer server) {
        server.route("headmaxterboxAppAction!ajaxSearchMaster", req -> Response.ok("查询成功",
                Response.pageData(req, "pageData", server.list("headmasters"))));
        server.route("headmaxterboxAppAction!ajaxAddByApp", req -> write(server, req));
        server.route("headmaxterboxAppAction!masterAddByApp", req -> reply(server, req));
        server.route("headmaxterboxAppAction!ajaxSearchEmailByMaster",
                req -> list(server, req, "masterId", false));
        server.route("headmaxterboxAppAction!ajaxSearchReplyByMaster",
                req -> list(server, req, "masterId", true));
        server.route("headmaxterboxAppAction!ajaxSearchEmailByUser",
                req -> list(server, req, "userId", false));
        server.route("headmaxterboxAppAction!ajaxSearchReplyByUser",
                req -> list(server, req, "userId", true));
        server.route("headmaxterboxAppAction!ajaxViewEmail",
                req -> view(server, req, "mailboxId", "userId", "replyRead"));
        server.route("headmaxterboxAppAction!ajaxViewEmailByMaster",
                req -> view(server, req, "mastermessageId", "masterId", "isRead"));
    }

    /**
     * ajaxAddByApp {body, userId, userName, headmaster:[{masterId, masterName, campusName}]}: one
     * unread letter to each headmaster named.
     */
    static Response write(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        String body = req.param("body");
        JSONArray masters = req.json().optJSONArray("headmaster");
        if (UserRoutes.userById(server, userId) == null) {
            return Response.fail("请先登录");
        }
        if (masters == null || masters.length() == 0) {
            return Response.fail("请选择校长");
        }
        if (UserRoutes.isEmpty(body)) {
            return Response.fail("信件内容不能为空");
        }
        for (int i = 0; i < masters.length(); i++) {
            String masterId = masters.getJSONObject(i).optString("masterId");
            if (BackendServer.find(server.list("headmasters"), "rectorId", masterId) == null) {
                return Response.fail("校长不存在：" + masterId);
            }
        }
        JSONArray mail = server.list("mail");
        for (int i = 0; i < masters.length(); i++) {
            JSONObject master = masters.getJSONObject(i);
            int n = mail.length() + 1;
            mail.put(new JSONObject().put("mailboxId", "mb" + n).put("mastermessageId", "mm" + n)
                    .put("userId", userId).put("userName", req.param("userName"))
                    .put("masterId", master.optString("masterId"))
                    .put("masterName", master.optString("masterName"))
                    .put("campusName", master.optString("campusName"))
                    .put("body", body).put("creTime", now()).put("isRead", "0")
                    .put("reply", "").put("replyTime", "").put("replyRead", "0"));
        }
        return Response.ok("发送成功", null);
    }

    /**
     * masterAddByApp {body, mailboxId, masterName, userId (the letter's sender), masterId (the
     * headmaster replying)}: the letter's reply, replacing an earlier one; the letter counts as read.
     */
    static Response reply(BackendServer server, Request req) throws JSONException {
        JSONObject letter = BackendServer.find(server.list("mail"), "mailboxId", req.param("mailboxId"));
        String body = req.param("body");
        if (letter == null) {
            return Response.fail("信件不存在");
        }
        if (!letter.optString("masterId").equals(req.param("masterId"))
                || !letter.optString("userId").equals(req.param("userId"))) {
            return Response.fail("只能回复写给您的信件");
        }
        if (UserRoutes.isEmpty(body)) {
            return Response.fail("回复内容不能为空");
        }
        letter.put("reply", body).put("replyTime", now()).put("replyRead", "0").put("isRead", "1");
        return Response.ok("回复成功", null);
    }

    /**
     * A page of the letters whose key (masterId: to the headmaster; userId: from the parent) is the
     * request's userId, newest first; replied: only those with a reply, shown as the reply (the
     * parent's inbox: the reply's text, time and read flag). Rows: mailboxId, mastermessageId,
     * userName (to the headmaster only), masgerName, body, campusName, creTime, sendTime, isRead,
     * isTop ("1" replied).
     */
    static Response list(BackendServer server, Request req, String key, boolean replied)
            throws JSONException {
        String userId = req.param("userId");
        boolean inbox = replied && "userId".equals(key);
        JSONArray mail = server.list("mail");
        JSONArray rows = new JSONArray();
        for (int i = mail.length() - 1; i >= 0; i--) {
            JSONObject letter = mail.getJSONObject(i);
            boolean hasReply = !letter.optString("reply").isEmpty();
            if (!letter.optString(key).equals(userId) || (replied && !hasReply)) {
                continue;
            }
            JSONObject row = new JSONObject().put("mailboxId", letter.optString("mailboxId"))
                    .put("mastermessageId", letter.optString("mastermessageId"))
                    .put("masgerName", letter.optString("masterName"))
                    .put("campusName", letter.optString("campusName"))
                    .put("body", letter.optString(inbox ? "reply" : "body"))
                    .put("creTime", letter.optString("creTime"))
                    .put("isRead", letter.optString(inbox ? "replyRead" : "isRead"))
                    .put("isTop", hasReply && !inbox ? "1" : "0");
            if ("masterId".equals(key)) {
                row.put("userName", letter.optString("userName"));
            }
            if (replied) {
                row.put("sendTime", letter.optString("replyTime"));
            }
            rows.put(row);
        }
        return Response.ok("查询成功", Response.pageData(req, "pageData", rows));
    }

    /**
     * ajaxViewEmail {mailboxId, userId} (the sender) / ajaxViewEmailByMaster {mastermessageId,
     * userId} (the headmaster): data.mail = the letter {mailboxId, mastermessageId, userName,
     * sendUser, masgerName, headmasterName, masterId, campusName, body, creTime, reply, replyTime};
     * opening it sets the reader's read flag.
     */
    static Response view(BackendServer server, Request req, String idKey, String ownerKey,
            String readFlag) throws JSONException {
        JSONObject letter = BackendServer.find(server.list("mail"), idKey, req.param(idKey));
        if (letter == null || !letter.optString(ownerKey).equals(req.param("userId"))) {
            return Response.fail("信件不存在");
        }
        if (!"replyRead".equals(readFlag) || !letter.optString("reply").isEmpty()) {
            letter.put(readFlag, "1");
        }
        JSONObject mail = new JSONObject().put("mailboxId", letter.optString("mailboxId"))
                .put("mastermessageId", letter.optString("mastermessageId"))
                .put("userName", letter.optString("userName"))
                .put("sendUser", letter.optString("userId"))
                .put("masgerName", letter.optString("masterName"))
                .put("headmasterName", letter.optString("masterName"))
                .put("masterId", letter.optString("masterId"))
                .put("campusName", letter.optString("campusName"))
                .put("body", letter.optString("body"))
                .put("creTime", letter.optString("creTime"))
                .put("reply", letter.optString("reply"))
                .put("replyTime", letter.optString("replyTime"));
        return Response.ok("查询成功", new JSONObject().put("mail", mail));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
