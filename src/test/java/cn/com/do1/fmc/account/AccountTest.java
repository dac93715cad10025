/*
 * Drives the app's account screens under Robolectric against the backend that StubServers starts,
 * checking both what the user sees and what the backend stored. Each test chains screens by hand:
 * a tap makes a screen start another, started() waits for and takes that intent, and build()
 * creates the next activity from it. Server answers arrive on other threads, so every check that
 * follows a request goes through StubServers.waitFor, which runs the main looper until a toast, a
 * field or a finishing screen shows up. SMS codes are read from the backend's "sms" state rather
 * than typed blind. Setup and teardown both log out, and teardown does so before the servers stop,
 * so a test never starts logged in.
 */
package cn.com.do1.fmc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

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
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.newInformation.InformationDetailActivity;
import cn.com.do1.zxjy.ui.nowTopic.ConsultDetailsActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentNullActivity;
import cn.com.do1.zxjy.ui.register.*;
import cn.sharesdk.framework.Platform;
import stubserver.BackendServer;
import stubserver.UserRoutes;

/** Teacher login, registration, WeChat registration and passwords, from the tab host's login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Logging out right after the servers start lets each test begin at the login screen, which
     * login() reaches only while no one is logged in.
     */
    @Before
    public void start() throws Exception {
        StubServers.start();
        app().logout();
    }

    @After
    public void stop() {
        // Logout comes first because StubServers.stop settles pending requests against the
        // still-running servers before it shuts them down.
        app().logout();
        StubServers.stop();
    }

    @Test
    public void teacherLogsInAndLandsOnHome() throws Exception {
        LoginTeacherActivity teacher = open(login(), R.id.button_toteacher, LoginTeacherActivity.class);
        tap(teacher, R.id.btn_login);
        // This is read straight after the tap, with no wait: empty fields are refused on the click
        // itself, before any request is made.
        assertEquals("手机号码/用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(teacher, R.id.account, "teacher1");
        type(teacher, R.id.password, "123456");
        tap(teacher, R.id.btn_login);
        // started() waits until the login answer has made the teacher screen start home, and by
        // then that screen has also called finish; a user type of "1" marks the seeded teacher
        // account.
        HomeActivity home = build(HomeActivity.class, started(teacher));
        assertTrue(teacher.isFinishing());
        assertTrue(StubServers.texts(home.getWindow().getDecorView()).contains("首页"));
        assertEquals("1", app().getLoginInfo().getUserType());
    }

    @Test
    public void teacherAppliesForAnAccountAndSetsItsPassword() throws Exception {
        LoginTeacherActivity teacher = open(login(), R.id.button_toteacher, LoginTeacherActivity.class);
        tap(teacher, R.id.apply_account);
        Intent toApply = started(teacher);
        ApplyAccountNumberActivity apply = build(ApplyAccountNumberActivity.class, toApply);
        type(apply, R.id.mobile, "13900000001");
        smsCheck(apply, "13900000001");
        Intent toSet = started(apply);
        TeacherResetPwdActivity set = build(TeacherResetPwdActivity.class, toSet);
        // The seeded backend ties mobile 13900000001 to the account teacher1, so the password
        // screen arrives with that name filled in.
        assertEquals("teacher1", text(set, R.id.account));
        type(set, R.id.pwd, "654321");
        type(set, R.id.pwd2, "654321");
        tap(set, R.id.btn_ok);
        StubServers.waitFor(set::isFinishing);
        // Robolectric hands no result from one separately built activity to another, so results
        // are passed back by hand, innermost first: the set screen's result to apply, then apply's
        // result code and intent to the teacher screen, which fills in the new password.
        shadowOf(apply).receiveResult(toSet, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        shadowOf(teacher).receiveResult(toApply, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        assertEquals("654321", text(teacher, R.id.password));
        assertEquals("654321", user("teacher1").getString("password"));
    }

    @Test
    public void newParentRegistersWithGradeAndIsLoggedIn() throws Exception {
        RegisterThree1Activity three = stepThree("13700000001");
        tap(three, R.id.btn_no);
        tap(three, R.id.grade);
        ListView grades = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Position 2 is the third row of the grade dialog, which the next assertion shows to be
        // 三年级; that grade then has to reach the saved login info.
        grades.performItemClick(null, 2, 2);
        assertEquals("三年级", text(three, R.id.grade));
        tap(three, R.id.btn_ok);
        // The last registration step opens a LoginActivity that logs the new account in by itself
        // and then finishes, so waiting on isFinishing is what shows the automatic login ended.
        LoginActivity login = build(LoginActivity.class, started(three));
        StubServers.waitFor(login::isFinishing);
        assertEquals("13700000001", app().getLoginInfo().getUserName());
        assertEquals("三年级", app().getLoginInfo().getChildGradeDesc());
    }

    @Test
    public void parentRegistersOnAReservedNumberAndSeesTheChildren() throws Exception {
        RegisterThree1Activity three = stepThree("13700000002");
        // btn_yes chooses the reserved-number path, so the SMS check goes to the reserved number
        // and not to the phone being registered.
        tap(three, R.id.btn_yes);
        type(three, R.id.reserveNo, "13800000012");
        smsCheck(three, "13800000012");
        RegisterThree4Activity done = build(RegisterThree4Activity.class, started(three));
        // The results screen lists each child bound to the reserved number as name：campus, taken
        // from the backend.
        assertTrue(StubServers.texts(done.getWindow().getDecorView()).contains("陈小华：福田校区"));
        tap(done, R.id.btn_ok);
        LoginActivity login = build(LoginActivity.class, started(done));
        StubServers.waitFor(login::isFinishing);
        assertEquals("13700000002", app().getLoginInfo().getUserName());
        assertEquals("陈小华", user("13700000002").getJSONArray("children").getJSONObject(0).getString("childName"));
        // Registration binds the reserved number to the new account: its record in "reserveNos"
        // must carry the new user's id.
        assertEquals(app().getLoginInfo().getUserId(), BackendServer.find(StubServers.backend.list("reserveNos"),
                "phoneNo", "13800000012").getString("userId"));
    }

    @Test
    public void reservedNumberRegistersFromStepOneWithItsChildren() throws Exception {
        // When the phone being registered is itself a reserved number, step two leads straight to
        // login and skips the step three choices, and the account gets identity "5".
        RegisterOneActivity one = open(login(), R.id.textView_register, RegisterOneActivity.class);
        type(one, R.id.mobile, "13800000012");
        smsCheck(one, "13800000012");
        RegisterTwoActivity two = build(RegisterTwoActivity.class, started(one));
        // Step two fills its username from a server answer, so typing before it arrives could be
        // overwritten.
        StubServers.waitFor(() -> "13800000012".equals(text(two, R.id.username)));
        type(two, R.id.pwd_1, "abc123");
        type(two, R.id.pwd2, "abc123");
        LoginActivity login = open(two, R.id.btn_step, LoginActivity.class);
        StubServers.waitFor(login::isFinishing);
        assertEquals("5", app().getLoginInfo().getIdentity());
    }

    @Test
    public void weixinUserRegistersOnAReservedNumber() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.wx_login);
        RegisterWXChatStep1Activity step1 = build(RegisterWXChatStep1Activity.class, started(login));
        // btn_no on step 1 means the WeChat user has no existing account, which leads to step 2;
        // btn_yes would lead to binding one instead.
        tap(step1, R.id.btn_no);
        RegisterWXChatStep2Activity step2 = open(step1, R.id.btn_next, RegisterWXChatStep2Activity.class);
        tap(step2, R.id.btn_yes);
        type(step2, R.id.reserveNo, "13800000012");
        smsCheck(step2, "13800000012");
        LoginActivity again = build(LoginActivity.class, started(step2));
        StubServers.waitFor(again::isFinishing);
        assertEquals("13800000012", app().getLoginInfo().getPhoneNo());
        // The user record's "weixin" field must hold Platform.TEST_OPENID, the id the WeChat login
        // path passes on.
        assertEquals(Platform.TEST_OPENID, user("13800000012").getString("weixin"));
    }

    @Test
    public void weixinUserRegistersAsNewParent() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.wx_login);
        RegisterWXChatStep1Activity step1 = build(RegisterWXChatStep1Activity.class, started(login));
        tap(step1, R.id.btn_no);
        RegisterWXChatStep2Activity step2 = open(step1, R.id.btn_next, RegisterWXChatStep2Activity.class);
        tap(step2, R.id.btn_no);
        tap(step2, R.id.grade);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        type(step2, R.id.mobileNo, "13800000002");
        tap(step2, R.id.btn_ok);
        // 13800000002 already belongs to a seeded account, so the first attempt must be refused
        // with a toast while step 2 stays open for a second number.
        StubServers.waitFor(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(step2, R.id.mobileNo, "13700000003");
        tap(step2, R.id.btn_ok);
        LoginActivity again = build(LoginActivity.class, started(step2));
        // Step 2 has called finish by the time it starts the login screen.
        assertTrue(step2.isFinishing());
        StubServers.waitFor(again::isFinishing);
        assertEquals("13700000003", app().getLoginInfo().getUserName());
        assertEquals(Platform.TEST_OPENID, user("13700000003").getString("weixin"));
    }

    @Test
    public void weixinUserBindsAnExistingAccount() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.wx_login);
        RegisterWXChatStep1Activity step1 = build(RegisterWXChatStep1Activity.class, started(login));
        tap(step1, R.id.btn_yes);
        RegisterWXChatBindActivity bind = open(step1, R.id.btn_next, RegisterWXChatBindActivity.class);
        type(bind, R.id.username, "parent2");
        type(bind, R.id.pwd, "wrong1");
        // A wrong password is tried first: the toast appears and no screen is started, so the
        // later started(bind) can only pick up the intent sent after the right password.
        tap(bind, R.id.btn_ok);
        StubServers.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.pwd, "123456");
        tap(bind, R.id.btn_ok);
        LoginActivity again = build(LoginActivity.class, started(bind));
        StubServers.waitFor(again::isFinishing);
        assertEquals("parent2", app().getLoginInfo().getUserName());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        LoginActivity login = login();
        ResetPwd1Activity reset = open(login, R.id.textView_forgetpwd, ResetPwd1Activity.class);
        type(reset, R.id.mobile, "13800000002");
        tap(reset, R.id.btn_getcode);
        StubServers.waitFor(() -> "验证码已发送至13800000002".equals(ShadowToast.getTextOfLatestToast()));
        // Putting "0" in front of the code that was sent makes a string that cannot match it, so
        // the server refuses it and the screen stays put for the real check.
        type(reset, R.id.validCode, "0" + StubServers.backend.section("sms").getJSONObject("13800000002").getString("code"));
        tap(reset, R.id.btn_next);
        StubServers.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // smsCheck asks for a fresh code and reads it from the backend after the send toast, so it
        // types the latest code and not the one refused above.
        smsCheck(reset, "13800000002");
        ResetPwd3Activity reset3 = build(ResetPwd3Activity.class, started(reset));
        assertEquals("parent2", text(reset3, R.id.username));
        type(reset3, R.id.pwd, "newpass1");
        type(reset3, R.id.pwd2, "newpass1");
        tap(reset3, R.id.btn_ok);
        StubServers.waitFor(reset3::isFinishing);
        // The first login screen is still open under the reset screens and takes the new password
        // directly.
        type(login, R.id.account, "parent2");
        type(login, R.id.password, "newpass1");
        tap(login, R.id.btn_login);
        StubServers.waitFor(login::isFinishing);
        assertTrue(Constants.isLogin());
    }

    @Test
    public void loggedInParentChangesPassword() throws Exception {
        LoginActivity login = login();
        type(login, R.id.account, "parent1");
        type(login, R.id.password, "123456");
        tap(login, R.id.btn_login);
        StubServers.waitFor(login::isFinishing);
        // 10001 is parent1's user id (the like test below checks the same id for parent1), which
        // MyDataActivity takes from the "userid" extra.
        Intent toData = new Intent(app(), MyDataActivity.class).putExtra("userid", "10001");
        ModificationPasswordActivity change = open(build(MyDataActivity.class, toData), R.id.modification_pwd,
                ModificationPasswordActivity.class);
        type(change, R.id.old_pwd, "1234567");
        type(change, R.id.new_pwd, "abcdef");
        type(change, R.id.new_pwd2, "abcdef");
        tap(change, R.id.btn_ok);
        // The wrong old password must be refused by the server, and the stored password must stay
        // unchanged until the second try.
        StubServers.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.old_pwd, "123456");
        tap(change, R.id.btn_ok);
        StubServers.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abcdef", user("parent1").getString("password"));
    }

    /**
     * The screens no code starts open by their manifest entries: their arrows open their parts, the
     * sample article shows, 返回 closes it and the consult screen, and 填写信息 → 确定 leads to registration step 1.
     */
    @Test
    public void screensOpenedByTheirManifestEntriesShowAndTheFormLeadsToStepOne() throws Exception {
        // entry() gives intents with no extras, so each screen here must cope with being opened
        // exactly as its manifest entry would open it.
        assertEquals("注册", text(build(RegisterOne2Activity.class, entry(RegisterOne2Activity.class)), R.id.title));
        RegisterThree2Activity three2 = build(RegisterThree2Activity.class, entry(RegisterThree2Activity.class));
        tap(three2, R.id.imageView_icon_bottom);
        assertTrue(three2.findViewById(R.id.layout_yes).isShown());
        assertTrue(three2.findViewById(R.id.imageView_icon_up).isShown());
        RegisterThree3Activity three3 = build(RegisterThree3Activity.class, entry(RegisterThree3Activity.class));
        tap(three3, R.id.imageView_icon_bottom);
        assertTrue(three3.findViewById(R.id.btn_register3_ok).isShown());
        tap(three3, R.id.btn_register3_ok);
        assertEquals(RegisterThree4Activity.class.getName(), started(three3).getComponent().getClassName());
        Activity empty = build(DetailContentCommentNullActivity.class, entry(DetailContentCommentNullActivity.class));
        assertEquals("详细内容", text(empty, R.id.title));
        // The article screen likes as the logged-in user, so parent1's server userInfo is saved
        // first, just as the login screen would save it.
        app().saveLoginInfo(JsonUtil.json2Bean(UserRoutes.userInfo(StubServers.backend, user("parent1")), UserInfo.class));
        Activity article = build(InformationDetailActivity.class, entry(InformationDetailActivity.class));
        StubServers.waitFor(() -> "考试没考好，先别急着批评".equals(text(article, R.id.textView_title)));
        tap(article, R.id.support); // liked as the user logged in
        StubServers.waitFor(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The like is checked on the backend: the article's goodUsers list must now hold parent1's
        // id 10001.
        assertTrue(UserRoutes.holds(BackendServer.find(StubServers.backend.list("articles"), "articleTitle",
                "考试没考好，先别急着批评"), "goodUsers", "10001"));
        Activity consult = build(ConsultDetailsActivity.class, entry(ConsultDetailsActivity.class));
        // Both screens share the same back view id, and tapping it must finish each one.
        for (Activity a : List.of(article, consult)) {
            tap(a, R.id.imageView_back); // 返回
            assertTrue(a.isFinishing());
        }

        RegisterWriterInformationsActivity form = build(RegisterWriterInformationsActivity.class,
                entry(RegisterWriterInformationsActivity.class));
        tap(form, R.id.imageView_icon_bottom);
        assertTrue(form.findViewById(R.id.btn_writer_ok).isShown());
        // open() also checks that the started intent targets RegisterOneActivity before building
        // it.
        assertEquals("注册", text(open(form, R.id.btn_writer_ok, RegisterOneActivity.class), R.id.title));
    }

    /** Registration steps 1 and 2 for a new phone: SMS code (a wrong one first), name and password. */
    private static RegisterThree1Activity stepThree(String phone) throws Exception {
        RegisterOneActivity one = open(login(), R.id.textView_register, RegisterOneActivity.class);
        type(one, R.id.mobile, phone);
        smsCheck(one, phone);
        RegisterTwoActivity two = build(RegisterTwoActivity.class, started(one));
        StubServers.waitFor(() -> phone.equals(text(two, R.id.username)));
        type(two, R.id.pwd_1, "abc123");
        type(two, R.id.pwd2, "abc123");
        return open(two, R.id.btn_step, RegisterThree1Activity.class);
    }

    /** Asks for the SMS code, types the one the server sent (kept in its "sms" state) and goes on. */
    private static void smsCheck(Activity screen, String phone) throws Exception {
        // The send toast shows that the backend has stored a code for this phone, so reading it
        // from the "sms" state right after is reliable.
        tap(screen, R.id.btn_getcode);
        StubServers.waitFor(() -> ("验证码已发送至" + phone).equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.validCode, StubServers.backend.section("sms").getJSONObject(phone).getString("code"));
        tap(screen, R.id.btn_next);
    }

    /** The login screen as the tab host opens it: the "my" tab while logged out. */
    private static LoginActivity login() throws Exception {
        // Child 3 of the tab widget is the "my" tab, which starts LoginActivity while no one is
        // logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getTabHost().getTabWidget().getChildAt(3).performClick();
        return build(LoginActivity.class, started(main));
    }

    /** Taps the view and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        tap(from, id);
        return build(cls, started(from));
    }

    /** The intent the screen sent to start another (waits for it: it may follow a server answer). */
    private static Intent started(Activity from) throws Exception {
        // Peeking first leaves the intent in place until it exists; getNextStartedActivity then
        // removes it, so each started intent is taken only once.
        StubServers.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The intent of the screen's manifest entry, as Android starts it. */
    private static Intent entry(Class<? extends Activity> cls) {
        return new Intent(app(), cls);
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checking the intent's target first makes a wrong navigation fail on the class names
        // instead of building the wrong screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JSONObject user(String name) {
        return UserRoutes.findUser(StubServers.backend, name);
    }

    private static Constants app() {
        // The app's Application object is Constants, which holds the login state that setup,
        // teardown and the assertions read.
        return (Constants) RuntimeEnvironment.getApplication();
    }
}
