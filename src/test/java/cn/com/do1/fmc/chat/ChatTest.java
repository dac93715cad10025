/*
 * Drives the chat screens end to end under Robolectric: each test logs a seeded user in, opens the
 * chat tab or a chat screen, taps through it, then checks both what the UI shows and what the IM
 * backend recorded. ImUser("id") acts as another account: nextMessage() returns what the app sent
 * it, send(...) pushes a command as that account, and offline holds its stored messages. The ids
 * 10001, 10002 and 10003 pair in the assertions with parent1, parent2 and the teacher. Servers are
 * started before every test and stopped after it.
 */
package cn.com.do1.fmc.chat;

import static cn.com.do1.fmc.chat.ChatApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.HomeActivity;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.chat.FriendsAddActivity;
import cn.com.do1.zxjy.ui.chat.GoodFriendApplyActivity;
import cn.com.do1.zxjy.ui.chat.HomeChatActivity;
import cn.com.do1.zxjy.ui.chat.IMChatActivity;
import cn.com.do1.zxjy.ui.chat.IMFriendSearchActivity;
import cn.com.do1.zxjy.ui.chat.IMFriendsActivity;
import cn.com.do1.zxjy.ui.chat.InviteGoodFriendActivity;
import cn.com.do1.zxjy.ui.chat.MyChatActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;

import com.do1.minaim.apptool.Constants;

import stubserver.ImServer;

/** Two users become friends and chat, from the tab host's chat tab, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void start() throws Exception {
        // Brings up what the tests rely on; stop() below shuts the servers down, so each test
        // begins from its own start.
        ChatApp.start();
    }

    @After
    public void stop() {
        StubServers.stop();
    }

    @Test
    public void aRequestSentFromAProfileIsAcceptedByTheOther() throws Exception {
        // The first half runs as parent2, who sends the request; the second half logs in as
        // parent1 on the same servers, so the request stored by the first half is what parent1
        // sees.
        login("parent2");
        MainActivity main = chatTab(1);
        chat(main).findViewById(R.id.head_add).performClick();
        menu().findViewById(R.id.btn_search).performClick();
        IMFriendSearchActivity search = next(IMFriendSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_search)).setText("小明");
        search.findViewById(R.id.imageView).performClick();
        tapRow((ListView) search.findViewById(R.id.listview), "小明妈妈");
        PersonalDataActivity profile = next(PersonalDataActivity.class);
        // The add button shows only once the profile has loaded, so the test waits until it is
        // shown before clicking.
        StubServers.waitFor(() -> profile.findViewById(R.id.textView_add_friend).isShown());
        profile.findViewById(R.id.textView_add_friend).performClick();
        FriendsAddActivity add = next(FriendsAddActivity.class);
        // The request text is filled in before any typing; the same text is what parent1 must
        // later find in the request list.
        assertEquals("我是小华爸爸", ((EditText) add.findViewById(R.id.message)).getText().toString());
        add.findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(add::isFinishing);
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());

        login("parent1");
        main = chatTab(1);
        tab(main).findViewById(R.id.apply_friend).performClick();
        // peekNextStartedActivity reads the queued intent without removing it, so the intent is
        // still there for next(...) below and can later go to result(...) as the request that the
        // result answers.
        Intent toApplies = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        IMFriendsActivity applies = next(IMFriendsActivity.class);
        ListView rows = applies.findViewById(R.id.listview);
        waitForText(rows, "我是小华爸爸");
        // Row 0 is built afresh from the adapter and its agree button clicked; it is taken to be
        // parent2's request, whose text was just waited for.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_agree).performClick();
        StubServers.waitFor(() -> "已添加为好友".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServers.texts(rows).contains("已添加"));
        // The request screen must report RESULT_OK; the next statement hands that code to main for
        // toApplies, because these activities are built one by one rather than started by the
        // framework.
        assertEquals(Activity.RESULT_OK, shadowOf(applies).getResultCode());
        result(main, toApplies, Activity.RESULT_OK);
        waitForText(tab(main).findViewById(R.id.friend_list), "小华爸爸");
        // The backend itself is checked too: 10001 and 10002 are friends there, not only on
        // screen.
        assertTrue(ImServer.areFriends(StubServers.backend, "10001", "10002"));
    }

    @Test
    public void friendsChatBothWaysAndAMessageToAClosedChatNotifies() throws Exception {
        // The teacher account 10003 reads what the app sends and replies as the teacher.
        ImUser teacher = new ImUser("10003");
        login("parent1");
        MainActivity main = chatTab(1);
        tapRow((ListView) tab(main).findViewById(R.id.friend_list), "张老师");
        // The chat screen is built from the intent the row tap started, and its controller is kept
        // so the screen can later be paused, stopped and destroyed for the closed-chat case.
        ActivityController<IMChatActivity> screen = Robolectric.buildActivity(IMChatActivity.class, started()).setup();
        IMChatActivity chat = screen.get();
        ((EditText) chat.findViewById(R.id.inputText)).setText("明天家长会几点？");
        chat.findViewById(R.id.btn_send).performClick();
        JSONObject got = teacher.nextMessage();
        assertEquals("明天家长会几点？", got.getString("content"));
        assertEquals("小明妈妈", got.getString("senderName"));
        waitForText(chat.findViewById(R.id.listview), "明天家长会几点？");

        // The reply reuses the chatId of the received message and targets 10001, parent1, so it
        // lands in the conversation open on screen.
        JSONObject reply = new JSONObject().put("chatId", got.getString("chatId")).put("targetId", "10001")
                .put("isGroupChat", "0").put("content", "下午三点");
        assertTrue(teacher.send("SEND_MSG", reply).getBoolean("success"));
        waitForText(chat.findViewById(R.id.listview), "下午三点");
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // While the chat is open and showing the reply, no notification may be posted.
        assertEquals(0, shadowOf(notices).size());

        screen.pause().stop().destroy();
        // put replaces the content in the same reply object, so the second message keeps its
        // chatId and target.
        teacher.send("SEND_MSG", reply.put("content", "记得带上作业本"));
        StubServers.waitFor(() -> shadowOf(notices).size() == 1);
        Notification n = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("张老师: 记得带上作业本", n.tickerText.toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Masking with the three flags checks that each of them is set, while any other flags on
        // the intent are ignored.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, open.getFlags() & flags);
        // Back on the conversations tab, the list must show the last message and who sent it.
        chat(main).getTabHost().setCurrentTab(0);
        waitForText(tab(main).findViewById(R.id.listview), "记得带上作业本");
        assertTrue(StubServers.texts(tab(main).findViewById(R.id.listview)).contains("张老师"));
    }

    @Test
    public void aGroupMessageReachesEveryMemberAndAnAnswerShows() throws Exception {
        ImUser parent2 = new ImUser("10002");
        login("parent1");
        MainActivity main = chatTab(2);
        ListView groups = tab(main).findViewById(R.id.listView_mygroup);
        // 3人 is the member-count text; waiting for it makes sure the group list has loaded before
        // a row is tapped.
        waitForText(groups, "3人");
        tapRow(groups, "三年级家长群");
        IMChatActivity chat = next(IMChatActivity.class);
        ((EditText) chat.findViewById(R.id.inputText)).setText("周五下午开家长会");
        chat.findViewById(R.id.btn_send).performClick();
        JSONObject got = parent2.nextMessage();
        assertEquals("1", got.getString("isGroupChat"));
        assertEquals("三年级家长群", got.getString("groupName"));
        assertEquals("周五下午开家长会", got.getString("content"));

        // parent2 answers in g1, the id of the group, as the chat intent in the home-page test
        // also shows.
        parent2.send("SEND_MSG", new JSONObject().put("chatId", "g1").put("targetId", "g1")
                .put("isGroupChat", "1").put("content", "收到"));
        waitForText(chat.findViewById(R.id.listview), "收到");
        assertTrue(StubServers.texts(chat.findViewById(R.id.listview)).contains("小华爸爸"));
        ImUser teacher = new ImUser("10003");
        // The teacher account is created only after both messages went out, so its offline list
        // holds the question and the reply, hence 2.
        assertEquals(2, teacher.offline.getJSONArray("list").length());
    }

    @Test
    public void aDeletedFriendIsGoneOnBothSidesWithItsLocalChat() throws Exception {
        login("parent1");
        MainActivity main = chatTab(1);
        // A local chat between 10001 and 10003 is saved first, so the test can check that deleting
        // the friend removes it too.
        Constants.dbManager.saveChat("10001", "10003", "c1", "张老师", "0");
        ListView friends = tab(main).findViewById(R.id.friend_list);
        waitForText(friends, "张老师");
        // The long-click listener is called directly for position 0, with no view and id 0, to
        // open the delete prompt.
        friends.getOnItemLongClickListener().onItemLongClick(friends, null, 0, 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(StubServers.texts(prompt.getWindow().getDecorView()).contains("小主，你确定要删除好友张老师？"));
        prompt.findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(() -> "已删除好友".equals(ShadowToast.getTextOfLatestToast()));
        StubServers.waitFor(() -> friends.getAdapter().getCount() == 0);
        assertFalse(ImServer.areFriends(StubServers.backend, "10003", "10001"));
        // Deletion is checked on the backend and locally: the two are no longer friends, and the
        // chat-id lookup returns null.
        assertNull(Constants.dbManager.getChatIdBytargetId("10001", "10003"));
    }

    @Test
    public void theAddMenuFindsUsersAndInvitesFriends() throws Exception {
        login("parent1");
        MainActivity main = chatTab(2);
        MyChatActivity chat = chat(main);
        chat.findViewById(R.id.head_add).performClick();
        View menu = menu();
        assertTrue(StubServers.texts(menu).contains("搜索群聊"));
        // Clicking the second tab widget switches the tab host; tabLine2 becoming visible shows
        // the switch, and the add menu then holds exactly two entries.
        chat.getTabHost().getTabWidget().getChildAt(1).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tabLine2).getVisibility());
        chat.findViewById(R.id.head_add).performClick();
        menu = menu();
        assertEquals(Arrays.asList("添加好友", "邀请好友"), StubServers.texts(menu));
        menu.findViewById(R.id.btn_add).performClick();
        InviteGoodFriendActivity invite = next(InviteGoodFriendActivity.class);
        invite.findViewById(R.id.inv_phone).performClick();
        // Tapping the phone invite starts an SMS intent whose body carries the app's download
        // path.
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("/app/download/download.jsp"));
    }

    @Test
    public void theChatPageOfHomeShowsGroupsAndItsLinks() throws Exception {
        login("parent2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_chat).performClick();
        // The suggested-groups list fills from the server, so it is awaited before the joined
        // groups are read.
        waitForText(home.findViewById(R.id.listView_maybe_add_group), "亲子阅读群");
        ListView mine = home.findViewById(R.id.listView_mygroup);
        tapRow(mine, "三年级家长群");
        Intent toChat = started();
        assertEquals("g1", toChat.getStringExtra("targetId"));
        assertEquals("1", toChat.getStringExtra("isGroupChat"));
        home.findViewById(R.id.textView_chat_friend_applyfor).performClick();
        GoodFriendApplyActivity applies = next(GoodFriendApplyActivity.class);
        List<String> rows = StubServers.texts(applies.findViewById(R.id.list_good_friend_apply));
        // texts returns every text in the list, so 8 counts texts in its rows, not rows.
        assertEquals(8, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("奥利妈妈", "对方请求添加你为好友")));
    }

    @Test
    public void theSampleChatHomeShowsItsLocalLists() throws Exception {
        // No login or server call comes before this; the texts are checked right after setup.
        HomeChatActivity sample = Robolectric.buildActivity(HomeChatActivity.class).setup().get();
        List<String> screen = StubServers.texts(sample.getWindow().getDecorView());
        assertTrue(screen.containsAll(Arrays.asList("卓越小升初面试班", "李妈妈：", "明天见", "黄小明爸爸")));
        // recreated from its saved state, its third page, never made before, still opens
        ActivityController<HomeChatActivity> recreated = Robolectric.buildActivity(HomeChatActivity.class).setup().recreate();
        ((ViewPager) recreated.get().findViewById(R.id.pager)).setCurrentItem(2);
        // Idling the main looper runs the work queued by setCurrentItem, so the third page is made
        // inside the test and any failure there fails it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
