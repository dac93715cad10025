/*
 * Drives the parent's course screens end to end under Robolectric against the StubServers
 * backends, and checks the texts each list or detail screen shows once the server's answers have
 * loaded. Every test starts logged in: logIn starts the servers and stores a module login through
 * fmcLogin, and logOut logs out, clears the shared UserConfigManager and stops the servers, so no
 * session carries from one test to the next. A test reaches each screen by tapping a view, takes
 * the start the application recorded with next, and builds the target activity from it with open,
 * which first checks that the intent names the expected class. Any assertion that depends on
 * loaded data is guarded by StubServers.waitFor.
 */
package cn.com.do1.fmc.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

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
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;

import com.zy.fmc.R;
import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.activity.ClassAssistActivity;
import com.zy.fmc.activity.ClassroomFeedbackActivity;
import com.zy.fmc.activity.ClassroomFeedbackDetailActivity;
import com.zy.fmc.activity.ClassroomFeedbackHistoryActivity;
import com.zy.fmc.activity.CourseSelectQueryActivity;
import com.zy.fmc.activity.CourseSubjectActivity;
import com.zy.fmc.activity.CourseThreeClassActivity;
import com.zy.fmc.activity.CourseTwoDayActivity;
import com.zy.fmc.activity.ElectiveCourseItemDetailActivity;
import com.zy.fmc.activity.ElectiveCoursePullDownActivity;
import com.zy.fmc.activity.MainActivity;
import com.zy.fmc.activity.MessageAppActivity;
import com.zy.fmc.activity.MoreActivity;
import com.zy.fmc.activity.OneToOneClassActivity;
import com.zy.fmc.adapter.CourseTwoDayAdapter;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.PreferenceUtils;

/** The parent's courses: timetable, current courses, feedback, one-to-one, attendance, news, electives. */
@RunWith(RobolectricTestRunner.class)
public class FmcCourseTest {

    /**
     * The running application as Constants; logIn sets it and the tests use it to log out, to save
     * the outer app's login and to read recorded activity starts.
     */
    private Constants app;

    @Before
    public void logIn() throws Exception {
        // The servers must be up before fmcLogin, because it posts the login form to them.
        StubServers.start();
        app = (Constants) RuntimeEnvironment.getApplication();
        // After this call the module's screens find an account in the shared manager without ever
        // showing their login screen.
        fmcLogin(app, "parent1", "123456");
    }

    @After
    public void logOut() {
        // Logging out and clearing the singleton manager keeps one test's account out of the next;
        // the servers stop last, once nothing else needs them.
        app.logout();
        UserConfigManager.getInstance().clearUserConfigManager();
        StubServers.stop();
    }

    /** Logs the parent in to the FMC module the way its LoginActivity stores the 108 answer. */
    static void fmcLogin(FrameworkApplication app, String account, String password) {
        // Clearing first means the map set below is the only account state the singleton holds.
        UserConfigManager.getInstance().clearUserConfigManager();
        Bundle b = new Bundle();
        b.putSerializable("username", account);
        b.putSerializable("password", password);
        // The form carries the account, the password and an mt value of "1", each put as a
        // serializable string.
        b.putSerializable("mt", "1");
        UserConfigManager manager = UserConfigManager.getInstance();
        // Posts the form to the URL BaseActivity gives for interface 108, parses the JSON answer
        // into a map and keeps it as the manager's account user map.
        manager.setACCOUNT_USER_MAP(JsonUtil.toMap(HttpUtil.userLoginPost(BaseActivity.getInterfaceUrl(108), b)));
        // The same singleton manager is then attached to the application.
        app.setUserConfigManager(manager);
        // The credentials also go into preferences under "account" and "password", the keys the
        // login screen reads back (see the prefilled account check in FmcParentTest).
        PreferenceUtils.setPrefString(app, "account", account);
        PreferenceUtils.setPrefString(app, "password", password);
    }

    @Test
    public void feedbackFromTheGadgetOpensALessonsFeedbackAndTheHistory() throws Exception {
        // Saving an empty UserInfo counts as logged in to the outer app, so its tab screen loads
        // the gadget grid.
        app.saveLoginInfo(new UserInfo());
        cn.com.do1.zxjy.ui.MainActivity tabs =
                Robolectric.buildActivity(cn.com.do1.zxjy.ui.MainActivity.class).setup().get();
        GridView gadgets = tabs.getCurrentActivity().findViewById(cn.com.do1.zxjy.R.id.gridview);
        // The gadget grid fills from a server answer, so the test waits until it has an adapter
        // with at least one item.
        StubServers.waitFor(() -> gadgets.getAdapter() != null && gadgets.getAdapter().getCount() > 0);
        for (int i = 0; i < gadgets.getCount(); i++) {
            // The gadget is chosen by its gadgetsId of "8" rather than by position, so the grid's
            // order does not matter.
            if ("8".equals(((Gadgets) gadgets.getAdapter().getItem(i)).getGadgetsId())) {
                gadgets.performItemClick(null, i, i);
            }
        }
        // With a module session already stored, the gadget opens the feedback list directly
        // instead of a guidance page.
        ClassroomFeedbackActivity feedback = open(ClassroomFeedbackActivity.class, next());
        ListView lessons = feedback.findViewById(R.id.classroom_feedback_listview);
        StubServers.waitFor(() -> lessons.getCount() > 3);
        // The title spinner shows the child from the login answer.
        assertEquals("李小明", text(feedback, R.id.title_bar_spinner_tvs));
        assertTrue(StubServers.texts(lessons).containsAll(
                Arrays.asList("英语--三年级", "老师:刘老师(主讲)", "2课时", "已反馈", "暂无反馈")));

        // row finds the lesson by the lessonNo in its adapter map; this lesson has no feedback, so
        // the tap only shows a toast and starts nothing.
        lessons.performItemClick(null, row(lessons, "lessonNo", "V2001-3"), 0);
        assertEquals("无反馈信息", ShadowToast.getTextOfLatestToast());
        // This lesson has feedback, so the tap starts the detail screen that the next line opens.
        lessons.performItemClick(null, row(lessons, "lessonNo", "V2001-2"), 0);
        ClassroomFeedbackDetailActivity detail = open(ClassroomFeedbackDetailActivity.class, next());
        // The detail fills in after its own request; the wait ends once the topic field shows the
        // expected lesson topic.
        StubServers.waitFor(() -> "现在进行时".equals(text(detail, R.id.textView_kechengzhuti)));
        assertEquals("老师:刘老师(主讲)", text(detail, R.id.textView1));
        assertEquals("完成练习册第5页", text(detail, R.id.textView_bencizuoye));

        // button1 on the feedback list leads to the feedback history.
        feedback.findViewById(R.id.button1).performClick();
        ClassroomFeedbackHistoryActivity history = open(ClassroomFeedbackHistoryActivity.class, next());
        ListView past = history.findViewById(R.id.classroombeedback_history_listview);
        StubServers.waitFor(() -> past.getCount() >= 3);
        assertTrue(StubServers.texts(past).containsAll(Arrays.asList("已反馈", "暂无反馈")));
    }

    @Test
    public void timetableShowsTheWeekTheDayStripAndTheCurrentCourses() throws Exception {
        // Entry 0 of the module home grid opens the weekly timetable.
        CourseSubjectActivity subject = fromModule(0, CourseSubjectActivity.class);
        GridView week = subject.findViewById(R.id.course_one_week_gridView);
        // The week grid's texts are joined into one string, so a course name can be found in
        // whichever cell holds it.
        StubServers.waitFor(() -> String.join("", StubServers.texts(week)).contains("奥数提高班"));
        assertTrue(String.join("", StubServers.texts(week)).contains("英语"));

        // button1 on the timetable opens the two-day strip view.
        subject.findViewById(R.id.button1).performClick();
        CourseTwoDayActivity days = open(CourseTwoDayActivity.class, next());
        GridView strip = days.findViewById(R.id.course_two_day_gridView);
        // Advances to the first strip cell whose ItemKey_row3 value is not "0"; the course list is
        // expected to fill for that day.
        int day = 0;
        while ("0".equals(((Map) strip.getAdapter().getItem(day)).get(CourseTwoDayAdapter.ItemKey_row3))) {
            day++;
        }
        // No wait follows the tap, so the day's course list must fill from data the screen already
        // holds.
        strip.performItemClick(null, day, day);
        ListView courses = days.findViewById(R.id.activity_course_two_day_listView);
        assertTrue(courses.getCount() > 0);
        String shown = String.join(" ", StubServers.texts(courses));
        // Passing the joined texts as the message prints them if neither course is shown at the
        // campus.
        assertTrue(shown, shown.contains("奥数提高班 天河校区") || shown.contains("英语 天河校区"));

        // button2 on the timetable opens the current courses.
        subject.findViewById(R.id.button2).performClick();
        CourseThreeClassActivity current = open(CourseThreeClassActivity.class, next());
        ListView lectures = current.findViewById(R.id.activity_layout_course_3_class_listview);
        // More than twelve rows means the lecture list has loaded past its first entries.
        StubServers.waitFor(() -> lectures.getCount() > 12);
        assertEquals("校区:天河校区   年级:三年级", text(current, R.id.course_3_class_textView));
        assertEquals("第1讲", StubServers.texts(lectures).get(0));
        AdapterView<?> spinner = current.findViewById(R.id.spinner_course_class);
        // The spinner's first entry is rendered through its adapter, so its label can be read
        // without opening the dropdown.
        assertEquals("奥数提高班 三年级", StubServers.texts(spinner.getAdapter().getView(0, null, spinner)).get(0));
        // Selecting the second class reloads both the header and the lectures; the wait ends only
        // when both show that class's data.
        spinner.setSelection(1);
        StubServers.waitFor(() -> "班主任:陈老师".equals(text(current, R.id.course_3_class_textView))
                && StubServers.texts(lectures).contains("2课时"));
    }

    @Test
    public void electiveCoursesPageFilterAndOpenACourse() throws Exception {
        // Entry 9 opens the More screen, and its item 1 leads to the elective course centre.
        fromModule(9, MoreActivity.class).<ListView>findViewById(R.id.activity_more_list).performItemClick(null, 1, 1);
        ElectiveCoursePullDownActivity centre = open(ElectiveCoursePullDownActivity.class, next());
        // The list sits inside a PullDownView and is reached through it.
        ListView list = centre.<com.zy.fmc.libraryviews.PullDownView>findViewById(R.id.pull_down_view).getListView();
        // Eleven rows are the first page of ten courses plus the footer at index 10.
        StubServers.waitFor(() -> list.getAdapter().getCount() == 11);
        // The footer's view is built from the adapter and clicked directly, which asks for the
        // next page.
        list.getAdapter().getView(10, null, list).performClick(); // the "查看更多" footer
        // Two more courses arrive with the next page, so the count becomes thirteen.
        StubServers.waitFor(() -> list.getAdapter().getCount() == 13);
        assertTrue(StubServers.texts(list).containsAll(Arrays.asList("三年级数学寒假班", "1200", "年级:三年级",
                "上课时间:2015-01-26 09:00", "上课校区:天河校区")));

        centre.findViewById(R.id.title_image_next).performClick();
        // The intent is kept because receiveResult below must be given the same request intent.
        Intent toFilter = next();
        CourseSelectQueryActivity filter = open(CourseSelectQueryActivity.class, toFilter);
        UserConfigManager cached = app.getUserConfigManager();
        // The filter fetches its grade and school name lists into the shared manager; the pickers
        // are used only after both lists are set.
        StubServers.waitFor(() -> cached.getNameList_Grade() != null && cached.getNameList_School() != null);
        // Before any choice is made, the filter shows a default city and semester.
        assertEquals("广州", text(filter, R.id.course_select_city));
        assertEquals("2014秋季", text(filter, R.id.course_select_semester));
        // Submitting with no subject chosen is refused with a toast and does not finish the
        // filter.
        filter.findViewById(R.id.course_select_submit).performClick();
        assertEquals("科目不能都为空", ShadowToast.getTextOfLatestToast());
        pickFirst(filter, R.id.course_select_subject);
        pickFirst(filter, R.id.course_select_school);
        assertEquals("三年级 | 数学", text(filter, R.id.course_select_subject));
        assertEquals("天河区 | 天河校区", text(filter, R.id.course_select_school));
        filter.findViewById(R.id.course_select_submit).performClick();
        // A valid submit sets result code 121 on the filter.
        assertEquals(121, shadowOf(filter).getResultCode());

        // The centre and the filter were built as separate activities, so the filter's result is
        // handed to the centre by hand, with the kept intent, the code 121 and the filter's result
        // intent.
        shadowOf(centre).receiveResult(toFilter, 121, shadowOf(filter).getResultIntent());
        // The filtered query leaves a single row in the list.
        StubServers.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("三年级数学思维秋季班", StubServers.texts(list).get(0));
        list.performItemClick(null, 0, 0);
        ElectiveCourseItemDetailActivity detail = open(ElectiveCourseItemDetailActivity.class, next());
        // The detail fills in after its request; the price field, with its currency sign, shows
        // when it has loaded.
        StubServers.waitFor(() -> "￥1800".equals(text(detail, R.id.elective_course_detail_price)));
        assertEquals(Arrays.asList("数学", "2014秋季", "天河路100号", "020-38000001"), Arrays.asList(
                text(detail, R.id.elective_course_detail_type), text(detail, R.id.elective_course_detail_semerster),
                text(detail, R.id.elective_course_detail_address), text(detail, R.id.elective_course_detail_phone)));
    }

    @Test
    public void oneToOneHoursLessonsEnrolmentAndAgreement() throws Exception {
        // Entry 1 of the module home opens the one-to-one hours list.
        OneToOneClassActivity hours = fromModule(1, OneToOneClassActivity.class);
        ListView courses = hours.findViewById(R.id.one_to_one_listview);
        StubServers.waitFor(() -> courses.getCount() == 1);
        assertTrue(StubServers.texts(courses).containsAll(Arrays.asList("英语--三年级", "老师:刘老师", "总课时:20")));
        courses.performItemClick(null, 0, 0);
        // The same activity class shows the lessons already used; which layout it shows depends on
        // the intent that started it.
        OneToOneClassActivity used = open(OneToOneClassActivity.class, next());
        ListView lessons = used.findViewById(R.id.one_to_one_detail_listView);
        StubServers.waitFor(() -> lessons.getCount() >= 3);
        assertTrue(StubServers.texts(lessons).contains("2课时"));

        // button2 on the hours screen opens the enrolment orders, again in OneToOneClassActivity.
        hours.findViewById(R.id.button2).performClick();
        OneToOneClassActivity orders = open(OneToOneClassActivity.class, next());
        ListView enrolments = orders.findViewById(R.id.activity_onetoone_history_listview);
        StubServers.waitFor(() -> enrolments.getCount() == 1);
        assertEquals(Arrays.asList("英语--三年级", "2014-08-20", "20课时"), StubServers.texts(enrolments));
        // Tapping the enrolment opens its agreement, once more in the same class.
        enrolments.performItemClick(null, 0, 0);
        OneToOneClassActivity agreement = open(OneToOneClassActivity.class, next());
        // The payment method field is filled from the agreement's answer, so the wait ends once it
        // is set.
        StubServers.waitFor(() -> "刷卡".equals(text(agreement, R.id.translation_fangshi)));
        assertEquals("九折", text(agreement, R.id.translation_dazhe));
    }

    @Test
    public void classAttendanceAndNews() throws Exception {
        // Entry 3 of the module home opens the class list.
        ClassAssistActivity classes = fromModule(3, ClassAssistActivity.class);
        ListView list = classes.findViewById(R.id.class_assist_listview);
        StubServers.waitFor(() -> list.getCount() == 1);
        assertTrue(StubServers.texts(list).containsAll(Arrays.asList("奥数提高班--三年级", "校区:天河校区")));
        list.performItemClick(null, 0, 0);
        ClassAssistActivity lectures = open(ClassAssistActivity.class, next());
        ListView rows = lectures.findViewById(R.id.class_assist_detail_listview);
        // The class detail lists twelve lectures, with absent, present and not-yet-held statuses
        // among them.
        StubServers.waitFor(() -> rows.getCount() == 12);
        assertTrue(StubServers.texts(rows).containsAll(Arrays.asList("第2讲", "缺勤", "出勤", "未上课")));

        // fromModule builds a fresh module home, so the news entry, 8, is tapped from a new
        // screen.
        MessageAppActivity news = fromModule(8, MessageAppActivity.class);
        ListView notices = news.findViewById(R.id.activity_message_listview);
        StubServers.waitFor(() -> notices.getCount() == 2);
        // Only the first notice's title, date and sender, the first three texts of the list, are
        // compared.
        assertEquals(Arrays.asList("国庆节放假通知", "2014-09-25", "教务处"), StubServers.texts(notices).subList(0, 3));
        notices.performItemClick(null, 0, 0);
        MessageAppActivity page = open(MessageAppActivity.class, next());
        WebView web = page.findViewById(R.id.message_details_webview);
        // The message page loads a server URL for message N1; endsWith is checked, so the server's
        // host and port do not matter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/parent_app/view_moblie?msgId=N1"));
    }

    /** Opens the module's home (FMC MainActivity) and taps one of its grid entries. */
    private <T extends Activity> T fromModule(int entry, Class<T> cls) {
        // Builds the module home through its full lifecycle on each call.
        MainActivity module = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry index is passed both as the position and as the id of the tap.
        module.<GridView>findViewById(R.id.gridView1).performItemClick(null, entry, entry);
        // Returns the activity that the tap started, and fails if it is of another class.
        return open(cls, next());
    }

    /** Opens a two-wheel picker, keeps the first choice after 全部 and saves it. */
    private static void pickFirst(Activity filter, int field) {
        // The field's click shows a picker dialog; tapping its positive button saves the wheels as
        // they are, without scrolling them.
        filter.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_pos).performClick();
    }

    /**
     * Returns the index of the first adapter item that is a Map whose value under key, as text,
     * equals value; items that are not maps are skipped, and no match fails the test.
     */
    private static int row(ListView list, String key, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Map && value.equals(String.valueOf(((Map) item).get(key)))) {
                return i;
            }
        }
        throw new AssertionError("no row " + value);
    }

    /**
     * Takes the next activity start recorded by the application's shadow, or null if none is
     * queued; each call uses one up.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the class first makes a wrong navigation fail here, rather than later on a cast
        // of the built activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Reads the text of any TextView by id, EditText included.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
