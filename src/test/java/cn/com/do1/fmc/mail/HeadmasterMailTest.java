/*
 * Exercises the headmaster mailbox from both sides under Robolectric against StubServers. A parent
 * (userType 2) writes and reads replies, and a headmaster (userType 1) reads letters and replies
 * to them. Each test reaches its mailbox through openMailbox, which saves a seeded user's login,
 * sets the global Constants.userType and taps the home-tab gadget. next() then builds whichever
 * screen the current one started. Because the saved login and userType are app-wide state, stop()
 * resets both after each test, and checks on text go through texts(), which reads the screen's
 * whole window.
 */
package cn.com.do1.fmc.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailParentActivity;
import cn.com.do1.zxjy.ui.mail.MailDetailsActivity;
import cn.com.do1.zxjy.ui.mail.MailDetailsParentActivity;
import cn.com.do1.zxjy.ui.mail.ReceiverMailParentActivity;
import cn.com.do1.zxjy.ui.mail.ReplyMailToHeadmasterActivity;
import cn.com.do1.zxjy.ui.mail.WriterMailToHeadmasterActivity;
import stubserver.UserRoutes;

/**
 * Mail to the headmaster from the home tab's gadget "校长信箱", against the stand-in server (seed:
 * parent1 wrote twice to 张校长 = teacher1, the first letter is answered).
 */
@RunWith(RobolectricTestRunner.class)
public class HeadmasterMailTest {

    @Before
    public void startServer() throws Exception {
        StubServers.start();
    }

    @After
    public void stop() {
        ((Constants) RuntimeEnvironment.getApplication()).logout();
        Constants.userType = 2;
        StubServers.stop();
    }

    /** A parent writes to a headmaster; the letter is in the outbox, unread. */
    @Test
    public void parentWritesALetterAndSeesItUnreadInTheOutbox() throws Exception {
        Activity box = openMailbox("parent1", 2, HeadmasterMailParentActivity.class);
        box.findViewById(R.id.textView3).performClick();
        WriterMailToHeadmasterActivity writer = next(box, WriterMailToHeadmasterActivity.class);

        writer.findViewById(R.id.imageView_add3).performClick();
        // The headmaster picker is started from the writer, and its result Intent is later handed
        // back to the writer by hand.
        Intent toPick = shadowOf(writer).getNextStartedActivity();
        HeadmasterActivity pick = Robolectric.buildActivity(HeadmasterActivity.class, toPick).setup().get();
        StubServers.waitFor(() -> texts(pick).contains("刘校长"));
        // Picking row 0 and confirming puts the chosen headmaster's name on the writer.
        tapRow(pick, 0);
        pick.findViewById(R.id.btn_ok).performClick();
        shadowOf(writer).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(texts(writer).contains("张校长"));

        writer.findViewById(R.id.button_send).performClick();
        // Sending with empty content is refused with a toast. Once content is set, sending
        // finishes the writer.
        assertEquals("请输入给校长写信的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) writer.findViewById(R.id.content)).setText("希望学校多开设体育课");
        writer.findViewById(R.id.button_send).performClick();
        StubServers.waitFor(writer::isFinishing);
        assertEquals("发送邮件成功", ShadowToast.getTextOfLatestToast());

        // textView2 switches the box to the sent letters. The newest letter is read at adapter
        // position 1 and must show the notice type, the recipient, the campus and unread.
        box.findViewById(R.id.textView2).performClick();
        StubServers.waitFor(() -> texts(box).contains("希望学校多开设体育课"));
        ListView list = box.findViewById(android.R.id.list);
        List<String> newest = StubServers.texts(list.getAdapter().getView(1, null, list));
        assertTrue(newest.toString(), newest.containsAll(List.of("发信通知", "张校长", "天河校区", "未读")));
    }

    /** The headmaster opens a letter received and replies; the parent reads the reply. */
    @Test
    public void headmasterRepliesAndTheReplyShowsInTheParentsDetail() throws Exception {
        // teacher1 with userType 1 gets the headmaster's mailbox, and textView1 opens the received
        // letters.
        Activity box = openMailbox("teacher1", 1, HeadmasterMailActivity.class);
        box.findViewById(R.id.textView1).performClick();
        Activity received = next(box, ReceiverMailParentActivity.class);
        StubServers.waitFor(() -> texts(received).contains("请问学校下学期是否开设课后托管班？"));
        assertTrue(texts(received).contains("未读"));
        tapRow(received, 1);
        Activity letter = next(received, MailDetailsParentActivity.class);
        // The reply button is pressed only after it is shown, which happens once the letter detail
        // has loaded.
        StubServers.waitFor(() -> letter.findViewById(R.id.btn_send).isShown());

        letter.findViewById(R.id.btn_send).performClick();
        Activity reply = next(letter, ReplyMailToHeadmasterActivity.class);
        ((EditText) reply.findViewById(R.id.content)).setText("下学期将开设托管班，欢迎报名。");
        reply.findViewById(R.id.btn_send).performClick();
        StubServers.waitFor(reply::isFinishing);
        assertEquals("回复邮件成功", ShadowToast.getTextOfLatestToast());

        // openMailbox logs out before logging in, so the same process now works as parent1.
        Activity parentBox = openMailbox("parent1", 2, HeadmasterMailParentActivity.class);
        StubServers.waitFor(() -> texts(parentBox).contains("下学期将开设托管班，欢迎报名。"));
        parentBox.findViewById(R.id.textView2).performClick();
        // After the reply the sent letter must show as replied, with no unread mark left in the
        // box.
        StubServers.waitFor(() -> texts(parentBox).contains("已回复") && !texts(parentBox).contains("未读"));
        tapRow(parentBox, 1);
        Activity detail = next(parentBox, MailDetailsActivity.class);
        StubServers.waitFor(() -> texts(detail).contains("下学期将开设托管班，欢迎报名。"));
        assertTrue(texts(detail).containsAll(List.of("张校长", "请问学校下学期是否开设课后托管班？", "校长回复：")));
    }

    /** On the parent's side, answering a reply writes a new letter to the same headmaster and campus. */
    @Test
    public void parentWritesBackFromAReply() throws Exception {
        Activity box = openMailbox("parent1", 2, HeadmasterMailParentActivity.class);
        // The parent's box is expected to open on the received notices, where the reply is waited
        // for.
        StubServers.waitFor(() -> texts(box).contains("收信通知"));
        tapRow(box, 1);
        Activity detail = next(box, MailDetailsActivity.class);
        StubServers.waitFor(() -> detail.findViewById(R.id.btn_send).isShown());
        detail.findViewById(R.id.btn_send).performClick();
        Activity reply = next(detail, ReplyMailToHeadmasterActivity.class);
        // The reply screen is prefilled with the original headmaster, and the letter it sends
        // appears among the sent letters with the same campus, unread.
        assertTrue(texts(reply).contains("张校长"));
        ((EditText) reply.findViewById(R.id.content)).setText("谢谢校长！");
        reply.findViewById(R.id.btn_send).performClick();
        StubServers.waitFor(reply::isFinishing);

        box.findViewById(R.id.textView2).performClick();
        StubServers.waitFor(() -> texts(box).contains("谢谢校长！"));
        ListView list = box.findViewById(android.R.id.list);
        List<String> newest = StubServers.texts(list.getAdapter().getView(1, null, list));
        assertTrue(newest.toString(), newest.containsAll(List.of("张校长", "天河校区", "未读")));
    }

    /** Logs the user in, opens the launcher and taps the home tab's gadget "校长信箱". */
    private static <T extends Activity> T openMailbox(String user, int userType, Class<T> expected)
            throws Exception {
        Constants app = (Constants) RuntimeEnvironment.getApplication();
        // Logging out first clears any earlier user. The saved UserInfo is then built from the
        // backend's record for the named user.
        app.logout();
        app.saveLoginInfo(JsonUtil.json2Bean(UserRoutes.userInfo(StubServers.backend,
                UserRoutes.findUser(StubServers.backend, user)), UserInfo.class));
        Constants.userType = userType;
        // getCurrentActivity gives the home tab, whose gadget grid fills asynchronously, so the
        // wait is for at least one gadget.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentActivity();
        GridView grid = home.findViewById(R.id.gridview);
        StubServers.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Every gadget with this name is clicked, because the loop does not stop at the first
        // match.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("校长信箱".equals(((Gadgets) grid.getAdapter().getItem(i)).getGadgetsName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, 0);
            }
        }
        return next(home, expected);
    }

    /** The screen the app started last from this one, built as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Started Intents are taken in order, and those for other screens are dropped until the
        // wanted class. If none matches, the assertion fails with that class's name.
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("not started: " + cls.getSimpleName(), intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void tapRow(Activity a, int position) {
        // The headmaster picker uses its own list id, and every other screen here uses
        // android.R.id.list.
        ListView list = a.findViewById(a instanceof HeadmasterActivity ? R.id.listView : android.R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /**
     * Texts come from the window's decor view, so dialogs and content are read from the whole
     * screen rather than one list.
     */
    private static List<String> texts(Activity a) {
        return StubServers.texts(a.getWindow().getDecorView());
    }
}
