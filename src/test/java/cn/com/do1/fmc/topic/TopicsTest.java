/*
 * Drives the app's topic screens under Robolectric against the backend that StubServers starts,
 * and checks both what the screens show and what the backend's JSON lists hold afterwards. Each
 * test logs a user in, opens a screen, clicks views and then waits for toasts, texts or backend
 * records, because responses arrive asynchronously. Screens are chained by next(), which takes the
 * last intent the previous screen started and builds that activity. A click must therefore start
 * the expected activity before next() is called. start() and stop() bracket every test, so the
 * login, Constants.userType and the servers do not carry over from one test to the next.
 */
package cn.com.do1.fmc.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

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
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.HomeActivity;
import cn.com.do1.zxjy.ui.MainActivity;
import cn.com.do1.zxjy.ui.TopicActivity;
import cn.com.do1.zxjy.ui.famliyEducation.FamliyEducationTopicActivity;
import cn.com.do1.zxjy.ui.multi.MultiImageSelectorActivity;
import cn.com.do1.zxjy.ui.newInformation.NewMessageCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.AllTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentNowTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.NewApplyTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.NowTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.PostMessageActivity;
import stubserver.BackendServer;
import stubserver.UserRoutes;

/** Topics through their screens, from the launcher's topics tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * Text of a post on the 幼小衔接 topic page: topicPage waits for it, and rowOf finds that post's
     * row by it.
     */
    private static final String PINYIN = "孩子上一年级前需要提前学拼音吗？";

    @Before
    public void start() throws Exception {
        // Runs before every test, so each screen's requests reach a freshly started backend.
        StubServers.start();
    }

    @After
    public void stop() {
        ((Constants) RuntimeEnvironment.getApplication()).logout();
        // Reset because allTopicsSearchAndApplyForATopic sets userType to 1 to get the teacher
        // screens; without the reset, later tests would build their activities with that value.
        Constants.userType = 2;
        StubServers.stop();
    }

    /** Today's topic, joined and recommended topics, the unread flag; joining from a row. */
    @Test
    public void topicsTabShowsTodaysTopicAndJoinsARecommendedTopic() throws Exception {
        TopicActivity topics = topicsTab("parent1");
        WebView today = topics.findViewById(R.id.textView_topic);
        // The WebView gets its HTML asynchronously, so wait until loadDataWithBaseURL has been
        // called before reading its data.
        StubServers.waitFor(() -> shadowOf(today).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(today).getLastLoadDataWithBaseURL().data.contains("孩子取得好成绩该不该奖励"));
        assertEquals("平台小助手", text(topics, R.id.textView_topic_from));
        StubServers.waitFor(() -> topics.findViewById(R.id.unreadsAll).getVisibility() == View.VISIBLE);
        ListView joined = topics.findViewById(R.id.listView_my_add_topic);
        StubServers.waitFor(() -> joined.getAdapter() != null);
        assertEquals(Arrays.asList("青春期沟通"), StubServers.texts(joined));

        ListView recommended = topics.findViewById(R.id.listView_show_topic);
        // topicsTab waited for exactly 3 recommended rows; position 2 is the third, which shows
        // 课外阅读. Passing a null convertView builds a fresh row whose button can be clicked
        // directly.
        View reading = recommended.getAdapter().getView(2, null, recommended);
        assertTrue(StubServers.texts(reading).contains("课外阅读"));
        reading.findViewById(R.id.button_all_topic).performClick();
        toast("加入话题成功");
        // The joined list refreshes after the join, so the new topic appears alongside 青春期沟通.
        StubServers.waitFor(() -> StubServers.texts(joined).contains("课外阅读"));
    }

    /** Today's topic list, a post's detail, and that today's posts cannot be reported. */
    @Test
    public void todaysTopicListOpensAPostDetail() throws Exception {
        TopicActivity topics = topicsTab("parent1");
        topics.findViewById(R.id.textView_now).performClick();
        NowTopicActivity now = next(topics, NowTopicActivity.class);
        waitText(now, "可以奖励，但别只用钱和玩具，带孩子去一次博物馆更有意义。");
        assertTrue(texts(now).containsAll(Arrays.asList("置顶", "已喜欢", "小华爸爸")));
        ListView posts = now.findViewById(android.R.id.list);
        // Builds the 小华爸爸 row, then reuses it as convertView for the pinned admin post. The
        // assertion below checks that the adapter clears the writer name when it recycles a row,
        // instead of leaving the old value.
        View row = posts.getAdapter().getView(rowOf(posts, "小华爸爸"), null, posts);
        posts.getAdapter().getView(rowOf(posts, "置顶"), row, posts); // the admin's post in a recycled row
        assertFalse(StubServers.texts(row).contains("小华爸爸"));

        // The list position is 2 here, while row 113 located the post with rowOf.
        tap(now.findViewById(android.R.id.list), 2);
        DetailContentCommentNowTopicActivity detail = next(now, DetailContentCommentNowTopicActivity.class);
        // 0评论 only appears once the detail has loaded, so this wait also covers the content
        // assertion on the next line.
        StubServers.waitFor(() -> "0评论".equals(text(detail, R.id.textView_comment_count)));
        assertEquals("可以奖励，但别只用钱和玩具，带孩子去一次博物馆更有意义。", text(detail, R.id.textView_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sofa).getVisibility());
        detail.findViewById(R.id.btn_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        // Today's-topic posts refuse the report action with a toast and do not go to the backend.
        assertEquals("今日话题帖子不能举报", ShadowToast.getTextOfLatestToast());
    }

    /** All topics, search by name, a teacher applies for a new topic. */
    @Test
    public void allTopicsSearchAndApplyForATopic() throws Exception {
        TopicActivity topics = topicsTab("teacher1");
        topics.findViewById(R.id.imageView_search).performClick();
        // Set after the click but before next() builds AllTopicActivity, so its onCreate already
        // sees the teacher value and shows btn_apply.
        Constants.userType = 1; // the teacher app: it shows the apply button
        AllTopicActivity all = next(topics, AllTopicActivity.class);
        waitText(all, "课外阅读");
        assertTrue(texts(all).containsAll(Arrays.asList("孩子取得好成绩该不该奖励", "幼小衔接", "青春期沟通")));
        search(all, "阅读");
        // After searching 阅读, the list keeps only matching topics; 幼小衔接 disappearing shows the
        // filter replaced the full list.
        assertFalse(texts(all).contains("幼小衔接"));

        all.findViewById(R.id.btn_apply).performClick();
        NewApplyTopicActivity apply = next(all, NewApplyTopicActivity.class);
        ((EditText) apply.findViewById(R.id.topic_title)).setText("亲子运动");
        ((EditText) apply.findViewById(R.id.topic_content)).setText("周末和孩子一起运动。");
        AbsListView grades = apply.findViewById(R.id.gridview);
        grades.getAdapter().getView(2, null, grades).findViewById(R.id.grade_1).performClick();
        // Runs the main looper so the grade click's posted work finishes before the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.btn_apply).performClick();
        // The apply screen finishes only after the backend accepts the topic, so the toast and the
        // record are checked after this.
        StubServers.waitFor(apply::isFinishing);
        assertEquals("申请话题成功", ShadowToast.getTextOfLatestToast());
        assertEquals("三年级", find(backend().list("topics"), "topicName", "亲子运动").getString("grade"));
        // The newly applied topic must now be found by search.
        search(all, "亲子");
    }

    /** Join a topic, post a message with an image, report another's post, leave. */
    @Test
    public void joinATopicPostWithAnImageAndReportAPost() throws Exception {
        FamliyEducationTopicActivity page = topicPage("parent1");
        // btn_off shows while the user has not joined the topic; after joining, btn takes its
        // place.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_off).getVisibility());
        page.findViewById(R.id.button_add).performClick();
        toast("加入话题成功");
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn).getVisibility());
        // 10001 is the id the test expects for parent1, now present in the topic's concernUsers.
        assertTrue(UserRoutes.holds(find(backend().list("topics"), "topicId", "t1"), "concernUsers", "10001"));

        page.findViewById(R.id.btn).performClick();
        Intent toPost = shadowOf(page).getNextStartedActivity();
        // Built by hand instead of with next(), because toPost is needed again at row 186 to
        // return the result to the topic page.
        PostMessageActivity post = Robolectric.buildActivity(PostMessageActivity.class, toPost).setup().get();
        post.findViewById(R.id.textView1).performClick();
        // Submitting with an empty body only toasts and stays on the screen.
        assertEquals("内容输入不能为空", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.add_img_layout_id).performClick();
        Intent toPick = shadowOf(post).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), toPick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a real 40×30 PNG into the cache directory so the upload has an existing file to
        // send.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Plays the image picker's answer: its paths come back in the select_result string list
        // extra.
        shadowOf(post).receiveResult(toPick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
        // The counter shows how many images are attached: one here.
        assertEquals("1", text(post, R.id.number));
        // A second post screen for topic t0, which the backend rejects with 话题不存在.
        PostMessageActivity gone = Robolectric.buildActivity(PostMessageActivity.class,
                new Intent(toPost).putExtra("topicId", "t0")).setup().get();
        ((EditText) gone.findViewById(R.id.body)).setText("话题已关闭");
        gone.findViewById(R.id.textView1).performClick();
        toast("话题不存在"); // a post the server refuses keeps the screen open
        assertFalse(gone.isFinishing());
        ((EditText) post.findViewById(R.id.body)).setText("我们家每天睡前读二十分钟绘本。");
        post.findViewById(R.id.textView1).performClick();
        StubServers.waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        // Returning RESULT_OK to the topic page makes it reload its posts, so the new post
        // appears.
        shadowOf(page).receiveResult(toPost, Activity.RESULT_OK, null);
        waitText(page, "我们家每天睡前读二十分钟绘本。");

        JSONObject sent = find(backend().list("posts"), "body", "我们家每天睡前读二十分钟绘本。");
        assertEquals("10001", sent.getString("userId"));
        // The stored postsImg URL must serve a non-empty body, which proves the image upload
        // reached the backend.
        assertTrue(fetch(sent.getString("postsImg")) > 0);
        // parent1's postsCount goes up to 2 after this post.
        assertEquals("2", UserRoutes.userInfo(backend(), UserRoutes.userById(backend(), "10001")).getString("postsCount"));

        ListView list = page.findViewById(android.R.id.list);
        // The icon on the PINYIN row opens the dialog whose report button is clicked next.
        list.getAdapter().getView(rowOf(list, PINYIN), null, list).findViewById(R.id.icon_collection).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report).performClick();
        toast("举报成功，我们会尽快处理");
        // A reported post is dropped from the list.
        StubServers.waitFor(() -> !texts(page).contains(PINYIN));
        // textView_more is the control that leaves the topic here; the toast and concernUsers
        // confirm it.
        page.findViewById(R.id.textView_more).performClick(); // the same call leaves the topic
        toast("已取消关注");
        assertFalse(UserRoutes.holds(find(backend().list("topics"), "topicId", "t1"), "concernUsers", "10001"));
    }

    /** Comment, reply, like and collect a post; the writer finds them in the message box. */
    @Test
    public void aCommentReachesTheWritersMessageBox() throws Exception {
        FamliyEducationTopicActivity page = topicPage("parent1");
        ListView posts = page.findViewById(android.R.id.list);
        // Opens the PINYIN post; its id is tp3, which row 233 checks.
        tap(posts, rowOf(posts, PINYIN));
        DetailContentCommentActivity detail = next(page, DetailContentCommentActivity.class);
        // 1评论 shows that the detail and its single existing comment have loaded.
        StubServers.waitFor(() -> "1评论".equals(text(detail, R.id.textView_comment_count)));
        assertTrue(texts(detail).containsAll(Arrays.asList("张老师", "@小华爸爸", "谢谢老师！")));
        detail.findViewById(R.id.textView_send).performClick();
        // An empty reply is refused before any request is sent.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText box = detail.findViewById(R.id.editText1);
        box.setText("我们提前学了一点拼音。");
        detail.findViewById(R.id.textView_send).performClick();
        toast("添加评论成功");
        StubServers.waitFor(() -> "2评论".equals(text(detail, R.id.textView_comment_count)));

        ListView comments = detail.findViewById(R.id.listView);
        // Clicking a comment makes it the reply target, so the box is prefilled with @ and that
        // comment's writer.
        comments.getAdapter().getView(0, null, comments).performClick();
        StubServers.waitFor(() -> box.getText().toString().startsWith("@张老师"));
        box.append("好的");
        detail.findViewById(R.id.textView_send).performClick();
        toast("回复评论成功");
        StubServers.waitFor(() -> texts(detail).contains("@小明妈妈"));
        // imageView_love_off is the like control; imageView_love becoming visible shows the like
        // went through.
        detail.findViewById(R.id.imageView_love_off).performClick();
        StubServers.waitFor(() -> detail.findViewById(R.id.imageView_love).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_favor).performClick();
        toast("收藏帖子成功");
        assertTrue(UserRoutes.holds(find(backend().list("posts"), "postsId", "tp3"), "collectUsers", "10001"));
        // A post that is gone shows the server's answer, and 收藏 on it sends nothing.
        DetailContentCommentActivity gone = Robolectric.buildActivity(DetailContentCommentActivity.class,
                new Intent().putExtra("postsId", "gone")).setup().get();
        toast("帖子不存在");
        gone.findViewById(R.id.btn_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_favor).performClick();
        // The toast stays 帖子不存在, so 收藏 produced no success toast for the missing post.
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());

        ((Constants) RuntimeEnvironment.getApplication()).logout();
        TopicActivity topics = topicsTab("parent2");
        StubServers.waitFor(() -> topics.findViewById(R.id.unreadsAll).getVisibility() == View.VISIBLE);
        topics.findViewById(R.id.msg_box).performClick();
        NewMessageCommentActivity messages = next(topics, NewMessageCommentActivity.class);
        waitText(messages, "我们提前学了一点拼音。");
        assertTrue(texts(messages).containsAll(Arrays.asList("评论了你的帖子", "喜欢了你的帖子", PINYIN)));
        // The @ reply sent from the detail screen is stored as a message too.
        assertNotNull(find(backend().list("messages"), "commentsBody", "好的"));
    }

    /** A comment deleted from "comments sent" leaves that list; the post writer's message of it stays. */
    @Test
    public void deletingASentCommentKeepsTheWritersMessage() throws Exception {
        String comment = "先听她说，别急着讲道理。";
        TopicActivity topics = topicsTab("parent2");
        topics.findViewById(R.id.msg_box).performClick();
        NewMessageCommentActivity messages = next(topics, NewMessageCommentActivity.class);
        // btn_down opens a popup; its btn_sendscore item switches the list to the comments this
        // user sent.
        messages.findViewById(R.id.btn_down).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sendscore).performClick();
        waitText(messages, comment);
        ListView sent = messages.findViewById(android.R.id.list);
        // Calls the long-click listener directly with the row's position; the view argument is
        // null, so the listener must work from the position alone.
        sent.getOnItemLongClickListener().onItemLongClick(sent, null, rowOf(sent, comment), 0);
        // Lets the confirmation dialog show before its OK button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        toast("删除成功");
        StubServers.waitFor(() -> !texts(messages).contains(comment));
        // The comment leaves the sent list, but the writer's message for it is still in the
        // backend, addressed to 10001.
        assertEquals("10001", find(backend().list("messages"), "commentsBody", comment).getString("toUserId"));
    }

    /** The home pager's topics page (teacher login) fills its lists and sends its clicks. */
    @Test
    public void homePagerTopicsPageShowsTheTopics() throws Exception {
        login("teacher1");
        // Logged in as teacher1 before the build, so HomeActivity starts with that user.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_topic).performClick();
        ListView joined = home.findViewById(R.id.listView_my_add_topic);
        // teacher1 has joined two topics; wait for both rows, not just for an adapter.
        StubServers.waitFor(() -> joined.getAdapter() != null && joined.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("幼小衔接", "青春期沟通"), StubServers.texts(joined));
        StubServers.waitFor(() -> "平台小助手".equals(text(home, R.id.textView_topic_from)));
        home.findViewById(R.id.textView_love).performClick();
        StubServers.waitFor(() -> home.findViewById(R.id.textView_love_on).getVisibility() == View.VISIBLE);
        // 10003 is the id the test expects for teacher1, now in likeUsers of post tp0.
        assertTrue(UserRoutes.holds(find(backend().list("posts"), "postsId", "tp0"), "likeUsers", "10003"));
        home.findViewById(R.id.imageButton_search).performClick();
        assertEquals(AllTopicActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static BackendServer backend() {
        return StubServers.backend;
    }

    /**
     * Looks up the user record by name, turns its user info into a UserInfo bean, and saves it as
     * the app's login, which the screens built afterwards read.
     */
    private static void login(String userName) throws Exception {
        ((Constants) RuntimeEnvironment.getApplication()).saveLoginInfo(JsonUtil.json2Bean(
                UserRoutes.userInfo(backend(), UserRoutes.findUser(backend(), userName)), UserInfo.class));
    }

    /** The launcher's topics tab for the user, once its recommended topics show. */
    private static TopicActivity topicsTab(String userName) throws Exception {
        login(userName);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab child 1 is the topics tab; clicking it makes TopicActivity the current activity in
        // the tab host.
        main.getTabHost().getTabWidget().getChildAt(1).performClick();
        TopicActivity topics = (TopicActivity) main.getCurrentActivity();
        ListView recommended = topics.findViewById(R.id.listView_show_topic);
        // Exactly 3 recommended topics means the first load is done; callers rely on positions 1
        // and 2 existing.
        StubServers.waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 3);
        return topics;
    }

    /** The page of the topic 幼小衔接, opened from the recommended topics of the topics tab. */
    private static FamliyEducationTopicActivity topicPage(String userName) throws Exception {
        TopicActivity topics = topicsTab(userName);
        ListView recommended = topics.findViewById(R.id.listView_show_topic);
        // Position 1 of the recommended topics is 幼小衔接, which the title check below confirms.
        tap(recommended, 1);
        FamliyEducationTopicActivity page = next(topics, FamliyEducationTopicActivity.class);
        assertEquals("幼小衔接", text(page, R.id.title));
        waitText(page, PINYIN);
        return page;
    }

    /**
     * Consumes the next started intent. If no activity was started, the intent is null and
     * getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void search(AllTopicActivity all, String name) throws Exception {
        ((EditText) all.findViewById(R.id.search)).setText(name);
        all.findViewById(R.id.imageView).performClick();
        // Waiting only for a match could pass on the unfiltered list, so this also waits for no
        // 青春期 text, since 青春期沟通 is in that full list.
        StubServers.waitFor(() -> texts(all).stream().anyMatch(t -> t.contains(name))
                && texts(all).stream().noneMatch(t -> t.startsWith("青春期")));
    }

    private static void tap(AbsListView list, int position) {
        // Builds the row view with a null convertView and reports the click at that position, with
        // item id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** The position in the list of the row that shows the text. */
    private static int rowOf(AbsListView list, String text) {
        // Builds every row in turn; this works only while rows are Views whose texts can be read.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getView(i, null, list);
            if (row instanceof View && StubServers.texts((View) row).contains(text)) {
                return i;
            }
        }
        // Fails the test when no row shows the text, so callers never get an invalid position.
        throw new AssertionError("no row shows " + text);
    }

    private static List<String> texts(Activity screen) {
        // Reads texts from the whole decor view, so dialogs and other windows are not included.
        return StubServers.texts(screen.getWindow().getDecorView());
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity screen, String text) throws Exception {
        StubServers.waitFor(() -> texts(screen).contains(text));
    }

    private static void toast(String text) throws Exception {
        // Compares only the latest toast, so a later toast replaces an earlier one before the wait
        // sees it.
        StubServers.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject find(JSONArray items, String key, String value) {
        // Fails with the key and value as the message when no item matches, so callers never get
        // null.
        JSONObject item = BackendServer.find(items, key, value);
        assertNotNull(key + " " + value, item);
        return item;
    }

    /** The size of what the stand-in server serves at the URL. */
    private static int fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(new Proxy(
                Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend().port())));
        // A non-200 answer fails before the body is read.
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        int size = in.readAllBytes().length;
        in.close();
        return size;
    }
}
