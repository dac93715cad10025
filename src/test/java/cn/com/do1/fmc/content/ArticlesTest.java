/*
 * Runs the article and column screens under Robolectric against StubServers: each test opens the
 * launcher's home tab or a screen directly, taps through lists and buttons, waits for server
 * answers with StubServers.waitFor, then checks texts, toasts and started intents. The helpers at
 * the end carry the shared steps: login saves a backend user as the app's login, homeTab opens the
 * home tab, next takes a started intent and builds its screen, and texts collects the visible
 * strings. Setup starts the servers and clears the login and the share singleton; teardown logs
 * out and stops the servers.
 */
package cn.com.do1.fmc.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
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
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.common.ShareHandle;
import cn.com.do1.zxjy.ui.HomeActivity;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.SettingActivity;
import cn.com.do1.zxjy.ui.famliyEducation.FamliyEducationActivity;
import cn.com.do1.zxjy.ui.famliyEducation.ScreeningFocusedInformationActivity;
import cn.com.do1.zxjy.ui.newInformation.NewInformationActivity;
import cn.com.do1.zxjy.ui.newInformation.NewMessageCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.AllTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;
import cn.com.do1.zxjy.ui.nowTopic.NowTopicActivity;
import cn.com.do1.zxjy.ui.progaram.ProgaramActivity;
import cn.com.do1.zxjy.widget.download.DownLoadManger;
import stubserver.UserRoutes;

/**
 * Articles from the launcher's home tab against the stand-in server (seed: parent1 follows the
 * columns 家庭教育 and 学习方法; article a1 of 家庭教育 has the attachment 亲子阅读书单.pdf).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void startServer() throws Exception {
        StubServers.start();
        ((Constants) RuntimeEnvironment.getApplication()).logout(); // a login static left by another test
        // The share singleton readies itself by a message to the main looper, which Robolectric
        // empties between tests: each test starts with none, as each app process does.
        Field share = ShareHandle.class.getDeclaredField("singleton");
        // The field is reached by reflection, so access checks are lifted before it is written.
        share.setAccessible(true);
        // A null receiver writes the static field; setting it to null means the test starts with
        // no instance.
        share.set(null, null);
    }

    @After
    public void stop() {
        ((Constants) RuntimeEnvironment.getApplication()).logout();
        StubServers.stop();
    }

    /** A gadget opens the news; an article is liked, collected, shared, its attachment opened. */
    @Test
    public void gadgetOpensTheNewsAndAnArticleWithItsAttachment() throws Exception {
        Activity home = homeTab("parent1");
        AbsListView grid = home.findViewById(R.id.gridview);
        // The gadget is found by its label: indexOf gives its position in the grid, which tap then
        // clicks.
        tap(grid, texts(grid).indexOf("最新资讯"));
        Activity news = next(home, NewInformationActivity.class);
        ListView list = news.findViewById(android.R.id.list);
        StubServers.waitFor(() -> texts(list).contains("如何培养孩子的阅读习惯"));
        tap(list, 1);

        Activity detail = next(news, DetailsOfColumnsActivity.class);
        StubServers.waitFor(() -> texts(detail).contains("如何培养孩子的阅读习惯"));
        // The list of texts is passed as the failure message, so a mismatch shows what the screen
        // held; 0 is the count that the like below raises to 1.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("家庭教育", "更多「家庭教育」的文章",
                "亲子阅读书单.pdf", "未下载", "0", "收藏", "分享")));
        detail.findViewById(R.id.support).performClick();
        // Both the liked view and the count 1 are awaited, since they change only after the server
        // answers.
        StubServers.waitFor(() -> detail.findViewById(R.id.support_on).isShown() && texts(detail).contains("1"));
        detail.findViewById(R.id.collection).performClick();
        StubServers.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share click needs the singleton that setup cleared to be ready again, which happens
        // on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the share SDK readies itself
        detail.findViewById(R.id.share).performClick();
        StubServers.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(detail).containsAll(List.of("已收藏", "已分享")));

        ListView files = detail.findViewById(R.id.listView_file_upload);
        tap(files, 0);
        // The first tap downloads the attachment; the row shows 已下载 when done, and the file must
        // then exist under DownLoadManger.PATH.
        StubServers.waitFor(() -> texts(detail).contains("已下载"));
        File pdf = new File(DownLoadManger.PATH, "亲子阅读书单.pdf");
        // ISO-8859-1 maps each byte to one char, so the file's first five bytes are read as the
        // PDF header text %PDF-.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
        // A second tap on the downloaded row opens the file with a view intent typed
        // application/pdf.
        tap(files, 0);
        Intent open = started(detail);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // A fresh detail screen built from the same intent must show the liked, collected, shared
        // and downloaded states again, read back rather than kept in the first screen.
        Activity again = Robolectric.buildActivity(DetailsOfColumnsActivity.class, detail.getIntent()).setup().get();
        StubServers.waitFor(() -> again.findViewById(R.id.support_on).isShown());
        assertTrue(texts(again).containsAll(List.of("已收藏", "已分享", "已下载")));
        again.findViewById(R.id.imageView_back).performClick(); // 返回
        assertTrue(again.isFinishing());
    }

    /** A followed column is in the news' followed list and shows its articles. */
    @Test
    public void followedColumnShowsItsArticles() throws Exception {
        Activity home = homeTab("parent1");
        home.findViewById(R.id.more_progrom).performClick();
        Activity columns = next(home, ProgaramActivity.class);
        ListView rows = columns.findViewById(R.id.list_progaram);
        StubServers.waitFor(() -> texts(rows).contains("升学资讯"));
        // Each column gives two texts, its name and its follow state, so the list reads in pairs;
        // 升学资讯 is second, with its state at index 3.
        assertEquals(List.of("家庭教育", "已关注", "升学资讯", "+关注", "学习方法", "已关注", "心理健康", "+关注"), texts(rows));
        // The follow button of row 1 is clicked on a view the adapter builds afresh, then the
        // state at index 3 is awaited.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.button_programa).performClick();
        StubServers.waitFor(() -> "已关注".equals(texts(rows).get(3)));
        assertEquals("关注升学资讯成功", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.more_content).performClick();
        Activity news = next(home, NewInformationActivity.class);
        StubServers.waitFor(() -> news.findViewById(R.id.btn_concern).isShown());
        ListView list = news.findViewById(android.R.id.list);
        StubServers.waitFor(() -> texts(list).contains("如何培养孩子的阅读习惯"));
        news.findViewById(R.id.btn_concern).performClick();
        // The followed columns open in a popup window, reached through the latest popup the
        // application shadow recorded.
        ListView followed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView_concern);
        // The column just followed now sits between the two seeded ones.
        assertEquals(List.of("家庭教育", "升学资讯", "学习方法"), texts(followed));
        tap(followed, 1);
        // Picking 升学资讯 replaces the list: the 家庭教育 article leaves it and 升学资讯 articles appear.
        StubServers.waitFor(() -> !texts(list).contains("如何培养孩子的阅读习惯"));
        assertTrue(texts(news).containsAll(List.of("升学资讯", "小升初政策解读")));

        // The source label in row 1 opens that article's column screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.textView_where).performClick();
        Activity column = next(news, ScreeningFocusedInformationActivity.class);
        ListView articles = column.findViewById(android.R.id.list);
        StubServers.waitFor(() -> texts(articles).contains("小升初政策解读"));
        assertTrue(texts(column).contains("升学资讯"));
        tap(articles, 1);
        Activity detail = next(column, DetailsOfColumnsActivity.class);
        StubServers.waitFor(() -> texts(detail).contains("更多「升学资讯」的文章"));
        detail.findViewById(R.id.to).performClick();
        // The detail's link to its column passes the column by name.
        assertEquals("升学资讯", started(detail).getStringExtra("columnName"));
    }

    /** A visitor's like is refused by the server and the article stays unliked. */
    @Test
    public void visitorCannotLikeAnArticle() throws Exception {
        Activity home = homeTab(null);
        ListView list = home.findViewById(R.id.list1);
        // With no login there is no text to wait on, so the list is awaited until its adapter
        // holds a row, then row 0 is opened.
        StubServers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tap(list, 0);
        Activity detail = next(home, DetailsOfColumnsActivity.class);
        StubServers.waitFor(() -> texts(detail).contains("更多「家庭教育」的文章"));
        detail.findViewById(R.id.support).performClick();
        StubServers.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The like button is still shown, so the article did not switch to liked.
        assertTrue(detail.findViewById(R.id.support).isShown());
    }

    /** The family-education screen, started by its manifest entry, lists its entries. */
    @Test
    public void familyEducationListsItsEntries() {
        Activity screen = Robolectric.buildActivity(FamliyEducationActivity.class).setup().get();
        List<String> shown = texts(screen);
        // The screen's second text is 家庭教育, and one headline repeats 10 times in its list.
        assertEquals("家庭教育", shown.get(1));
        assertEquals(10, Collections.frequency(shown, "周杰伦的成功，90%靠的是妈妈的教育！"));
    }

    /** HomeActivity (where teacher login ends) fills its home page, turns its pages and opens what its header names. */
    @Test
    public void homeActivityShowsItsPagesAndHeader() throws Exception {
        login("teacher1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView columns = home.findViewById(R.id.list_progaram);
        ListView articles = home.findViewById(R.id.list1);
        // All three lists fill from the server; each must have an adapter before texts are read.
        StubServers.waitFor(() -> columns.getAdapter() != null && articles.getAdapter() != null
                && ((AbsListView) home.findViewById(R.id.gridview)).getAdapter() != null);
        assertTrue(texts(home).containsAll(List.of("卓越教育", "我的课表", "调课", "升学资讯", "+关注",
                "如何培养孩子的阅读习惯", "首页", "话题", "聊天", "我的")));
        columns.getAdapter().getView(1, null, columns).findViewById(R.id.button_programa).performClick();
        StubServers.waitFor(() -> "已关注".equals(texts(columns).get(3)));
        assertEquals("关注升学资讯成功", ShadowToast.getTextOfLatestToast());
        tap(articles, 0);
        assertEquals("家庭教育", next(home, DetailsOfColumnsActivity.class).getIntent().getStringExtra("columnTitle"));
        tap(columns, 1);
        assertEquals("升学资讯", next(home, ScreeningFocusedInformationActivity.class).getIntent().getStringExtra("columnName"));
        home.findViewById(R.id.more_content).performClick();
        next(home, NewInformationActivity.class);
        AbsListView grid = home.findViewById(R.id.gridview);
        tap(grid, texts(grid).indexOf("今日话题"));
        assertEquals(NowTopicActivity.class.getName(), started(home).getComponent().getClassName());
        tap(grid, texts(grid).indexOf("问卷调查"));
        assertEquals("questionnaire", started(home).getStringExtra("WHAT"));
        tap(grid, texts(grid).indexOf("我的课表"));
        // The class-table gadget opens a screen in the com.zy.fmc.activity package, so only the
        // package prefix is checked.
        assertTrue(started(home).getComponent().getClassName().startsWith("com.zy.fmc.activity."));

        int[] tabs = {R.id.btn_topic, R.id.btn_chat, R.id.btn_my};
        String[] titles = {"话题", "聊天", "我的"};
        String[] shown = {"青春期沟通", "三年级家长群", "关联孩子"}; // a joined topic, a group, a link
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Pages 1 to 3 map to tabs[page - 1]: each tab click must select that pager page, set the
        // title and show one sample text from the page.
        for (int page = 1; page <= 3; page++) {
            home.findViewById(tabs[page - 1]).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(titles[page - 1], ((TextView) home.findViewById(R.id.title)).getText());
            // The lambda needs an effectively final value, which the loop variable is not, so the
            // expected text is copied first.
            String expected = shown[page - 1];
            StubServers.waitFor(() -> StubServers.texts(pager).contains(expected));
        }
        home.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.btn_topic).performClick();
        home.findViewById(R.id.msg_box).performClick();
        assertEquals(NewMessageCommentActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.imageView_search).performClick();
        assertEquals(AllTopicActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** Logs the user in. */
    static void login(String user) throws Exception {
        ((Constants) RuntimeEnvironment.getApplication()).saveLoginInfo(JsonUtil.json2Bean(
                UserRoutes.userInfo(StubServers.backend, UserRoutes.findUser(StubServers.backend, user)),
                UserInfo.class));
    }

    /** Logs the user in (none: a visitor) and returns the launcher's home tab once its gadgets show. */
    static Activity homeTab(String user) throws Exception {
        // A null user skips login and leaves the app as a visitor.
        if (user != null) {
            login(user);
        }
        // MainActivity hosts the tabs; getCurrentActivity returns the selected tab's activity, the
        // home tab after setup.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get().getCurrentActivity();
        AbsListView grid = home.findViewById(R.id.gridview);
        // The gadget grid fills after a server answer, so the tab is returned only once the grid
        // has items.
        StubServers.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return home;
    }

    /** The screen the app started last from this one, built as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Started intents are taken one by one and dropped until one names cls; an intent for
        // another screen taken first is discarded. If none matches, intent ends null and the
        // assertion fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("not started: " + cls.getSimpleName(), intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent the app started last from this screen. */
    static Intent started(Activity from) {
        // Takes one started intent off the queue, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    static void tap(AbsListView list, int position) {
        // The row view is built afresh from the adapter and passed with its position and id 0, so
        // listeners reading the id get 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static List<String> texts(Activity a) {
        // Collects the texts of the whole window, read from its decor view.
        return StubServers.texts(a.getWindow().getDecorView());
    }

    static List<String> texts(AbsListView list) {
        return StubServers.texts(list);
    }
}
