/*
 * Stand-in for the app's IM server, the one com.do1.minaim.session.SessionManager talks to: plain
 * Java on 127.0.0.1, TCP, one JSON object per line. It shares the backend server's state (users,
 * "friends", "groups"); the app finds it through the system properties im.host / im.port.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM server. Protocol (see SessionManager's class comment): a request
 * {"cmd","cmdId","appId","userId","data":{...}} gets one answer
 * {"cmdId","cmdType","success","desc","data"?,"list"?}; unasked lines carry no cmdId: chat messages
 * {"cmd":"MSG","data":{...}} and notices {"cmd":"NOTICE","isUser":true,"desc":text}. A connection
 * belongs to the user of the userId of the last request sent on it; a request without a known userId
 * is refused ("请先登录").
 * <ul>
 * <li>ROSTER {}: list [{userId, personName, mobile}], the user's friends;</li>
 * <li>APPLY_ROSTER {focusId, userMsg}: a request to focusId (not the user, not a friend yet; a
 * repeated one replaces the last), and the notice "&lt;name&gt;请求添加你为好友" to focusId;</li>
 * <li>APPLY_ROSTER_LIST {}: list [{userId, personName, userMsg}], the requests to the user;</li>
 * <li>ACCEPT_ROSTER {focusId}: the request of focusId to the user becomes a friendship (the notice
 * "&lt;name&gt;已同意你的好友申请" to focusId);</li>
 * <li>DEL_ROSTER {focusId}: the friendship is dropped, for both;</li>
 * <li>SEARCH_USER_BY_NAME {personName, orgId}: list [{userId, personName}], the users of the org
 * whose nickname or user name holds personName; an empty name is refused;</li>
 * <li>GROUP_INFO {groupId, groupHash?}: for a member, data {noChange:"true"} when groupHash is
 * GroupRoutes.groupHash of the group, else data {member:[{userId, personName}], group:{groupId,
 * groupName, creater, groupHash}};</li>
 * <li>SEND_MSG {chatId, targetId, isGroupChat, content}: to a friend or to a group the user is in,
 * non-empty; data {msgId, createTime}; MSG {msgId, chatId, senderId, senderName, targetId,
 * isGroupChat, groupName?, content, createTime} to the friend or every other member;</li>
 * <li>OFFLINE_MSG {}: list of the messages kept for the user, then forgotten.</li>
 * </ul>
 * <p>
 * State section "friends": {"orgId": the org all users belong to, "pairs": [[userId, userId]] the
 * friendships, "requests": [{from, to, userMsg}] friend requests not accepted yet}. Groups and their
 * members are GroupRoutes' "groups". Messages for users without connection are kept here (in
 * memory) until their OFFLINE_MSG.
 */
public class ImServer {

    private final BackendServer backend;
    private final ServerSocket serverSocket;
    private final List<Connection> connections = new ArrayList<Connection>();
    /** Messages kept for users without connection: userId to messages. */
    private final Map<String, JSONArray> offline = new HashMap<String, JSONArray>();
    private int lastMsgId;

    private ImServer(BackendServer backend) throws IOException {
        this.backend = backend;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts an IM server on 127.0.0.1 with a free port, on the state of the backend server. */
    public static ImServer start(BackendServer backend) throws IOException {
        final ImServer server = new ImServer(backend);
        Thread acceptor = new Thread("im-server") {
            public void run() {
                server.acceptLoop();
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Closes the server and every connection. */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            // closed already
        }
        synchronized (connections) {
            for (Connection c : connections) {
                c.close();
            }
            connections.clear();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Connection c = new Connection(serverSocket.accept());
                synchronized (connections) {
                    connections.add(c);
                }
                Thread reader = new Thread("im-connection") {
                    public void run() {
                        c.readLoop();
                    }
                };
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    private class Connection {
        private final Socket socket;
        private final Writer out;
        private volatile String userId = "";

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(),
                    StandardCharsets.UTF_8));
        }

        void readLoop() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        handle(this, line.trim());
                    }
                }
            } catch (IOException e) {
                // connection closed
            }
            close();
            synchronized (connections) {
                connections.remove(this);
            }
        }

        synchronized void write(JSONObject json) {
            try {
                out.write(json.toString());
                out.write('\n');
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    /** Lines to send after a request's answer: userId to line. */
    private static class Outbox extends ArrayList<Object[]> {
        void add(String userId, JSONObject line) {
            add(new Object[] { userId, line });
        }
    }

    private void handle(Connection c, String line) {
        JSONObject answer = new JSONObject();
        Outbox outbox = new Outbox();
        try {
            JSONObject req = new JSONObject(line);
            String cmd = req.optString("cmd");
            String userId = req.optString("userId");
            if (userId.length() > 0) {
                c.userId = userId;
            }
            JSONObject data = req.optJSONObject("data");
            answer.put("cmdId", req.optInt("cmdId")).put("cmdType", cmd);
            synchronized (backend.state()) {
                if (UserRoutes.userById(backend, userId) == null) {
                    fail(answer, "请先登录");
                } else {
                    command(cmd, userId, data == null ? new JSONObject() : data, answer, outbox);
                }
            }
        } catch (JSONException e) {
            try {
                fail(answer, "请求格式错误：" + e.getMessage());
            } catch (JSONException never) {
                throw new IllegalStateException(never);
            }
        }
        c.write(answer);
        for (Object[] item : outbox) {
            deliver((String) item[0], (JSONObject) item[1]);
        }
    }

    /** The line to the user's connections; a chat message to a user without one is kept. */
    private void deliver(String userId, JSONObject line) {
        boolean sent = false;
        synchronized (connections) {
            for (Connection c : connections) {
                if (userId.equals(c.userId)) {
                    c.write(line);
                    sent = true;
                }
            }
        }
        if (!sent && "MSG".equals(line.optString("cmd"))) {
            synchronized (offline) {
                JSONArray kept = offline.get(userId);
                if (kept == null) {
                    kept = new JSONArray();
                    offline.put(userId, kept);
                }
                kept.put(line.optJSONObject("data"));
            }
        }
    }

    private void command(String cmd, String me, JSONObject data, JSONObject answer, Outbox outbox)
            throws JSONException {
        String focusId = data.optString("focusId");
        if ("ROSTER".equals(cmd)) {
            JSONArray list = new JSONArray();
            for (String friendId : friendsOf(me)) {
                JSONObject user = UserRoutes.userById(backend, friendId);
                if (user != null) {
                    list.put(person(user).put("mobile", user.optString("phoneNo")));
                }
            }
            ok(answer, "查询成功").put("list", list);
        } else if ("DEL_ROSTER".equals(cmd)) {
            if (!areFriends(backend, me, focusId)) {
                fail(answer, "对方不是你的好友");
                return;
            }
            removePair(me, focusId);
            ok(answer, "已删除好友");
        } else if ("APPLY_ROSTER".equals(cmd)) {
            applyRoster(me, focusId, data.optString("userMsg"), answer, outbox);
        } else if ("APPLY_ROSTER_LIST".equals(cmd)) {
            JSONArray list = new JSONArray();
            JSONArray requests = requests();
            for (int i = 0; i < requests.length(); i++) {
                JSONObject request = requests.getJSONObject(i);
                JSONObject from = UserRoutes.userById(backend, request.optString("from"));
                if (me.equals(request.optString("to")) && from != null) {
                    list.put(person(from).put("userMsg", request.optString("userMsg")));
                }
            }
            ok(answer, "查询成功").put("list", list);
        } else if ("ACCEPT_ROSTER".equals(cmd)) {
            if (removeRequest(focusId, me) == null) {
                fail(answer, "好友申请不存在");
                return;
            }
            removeRequest(me, focusId);
            if (!areFriends(backend, me, focusId)) {
                friends().getJSONArray("pairs").put(new JSONArray().put(me).put(focusId));
            }
            ok(answer, "已添加为好友");
            outbox.add(focusId, notice(name(me) + "已同意你的好友申请"));
        } else if ("SEARCH_USER_BY_NAME".equals(cmd)) {
            searchUsers(data.optString("personName").trim(), data.optString("orgId"), answer);
        } else if ("GROUP_INFO".equals(cmd)) {
            groupInfo(me, data.optString("groupId"), data.optString("groupHash"), answer);
        } else if ("SEND_MSG".equals(cmd)) {
            sendMessage(me, data, answer, outbox);
        } else if ("OFFLINE_MSG".equals(cmd)) {
            JSONArray kept;
            synchronized (offline) {
                kept = offline.remove(me);
            }
            ok(answer, "查询成功").put("list", kept == null ? new JSONArray() : kept);
        } else {
            fail(answer, "不支持的命令：" + cmd);
        }
    }

    private void applyRoster(String me, String focusId, String userMsg, JSONObject answer,
            Outbox outbox) throws JSONException {
        if (UserRoutes.userById(backend, focusId) == null) {
            fail(answer, "用户不存在");
        } else if (me.equals(focusId)) {
            fail(answer, "不能添加自己为好友");
        } else if (areFriends(backend, me, focusId)) {
            fail(answer, "对方已经是你的好友");
        } else {
            removeRequest(me, focusId);
            requests().put(new JSONObject().put("from", me).put("to", focusId).put("userMsg", userMsg));
            ok(answer, "好友申请已发送");
            outbox.add(focusId, notice(name(me) + "请求添加你为好友"));
        }
    }

    /** Users of the org whose nickname or user name holds the text (case ignored). */
    private void searchUsers(String text, String orgId, JSONObject answer) throws JSONException {
        if (text.length() == 0) {
            fail(answer, "请输入要搜索的名字");
            return;
        }
        JSONArray list = new JSONArray();
        if (orgId.equals(friends().optString("orgId"))) {
            JSONArray users = backend.list("users");
            String lower = text.toLowerCase();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.optString("nickname").toLowerCase().contains(lower)
                        || user.optString("userName").toLowerCase().contains(lower)) {
                    list.put(person(user));
                }
            }
        }
        ok(answer, "查询成功").put("list", list);
    }

    /** The group and its members for a member, or noChange when the hash sent is current. */
    private void groupInfo(String me, String groupId, String hash, JSONObject answer)
            throws JSONException {
        JSONObject group = GroupRoutes.group(backend, groupId);
        if (group == null) {
            fail(answer, "群组不存在");
            return;
        }
        if (GroupRoutes.member(group, me) == null) {
            fail(answer, "你不是该群的成员");
            return;
        }
        String current = GroupRoutes.groupHash(group);
        JSONObject data = new JSONObject();
        if (current.equals(hash)) {
            data.put("noChange", "true");
        } else {
            JSONArray member = new JSONArray();
            JSONArray members = GroupRoutes.members(group);
            for (int i = 0; i < members.length(); i++) {
                JSONObject user = UserRoutes.userById(backend, members.getJSONObject(i).optString("userId"));
                if (user != null) {
                    member.put(person(user));
                }
            }
            data.put("member", member).put("group", new JSONObject()
                    .put("groupId", groupId).put("groupName", group.optString("groupName"))
                    .put("creater", group.optString("createId")).put("groupHash", current));
        }
        ok(answer, "查询成功").put("data", data);
    }

    /**
     * A text to a friend (isGroupChat "0", targetId the friend) or to a group the sender is in ("1",
     * targetId the groupId): pushed as MSG to the friend or to every other member.
     */
    private void sendMessage(String me, JSONObject data, JSONObject answer, Outbox outbox)
            throws JSONException {
        String content = data.optString("content").trim();
        String targetId = data.optString("targetId");
        boolean isGroup = "1".equals(data.optString("isGroupChat"));
        List<String> receivers = new ArrayList<String>();
        JSONObject group = isGroup ? GroupRoutes.group(backend, targetId) : null;
        if (content.length() == 0) {
            fail(answer, "消息内容不能为空");
            return;
        } else if (isGroup && (group == null || GroupRoutes.member(group, me) == null)) {
            fail(answer, "你不是该群的成员");
            return;
        } else if (!isGroup && !areFriends(backend, me, targetId)) {
            fail(answer, "对方不是你的好友");
            return;
        }
        if (isGroup) {
            JSONArray members = GroupRoutes.members(group);
            for (int i = 0; i < members.length(); i++) {
                String userId = members.getJSONObject(i).optString("userId");
                if (!userId.equals(me)) {
                    receivers.add(userId);
                }
            }
        } else {
            receivers.add(targetId);
        }
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject msg = new JSONObject().put("msgId", "m" + (++lastMsgId))
                .put("chatId", data.optString("chatId")).put("senderId", me)
                .put("senderName", name(me)).put("targetId", targetId)
                .put("isGroupChat", isGroup ? "1" : "0").put("content", content)
                .put("createTime", createTime);
        if (isGroup) {
            msg.put("groupName", group.optString("groupName"));
        }
        for (String userId : receivers) {
            outbox.add(userId, new JSONObject().put("cmd", "MSG").put("data", msg));
        }
        ok(answer, "发送成功").put("data", new JSONObject().put("msgId", msg.getString("msgId"))
                .put("createTime", createTime));
    }

    private JSONObject friends() throws JSONException {
        JSONObject friends = backend.section("friends");
        if (friends.optJSONArray("pairs") == null) {
            friends.put("pairs", new JSONArray());
        }
        if (friends.optJSONArray("requests") == null) {
            friends.put("requests", new JSONArray());
        }
        return friends;
    }

    private JSONArray requests() throws JSONException {
        return friends().getJSONArray("requests");
    }

    /** Removes the request of from to to; returns it, or null when there was none. */
    private JSONObject removeRequest(String from, String to) throws JSONException {
        JSONArray requests = requests();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            if (from.equals(request.optString("from")) && to.equals(request.optString("to"))) {
                requests.remove(i);
                return request;
            }
        }
        return null;
    }

    private List<String> friendsOf(String userId) throws JSONException {
        List<String> ids = new ArrayList<String>();
        JSONArray pairs = friends().getJSONArray("pairs");
        for (int i = 0; i < pairs.length(); i++) {
            JSONArray pair = pairs.getJSONArray(i);
            if (userId.equals(pair.optString(0))) {
                ids.add(pair.optString(1));
            } else if (userId.equals(pair.optString(1))) {
                ids.add(pair.optString(0));
            }
        }
        return ids;
    }

    private void removePair(String a, String b) throws JSONException {
        JSONArray pairs = friends().getJSONArray("pairs");
        for (int i = pairs.length() - 1; i >= 0; i--) {
            JSONArray pair = pairs.getJSONArray(i);
            if (a.equals(pair.optString(0)) && b.equals(pair.optString(1))
                    || b.equals(pair.optString(0)) && a.equals(pair.optString(1))) {
                pairs.remove(i);
            }
        }
    }

    /**
     * True when the two users are friends (state section "friends"); for the backend's routes too
     * (e.g. a profile's friendFlag).
     */
    public static boolean areFriends(BackendServer backend, String a, String b) {
        JSONArray pairs = backend.section("friends").optJSONArray("pairs");
        for (int i = 0; pairs != null && i < pairs.length(); i++) {
            JSONArray pair = pairs.optJSONArray(i);
            if (pair != null && (pair.optString(0).equals(a) && pair.optString(1).equals(b)
                    || pair.optString(0).equals(b) && pair.optString(1).equals(a))) {
                return true;
            }
        }
        return false;
    }

    /** A user as the IM lists show one: userId, personName (the nickname). */
    private static JSONObject person(JSONObject user) throws JSONException {
        return new JSONObject().put("userId", user.optString("userId"))
                .put("personName", user.optString("nickname", user.optString("userName")));
    }

    private String name(String userId) {
        JSONObject user = UserRoutes.userById(backend, userId);
        return user == null ? userId : user.optString("nickname", user.optString("userName"));
    }

    private static JSONObject notice(String text) throws JSONException {
        return new JSONObject().put("cmd", "NOTICE").put("isUser", true).put("desc", text);
    }

    private static JSONObject ok(JSONObject answer, String desc) throws JSONException {
        return answer.put("success", true).put("desc", desc);
    }

    private static JSONObject fail(JSONObject answer, String desc) throws JSONException {
        return answer.put("success", false).put("desc", desc);
    }
}
