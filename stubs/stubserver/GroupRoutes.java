/*
 * Stand-in for the app's backend server (see BackendServer): chat groups (groupmgr/wapGroupAction),
 * on the state the IM server stand-in (ImServer) shares.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat groups, from the state section "groups": [{groupId, groupName, createId, members:[{userId,
 * memberType ("1" owner, "2" admin, "3" member), memo (nickname in the group), isDnd ("0"/"1")}]}].
 * The helpers here serve ImServer (GROUP_INFO, group messages) as well, so what changes here shows
 * there at once. The actions (request values, then what they do):
 * <ul>
 * <li>showGroupList {userId, userType}: data.myGroup = the user's groups, data.allowableGroup =
 * the others (the user may join them), each as {@link #groupItem};</li>
 * <li>searchGroups {userId, keyword, userType}: the same, only the groups whose name holds the
 * keyword ("" = all);</li>
 * <li>getCreGroupPermission {clientType}: the app's users (teachers "1", parents "2") may create
 * groups, other clients may not;</li>
 * <li>createGroup {groupPO {createId, groupName}, userIds}: a group of createId (owner) and at
 * least 3 other users (members); data.groupId;</li>
 * <li>joinInGroup {groupId, userId}: the user becomes a member;</li>
 * <li>addGroupMember {groupId, userIds}: these users become members (members already are
 * skipped);</li>
 * <li>viewMembers {groupId, page}: a page of data.memberList [{userId, groupId, memberType,
 * memberName, memberTypeDesc ("群主"/"管理员"/""), identityDesc ("老师"/"家长")}], owner first,
 * then admins, then the others; data.maxPage;</li>
 * <li>setGroupAdmin {groupId, userIds}: exactly these members (the owner aside) are the admins,
 * at most 5;</li>
 * <li>viewGroup {groupId, memId}: for a member, data.groupInfo {groupId, groupName, groupCount,
 * ponCount (member counts), groupNickname (memId's name in the group), isDnd (memId's),
 * memberList (as groupItem)};</li>
 * <li>updateMemberMemo {groupId, userId, memo}: the member's name in the group ("" = the
 * nickname);</li>
 * <li>openOrCloseDND {groupId, userId, isDnd 1/0}: the member's do-not-disturb;</li>
 * <li>updateGroupName {groupId, groupName}: renames; the request names no user, so that only the
 * owner renames is the app's check;</li>
 * <li>quitOrDismissGroup {groupId, userId}: the owner dismisses the group, another member quits;</li>
 * <li>deleteGroupMember {groupId, userId}: removes a member other than the owner.</li>
 * </ul>
 * Group names have 3 to 12 characters, as the app's naming screen asks.
 */
public class GroupRoutes {

    static final String[] OPS = { "showGroupList", "searchGroups", "getCreGroupPermission",
            "createGroup", "joinInGroup", "addGroupMember", "viewMembers", "setGroupAdmin",
            "viewGroup", "updateMemberMemo", "openOrCloseDND", "updateGroupName",
            "quitOrDismissGroup", "deleteGroupMember" };

    public static void register(final BackendServer server) {
        for (final String op : OPS) {
            server.route("wapGroupAction!" + op, new Route() {
                @Override
                public Response handle(Request req) throws Exception {
                    return GroupRoutes.handle(server, op, req);
                }
            });
        }
    }

    static Response handle(BackendServer server, String op, Request req) throws JSONException {
        if ("showGroupList".equals(op) || "searchGroups".equals(op)) {
            return showGroupList(server, req);
        } else if ("getCreGroupPermission".equals(op)) {
            String clientType = req.param("clientType");
            return "1".equals(clientType) || "2".equals(clientType)
                    ? Response.ok("可以创建群组", null) : Response.fail("没有创建群组的权限");
        } else if ("createGroup".equals(op)) {
            return createGroup(server, req);
        }
        JSONObject group = group(server, req.param("groupId"));
        String userId = req.param("viewGroup".equals(op) ? "memId" : "userId");
        JSONObject member = group == null ? null : member(group, userId);
        if (group == null) {
            return Response.fail("群组不存在");
        } else if ("viewMembers".equals(op)) {
            return Response.ok("查询成功", Response.pageData(req, "memberList", memberRows(server, group)));
        } else if ("setGroupAdmin".equals(op)) {
            return setAdmins(group, req.json().optJSONArray("userIds"));
        } else if ("addGroupMember".equals(op)) {
            JSONArray userIds = req.json().optJSONArray("userIds");
            String error = userIds == null || userIds.length() == 0 ? "请至少选择1人" : addMembers(server, group, userIds);
            return error != null ? Response.fail(error) : Response.ok("添加群成员成功", null);
        } else if ("updateGroupName".equals(op)) {
            String name = groupName(req.param("groupName"));
            if (name == null) {
                return Response.fail("群名称请输入3~12个字符");
            }
            group.put("groupName", name);
            return Response.ok("修改群名称成功", null);
        } else if ("joinInGroup".equals(op)) {
            if (UserRoutes.userById(server, userId) == null) {
                return Response.fail("用户不存在");
            } else if (member != null) {
                return Response.fail("你已经是该群的成员");
            }
            members(group).put(newMember(userId, "3"));
            return Response.ok("加入群组成功", null);
        } else if (member == null) {
            return Response.fail("不是该群的成员");
        } else if ("viewGroup".equals(op)) {
            return viewGroup(server, group, member);
        } else if ("updateMemberMemo".equals(op)) {
            member.put("memo", req.param("memo") == null ? "" : req.param("memo").trim());
            return Response.ok("修改群昵称成功", null);
        } else if ("openOrCloseDND".equals(op)) {
            boolean on = "1".equals(req.param("isDnd"));
            member.put("isDnd", on ? "1" : "0");
            return Response.ok(on ? "已开启消息免打扰" : "已关闭消息免打扰", null);
        }
        boolean owner = "1".equals(member.optString("memberType"));
        if ("quitOrDismissGroup".equals(op) && owner) {
            remove(server.list("groups"), group);
            return Response.ok("解散群组成功", null);
        } else if (owner) {
            return Response.fail("不能删除群主");
        }
        remove(members(group), member);
        return Response.ok("quitOrDismissGroup".equals(op) ? "退出群组成功" : "删除群成员成功", null);
    }

    /**
     * showGroupList / searchGroups: data.myGroup = the groups the user is a member of,
     * data.allowableGroup = the other groups; only those whose name holds the keyword, if one is
     * given. An empty userId (a visitor) has no groups of its own.
     */
    static Response showGroupList(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase();
        if (!UserRoutes.isEmpty(userId) && UserRoutes.userById(server, userId) == null) {
            return Response.fail("用户不存在");
        }
        JSONArray mine = new JSONArray();
        JSONArray others = new JSONArray();
        JSONArray groups = server.list("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (group.optString("groupName").toLowerCase().contains(keyword)) {
                (member(group, userId) != null ? mine : others).put(groupItem(server, group));
            }
        }
        return Response.ok("查询成功", new JSONObject().put("myGroup", mine).put("allowableGroup", others));
    }

    private static Response createGroup(BackendServer server, Request req) throws JSONException {
        JSONObject po = req.json().optJSONObject("groupPO");
        String createId = po == null ? null : po.optString("createId");
        JSONArray userIds = req.json().optJSONArray("userIds");
        if (UserRoutes.userById(server, createId) == null) {
            return Response.fail("用户不存在");
        }
        String name = groupName(po.optString("groupName"));
        if (name == null) {
            return Response.fail("群名称请输入3~12个字符");
        }
        JSONObject group = new JSONObject().put("groupName", name).put("createId", createId)
                .put("members", new JSONArray().put(newMember(createId, "1")));
        String error = userIds == null ? null : addMembers(server, group, userIds);
        if (error != null) {
            return Response.fail(error);
        } else if (members(group).length() < 4) {
            return Response.fail("请至少选择3人");
        }
        JSONArray groups = server.list("groups");
        int last = 0;
        for (int i = 0; i < groups.length(); i++) {
            String id = groups.getJSONObject(i).optString("groupId");
            if (id.matches("g\\d+")) {
                last = Math.max(last, Integer.parseInt(id.substring(1)));
            }
        }
        group.put("groupId", "g" + (last + 1));
        groups.put(group);
        return Response.ok("新建群组成功", new JSONObject().put("groupId", group.getString("groupId")));
    }

    /** Adds the users not in the group yet as members; an error text (nothing added) if one is unknown. */
    private static String addMembers(BackendServer server, JSONObject group, JSONArray userIds)
            throws JSONException {
        for (int i = 0; i < userIds.length(); i++) {
            if (UserRoutes.userById(server, userIds.optString(i)) == null) {
                return "用户不存在";
            }
        }
        for (int i = 0; i < userIds.length(); i++) {
            if (member(group, userIds.optString(i)) == null) {
                members(group).put(newMember(userIds.optString(i), "3"));
            }
        }
        return null;
    }

    /** The members named become the admins, the other admins members again; the owner stays. */
    private static Response setAdmins(JSONObject group, JSONArray userIds) throws JSONException {
        JSONArray members = members(group);
        int admins = 0;
        for (int i = 0; userIds != null && i < userIds.length(); i++) {
            JSONObject member = member(group, userIds.optString(i));
            if (member == null) {
                return Response.fail("不是该群的成员");
            } else if (!"1".equals(member.optString("memberType"))) {
                admins++;
            }
        }
        if (admins > 5) {
            return Response.fail("至多设置5位管理员");
        }
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (!"1".equals(member.optString("memberType"))) {
                boolean named = false;
                for (int j = 0; j < userIds.length(); j++) {
                    named |= member.optString("userId").equals(userIds.optString(j));
                }
                member.put("memberType", named ? "2" : "3");
            }
        }
        return Response.ok("设置管理员成功", null);
    }

    /** viewGroup's data.groupInfo, as the member sees the group. */
    private static Response viewGroup(BackendServer server, JSONObject group, JSONObject member)
            throws JSONException {
        JSONObject info = groupItem(server, group);
        String count = info.getString("ponCount");
        String memo = member.optString("memo");
        JSONObject user = UserRoutes.userById(server, member.optString("userId"));
        info.put("groupCount", count)
                .put("groupNickname", memo.isEmpty() && user != null ? user.optString("nickname") : memo)
                .put("isDnd", "1".equals(member.optString("isDnd")) ? "1" : "0");
        return Response.ok("查询成功", new JSONObject().put("groupInfo", info));
    }

    /** viewMembers' rows: owner, admins, then the others, each in the group's order. */
    private static JSONArray memberRows(BackendServer server, JSONObject group) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray members = members(group);
        for (String type : new String[] { "1", "2", "3" }) {
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                if (!type.equals(member.optString("memberType", "3"))) {
                    continue;
                }
                JSONObject user = UserRoutes.userById(server, member.optString("userId"));
                rows.put(new JSONObject().put("userId", member.optString("userId"))
                        .put("groupId", group.optString("groupId"))
                        .put("memberType", type)
                        .put("memberName", user == null ? "" : user.optString("nickname"))
                        .put("memberTypeDesc", "1".equals(type) ? "群主" : "2".equals(type) ? "管理员" : "")
                        .put("identityDesc", user != null && "1".equals(user.optString("userType")) ? "老师" : "家长"));
            }
        }
        return rows;
    }

    /** The name trimmed, or null when it has fewer than 3 or more than 12 characters. */
    private static String groupName(String name) {
        String trimmed = name == null ? "" : name.trim();
        return trimmed.length() < 3 || trimmed.length() > 12 ? null : trimmed;
    }

    private static JSONObject newMember(String userId, String memberType) throws JSONException {
        return new JSONObject().put("userId", userId).put("memberType", memberType).put("memo", "")
                .put("isDnd", "0");
    }

    /** Removes the object (the same instance) from the array. */
    private static void remove(JSONArray items, JSONObject item) {
        for (int i = items.length() - 1; i >= 0; i--) {
            if (items.opt(i) == item) {
                items.remove(i);
            }
        }
    }

    /**
     * A group as the lists show it: groupId, groupName, ponCount (number of members, as text) and
     * memberList [{userId, memberType, memo, memberName, icon (null when the user has none)}].
     */
    public static JSONObject groupItem(BackendServer server, JSONObject group) throws JSONException {
        JSONArray members = members(group);
        JSONArray memberList = new JSONArray();
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            JSONObject user = UserRoutes.userById(server, member.optString("userId"));
            String icon = user == null ? "" : user.optString("icon");
            memberList.put(new JSONObject().put("userId", member.optString("userId"))
                    .put("memberType", member.optString("memberType", "3"))
                    .put("memo", member.optString("memo"))
                    .put("memberName", user == null ? "" : user.optString("nickname"))
                    .put("icon", icon.isEmpty() ? JSONObject.NULL : icon));
        }
        return new JSONObject().put("groupId", group.optString("groupId"))
                .put("groupName", group.optString("groupName"))
                .put("ponCount", String.valueOf(members.length()))
                .put("memberList", memberList);
    }

    /** The group with the given id; null if none. */
    public static JSONObject group(BackendServer server, String groupId) {
        return BackendServer.find(server.list("groups"), "groupId", groupId);
    }

    /** The group's members array (made empty if missing). */
    public static JSONArray members(JSONObject group) throws JSONException {
        JSONArray members = group.optJSONArray("members");
        if (members == null) {
            members = new JSONArray();
            group.put("members", members);
        }
        return members;
    }

    /** The member entry of userId in the group; null if not a member. */
    public static JSONObject member(JSONObject group, String userId) throws JSONException {
        return BackendServer.find(members(group), "userId", userId);
    }

    /**
     * A hash of what the IM clients cache of a group (name, creator, members and their types): it
     * changes whenever one of them does.
     */
    public static String groupHash(JSONObject group) throws JSONException {
        StringBuilder text = new StringBuilder(group.optString("groupName")).append('|')
                .append(group.optString("createId"));
        JSONArray members = members(group);
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            text.append('|').append(member.optString("userId")).append(':')
                    .append(member.optString("memberType"));
        }
        return Integer.toHexString(text.toString().hashCode());
    }
}
