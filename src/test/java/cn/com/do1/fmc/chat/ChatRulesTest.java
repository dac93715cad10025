/*
 * Checks the rules chat depends on, under Robolectric with the servers started by ChatApp.start
 * and parent1 logged in before each test: what the app refuses before sending, what the IM server
 * refuses, and how the local database behind Constants.dbManager keeps or replaces data. ImUser
 * acts as a second IM client to change server state behind the app's back. Server answers are
 * awaited with StubServers.waitFor, and drainIm is used where a test has to be sure that no
 * refreshing answer is still on its way.
 */
package cn.com.do1.fmc.chat;

import static cn.com.do1.fmc.chat.ChatApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.chat.IMChatActivity;
import cn.com.do1.zxjy.ui.chat.IMContactGroupDetailActivity;
import cn.com.do1.zxjy.ui.chat.IMFriendSearchActivity;

import com.do1.minaim.apptool.Constants;

import stubserver.GroupRoutes;

/** The rules chat rests on: what the app and the IM server refuse, and what the local cache keeps. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void start() throws Exception {
        ChatApp.start();
        login("parent1");
    }

    @After
    public void stop() {
        StubServers.stop();
    }

    /**
     * Opens a one-to-one chat straight from its intent, with isGroupChat "0", skipping the contact
     * list.
     */
    private static IMChatActivity chatWith(String userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("targetId", userId).putExtra("name", name).putExtra("isGroupChat", "0");
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    @Test
    public void anEmptySearchFindsNobodyAndAnEmptyMessageIsNotSent() throws Exception {
        IMFriendSearchActivity search = Robolectric.buildActivity(IMFriendSearchActivity.class).setup().get();
        final ListView found = search.findViewById(R.id.listview);
        search.findViewById(R.id.imageView).performClick();
        // The search results come from a server answer, so the adapter is only set once that
        // answer arrives; an empty query must give zero rows.
        StubServers.waitFor(() -> found.getAdapter() != null);
        assertEquals(0, found.getAdapter().getCount());

        IMChatActivity chat = chatWith("10003", "张老师");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        // The empty send is refused on the client with a toast, and no chat row is written for
        // user 10001.
        assertTrue(Constants.dbManager.queryChats("10001").isEmpty());
    }

    @Test
    public void onlyFriendsGetMessages() throws Exception {
        IMChatActivity chat = chatWith("10002", "小华爸爸");
        EditText input = chat.findViewById(R.id.inputText);
        input.setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        // 10002 is not a friend of parent1, so the IM server refuses the message; the typed text
        // must stay in the input and the list must stay empty.
        StubServers.waitFor(() -> "发送失败：对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你好", input.getText().toString());
        assertEquals(0, ((ListView) chat.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheLocalChat() throws Exception {
        MainActivity main = chatTab(1);
        Constants.dbManager.saveChat("10001", "10003", "c1", "张老师", "0");
        ListView friends = tab(main).findViewById(R.id.friend_list);
        waitForText(friends, "张老师");
        // Friend 10003 first drops parent1 from its own roster, so the server refuses the app's
        // later delete; the local chat "c1" must survive that refusal.
        new ImUser("10003").send("DEL_ROSTER", new JSONObject().put("focusId", "10001"));
        // Row 0 is the only friend shown, 张老师; the long click opens the confirm dialog.
        friends.getOnItemLongClickListener().onItemLongClick(friends, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(() -> "对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c1", Constants.dbManager.getChatIdBytargetId("10001", "10003"));
    }

    @Test
    public void groupMembersAreCachedUntilTheGroupChanges() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMContactGroupDetailActivity.class)
                .putExtra("isGroupChat", "1").putExtra("groupName", "亲子阅读群").putExtra("groupId", "g2");
        IMContactGroupDetailActivity detail = Robolectric.buildActivity(IMContactGroupDetailActivity.class, intent).setup().get();
        waitForText(detail.findViewById(R.id.personLayout), "张老师");
        List<Map<String, Object>> cached = Constants.dbManager.queryPersonByGroupId("g2");
        assertEquals(2, cached.size());

        Map<String, Object> stale = new HashMap<String, Object>();
        stale.put("userId", "10009");
        stale.put("personName", "旧成员");
        cached.add(stale);
        // A member the server does not have is written into the cache; reopening must still show
        // it after drainIm, which proves the cached list is shown while the group is unchanged.
        Constants.dbManager.updateAllPersonByGroupId("g2", cached);
        detail = Robolectric.buildActivity(IMContactGroupDetailActivity.class, intent).setup().get();
        drainIm();
        assertTrue(StubServers.texts(detail.findViewById(R.id.personLayout)).contains("旧成员"));

        JSONArray members = GroupRoutes.members(GroupRoutes.group(StubServers.backend, "g2"));
        // The backend's state is shared with its server threads, so it is changed under its lock.
        synchronized (StubServers.backend.state()) {
            members.put(new JSONObject().put("userId", "10002").put("memberType", "3"));
        }
        // After the group gains a member, reopening must replace the cache with the server's list:
        // the new member shows, the fake one is gone, and the two real members remain.
        detail = Robolectric.buildActivity(IMContactGroupDetailActivity.class, intent).setup().get();
        waitForText(detail.findViewById(R.id.personLayout), "小华爸爸");
        List<String> shown = StubServers.texts(detail.findViewById(R.id.personLayout));
        assertFalse(shown.contains("旧成员"));
        assertTrue(shown.containsAll(Arrays.asList("小明妈妈", "张老师")));
    }
}
