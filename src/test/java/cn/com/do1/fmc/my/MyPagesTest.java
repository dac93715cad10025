/*
 * Drives the parent app's "my" screens under Robolectric. Each test logs a seeded user in directly
 * on the application object, clicks views, and checks what the screens show and what the server
 * started by StubServers has stored. A click only records an intent on the activity's shadow, so
 * next() must follow each click to build the target screen before its views can be used. Network
 * answers arrive asynchronously, so checks on fetched text go through StubServers.waitFor. Setup
 * and teardown both log out and restart the server, so seeded data and login state do not carry
 * from one test to the next.
 */
package cn.com.do1.fmc.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;
import java.util.zip.ZipFile;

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

import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.autoUpdate.DownLoadService;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.HomeActivity;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.MyActivity;
import cn.com.do1.zxjy.ui.SettingActivity;
import cn.com.do1.zxjy.ui.my.AboutUs;
import cn.com.do1.zxjy.ui.my.ActivateAccountActivity;
import cn.com.do1.zxjy.ui.my.MyCollectionActivity;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.MyIntegralActivity;
import cn.com.do1.zxjy.ui.my.MyPersonalDataActivity;
import cn.com.do1.zxjy.ui.my.MyRelevanceNumActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataHadSendPostActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataNeverSendPostActivity;
import cn.com.do1.zxjy.ui.my.SuggestionFeedbackActivity;
import cn.com.do1.zxjy.ui.register.LoginActivity;
import stubserver.BackendServer;
import stubserver.UserRoutes;

/**
 * The "my" tab (tab 4 of the tab host), HomeActivity's "my" page and the settings, against the
 * stand-in server (seed: parent1 10001 with two children; parent2 10002 without, whose school
 * reserved 13800000012 for 陈小华).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    /**
     * The tab host built by the latest openMyTab call. logoutFromSettingsAsksForLoginAgain reads
     * it after openSettings; it stays null in tests that never open the my tab.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // The server starts before any activity is built, and the logout gives every test the same
        // starting login state; only login() puts a user in.
        StubServers.start();
        ((Constants) RuntimeEnvironment.getApplication()).logout();
    }

    @After
    public void stop() {
        ((Constants) RuntimeEnvironment.getApplication()).logout();
        StubServers.stop();
    }

    /** My data shows the profile; an empty nickname is refused; nickname and location are saved. */
    @Test
    public void myDataEditsNicknameAndLocation() throws Exception {
        // openMyTab has already waited for the server's nickname to show, so these profile texts
        // are loaded and need no waitFor.
        MyActivity my = openMyTab("parent1");
        assertTrue(texts(my).containsAll(List.of("广东/广州", "三年级、五年级", "李小明/天河校区")));
        my.findViewById(R.id.username).performClick();
        MyDataActivity data = next(my, MyDataActivity.class);
        // MyDataActivity fetches the profile itself, so the test waits for the nickname before
        // checking the other fields at once.
        StubServers.waitFor(() -> texts(data).contains("小明妈妈"));
        assertTrue(texts(data).containsAll(List.of("13800000001", "parent1", "广东/广州", "李小明")));

        // A nickname of two spaces must get the same refusal toast as an empty one.
        rename(data, "  ");
        StubServers.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // The latest toast is checked, so the success text must replace the earlier refusal on the
        // same screen.
        rename(data, "明明妈");
        StubServers.waitFor(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));

        data.findViewById(R.id.location).performClick();
        Dialog city = ShadowDialog.getLatestDialog();
        StubServers.waitFor(() -> true);
        ((Spinner) city.findViewById(R.id.city)).setSelection(1);
        StubServers.waitFor(() -> true);
        city.findViewById(R.id.sure).performClick();
        StubServers.waitFor(() -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second MyDataActivity built from the same intent fetches again, which shows the
        // nickname and location were stored on the server and not only shown on the old screen.
        MyDataActivity again = Robolectric.buildActivity(MyDataActivity.class, data.getIntent()).setup().get();
        StubServers.waitFor(() -> texts(again).containsAll(List.of("明明妈", "广东深圳")));
    }

    /** My collection lists the collected article and post; the post's author opens. */
    @Test
    public void collectionListsArticlesAndPostsAndOpensTheAuthor() throws Exception {
        // Adding 10001 to the first seeded article's collectUsers gives the collection list one
        // article to show.
        StubServers.backend.list("articles").getJSONObject(0).put("collectUsers", new JSONArray().put("10001"));
        // A post written by 10002 and collected by 10001; the collector argument becomes the
        // post's only collectUsers entry.
        addPost("myp1", "10002", "周末一起去图书馆吧", "10001");
        MyActivity my = openMyTab("parent1");
        // The count on the tab is compared with the collectNum the server computes for 10001 right
        // now, so no number is hard-coded.
        StubServers.waitFor(() -> count("10001", "collectNum").equals(text(my, R.id.textView_love_num)));
        my.findViewById(R.id.textView_love_num).performClick();
        MyCollectionActivity collection = next(my, MyCollectionActivity.class);
        StubServers.waitFor(() -> texts(collection).contains("如何培养孩子的阅读习惯"));

        // The list starts on articles; the post button switches it to collected posts, which load
        // again from the server.
        collection.findViewById(R.id.button_post).performClick();
        StubServers.waitFor(() -> texts(collection).contains("周末一起去图书馆吧"));
        // row() builds the matching item's view from the adapter; clicking its image must open the
        // author's profile.
        row(collection, "周末一起去图书馆吧").findViewById(R.id.imageView_now).performClick();
        PersonalDataActivity profile = next(collection, PersonalDataActivity.class);
        StubServers.waitFor(() -> texts(profile).containsAll(List.of("小华爸爸", "周末一起去图书馆吧")));
        // 10002 is not the logged-in 10001, so the add-friend entry must be visible.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_add_friend).getVisibility());
    }

    /** For a visitor (today's topic opens profiles logged out) the profile shows, no crash. */
    @Test
    public void visitorSeesAnotherUsersProfile() throws Exception {
        // Nobody is logged in here; only the userid extra says whose profile to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class);
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class,
                intent.putExtra("userid", "10002")).setup().get();
        StubServers.waitFor(() -> texts(profile).contains("小华爸爸"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.textView_add_friend).getVisibility());
    }

    /** My posts lists my post; deleting it empties the list on the server and the screen. */
    @Test
    public void myPostsDeletesAPost() throws Exception {
        // The post belongs to 10001, so it counts in parent1's postsCount and shows among their
        // posts.
        addPost("myp2", "10001", "孩子的第一篇作文", "");
        MyActivity my = openMyTab("parent1");
        StubServers.waitFor(() -> count("10001", "postsCount").equals(text(my, R.id.textView_tiezi_num)));
        my.findViewById(R.id.textView_tiezi_num).performClick();
        PersonalDataHadSendPostActivity posts = next(my, PersonalDataHadSendPostActivity.class);
        StubServers.waitFor(() -> texts(posts).contains("孩子的第一篇作文"));
        // The delete control is clicked on the row's adapter view.
        row(posts, "孩子的第一篇作文").findViewById(R.id.textView_delete).performClick();
        StubServers.waitFor(() -> "帖子删除成功".equals(ShadowToast.getTextOfLatestToast()));
        StubServers.waitFor(() -> !texts(posts).contains("孩子的第一篇作文"));
        // After the toast and the row's removal, the server's posts list must no longer hold
        // postsId myp2.
        assertNull(BackendServer.find(StubServers.backend.list("posts"), "postsId", "myp2"));
    }

    /** A wrong reserved phone is refused; the right one links the child, shown on the my tab. */
    @Test
    public void activationLinksTheChildrenOfTheReservedPhone() throws Exception {
        MyActivity my = openMyTab("parent2");
        // parent2 has no linked child, so the relevance entry shows once the profile has loaded.
        StubServers.waitFor(() -> my.findViewById(R.id.textview_relevance).isShown());
        my.findViewById(R.id.textview_relevance).performClick();
        // The intent is kept so the result can be handed back to the my tab with receiveResult
        // below.
        Intent toActivate = shadowOf(my).getNextStartedActivity();
        ActivateAccountActivity activate = Robolectric.buildActivity(ActivateAccountActivity.class, toActivate)
                .setup().get();
        ((EditText) activate.findViewById(R.id.mobileNo)).setText("13800009999");
        activate.findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号码未在学校预留，请核对后再试"));

        ((EditText) activate.findViewById(R.id.mobileNo)).setText("13800000012");
        activate.findViewById(R.id.btn_ok).performClick();
        StubServers.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("陈小华  福田校区"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activate).getResultCode());
        // The test hands the result to the my tab itself. The tab must then reload, show the
        // linked child and hide the relevance entry.
        shadowOf(my).receiveResult(toActivate, Activity.RESULT_OK, null);
        StubServers.waitFor(() -> texts(my).contains("陈小华/福田校区"));
        assertFalse(my.findViewById(R.id.textview_relevance).isShown());
    }

    /** About us shows the parents' page; feedback needs a text, then is stored. */
    @Test
    public void settingsOpenAboutUsAndSendFeedback() throws Exception {
        // openSettings opens the my tab as parent1, so the feedback below is stored under userId
        // 10001.
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.btn_about).performClick();
        AboutUs about = next(setting, AboutUs.class);
        assertEquals(View.VISIBLE, about.findViewById(R.id.imageView_jz).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.imageView_teacher).getVisibility());

        setting.findViewById(R.id.btn_sug).performClick();
        SuggestionFeedbackActivity feedback = next(setting, SuggestionFeedbackActivity.class);
        // The refusal toast is checked with no wait, so an empty submission is refused
        // synchronously.
        feedback.findViewById(R.id.button_submit).performClick();
        assertEquals("请输入意见再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.suggst)).setText("希望增加作业提醒");
        feedback.findViewById(R.id.button_submit).performClick();
        // The screen finishes only after the server answers; the stored entry is then the first in
        // the feedback list.
        StubServers.waitFor(feedback::isFinishing);
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        JSONObject stored = StubServers.backend.list("feedback").getJSONObject(0);
        assertEquals("10001", stored.getString("userId"));
        assertEquals("希望增加作业提醒", stored.getString("body"));
    }

    /** Settings: a newer version is offered; 立即更新 downloads its package. */
    @Test
    public void updateDownloadsTheNewestVersion() throws Exception {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.btn_update).performClick();
        // The seeded version section names a newer version, so the check offers an update in a
        // dialog.
        StubServers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有新版本更新！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The ok button starts DownLoadService. The service is built from the recorded intent and
        // given one start command here.
        Intent toDownload = shadowOf(setting).getNextStartedService();
        Robolectric.buildService(DownLoadService.class, toDownload).create().startCommand(0, 1);
        StubServers.waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // After downloading, the service starts an install activity through the application. Its
        // data path is the downloaded file, which is opened as a zip, and its version entry must
        // read 1.1.0.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try (ZipFile apk = new ZipFile(install.getData().getPath())) {
            assertEquals("1.1.0", new String(apk.getInputStream(apk.getEntry("version")).readAllBytes(), "UTF-8"));
        }
    }

    /** Settings: a switch is kept; no newer version; logout ends the login and the tab host asks for it again. */
    @Test
    public void logoutFromSettingsAsksForLoginAgain() throws Exception {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.system_msg).performClick();
        // The switch is read back from the shared preferences with a default of true, so false
        // proves the click wrote it.
        assertFalse(Constants.sharedProxy.getBoolean("system_enabled", true));
        // Lowering the server's versionNo to 1.0.0 makes the check report the app as up to date.
        StubServers.backend.section("version").put("versionNo", "1.0.0");
        setting.findViewById(R.id.btn_update).performClick();
        StubServers.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        setting.findViewById(R.id.btn_logout).performClick();
        assertFalse(Constants.isLogin());
        assertTrue(setting.isFinishing());
        // main comes from openSettings' openMyTab, and its current activity is still the my tab.
        MyActivity my = (MyActivity) main.getCurrentActivity();
        // The result intent that settings set is handed to the my tab with the same request
        // intent.
        shadowOf(my).receiveResult(setting.getIntent(), Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        // After the result the tab host is back on the first tab; clicking the fourth tab again
        // must start the login screen.
        assertEquals(0, main.getTabHost().getCurrentTab());
        main.getTabHost().getTabWidget().getChildAt(3).performClick();
        next(main, LoginActivity.class);
    }

    /** HomeActivity's "my" page: its entries open the same screens as the my tab, points show. */
    @Test
    public void homeMyPageOpensMyScreensAndPoints() throws Exception {
        login("parent1");
        // HomeActivity is built on its own, without the tab host, after a direct login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_my).performClick();
        // ids and opens are paired by index: a click on ids[i] must start opens[i]. Each check
        // pops that click's intent, so the next pass reads only its own.
        int[] ids = {R.id.textView_love_num, R.id.textView_tiezi_num, R.id.username, R.id.textview_relevance};
        Class<?>[] opens = {MyCollectionActivity.class, PersonalDataHadSendPostActivity.class, MyDataActivity.class,
                ActivateAccountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.textView_love_integral).performClick();
        MyIntegralActivity points = next(home, MyIntegralActivity.class);
        // The points screen is built and read; 120 is the expected point total for parent1.
        assertTrue(texts(points).containsAll(List.of("小明妈妈", "120")));
        home.findViewById(R.id.btn_setting).performClick();
        next(home, SettingActivity.class);
    }

    /** The screens no code starts show from their intents; the relevance entry opens "我的". */
    @Test
    public void staticScreensShow() throws Exception {
        login("parent1");
        MyRelevanceNumActivity relevance = Robolectric.buildActivity(MyRelevanceNumActivity.class).setup().get();
        relevance.findViewById(R.id.textview_relevance).performClick();
        // The fully qualified name is a different class from the imported MyActivity that the tab
        // host shows.
        assertTrue(texts(next(relevance, cn.com.do1.zxjy.ui.my.MyActivity.class)).contains("我的"));
        // Both screens are built with no intent and checked only for their fixed headings.
        assertTrue(texts(Robolectric.buildActivity(MyPersonalDataActivity.class).setup().get()).contains("个人资料"));
        assertTrue(texts(Robolectric.buildActivity(PersonalDataNeverSendPostActivity.class).setup().get())
                .contains("TA还没有发过帖子"));
    }

    /**
     * Stores a login without any sign-in request. The server's user-info JSON for the named user
     * is converted to UserInfo and saved on the application, after a logout so no earlier user
     * remains.
     */
    private static void login(String user) throws Exception {
        Constants app = (Constants) RuntimeEnvironment.getApplication();
        app.logout();
        app.saveLoginInfo(JsonUtil.json2Bean(UserRoutes.userInfo(StubServers.backend,
                UserRoutes.findUser(StubServers.backend, user)), UserInfo.class));
    }

    /** Logs in, starts the tab host and opens tab 4, filled from the server. */
    private MyActivity openMyTab(String user) throws Exception {
        login(user);
        // Each call builds a fresh tab host and overwrites main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 is the fourth tab; switching to it makes getCurrentActivity return the my tab's
        // activity.
        main.getTabHost().getTabWidget().getChildAt(3).performClick();
        MyActivity my = (MyActivity) main.getCurrentActivity();
        shadowOf(my).setParent(main); // the tab's parent, which Robolectric's shadow answers from its own field
        String nickname = UserRoutes.findUser(StubServers.backend, user).getString("nickname");
        // Callers get a tab whose profile is loaded: the wait ends only when the shown username
        // equals the server's nickname.
        StubServers.waitFor(() -> nickname.equals(text(my, R.id.username)));
        return my;
    }

    /**
     * Always as parent1: opens the my tab, clicks its settings button and builds the screen from
     * the recorded intent.
     */
    private SettingActivity openSettings() throws Exception {
        MyActivity my = openMyTab("parent1");
        my.findViewById(R.id.btn_setting).performClick();
        return next(my, SettingActivity.class);
    }

    /**
     * Opens the nickname dialog, types the name and confirms. It does not wait for the answer, so
     * callers wait for the toast.
     */
    private static void rename(Activity data, String name) {
        data.findViewById(R.id.nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Appends the post straight into the server's posts list, in topic t1, with no image and one
     * collector.
     */
    private static void addPost(String id, String userId, String body, String collector) throws Exception {
        StubServers.backend.list("posts").put(new JSONObject().put("postsId", id).put("topicId", "t1")
                .put("userId", userId).put("body", body).put("creTime", "2014-09-20 10:00").put("postsImg", "")
                .put("collectUsers", new JSONArray().put(collector)));
    }

    /**
     * Pops recorded intents until one targets cls, dropping any others. It fails if the queue runs
     * out, and builds the activity from the found intent so its extras reach the screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("not started: " + cls.getSimpleName(), intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The user's count (collectNum, postsCount) as the server has it. */
    private static String count(String userId, String key) throws Exception {
        // Goes through the server's own user-info route, so the value matches what the screen
        // receives.
        return UserRoutes.userInfo(StubServers.backend, UserRoutes.userById(StubServers.backend, userId)).getString(key);
    }

    /** The row of the screen's list that shows the text. */
    private static View row(Activity a, String text) {
        ListView list = a.findViewById(android.R.id.list);
        // Views come from the adapter for every item, not from on-screen children, so rows out of
        // view are searched too. The first row with the text wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        // Reads from the activity's decor view, the root of its window. Dialogs have their own
        // windows and are read through texts(View).
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        return StubServers.texts(v);
    }
}
