package cn.com.do1.fmc.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.chat.MyChatActivity;
import com.do1.minaim.db.DBManager;

import stubserver.UserRoutes;

/** The chat tests' steps: log in, open the chat tab, follow the intents the app sends, a second IM user. */
public final class ChatApp {

    private ChatApp() {
    }

    /**
     * Starts the stand-in servers with an empty local IM database. Robolectric's ShadowActivity answers
     * getParent() from a field that no tab host sets; the chat tab's screens build their dialogs on
     * their parent, so each screen gets its real parent there before its onCreate.
     */
    public static void start() throws Exception {
        StubServers.start();
        com.do1.minaim.apptool.Constants.dbManager = new DBManager(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityPreCreated(Activity activity, Bundle state) {
                Shadow.<ShadowActivity>extract(activity).setParent(ReflectionHelpers.getField(activity, "mParent"));
            }

            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Logs the account in as the login screen would (the server's userInfo saved). */
    public static void login(String userName) throws Exception {
        JSONObject info = UserRoutes.userInfo(StubServers.backend, UserRoutes.findUser(StubServers.backend, userName));
        ((Constants) RuntimeEnvironment.getApplication()).saveLoginInfo(JsonUtil.json2Bean(info, UserInfo.class));
    }

    /** The launcher with its chat tab ("聊天") open on the given tab (0 消息, 1 好友, 2 群组). */
    public static MainActivity chatTab(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().getTabWidget().getChildAt(2).performClick();
        chat(main).getTabHost().getTabWidget().getChildAt(tab).performClick();
        return main;
    }

    public static MyChatActivity chat(MainActivity main) {
        return (MyChatActivity) main.getCurrentActivity();
    }

    /** The screen of the chat tab's current tab. */
    public static Activity tab(MainActivity main) {
        return chat(main).getCurrentActivity();
    }

    /**
     * Hands a result to the chat tab, as the system does for a screen its tabs start through
     * getParent() (Robolectric's record of such a start has lost the child it came from).
     */
    public static void result(MainActivity main, Intent request, int resultCode) {
        Shadow.<ShadowActivity>extract(chat(main)).receiveResult(request, resultCode, null);
    }

    /** The intent of the screen the app started last. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The drop-down menu shown last. */
    public static View menu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen the app started last, created from its intent. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = started();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the list shows a row with the text, then taps that row. */
    public static void tapRow(final ListView list, final String text) throws Exception {
        StubServers.waitFor(() -> StubServers.texts(list).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (StubServers.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
    }

    /** Waits until the app's IM connection has had the answers to every command sent before. */
    public static void drainIm() throws Exception {
        final boolean[] done = { false };
        final int last = Integer.MAX_VALUE;
        com.do1.minaim.apptool.Constants.getAppManager().addResponse((cmdId, result) -> done[0] |= cmdId == last);
        com.do1.minaim.apptool.Constants.sessionManager.send("ROSTER", last, null, new java.util.HashMap<String, Object>());
        StubServers.waitFor(() -> done[0]);
    }

    public static void waitForText(final View view, final String text) throws Exception {
        StubServers.waitFor(() -> StubServers.texts(view).contains(text));
    }

    /** Another user on the IM server: a plain client of SessionManager's protocol. */
    public static class ImUser {
        private final String userId;
        private final Socket socket;
        private final BufferedReader in;
        private final Writer out;
        private int cmdId;
        final List<JSONObject> pushed = new java.util.ArrayList<JSONObject>();
        /** The answer to the OFFLINE_MSG that makes this connection the user's. */
        final JSONObject offline;

        public ImUser(String userId) throws Exception {
            this.userId = userId;
            socket = new Socket("127.0.0.1", StubServers.im.port());
            socket.setSoTimeout(10000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            offline = send("OFFLINE_MSG", new JSONObject());
        }

        /** Sends a command and returns its answer; pushed lines read meanwhile go to pushed. */
        public JSONObject send(String cmd, JSONObject data) throws Exception {
            out.write(new JSONObject().put("cmd", cmd).put("cmdId", ++cmdId).put("userId", userId)
                    .put("data", data) + "\n");
            out.flush();
            while (true) {
                JSONObject line = new JSONObject(in.readLine());
                if (line.optInt("cmdId", -1) == cmdId) {
                    return line;
                }
                pushed.add(line);
            }
        }

        /** The next chat message pushed to this user (its data). */
        JSONObject nextMessage() throws Exception {
            while (true) {
                JSONObject line = pushed.isEmpty() ? new JSONObject(in.readLine()) : pushed.remove(0);
                if ("MSG".equals(line.optString("cmd"))) {
                    return line.getJSONObject("data");
                }
            }
        }
    }
}
