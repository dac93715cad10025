/*
 * Exercises the class exchange flow against the StubServers backends: choosing a child's class,
 * picking one of its lectures, moving it into a class at another campus, then viewing the move in
 * the records and revoking it. logIn posts the login form itself through post and stores the
 * parsed answer in the shared UserConfigManager; logOut clears it and stops the servers. Here open
 * returns the ActivityController, so a test can pause and stop a screen while another is in front
 * and later restart it, which makes the earlier screen load the server's changed state again.
 * Whether a lecture has been moved is read from the flag value of its grid item.
 */
package cn.com.do1.fmc.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;

import com.zy.fmc.R;
import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.activity.ExChangeCallInClassActivity;
import com.zy.fmc.activity.ExChangeClassActivity;
import com.zy.fmc.activity.ExChangeClassDetailActivity;
import com.zy.fmc.activity.ExChangeClassInsidepageActivity;
import com.zy.fmc.activity.ExChangeClassRecordActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.libraryviews.BadgeView;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.PreferenceUtils;

/** Class exchange: a child's classes, a class's lectures, moving a lecture, the records and revoking. */
@RunWith(RobolectricTestRunner.class)
public class FmcExchangeTest {

    /**
     * Set in logIn, and used to log out, to save the outer app's login and to read recorded
     * activity starts.
     */
    private Constants app;

    @Before
    public void logIn() throws Exception {
        StubServers.start();
        app = (Constants) RuntimeEnvironment.getApplication();
        UserConfigManager.getInstance().clearUserConfigManager();
        UserConfigManager manager = UserConfigManager.getInstance();
        // The same login as FmcCourseTest.fmcLogin, posted through this file's post helper to
        // interface 108.
        manager.setACCOUNT_USER_MAP(post(108, "username", "parent1", "password", "123456", "mt", "1"));
        app.setUserConfigManager(manager);
        PreferenceUtils.setPrefString(app, "account", "parent1");
        PreferenceUtils.setPrefString(app, "password", "123456");
    }

    @After
    public void logOut() {
        app.logout();
        UserConfigManager.getInstance().clearUserConfigManager();
        StubServers.stop();
    }

    @Test
    public void parentMovesALectureIntoAnotherClassFromTheGadget() throws Exception {
        app.saveLoginInfo(new UserInfo());
        cn.com.do1.zxjy.ui.MainActivity tabs =
                Robolectric.buildActivity(cn.com.do1.zxjy.ui.MainActivity.class).setup().get();
        GridView gadgets = tabs.getCurrentActivity().findViewById(cn.com.do1.zxjy.R.id.gridview);
        StubServers.waitFor(() -> gadgets.getAdapter() != null && gadgets.getAdapter().getCount() > 0);
        for (int i = 0; i < gadgets.getCount(); i++) {
            // Gadget id "10" is the one that leads to the class exchange screen.
            if ("10".equals(((Gadgets) gadgets.getAdapter().getItem(i)).getGadgetsId())) {
                gadgets.performItemClick(null, i, i);
            }
        }
        ExChangeClassActivity courses = open(ExChangeClassActivity.class, next()).get();
        ListView list = courses.findViewById(R.id.exchange_class_activity_listview);
        // Two rows are the one class plus the loading footer row that the last test taps.
        StubServers.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("李小明", text(courses, R.id.title_bar_spinner_tvs));
        assertTrue(StubServers.texts(list).containsAll(
                Arrays.asList("奥数提高班--三年级", "校区:天河校区", "老师:张老师", "12")));

        list.performItemClick(null, 0, 0);
        // The controller is kept so the lecture page can be stopped while the next screen is in
        // front, and restarted later.
        ActivityController<ExChangeClassInsidepageActivity> insideScreen = open(ExChangeClassInsidepageActivity.class, next());
        ExChangeClassInsidepageActivity inside = insideScreen.get();
        GridView lectures = inside.findViewById(R.id.exchange_insidepage_gridView);
        StubServers.waitFor(() -> lectures.getAdapter() != null);
        assertEquals("老师:张老师", text(inside, R.id.exchange_class_insidepage_textview_3));
        Map lecture = (Map) lectures.getAdapter().getItem(0);
        // The lecture number is read from the item so the expected "第n讲" label can be built from
        // it later.
        String lessonNo = "" + lecture.get("lectureCount");
        // A flag of "1" is the state before any move; after a move the server reports "3".
        assertEquals("1", lecture.get("flag"));

        lectures.performItemClick(null, 0, 0);
        ExChangeCallInClassActivity callIn = open(ExChangeCallInClassActivity.class, next()).get();
        // Pausing and stopping the lecture page while the call-in screen is in front follows the
        // Android lifecycle, so the restart below can reload it.
        insideScreen.pause().stop();
        ListView classes = callIn.findViewById(R.id.callin_class_listview);
        StubServers.waitFor(() -> classes.getAdapter().getCount() > 1);
        // The title spinner of the call-in screen shows the current campus.
        assertEquals("天河校区", text(callIn, R.id.title_bar_spinner_tvs));
        assertTrue(StubServers.texts(classes).containsAll(Arrays.asList("老师:王老师", "第" + lessonNo + "讲")));
        // Tapping the title opens a popup of campuses; its list item 1 chooses the second campus.
        callIn.findViewById(R.id.title_bar_spinner_tvs).performClick();
        PopupWindow areas = shadowOf(app).getLatestPopupWindow();
        areas.getContentView().<ListView>findViewById(R.id.spiner_window_listview).performItemClick(null, 1, 1);
        // The list reloads for the new campus; the wait ends once a teacher from that campus is
        // shown.
        StubServers.waitFor(() -> StubServers.texts(classes).contains("老师:赵老师"));
        assertEquals("岗顶校区", text(callIn, R.id.title_bar_spinner_tvs));

        // Choosing a class asks for confirmation, and its positive button sends the move.
        classes.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServers.waitFor(() -> "调课成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper for a second runs the finish that follows the success toast.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(callIn.isFinishing());
        // Restarting the lecture page makes it ask the server again, so the moved lecture's flag
        // becomes "3".
        insideScreen.restart().start().resume();
        StubServers.waitFor(() -> lectures.getAdapter().getCount() > 0
                && "3".equals(((Map) lectures.getAdapter().getItem(0)).get("flag")));
        // The second getView call is given the first view as convertView, which checks that a
        // recycled cell does not gain a second badge.
        View cell = lectures.getAdapter().getView(0, null, lectures);
        cell = lectures.getAdapter().getView(0, cell, lectures); // a recycled cell keeps one badge
        assertEquals(Collections.singletonList("已调"), badges(cell));
        // Reusing the same cell for lecture 1, which was not moved, must leave no badge on it.
        assertEquals(Collections.emptyList(), badges(lectures.getAdapter().getView(1, cell, lectures)));
        // Tapping a moved lecture opens the exchange detail, which shows both the old class and
        // the new one.
        lectures.performItemClick(null, 0, 0);
        ExChangeClassDetailActivity detail = open(ExChangeClassDetailActivity.class, next()).get();
        StubServers.waitFor(() -> "校区:岗顶校区".equals(text(detail, R.id.detail_class_2_textview_school)));
        assertEquals("老师:赵老师", text(detail, R.id.detail_class_2_teacher));
        assertEquals("老师:张老师", text(detail, R.id.detail_class_1_teacher));
    }

    @Test
    public void recordsShowTheMoveAndItsDetailAndRevokingDropsIt() throws Exception {
        // The course list is opened straight from an explicit intent, without going through the
        // gadget.
        ExChangeClassActivity courses = open(ExChangeClassActivity.class, new Intent(app, ExChangeClassActivity.class)).get();
        ListView list = courses.findViewById(R.id.exchange_class_activity_listview);
        StubServers.waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        ActivityController<ExChangeClassInsidepageActivity> insideScreen = open(ExChangeClassInsidepageActivity.class, next());
        GridView lectures = insideScreen.get().findViewById(R.id.exchange_insidepage_gridView);
        StubServers.waitFor(() -> lectures.getAdapter() != null);
        String lessonNo = "" + ((Map) lectures.getAdapter().getItem(0)).get("lectureCount");
        lectures.performItemClick(null, 0, 0);
        ExChangeCallInClassActivity callIn = open(ExChangeCallInClassActivity.class, next()).get();
        insideScreen.pause().stop();
        ListView classes = callIn.findViewById(R.id.callin_class_listview);
        // Waits for the first campus's classes, and moves the lecture into the first of them.
        StubServers.waitFor(() -> StubServers.texts(classes).contains("老师:王老师"));
        classes.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServers.waitFor(() -> "调课成功".equals(ShadowToast.getTextOfLatestToast()));

        // The record button on the course list leads to the exchange records.
        courses.findViewById(R.id.exchange_class_activity_button).performClick();
        // The controller is kept so the records can be stopped while the detail is in front, and
        // restarted after the revoke.
        ActivityController<ExChangeClassRecordActivity> recordScreen = open(ExChangeClassRecordActivity.class, next());
        ListView records = recordScreen.get().findViewById(R.id.exchange_class_record_listview);
        // Two rows are the one record plus the footer.
        StubServers.waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("奥数提高班", "第" + lessonNo + "讲"), StubServers.texts(records).subList(0, 2));

        records.performItemClick(null, 0, 0);
        ExChangeClassDetailActivity detail = open(ExChangeClassDetailActivity.class, next()).get();
        recordScreen.pause().stop();
        StubServers.waitFor(() -> "老师:王老师".equals(text(detail, R.id.detail_class_2_teacher)));
        assertEquals("第" + lessonNo + "讲", text(detail, R.id.detail_class_1_textview_jiang));
        // Revoking asks for confirmation; the positive button sends it.
        detail.findViewById(R.id.detail_exchange_class_activity_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServers.waitFor(() -> "撤销调课成功".equals(ShadowToast.getTextOfLatestToast()));
        // As with the move, the detail finishes only after the looper runs its delayed step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(detail.isFinishing());

        recordScreen.restart().start().resume();
        // Once restarted, the records reload and show the empty view because the revoke removed
        // the only record.
        StubServers.waitFor(() -> recordScreen.get().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(1, records.getAdapter().getCount()); // the footer only
        insideScreen.restart().start().resume();
        // After the revoke, the lecture's flag returns to "1".
        StubServers.waitFor(() -> lectures.getAdapter().getCount() > 0
                && "1".equals(((Map) lectures.getAdapter().getItem(0)).get("flag")));
    }

    @Test
    public void tappingTheFooterOfTheCourseListPicksNoClass() throws Exception {
        ExChangeClassActivity courses = open(ExChangeClassActivity.class, new Intent(app, ExChangeClassActivity.class)).get();
        ListView list = courses.findViewById(R.id.exchange_class_activity_listview);
        StubServers.waitFor(() -> list.getAdapter().getCount() == 2);
        // Tapping the footer row must start no screen, so next returns null.
        list.performItemClick(null, 1, 1); // the "正在加载中..." footer row
        assertNull(next());
        list.performItemClick(null, 0, 0);
        // Row 0 passes its class number to the next screen as the subjectClassNo extra.
        assertEquals("C1001", next().getStringExtra("subjectClassNo"));
    }

    /** An FMC request as the screens send it (form parameters), its answer parsed. */
    private static Map<String, Object> post(int api, String... params) {
        // params holds name and value pairs, so it must have an even number of entries; each value
        // is put into the form as a serializable string.
        Bundle b = new Bundle();
        for (int i = 0; i < params.length; i += 2) {
            b.putSerializable(params[i], params[i + 1]);
        }
        // Posts the form to the URL BaseActivity gives for the api number, and parses the JSON
        // answer into a map.
        return JsonUtil.toMap(HttpUtil.post(BaseActivity.getInterfaceUrl(api), b));
    }

    private static List<String> badges(View cell) {
        List<String> out = new ArrayList<String>();
        // Only the direct children of the cell's frame layout are looked at, so a badge nested
        // deeper is not counted.
        ViewGroup frame = cell.findViewById(R.id.exchange_classinside_griditem_layout);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                out.add(((BadgeView) frame.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Takes the next recorded activity start, or null if none is queued; each call uses one up.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The controller returned has already been through setup, so its activity is resumed and
        // visible.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Reads the text of any TextView by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
