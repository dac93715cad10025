/*
 * Covers the way into the parent-services module and its account screens against the StubServers
 * backends: the gadget that shows a guidance page until the module login exists, the launcher
 * entry and login action, the module grid, the feedback form, account recovery by SMS,
 * registration, basic info with a password change, and the bundled web pages. Each test starts the
 * servers with an empty UserConfigManager, and logs in, when it needs to, through the real
 * LoginActivity by way of submitLogin, so the module's own code stores the session. Server state
 * is read directly from StubServers.backend to check what a submit kept and to get the SMS code
 * issued for a phone.
 */
package cn.com.do1.fmc.fmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import stubserver.BackendServer;

import com.zy.fmc.R;
import com.zy.fmc.activity.BasicPersonMsgActivity;
import com.zy.fmc.activity.ClassroomFeedbackActivity;
import com.zy.fmc.activity.FindAccountActivity;
import com.zy.fmc.activity.FindAccountResultActivity;
import com.zy.fmc.activity.HtmlWebViewActivity;
import com.zy.fmc.activity.LoginActivity;
import com.zy.fmc.activity.MainActivity;
import com.zy.fmc.activity.MoreActivity;
import com.zy.fmc.activity.PasswordSubmitActivity;
import com.zy.fmc.activity.RegisterActivity;
import com.zy.fmc.activity.SpitActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.util.PreferenceUtils;

/** The way into the parent-services module, its login, account recovery, basic info and web pages. */
@RunWith(RobolectricTestRunner.class)
public class FmcParentTest {

    /**
     * Set in startServer, and used to log out, to reach preferences and the package manager, and
     * to read recorded activity starts.
     */
    private Constants app;

    @Before
    public void startServer() throws Exception {
        StubServers.start();
        app = (Constants) RuntimeEnvironment.getApplication();
        // Unlike the other screen tests, no login is stored here, so each test begins without a
        // module session.
        UserConfigManager.getInstance().clearUserConfigManager();
    }

    @After
    public void stopServer() {
        app.logout();
        UserConfigManager.getInstance().clearUserConfigManager();
        StubServers.stop();
    }

    @Test
    public void gadgetOpensTheGuidancePageUntilTheParentLogsInThenTheScreen() throws Exception {
        // logged in to the app; an FMC account saved by an earlier run, not yet logged in here
        app.saveLoginInfo(new UserInfo());
        PreferenceUtils.setPrefString(app, "account", "parent1");
        PreferenceUtils.setPrefString(app, "password", "123456");
        cn.com.do1.zxjy.ui.MainActivity tabs =
                Robolectric.buildActivity(cn.com.do1.zxjy.ui.MainActivity.class).setup().get();
        final GridView grid = tabs.getCurrentActivity().findViewById(cn.com.do1.zxjy.R.id.gridview);
        StubServers.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        // Without a module session, gadget "8" starts the web page with WHAT set to "ONETONE"
        // rather than the feedback screen.
        tapGadget(grid, "8");
        Intent guide = next();
        assertEquals("ONETONE", guide.getStringExtra("WHAT"));
        HtmlWebViewActivity page = open(HtmlWebViewActivity.class, guide);
        assertEquals("一对一辅导", text(page, R.id.title_text));

        // The login screen fills in the account saved in preferences.
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertEquals("parent1", text(login, R.id.login_username_2));
        // A wrong password leaves the screen open with an error toast.
        submitLogin(login, "parent1", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "parent1", "123456");
        assertTrue(login.isFinishing());
        // A successful login starts the module home, whose screen shows among its texts the
        // feedback, exchange and more entries.
        MainActivity module = open(MainActivity.class, next());
        assertTrue(StubServers.texts(module.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("课堂反馈", "调课", "更多")));

        // With the session now stored, the same gadget starts the feedback screen; only the
        // intent's class is checked, and nothing is built.
        tapGadget(grid, "8");
        assertEquals(ClassroomFeedbackActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The module's own launcher entry and its login action open the login; its grid's ten entries open their screens. */
    @Test
    public void parentServicesEntryLogsInToTheGridWhoseEntriesEachOpen() throws Exception {
        // Asks the package manager for launcher activities limited to the app's own package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> entries = new ArrayList<String>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        assertTrue(entries.contains(LoginActivity.class.getName()));
        // The module's custom login action must resolve to LoginActivity.
        Intent action = new Intent(LoginActivity.LOGIN_ACTION);
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(action, 0).activityInfo.name);

        // The login screen is built from the action intent, as another app would start it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, action).setup().get();
        submitLogin(login, "parent1", "123456");
        assertTrue(login.isFinishing());
        MainActivity module = open(MainActivity.class, next());
        GridView grid = module.findViewById(R.id.gridView1);
        System.out.println("Screen: " + StubServers.texts(grid));
        // Each entry must either start an activity the package manager can resolve or, if it
        // starts nothing, show the questionnaire toast; next is read after each tap, so one tap's
        // start is not read after another's.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(null, i, i);
            Intent opened = next();
            if (opened == null) {
                assertEquals("调查问卷暂未开放", ShadowToast.getTextOfLatestToast());
            } else {
                assertNotNull(app.getPackageManager().resolveActivity(opened, 0));
            }
        }
        // The grid has ten entries.
        assertEquals(10, grid.getCount());
    }

    /** 我有话说: an empty submit is refused on the screen; each submit is kept under the parent's account. */
    @Test
    public void parentSubmitsWhatSheHasToSay() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        submitLogin(login, "parent1", "123456");
        // Entry 7 of the module home starts the feedback form.
        open(MainActivity.class, next()).<GridView>findViewById(R.id.gridView1).performItemClick(null, 7, 7);
        Intent toSpit = next();
        // The first input is a single space, which is empty once trimmed and must be refused; the
        // other two are sent.
        for (String said : new String[] { " ", "希望增加周末的课", "作业可以少一点" }) {
            // A new activity is built from the same intent for each submit.
            SpitActivity spit = open(SpitActivity.class, toSpit);
            type(spit, R.id.activity_spit_editText2, said);
            // Resetting first means a toast from the round before cannot end this round's wait.
            ShadowToast.reset();
            spit.findViewById(R.id.title_image_next).performClick();
            // The wait ends either when the screen finishes after a send, or when a toast appears.
            StubServers.waitFor(() -> spit.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            assertEquals(said.trim().isEmpty() ? "请输入您想说的话" : "提交成功,感谢您的意见", ShadowToast.getTextOfLatestToast());
        }
        // Finds the account among the backend's users, and reads its fmc.spits array.
        JSONArray spits = BackendServer.find(StubServers.backend.list("users"), "userName", "parent1")
                .getJSONObject("fmc").getJSONArray("spits");
        // Only the two sends were kept, in order, so index 1 holds the last one.
        assertEquals(2, spits.length());
        assertEquals("作业可以少一点", spits.getJSONObject(1).getString("content"));
    }

    @Test
    public void parentFindsTheAccountBoundToAPhone() throws Exception {
        // The login controller is kept so the screen can be stopped while recovery is in front,
        // and restarted to check its field.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        loginScreen.get().findViewById(R.id.login_activity_apply_account).performClick();
        FindAccountActivity find = open(FindAccountActivity.class, next());
        loginScreen.pause().stop();

        // A ten-digit number is refused by the screen before any SMS is requested.
        type(find, R.id.activity_findaccount_phonenumber, "1380000000");
        find.findViewById(R.id.findaccount_send).performClick();
        assertEquals("手机号码位数有误", ShadowToast.getTextOfLatestToast());
        type(find, R.id.activity_findaccount_phonenumber, "13800000001");
        find.findViewById(R.id.findaccount_send).performClick();
        StubServers.waitFor(() -> "短信已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from the server's state, so the test needs no real SMS.
        type(find, R.id.findaccount_idenfcode_editText, smsCode("13800000001"));
        find.findViewById(R.id.title_image_next).performClick();
        StubServers.waitFor(find::isFinishing);
        FindAccountResultActivity result = open(FindAccountResultActivity.class, next());
        AdapterView<?> accounts = result.findViewById(R.id.findaccount_activity_listView);
        // The result lists the account bound to that phone and its status.
        assertEquals(java.util.Arrays.asList("parent1", "已绑定"), StubServers.texts(accounts));

        // Choosing the account shows a switching toast, and the looper idle lets the screen finish
        // after it.
        accounts.performItemClick(null, 0, 0);
        assertEquals("正在切换账号", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(result.isFinishing());
        // Once restarted, the login screen shows the chosen account in its username field.
        loginScreen.restart().start().resume();
        assertEquals("parent1", text(loginScreen.get(), R.id.login_username_2));
    }

    @Test
    public void parentEditsBasicInfoAndChangesThePassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        submitLogin(login, "parent1", "123456");
        // Entry 9 of the module home opens More, and its item 0 opens the basic info screen.
        open(MainActivity.class, next()).<GridView>findViewById(R.id.gridView1).performItemClick(null, 9, 9);
        MoreActivity more = open(MoreActivity.class, next());
        AdapterView<?> items = more.findViewById(R.id.activity_more_list);
        items.performItemClick(null, 0, 0);
        final BasicPersonMsgActivity info = open(BasicPersonMsgActivity.class, next());
        // The QQ field fills from the server's answer, so the wait ends once it shows the saved
        // value.
        StubServers.waitFor(() -> "10001001".equals(text(info, R.id.edittext_qq)));
        assertTrue(StubServers.texts(info.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("parent1", "13800000001", "李小明", "李小红")));

        // Clearing both QQ and e-mail is refused; at least one of them is needed.
        type(info, R.id.edittext_qq, "");
        type(info, R.id.edittext_youxiang, "");
        info.findViewById(R.id.title_image_next).performClick();
        assertEquals("QQ和邮箱不能都为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.edittext_qq, "55667788");
        type(info, R.id.edittext_youxiang, "wangli@example.org");
        info.findViewById(R.id.title_image_next).performClick();
        StubServers.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new basic info screen reloads the saved values from the server, which shows the save
        // was kept.
        final BasicPersonMsgActivity again = open(BasicPersonMsgActivity.class, new Intent(app, BasicPersonMsgActivity.class));
        StubServers.waitFor(() -> "55667788".equals(text(again, R.id.edittext_qq)));
        assertEquals("wangli@example.org", text(again, R.id.edittext_youxiang));

        // The password row on the basic info screen starts the password change screen.
        info.findViewById(R.id.person_password_change_layout).performClick();
        PasswordSubmitActivity password = open(PasswordSubmitActivity.class, next());
        type(password, R.id.password_old, "123456");
        type(password, R.id.password_new, "654321");
        type(password, R.id.password_new_2, "654321");
        password.findViewById(R.id.password_submit).performClick();
        StubServers.waitFor(password::isFinishing);

        // After the change, the old password leaves login open and the new one finishes it.
        login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        submitLogin(login, "parent1", "123456");
        assertFalse(login.isFinishing());
        submitLogin(login, "parent1", "654321");
        assertTrue(login.isFinishing());
        assertEquals(1, UserConfigManager.getInstance().getCHILDREN_VIP_MAP().size()); // not listed again

        // The More screen built earlier is still used; its item 3 opens the about page.
        items.performItemClick(null, 3, 3);
        HtmlWebViewActivity about = open(HtmlWebViewActivity.class, next());
        assertEquals("关于我们", text(about, R.id.title_text));
    }

    @Test
    public void parentRegistersFromTheLoginScreenAndLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The title bar's next control on the login screen opens registration.
        login.findViewById(R.id.title_next_textview_framelayout).performClick();
        RegisterActivity register = open(RegisterActivity.class, next());
        // An already registered phone is refused when a code is requested.
        type(register, R.id.ac_regist_phone, "13800000001");
        register.findViewById(R.id.regrist_send).performClick();
        StubServers.waitFor(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.ac_regist_phone, "13800000009");
        register.findViewById(R.id.regrist_send).performClick();
        StubServers.waitFor(() -> "短信已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code recorded by the server for the new phone is typed in, together with a new
        // account, a password and its repeat.
        type(register, R.id.regist_idenf_code_editText, smsCode("13800000009"));
        type(register, R.id.ac_regist_username, "parent9");
        type(register, R.id.ac_password_one_1, "999999");
        type(register, R.id.ac_password_two_2, "999999");
        // The terms checkbox must be ticked before submitting.
        register.findViewById(R.id.regiter_agree_checkbox).performClick();
        register.findViewById(R.id.title_image_next).performClick();
        StubServers.waitFor(register::isFinishing);

        // The earlier login screen is used again to log in with the new account.
        submitLogin(login, "parent9", "999999");
        assertTrue(login.isFinishing());
    }

    @Test
    public void theModulesWebPagesAreTheAppsAssets() throws Exception {
        // Each row is the WHAT extra, the asset file it must load, and the title expected both on
        // the screen and in the file's title tag.
        String[][] pages = { { "about", "about.html", "关于我们" }, { "help", "help.html", "使用帮助" },
                { "ONETONE", "onevsone_course.html", "一对一辅导" }, { "COURSEASSIST", "Coach.html", "班课辅导" },
                { "COACH", "course_Coach.html", "课程辅导" }, { "GREESERVICE", "xieyi.html", "服务协议" } };
        for (String[] p : pages) {
            HtmlWebViewActivity page = open(HtmlWebViewActivity.class,
                    new Intent(app, HtmlWebViewActivity.class).putExtra("WHAT", p[0]));
            assertEquals(p[2], text(page, R.id.title_text));
            WebView web = page.findViewById(R.id.html_web);
            // Robolectric records the URL given to the WebView, which must be the asset's file
            // URL.
            assertEquals("file:///android_asset/" + p[1], shadowOf(web).getLastLoadedUrl());
            // The asset is also read as UTF-8 text to check that its own title matches the
            // screen's title.
            InputStream in = page.getAssets().open(p[1]);
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<title>" + p[2] + "</title>"));
        }
    }

    /** Types the account and password on the FMC login screen, taps login and waits for the answer. */
    private static void submitLogin(final LoginActivity login, String account, String password) throws Exception {
        type(login, R.id.login_username_2, account);
        type(login, R.id.login_password_2, password);
        // Resetting toasts means the wait below can end only on this submit's outcome.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        // The wait ends on a finished login screen for success, or on any toast for a refusal.
        StubServers.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static void tapGadget(GridView grid, String gadgetsId) {
        // Taps the first gadget whose id matches and stops; if none matches, the test fails.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (gadgetsId.equals(((Gadgets) grid.getAdapter().getItem(i)).getGadgetsId())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no gadget " + gadgetsId);
    }

    /** The SMS code the stand-in server issued (and logged) for the phone. */
    private static String smsCode(String mobile) throws Exception {
        // Reads the code the server recorded under fmc.sms, keyed by phone number.
        return StubServers.backend.state().getJSONObject("fmc").getJSONObject("sms").getString(mobile);
    }

    /**
     * Takes the next recorded activity start, or null if none is queued; each call uses one up.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks that the intent targets the expected class, then builds that activity through
        // setup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the text of any TextView by id, EditText included.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
