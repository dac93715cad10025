/*
 * Robolectric tests that start StubServers, build MainActivity and wait until the home tab's grid
 * is filled from the server. One test checks the texts on the launcher screen. The other opens the
 * fourth tab while logged out, runs LoginActivity through an empty submit, a wrong password and a
 * correct one, and then checks that the tab opens.
 */
package cn.com.do1.fmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.register.LoginActivity;

/** The launcher opens on the home tab filled from the stand-in server, and a parent logs in from it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // The servers start before the activity is built, so its first requests reach them.
        StubServers.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's screen is the tab host's current activity; the grid is looked up there,
        // not in MainActivity.
        final Activity home = main.getCurrentActivity();
        // The grid is filled asynchronously, so setup polls until its adapter exists and has at
        // least one row.
        StubServers.waitFor(() -> {
            GridView grid = home.findViewById(R.id.gridview);
            return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
    }

    @After
    public void stopServers() {
        StubServers.stop();
    }

    @Test
    public void launcherShowsTheHomeTabFromTheServer() throws Exception {
        // The assertions run against the strings StubServers.texts gathers from the whole window,
        // including the tab labels.
        List<String> screen = StubServers.texts(main.getWindow().getDecorView());
        System.out.println("Screen: " + screen);
        assertTrue(screen.contains("今日话题"));
        assertTrue(screen.contains("如何培养孩子的阅读习惯"));
        assertTrue(screen.containsAll(java.util.Arrays.asList("首页", "话题", "聊天", "我的")));
    }

    @Test
    public void parentLogsInFromTheMyTab() throws Exception {
        // Index 3 is the fourth tab. While logged out, clicking it starts LoginActivity instead of
        // switching tabs, as the next assertion checks.
        main.getTabHost().getTabWidget().getChildAt(3).performClick();
        Intent toLogin = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        login.findViewById(R.id.btn_login).performClick();
        // An empty account is caught before any request is sent, so its toast can be read at once.
        assertEquals("手机号码/用户名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.account)).setText("parent1");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The login request is asynchronous, so the test waits for the toast; a wrong password
        // must leave the user logged out.
        StubServers.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constants.isLogin());

        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes LoginActivity with RESULT_OK and marks the user as logged
        // in.
        StubServers.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Constants.isLogin());

        // The login result is handed back to MainActivity by hand; after that, the same click
        // selects tab 3.
        shadowOf((Activity) main).receiveResult(toLogin, Activity.RESULT_OK, null);
        main.getTabHost().getTabWidget().getChildAt(3).performClick();
        assertEquals(3, main.getTabHost().getCurrentTab());
    }
}
