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
 * The helpers here serve ImServer (GROUP_INFO, group messages) as well.
 */
public class GroupRoutes {

    public static void register(final BackendServer server) {
        server.route("wapGroupAction!showGroupList", new Route() {
            @Override
            public Response handle(Request req) throws Exception {
                return showGroupList(server, req);
            }
        });
    }

    /**
     * wapGroupAction!showGroupList {userId, userType}: data.myGroup = the groups the user is a member
     * of, data.allowableGroup = the other groups (the user may join them); each as groupItem. An
     * empty userId (a visitor) has no groups of its own.
     */
    static Response showGroupList(BackendServer server, Request req) throws JSONException {
        String userId = req.param("userId");
        if (!UserRoutes.isEmpty(userId) && UserRoutes.userById(server, userId) == null) {
            return Response.fail("用户不存在");
        }
        JSONArray mine = new JSONArray();
        JSONArray others = new JSONArray();
        JSONArray groups = server.list("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            (member(group, userId) != null ? mine : others).put(groupItem(server, group));
        }
        return Response.ok("查询成功", new JSONObject().put("myGroup", mine).put("allowableGroup", others));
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
