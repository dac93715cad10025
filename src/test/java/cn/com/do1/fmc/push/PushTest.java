/*
 * Feeds push messages to the app through JPushInterface.deliver and checks the notifications
 * posted, the intents they carry and the screens those intents build. A notification tap is
 * replayed by reading the saved intent out of its PendingIntent. Activities started by the app are
 * popped from the application's shadow. Setup clears the FMC module's user configuration, so no
 * test starts with a module login; chat pushes with saved credentials, or fmcLogin, create one.
 * Server answers are awaited with StubServers.waitFor.
 */
package cn.com.do1.fmc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;
import cn.jpush.android.api.JPushInterface;

import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.activity.ClassAssistActivity;
import com.zy.fmc.activity.ClassroomFeedbackActivity;
import com.zy.fmc.activity.CourseSubjectActivity;
import com.zy.fmc.activity.MessageAppActivity;
import com.zy.fmc.activity.OneToOneClassActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.jpushmessage.BaseDBDataHelper;
import com.zy.fmc.jpushmessage.Contact;
import com.zy.fmc.jpushmessage.DialogueActivity;
import com.zy.fmc.jpushmessage.MessageActivity;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.PreferenceUtils;

/** Pushes handed to the app's receiver as the push service sends them: their notifications and the screens these open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application, which holds the module's user configuration that the tests read and reset.
     */
    private FrameworkApplication app;

    @Before
    public void start() throws Exception {
        StubServers.start();
        app = (FrameworkApplication) RuntimeEnvironment.getApplication();
        // The UserConfigManager singleton outlives a test, so it is cleared here and again in
        // stop.
        UserConfigManager.getInstance().clearUserConfigManager();
        app.setUserConfigManager(null); // a fresh process: no FMC login yet
    }

    @After
    public void stop() {
        UserConfigManager.getInstance().clearUserConfigManager();
        StubServers.stop();
    }

    /** An article push notifies; the tap opens the latest article, its column id passed on. */
    @Test
    public void articlePushOpensTheArticle() throws Exception {
        message(article("a1", "如何培养孩子的阅读习惯", "c1").put("columnName", "家庭教育"));
        message(article("a2", "小升初政策解读", "c2").put("columnName", "升学资讯"));
        // Both article pushes share one notification id, and notification() expects exactly one.
        // The second replaces the first, so the tap must open a2.
        Notification n = notification(R.drawable.icon_logo, "小升初政策解读");
        DetailsOfColumnsActivity detail = open(DetailsOfColumnsActivity.class, n);
        // The detail screen loads from the server and then names the column taken from the push.
        StubServers.waitFor(() -> texts(detail).contains("更多「升学资讯」的文章"));
        assertTrue(texts(detail).contains("小升初政策解读"));
        detail.findViewById(R.id.to).performClick();
        // The link to more articles passes the pushed columnId, c2, as the columnid extra.
        assertEquals("c2", shadowOf(detail).getNextStartedActivity().getStringExtra("columnid"));
    }

    /** An article push without its column name is dropped: no notification. */
    @Test
    public void articlePushWithoutItsColumnIsDropped() throws Exception {
        message(article("a1", "如何培养孩子的阅读习惯", "c1"));
        // The same push as the first test without columnName posts nothing at all.
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }

    /** A teacher's message (target 8) is stored with its sender, logs the saved parent in and notifies. */
    @Test
    public void chatPushStoresTheDialogueAndOpensIt() throws Exception {
        // With a saved account and password, a chat push can log the parent in to the module; the
        // wait further down depends on this.
        PreferenceUtils.setPrefString(app, "account", "parent1");
        PreferenceUtils.setPrefString(app, "password", "123456");
        // Three messages from two teachers. The notification shows only the last text, and the
        // dialogue opened from it holds only t1's two messages.
        chat("t2", "陈老师", "作业已批改");
        chat("t1", "刘老师", "明天上午九点开家长会");
        chat("t1", "刘老师", "请带好成绩单");
        Notification n = notification(R.drawable.logo, "请带好成绩单");
        DialogueActivity dialogue = open(DialogueActivity.class, n);
        // The dialogue's title is the sender's name from the push extras.
        assertEquals("刘老师", dialogue.getTitle());
        assertTrue(texts(dialogue).containsAll(List.of("明天上午九点开家长会", "请带好成绩单")));
        assertFalse(texts(dialogue).contains("作业已批改"));

        BaseDBDataHelper db = new BaseDBDataHelper(app, true);
        List<String> contacts = new ArrayList<String>();
        // Each stored contact becomes one line of id, name and photo URL. t2 wrote first and comes
        // first; t1 appears once despite two messages.
        for (Contact c : db.getContacts("", null)) {
            contacts.add(c.getId() + " " + c.getName() + " " + c.getPhotoUrl());
        }
        db.close();
        assertEquals(List.of("t2 陈老师 http://example.org/t2.jpg", "t1 刘老师 http://example.org/t1.jpg"), contacts);
        // Chat pushes also send a broadcast; only the first broadcast's action is checked.
        assertEquals("com.zy.jiaxiaotong.MESSAGE_RECEIVED_ACTION_2", shadowOf(app).getBroadcastIntents().get(0).getAction());
        StubServers.waitFor(() -> app.getUserConfigManager() != null);
        // The module login made from the saved credentials holds parent1's two seeded children.
        assertEquals(2, app.getUserConfigManager().getUSER_ALL_CHILDREN_MAP().size());
    }

    /**
     * 老师沟通 on the module's grid lists each teacher who wrote, the last message and whether it is unread: a message
     * that comes while a screen of the app is started is read, one that comes after they are stopped is not. A tap
     * opens the dialogue, titled with the teacher's name, and reads it.
     */
    @Test
    public void teachersWhoWroteAreListedOnTheGridAndOpenTheirDialogue() throws Exception {
        // Kept as a controller so the grid's lifecycle can be driven between pushes.
        ActivityController<com.zy.fmc.activity.MainActivity> grid = Robolectric.buildActivity(com.zy.fmc.activity.MainActivity.class).setup();
        chat("t1", "刘老师", "明天上午九点开家长会");
        grid.pause().stop();
        chat("t2", "陈老师", "作业已批改");
        // Grid item 5 is the teacher chat entry; performItemClick gets 5 as both position and id.
        grid.start().resume().get().<GridView>findViewById(com.zy.fmc.R.id.gridView1).performItemClick(null, 5, 5);
        // The message screen's intent is read from the application's shadow, where the grid's
        // start was recorded.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ListView list = screen.get().findViewById(com.zy.fmc.R.id.message_contact_list);
        List<String> shown = rows(list);
        // Compared as sets, so the order of the rows is not checked; the boolean is whether the
        // unread mark shows.
        assertEquals(Set.of("刘老师 明天上午九点开家长会 false", "陈老师 作业已批改 true"), new HashSet<String>(shown));

        // The position clicked is where t2's row appears in the rows just read.
        list.performItemClick(null, shown.indexOf("陈老师 作业已批改 true"), 0);
        DialogueActivity dialogue = Robolectric.buildActivity(DialogueActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("陈老师", texts(dialogue).get(0)); // the title above the messages
        assertTrue(texts(dialogue).contains("作业已批改"));
        assertFalse(texts(dialogue).contains("明天上午九点开家长会"));
        // Pausing and resuming reloads the list, so t2's row, read by opening the dialogue, must
        // lose its mark.
        screen.pause().resume();
        assertEquals(Set.of("刘老师 明天上午九点开家长会 false", "陈老师 作业已批改 false"), new HashSet<String>(rows(list)));
    }

    /** The rows of the teachers' list: name, last message, whether the unread mark shows. */
    private static List<String> rows(ListView list) {
        // Each row is a fresh adapter view. Its three fields are joined with spaces, and the
        // mark's visibility is printed as true or false.
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(com.zy.fmc.R.id.contact_name)).getText() + " "
                    + ((TextView) row.findViewById(com.zy.fmc.R.id.last_message)).getText() + " "
                    + (row.findViewById(com.zy.fmc.R.id.message_contact_point_tv).getVisibility() == View.VISIBLE));
        }
        return rows;
    }

    /** An opened notification opens the FMC screen its target names (1..5). */
    @Test
    public void openedNotificationOpensItsScreen() throws Exception {
        // These screens belong to the module and need its login, so fmcLogin runs first.
        fmcLogin("parent1", "123456");
        Class<?>[] screens = { CourseSubjectActivity.class, OneToOneClassActivity.class,
                ClassroomFeedbackActivity.class, ClassAssistActivity.class, MessageAppActivity.class };
        Intent first = null;
        // Target t maps to screens[t - 1]. A received notification must start nothing, and opening
        // it must start the mapped screen with the ISALERT extra.
        for (int target = 1; target <= 5; target++) {
            Bundle b = new Bundle();
            b.putString(JPushInterface.EXTRA_MSG_ID, "n" + target);
            b.putString("cn.jpush.android.ALERT", "课程提醒");
            b.putString(JPushInterface.EXTRA_EXTRA, "{\"target\":" + target + "}");
            b.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, target);
            JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, b);
            assertNull(shadowOf(app).getNextStartedActivity());
            JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, b);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[target - 1].getName(), opened.getComponent().getClassName());
            assertEquals("ISALERT", opened.getStringExtra("ISALERT"));
            // The intent for target 1 is kept to build the course screen after the loop.
            first = first == null ? opened : first;
        }
        Activity timetable = Robolectric.buildActivity(CourseSubjectActivity.class, first).setup().get();
        // Joining all texts lets the course name match inside a longer text.
        StubServers.waitFor(() -> String.join("", texts(timetable)).contains("奥数提高班"));

        // A notification without a target opens nothing; a custom message without extras is dropped.
        Bundle plain = new Bundle();
        // The extra has no target key, so opening the notification must start nothing.
        plain.putString(JPushInterface.EXTRA_EXTRA, "{\"msgType\":\"notice\"}");
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, plain);
        assertNull(shadowOf(app).getNextStartedActivity());
        Bundle custom = new Bundle();
        custom.putString(JPushInterface.EXTRA_MESSAGE, "明天放假");
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, custom);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The JSON body of an article push; callers add columnName when the push should be kept.
     */
    private static JSONObject article(String id, String title, String columnId) throws Exception {
        return new JSONObject().put("id", id).put("articleTitle", title).put("columnId", columnId);
    }

    private void message(JSONObject article) {
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_MESSAGE, article.toString());
        // The article id doubles as the push message id.
        b.putString(JPushInterface.EXTRA_MSG_ID, article.optString("id"));
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, b);
    }

    /**
     * A custom message whose extras carry target 8 with the sender's id, name, photo and content.
     */
    private void chat(String senderId, String senderName, String text) throws Exception {
        Bundle b = new Bundle();
        b.putString(JPushInterface.EXTRA_MESSAGE, text);
        b.putString(JPushInterface.EXTRA_TITLE, text);
        // The id joins the sender id and the text length, so t1's two messages here, of 10 and 6
        // characters, get distinct ids.
        b.putString(JPushInterface.EXTRA_MSG_ID, senderId + text.length());
        b.putString(JPushInterface.EXTRA_EXTRA, new JSONObject().put("target", 8).put("senderId", senderId)
                .put("senderName", senderName).put("senderPic", "http://example.org/" + senderId + ".jpg")
                .put("content", text).toString());
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, b);
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The one notification shown: its icon, the app's name as title and the text. */
    private Notification notification(int icon, String text) {
        // Exactly one notification must exist, under id 10011, which every push in these tests
        // uses.
        assertEquals(1, shadowOf(manager()).size());
        Notification n = shadowOf(manager()).getNotification(10011);
        assertEquals(icon, n.icon);
        // The title is the app's name, not the push title.
        assertEquals("家校通", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    /** The screen a tap on the notification opens. */
    private static <T extends Activity> T open(Class<T> cls, Notification n) {
        // The intent saved in the notification's PendingIntent is what a tap would start, and it
        // must name cls.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs the parent in to the FMC module as its login screen stores the answer. */
    private void fmcLogin(String account, String password) {
        // Posts to interface 108 with the keys the login screen sends, with mt set to "1". The
        // answer map is stored in the singleton, which must then hold children, and the singleton
        // is set on the app.
        Bundle b = new Bundle();
        b.putSerializable("username", account);
        b.putSerializable("password", password);
        b.putSerializable("mt", "1");
        UserConfigManager manager = UserConfigManager.getInstance();
        manager.setACCOUNT_USER_MAP(JsonUtil.toMap(HttpUtil.userLoginPost(BaseActivity.getInterfaceUrl(108), b)));
        assertNotNull(manager.getUSER_ALL_CHILDREN_MAP());
        app.setUserConfigManager(manager);
    }

    private static List<String> texts(Activity a) {
        // Reads from the activity's decor view, so dialogs in their own windows are not included.
        return StubServers.texts(a.getWindow().getDecorView());
    }
}
