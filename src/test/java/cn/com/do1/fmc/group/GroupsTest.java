/*
 * Drives the group screens of the chat tab end to end under Robolectric against StubServers, then
 * checks both what the screens show and the group records left in the backend. Setup seeds a
 * fourth user and two friend pairs so that parent1 has three friends, and teardown stops the
 * servers. Each test logs in and walks from screen to screen by taking the Intent the current
 * screen started and building that activity. A screen's result is passed back to the screen that
 * started it by calling receiveResult directly. The private helpers tap list rows by their text,
 * read text views, type into the latest dialog and open a group's profile directly.
 */
package cn.com.do1.fmc.group;

import static cn.com.do1.fmc.chat.ChatApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.fmc.StubServers;
import cn.com.do1.fmc.chat.ChatApp;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.chat.IMContactGroupDetailActivity;
import cn.com.do1.zxjy.ui.chat.SearchGroupActivity;
import cn.com.do1.zxjy.ui.group.GroupAdminSetActivity;
import cn.com.do1.zxjy.ui.group.GroupInformationActivity;
import cn.com.do1.zxjy.ui.group.GroupInformationAddGroupChatActivity;
import cn.com.do1.zxjy.ui.group.GroupMemberActivity;
import cn.com.do1.zxjy.ui.group.GroupNameActivity;
import cn.com.do1.zxjy.ui.group.GroupPersonAddActivity;
import cn.com.do1.zxjy.ui.group.NewGroupActivity;

import stubserver.GroupRoutes;

/**
 * Groups from the chat tab against the stand-in servers: search and join, create with admins, and
 * the group profile (GroupInformationActivity, which no screen opens: started by its manifest entry
 * with the groupId its code reads).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Before
    public void start() throws Exception {
        ChatApp.start();
        // The backend state is locked while it is seeded, so no code that also locks on it sees
        // the user added without the friend pairs. The pairs 10001–10002 and 10001–10004 give
        // parent1 the three friends the create-group test needs.
        synchronized (StubServers.backend.state()) {
            // a fourth parent, friend of parent1 as parent2 is: three friends to make a group of
            StubServers.backend.list("users").put(new JSONObject().put("userId", "10004")
                    .put("userName", "parent4").put("nickname", "小红妈妈").put("userType", "2"));
            StubServers.backend.section("friends").getJSONArray("pairs")
                    .put(new JSONArray().put("10001").put("10002")).put(new JSONArray().put("10001").put("10004"));
        }
    }

    @After
    public void stop() {
        // Every test runs between one ChatApp.start() in start() and this stop.
        StubServers.stop();
    }

    @Test
    public void aGroupFoundBySearchIsJoinedAndItsMembersShowFromIm() throws Exception {
        login("parent2");
        MainActivity main = chatTab(2);
        tapRow((ListView) tab(main).findViewById(R.id.listView_mygroup), "三年级家长群");
        // Tapping a group the user already belongs to opens its chat, which is identified by the
        // targetId extra of the last started Intent.
        assertEquals("g1", started().getStringExtra("targetId"));
        chat(main).findViewById(R.id.head_add).performClick();
        menu().findViewById(R.id.btn_search).performClick();
        SearchGroupActivity search = next(SearchGroupActivity.class);
        ListView mine = search.findViewById(R.id.listView_mygroup);
        waitForText(mine, "三年级家长群");
        EditText keyword = search.findViewById(R.id.edit_search);
        keyword.setText("阅读");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After a keyword search the my-groups list is expected to empty while the may-add list
        // fills, so a count of 0 is the sign that the search reply has arrived.
        StubServers.waitFor(() -> mine.getAdapter().getCount() == 0);
        tapRow((ListView) search.findViewById(R.id.listView_maybe_add_group), "亲子阅读群");
        // The Intent is only peeked, so it stays queued for next(), and it is kept to hand the
        // join screen's result back to the search screen.
        Intent toJoin = peek();
        GroupInformationAddGroupChatActivity join = next(GroupInformationAddGroupChatActivity.class);
        assertEquals("群成员：2人", text(join, R.id.textView1));
        join.findViewById(R.id.button_add).performClick();
        StubServers.waitFor(join::isFinishing);
        assertEquals("加入群组成功", ShadowToast.getTextOfLatestToast());

        // With the join result delivered, the search screen is expected to reload, and the joined
        // group then shows among the user's own groups.
        shadowOf(search).receiveResult(toJoin, shadowOf(join).getResultCode(), null);
        tapRow(mine, "亲子阅读群");
        IMContactGroupDetailActivity detail = next(IMContactGroupDetailActivity.class);
        waitForText(detail.findViewById(R.id.personLayout), "张老师");
        // The member row texts are compared in full and in order, not just checked for
        // containment.
        assertEquals(Arrays.asList("小华爸爸", "小明妈妈", "张老师"), StubServers.texts(detail.findViewById(R.id.personLayout)));
        detail.findViewById(R.id.exitGroup).performClick();
        // On this screen the exit button is expected to lead back to the group's chat, targetId
        // g2, rather than make the user leave the group.
        assertEquals("g2", started().getStringExtra("targetId"));
    }

    @Test
    public void aGroupIsMadeOfAtLeastThreeFriendsNamedAndGivenAnAdmin() throws Exception {
        login("parent1");
        MainActivity main = chatTab(2);
        chat(main).findViewById(R.id.head_add).performClick();
        menu().findViewById(R.id.btn_add).performClick();
        // This Intent is kept for the final result() call that brings the new group into the main
        // screen's list.
        Intent toNew = peek();
        NewGroupActivity pick = next(NewGroupActivity.class);
        ListView friends = pick.findViewById(R.id.listView_new_group);
        waitForText(friends, "小红妈妈");
        tap(friends, "张老师");
        tap(friends, "小华爸爸");
        pick.findViewById(R.id.button1).performClick();
        // With only two friends ticked, the next button refuses: the counter shows two picked and
        // the minimum of three, and peek() returns null because no screen was started.
        assertEquals("已选2人，至少3人", text(pick, R.id.textView_had_select));
        assertNull(peek());
        tap(friends, "小红妈妈");
        pick.findViewById(R.id.button1).performClick();
        Intent toName = peek();
        GroupNameActivity name = next(GroupNameActivity.class);
        name.findViewById(R.id.button_finish).performClick();
        // An empty name breaks the 3 to 12 character rule, while the five-character name set below
        // passes it.
        assertEquals("请输入3~12个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.groupName)).setText("班委家长群");
        name.findViewById(R.id.button_finish).performClick();
        StubServers.waitFor(() -> "新建群组成功".equals(ShadowToast.getTextOfLatestToast()));
        // Creating the group leads on to the admin screen, and its Intent is kept to rebuild that
        // screen later.
        Intent toAdmins = peek();
        GroupAdminSetActivity admins = next(GroupAdminSetActivity.class);
        ListView members = admins.findViewById(R.id.listView_new_group);
        waitForText(members, "小红妈妈");
        tap(members, "小明妈妈");
        tap(members, "小华爸爸");
        // The owner's own row is not counted as a pick, so only the second tap counts. Afterwards
        // member 10002 has memberType 2 and member 10003 keeps 3.
        assertEquals("已选1人", text(admins, R.id.textView_had_select));
        admins.findViewById(R.id.button1).performClick();
        StubServers.waitFor(admins::isFinishing);
        assertEquals("设置管理员成功", ShadowToast.getTextOfLatestToast());
        // Results go back down the chain in reverse order (admins to name, name to pick, pick to
        // main), each using the Intent peeked when that screen was started.
        shadowOf(name).receiveResult(toAdmins, shadowOf(admins).getResultCode(), null);
        shadowOf(pick).receiveResult(toName, shadowOf(name).getResultCode(), null);
        result(main, toNew, shadowOf(pick).getResultCode());
        waitForText(tab(main).findViewById(R.id.listView_mygroup), "班委家长群");
        // The new group is looked up as g3, the id expected after the seeded g1 and g2.
        JSONObject group = GroupRoutes.group(StubServers.backend, "g3");
        assertEquals("2", GroupRoutes.member(group, "10002").getString("memberType"));
        assertEquals("3", GroupRoutes.member(group, "10003").getString("memberType"));
        // Rebuilt from the saved Intent, the admin screen loads its ticks from the backend, so a
        // single tap removes the admin set above.
        admins = Robolectric.buildActivity(GroupAdminSetActivity.class, toAdmins).setup().get();
        ListView again = admins.findViewById(R.id.listView_new_group);
        waitForText(again, "小华爸爸");
        tap(again, "小华爸爸"); // the only admin unticked: no admins left
        admins.findViewById(R.id.button1).performClick();
        StubServers.waitFor(admins::isFinishing);
        assertEquals("3", GroupRoutes.member(group, "10002").getString("memberType"));
        // The IM server's own view must agree with the backend: four members (the creator plus the
        // three friends) and 10001 as creater.
        JSONObject im = new ImUser("10004").send("GROUP_INFO", new JSONObject().put("groupId", "g3"));
        assertEquals(4, im.getJSONObject("data").getJSONArray("member").length());
        assertEquals("10001", im.getJSONObject("data").getJSONObject("group").getString("creater"));
    }

    @Test
    public void theOwnerSetsHisNicknameRenamesAndSilencesTheGroup() throws Exception {
        login("parent1");
        chatTab(2);
        GroupInformationActivity info = profile("g2");
        // As owner, parent1 sees the exit button labelled as dismissal, and the admin-setting
        // entry is shown.
        assertEquals("解散群组", text(info, R.id.exit_group));
        assertTrue(info.findViewById(R.id.set_admin).isShown());
        GridView grid = info.findViewById(R.id.gridView_group);
        // The grid holds one cell per member of g2, two here, in this order.
        assertEquals(Arrays.asList("小明妈妈", "张老师"), StubServers.texts(grid));
        assertEquals("小明妈妈", text(info, R.id.nickname));

        info.findViewById(R.id.nickname).performClick();
        // Each editable field opens an input dialog. type() fills the latest dialog and confirms
        // it, and the toast is awaited as the sign that the server has answered.
        type("明明妈");
        StubServers.waitFor(() -> "修改群昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(grid, "明明妈");
        ((CheckBox) info.findViewById(R.id.msgSwitch)).setChecked(true);
        StubServers.waitFor(() -> "已开启消息免打扰".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.groupname).performClick();
        type("亲子共读群");
        StubServers.waitFor(() -> "修改群名称成功".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject group = GroupRoutes.group(StubServers.backend, "g2");
        assertEquals("亲子共读群", group.getString("groupName"));
        assertEquals("明明妈", GroupRoutes.member(group, "10001").getString("memo"));
        assertEquals("1", GroupRoutes.member(group, "10001").getString("isDnd"));
        // Do-not-disturb is stored per member, so only the owner's flag becomes 1 and the other
        // member's stays 0.
        assertEquals("0", GroupRoutes.member(group, "10003").getString("isDnd"));
        // A fresh profile must read the saved name and switch state back from the server, which
        // shows the changes were stored and not only drawn on the old screen.
        info = profile("g2");
        assertTrue(((CheckBox) info.findViewById(R.id.msgSwitch)).isChecked());
        assertEquals("亲子共读群", text(info, R.id.groupname));
    }

    @Test
    public void membersAreAddedFromFriendsAndRemovedFromTheMemberList() throws Exception {
        login("parent1");
        chatTab(2);
        GroupInformationActivity info = profile("g2");
        GridView grid = info.findViewById(R.id.gridView_group);
        // The add button sits in the grid's last cell, so that cell is built through the adapter
        // to reach btn_plus.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.btn_plus).performClick();
        Intent toAdd = peek();
        GroupPersonAddActivity add = next(GroupPersonAddActivity.class);
        ListView friends = add.findViewById(R.id.listView_new_group);
        waitForText(friends, "小华爸爸");
        tap(friends, "张老师");
        tap(friends, "小华爸爸");
        // The first friend tapped is already a member of g2, so only the second tap counts and the
        // counter shows one picked.
        assertEquals("已选1人", text(add, R.id.textView_had_select));
        add.findViewById(R.id.button1).performClick();
        StubServers.waitFor(add::isFinishing);
        assertEquals("添加群成员成功", ShadowToast.getTextOfLatestToast());
        shadowOf(info).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        // Once the add screen's result is delivered, the profile is expected to reload, and the
        // member count goes from 2 to 3.
        waitForText(info.findViewById(R.id.groupNum), "查看全部成员（3）");

        info.findViewById(R.id.groupNum).performClick();
        Intent toMembers = peek();
        GroupMemberActivity members = next(GroupMemberActivity.class);
        assertEquals("群成员（3）", text(members, R.id.title));
        // The list view is expected to be attached only after the members have loaded, so the wait
        // is for it to exist before it is looked up.
        StubServers.waitFor(() -> members.findViewById(android.R.id.list) != null);
        ListView list = members.findViewById(android.R.id.list);
        waitForText(list, "小华爸爸");
        assertTrue(StubServers.texts(list).containsAll(Arrays.asList("小明妈妈", "群主", "老师")));
        // A long press needs a laid-out child of the list, which row() supplies. It brings up a
        // confirm dialog that names the member.
        row(list, "小华爸爸").performLongClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(StubServers.texts(prompt.getWindow().getDecorView()).contains("是否删除群成员【小华爸爸】？"));
        prompt.findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(() -> "删除群成员成功".equals(ShadowToast.getTextOfLatestToast()));
        StubServers.waitFor(() -> !StubServers.texts(list).contains("小华爸爸"));
        // Pressing back finishes the member screen, and its result makes the profile reload the
        // count from 3 to 2.
        members.onBackPressed();
        shadowOf(info).receiveResult(toMembers, shadowOf(members).getResultCode(), null);
        waitForText(info.findViewById(R.id.groupNum), "查看全部成员（2）");
    }

    @Test
    public void aMemberMayNotRenameButQuitsAndTheOwnerDismisses() throws Exception {
        login("parent2");
        chatTab(2);
        GroupInformationActivity info = profile("g1");
        // For a plain member the admin entry is hidden, and renaming the group is refused with a
        // toast.
        assertFalse(info.findViewById(R.id.set_admin).isShown());
        info.findViewById(R.id.groupname).performClick();
        assertEquals("只有群主才有权限修改群名称", ShadowToast.getTextOfLatestToast());
        // For a member the same exit button means leaving the group: the screen finishes with
        // RESULT_OK, 10002 is gone from g1, and the IM server no longer answers GROUP_INFO for
        // that user.
        info.findViewById(R.id.exit_group).performClick();
        StubServers.waitFor(info::isFinishing);
        assertEquals("退出群组成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertNull(GroupRoutes.member(GroupRoutes.group(StubServers.backend, "g1"), "10002"));
        assertFalse(new ImUser("10002").send("GROUP_INFO", new JSONObject().put("groupId", "g1")).getBoolean("success"));

        // Logged in as the owner, the exit button means dismissal, which removes g2 from the
        // backend entirely.
        login("parent1");
        info = profile("g2");
        info.findViewById(R.id.exit_group).performClick();
        StubServers.waitFor(info::isFinishing);
        assertEquals("解散群组成功", ShadowToast.getTextOfLatestToast());
        assertNull(GroupRoutes.group(StubServers.backend, "g2"));
    }

    /** The group profile of a group, loaded. */
    private static GroupInformationActivity profile(String groupId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInformationActivity.class)
                .putExtra("groupId", groupId);
        GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class, intent).setup().get();
        // The member-count text is filled only once the group has loaded, so any non-empty value
        // marks the profile as ready.
        StubServers.waitFor(() -> text(info, R.id.groupNum).length() > 0);
        return info;
    }

    /** Types into the input dialog shown last and confirms. */
    private static void type(String text) {
        // Only the most recent dialog is used, so each call must follow the click that opened its
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps the row showing the text, with the row's view (the pick screens flip its checks). */
    private static void tap(ListView list, String text) {
        // Rows are built fresh from the adapter instead of taken from the list's children, so no
        // layout is needed. The first row whose texts contain the string is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (StubServers.texts(row).contains(text)) {
                list.performItemClick(row, i, 0);
                return;
            }
        }
        // Failing here names the text that matched no row, instead of letting a later assertion
        // fail.
        throw new AssertionError("no row " + text);
    }

    /** The row showing the text, laid out in the list (a long press needs its parent). */
    private static View row(ListView list, String text) {
        // The list is measured and laid out at 480 by 1600 so that it creates child views. Only
        // rows that fit in that height can be found.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StubServers.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The view is cast to TextView, so the id must belong to a TextView or a subclass of it.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Peeking leaves the Intent queued for a later next() and returns null when no screen has been
     * started.
     */
    private static Intent peek() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
