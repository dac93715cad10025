/*
 * Stand-in for the app's backend server (see BackendServer): the FMC parent API's course screens
 * (timetable, current courses, one-to-one hours, class attendance, classroom feedback, news and the
 * elective course centre), http://api.parentapp.example/api/parent_app/..., form parameters,
 * success/msg/data answers.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course endpoints of com.zy.fmc.util.Config / BaseActivity.getInterfaceUrl. State: the section
 * "fmcCourses" (see its "_about"); children are those of the parents in "users" (FmcRoutes), found
 * by memberID (the app sends it as studentId or studentNo). A course's lessons are computed from
 * its weekly slot around the current week, so the timetable always has this week's lessons; a
 * lesson is held once its end time has passed. Dates go out as seconds since 1970.
 */
public class FmcCourseRoutes {

    private static final String P = "/api/parent_app/";

    public static void register(final BackendServer server) {
        server.route(P + "curriculum_datas", req -> timetable(server, req));
        server.route(P + "student_course_list", req -> studentCourses(server, req));
        server.route(P + "stms_course_info", req -> classLectures(server, req));
        server.route(P + "vip_course_info", req -> vipLessons(server, req));
        server.route(P + "feedback/list", req -> feedbackList(server, req));
        server.route(P + "feedback/view", req -> feedbackView(server, req));
        server.route(P + "personalcourse/list", req -> feedbackCourses(server, req));
        server.route(P + "feedback/history/list", req -> feedbackHistory(server, req));
        server.route(P + "personal_hour_consumed_list", req -> hours(server, req));
        server.route(P + "personal_hour_consumed_info", req -> hoursOfCourse(server, req));
        server.route(P + "personal_hour_consumed_history", req -> hoursHistory(server, req));
        server.route(P + "personal_enrollin_history", req -> orders(server, req));
        server.route(P + "personal_enrollin_agreement", req -> agreement(server, req));
        server.route(P + "class_attendance_list", req -> attendance(server, req));
        server.route(P + "class_attendance_info", req -> attendanceOfClass(server, req));
        server.route(P + "notice_list", req -> notices(server));
        server.route(P + "view_moblie", req -> noticePage(server, req));
        server.route(P + "courseOnline/getCityList", req -> cities(server, req));
        server.route(P + "courseOnline/getSemesterList", req -> semesters(server, req));
        server.route(P + "courseOnline/getAreaAndSchoolList", req -> areas(server, req));
        server.route(P + "courseOnline/getGradeAndTopcourseList", req -> grades(server, req));
        server.route(P + "courseOnline/getCoursePageList", req -> electivePage(server, req));
        server.route(P + "courseOnline/getCourseInfo", req -> electiveInfo(server, req));
    }

    // ---- the child's courses and lessons -------------------------------------------------------

    /** 8 {studentId}: every lesson of the child's courses, by date: courseName, schoolAreaName. */
    static Response timetable(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentId");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject course : courses(server, memberId, null)) {
            for (JSONObject lesson : lessons(course)) {
                out.add(lesson.put("courseName", course.optString("courseName"))
                        .put("schoolAreaName", course.optString("schoolAreaName"))
                        .put("teacherName", course.optString("teacherName")));
            }
        }
        return Response.fmc(true, "", byDate(out, false));
    }

    /** 9 {studentId}: the child's courses; class courses (businessType 1) and VIP ones. */
    static Response studentCourses(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentId");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : courses(server, memberId, null)) {
            out.put(copy(c, "businessType", "courseNo", "courseName", "gradeName", "schoolAreaName",
                    "gradeNo", "topCourseNo", "classTeacherName"));
        }
        return Response.fmc(true, "", out);
    }

    /** 10 {studentId, courseNo}: the lectures of a class course: lectureCount, start, end. */
    static Response classLectures(BackendServer server, Request req) throws Exception {
        JSONObject course = course(server, req.param("studentId"), "1", "courseNo", req.param("courseNo"));
        return course == null ? noCourse() : Response.fmc(true, "", byDate(lessons(course), false));
    }

    /** 11 {studentId, gradeNo, topCourseNo}: the lessons of a VIP course: lessonHour, start, end. */
    static Response vipLessons(BackendServer server, Request req) throws Exception {
        JSONObject course = null;
        for (JSONObject c : courses(server, req.param("studentId"), "2")) {
            if (c.optString("gradeNo").equals(req.param("gradeNo"))
                    && c.optString("topCourseNo").equals(req.param("topCourseNo"))) {
                course = c;
            }
        }
        return course == null ? noCourse() : Response.fmc(true, "", byDate(lessons(course), false));
    }

    // ---- classroom feedback (VIP lessons held) --------------------------------------------------

    /** 100 {studentNo}: the held VIP lessons, newest first, with feedBackStatus 1 if fed back. */
    static Response feedbackList(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentNo");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject course : courses(server, memberId, "2")) {
            out.addAll(heldLessons(server, course));
        }
        return Response.fmc(true, "", byDate(out, true));
    }

    /**
     * 101 {studentNo, studentNo_2 (the child's VIP student id), lessonNo}: the feedback of a lesson;
     * refused when studentNo_2 is not that child's or the lesson has none.
     */
    static Response feedbackView(BackendServer server, Request req) throws Exception {
        if (vipChild(server, req) == null) {
            return Response.fmc(false, "学员编号不符", null);
        }
        for (JSONObject course : courses(server, req.param("studentNo"), "2")) {
            for (JSONObject lesson : heldLessons(server, course)) {
                JSONObject fb = feedback(server, lesson.optString("lessonNo"));
                if (fb != null && lesson.optString("lessonNo").equals(req.param("lessonNo"))) {
                    JSONObject out = copy(fb, "lessonTopic", "attendance", "feedback", "homework",
                            "teacherMessage", "teacherId");
                    for (String key : new String[] { "topCourseName", "gradeName", "lessonHour",
                            "startDate", "endDate" }) {
                        out.put(key, lesson.get(key));
                    }
                    return Response.fmc(true, "", out);
                }
            }
        }
        return Response.fmc(false, "暂无反馈", null);
    }

    /** 102 {studentNo, studentNo_2}: the child's VIP courses: courseNo, courseName. */
    static Response feedbackCourses(BackendServer server, Request req) throws Exception {
        if (vipChild(server, req) == null) {
            return Response.fmc(false, "学员编号不符", null);
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : courses(server, req.param("studentNo"), "2")) {
            out.put(new JSONObject().put("courseNo", c.optString("courseNo"))
                    .put("courseName", c.optString("courseName") + " " + c.optString("gradeName")));
        }
        return Response.fmc(true, "", out);
    }

    /** 103 {studentNo, studentNo_2, courseNo}: the held lessons of one VIP course, newest first. */
    static Response feedbackHistory(BackendServer server, Request req) throws Exception {
        if (vipChild(server, req) == null) {
            return Response.fmc(false, "学员编号不符", null);
        }
        JSONObject course = course(server, req.param("studentNo"), "2", "courseNo", req.param("courseNo"));
        return course == null ? noCourse() : Response.fmc(true, "", byDate(heldLessons(server, course), true));
    }

    // ---- one-to-one hours and enrolments --------------------------------------------------------

    /** 1 {studentNo}: per VIP course the hours bought, used and left. */
    static Response hours(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentNo");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : courses(server, memberId, "2")) {
            int total = c.optInt("lessons") * c.optInt("lessonHour");
            int used = heldLessons(server, c).size() * c.optInt("lessonHour");
            out.put(copy(c, "courseNo", "courseName", "gradeName", "teacherName").put("totalHour", total)
                    .put("consumedHour", used).put("remainHour", total - used));
        }
        return Response.fmc(true, "", out);
    }

    /** 2 {studentNo, courseNo}: the held lessons of a VIP course, newest first. */
    static Response hoursOfCourse(BackendServer server, Request req) throws Exception {
        JSONObject course = course(server, req.param("studentNo"), "2", "courseNo", req.param("courseNo"));
        return course == null ? noCourse() : Response.fmc(true, "", byDate(heldLessons(server, course), true));
    }

    /** 3 {studentNo}: every held VIP lesson of the child, newest first. */
    static Response hoursHistory(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentNo");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : courses(server, memberId, "2")) {
            for (JSONObject lesson : heldLessons(server, c)) {
                out.add(lesson.put("courseName", c.optString("courseName")));
            }
        }
        return Response.fmc(true, "", byDate(out, true));
    }

    /** 4 {studentNo}: the child's enrolments: orderNo, course, createDate, hours bought. */
    static Response orders(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentNo");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        JSONArray out = new JSONArray();
        JSONArray orders = server.section("fmcCourses").optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            if (memberId.equals(orders.getJSONObject(i).optString("memberID"))) {
                out.put(order(server, orders.getJSONObject(i)));
            }
        }
        return Response.fmc(true, "", out);
    }

    /** 5 {studentNo, orderNo}: one enrolment with its terms. */
    static Response agreement(BackendServer server, Request req) throws Exception {
        JSONObject order = BackendServer.find(server.section("fmcCourses").optJSONArray("orders"),
                "orderNo", req.param("orderNo"));
        if (order == null || !order.optString("memberID").equals(req.param("studentNo"))) {
            return Response.fmc(false, "报名记录不存在", null);
        }
        return Response.fmc(true, "", order(server, order));
    }

    private static JSONObject order(BackendServer server, JSONObject order) throws Exception {
        JSONObject c = course(server, order.optString("memberID"), "2", "courseNo", order.optString("courseNo"));
        return copy(order, "orderNo", "payType", "discount")
                .put("createDate", seconds("yyyy-MM-dd", order.optString("createDate")))
                .put("courseName", c == null ? "" : c.optString("courseName"))
                .put("gradeName", c == null ? "" : c.optString("gradeName"))
                .put("schoolAreaName", c == null ? "" : c.optString("schoolAreaName"))
                .put("lessonHour", c == null ? 0 : c.optInt("lessons") * c.optInt("lessonHour"));
    }

    // ---- class attendance -----------------------------------------------------------------------

    /** 6 {studentId}: the child's class courses with lectures attended / held. */
    static Response attendance(BackendServer server, Request req) throws Exception {
        String memberId = req.param("studentId");
        if (child(server, memberId) == null) {
            return noStudent();
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : courses(server, memberId, "1")) {
            int held = heldLessons(server, c).size();
            int missed = 0;
            for (JSONObject lesson : heldLessons(server, c)) {
                missed += absent(c, lesson) ? 1 : 0;
            }
            out.put(copy(c, "gradeName", "schoolAreaName", "teacherName")
                    .put("subjectClassNo", c.optString("courseNo"))
                    .put("subjectClassName", c.optString("courseName"))
                    .put("attendCount", held - missed).put("lessonCount", held));
        }
        return Response.fmc(true, "", out);
    }

    /** 7 {studentId, subjectClassNo}: each lecture with 出勤 / 缺勤 / 未上课. */
    static Response attendanceOfClass(BackendServer server, Request req) throws Exception {
        JSONObject c = course(server, req.param("studentId"), "1", "courseNo", req.param("subjectClassNo"));
        if (c == null) {
            return noCourse();
        }
        List<JSONObject> out = lessons(c);
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject lesson : out) {
            lesson.put("attendance", lesson.getLong("endDate") > now ? "未上课" : absent(c, lesson) ? "缺勤" : "出勤");
        }
        return Response.fmc(true, "", byDate(out, false));
    }

    private static boolean absent(JSONObject course, JSONObject lesson) {
        JSONArray absent = course.optJSONArray("absent");
        for (int i = 0; absent != null && i < absent.length(); i++) {
            if (absent.optInt(i) == lesson.optInt("lectureCount")) {
                return true;
            }
        }
        return false;
    }

    // ---- news -----------------------------------------------------------------------------------

    /** 110: the notices, newest first: msgId, title, source, createDate. */
    static Response notices(BackendServer server) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray notices = server.section("fmcCourses").optJSONArray("notices");
        for (int i = 0; notices != null && i < notices.length(); i++) {
            JSONObject n = notices.getJSONObject(i);
            out.add(copy(n, "msgId", "title", "source").put("createDate",
                    seconds("yyyy-MM-dd", n.optString("createDate"))));
        }
        return Response.fmc(true, "", byDate(out, "createDate", true));
    }

    /** 112 view_moblie?msgId=: the notice as a page. */
    static Response noticePage(BackendServer server, Request req) {
        JSONObject n = BackendServer.find(server.section("fmcCourses").optJSONArray("notices"),
                "msgId", req.param("msgId"));
        if (n == null) {
            return Response.html("<!DOCTYPE html><html><body><p>该通知不存在</p></body></html>");
        }
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + n.optString("title") + "</title></head><body><h2>" + n.optString("title")
                + "</h2><p>" + n.optString("source") + " " + n.optString("createDate") + "</p><p>"
                + n.optString("content") + "</p></body></html>");
    }

    // ---- elective course centre -----------------------------------------------------------------

    /** 127 {cityName}: the cities; the one named cityName carries "selected". */
    static Response cities(BackendServer server, Request req) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray cities = server.section("fmcCourses").optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject city = copy(cities.getJSONObject(i), "cityNo", "cityName");
            if (city.optString("cityName").equals(req.param("cityName"))) {
                city.put("selected", "true");
            }
            out.put(city);
        }
        return Response.fmc(true, "", out);
    }

    /** 129 {cityNo}: the city's semesters; isDefault "true" on the current one. */
    static Response semesters(BackendServer server, Request req) throws Exception {
        JSONObject city = city(server, req.param("cityNo"));
        if (city == null) {
            return Response.fmc(false, "城市不存在", null);
        }
        JSONArray out = new JSONArray();
        JSONArray semesters = city.optJSONArray("semesters");
        for (int i = 0; semesters != null && i < semesters.length(); i++) {
            JSONObject s = semesters.getJSONObject(i);
            out.put(copy(s, "semesterID", "semesterName").put("isDefault", String.valueOf(s.optBoolean("isDefault"))));
        }
        return Response.fmc(true, "", out);
    }

    /** 128 {cityNo}: the city's areas, each with its training centres. */
    static Response areas(BackendServer server, Request req) throws Exception {
        JSONObject city = city(server, req.param("cityNo"));
        if (city == null) {
            return Response.fmc(false, "城市不存在", null);
        }
        JSONArray out = new JSONArray();
        JSONArray areas = city.optJSONArray("areas");
        for (int i = 0; areas != null && i < areas.length(); i++) {
            JSONArray centers = new JSONArray();
            JSONArray list = areas.getJSONObject(i).optJSONArray("centers");
            for (int j = 0; list != null && j < list.length(); j++) {
                centers.put(copy(list.getJSONObject(j), "trainingCenterID", "trainingCenterName"));
            }
            out.put(copy(areas.getJSONObject(i), "areaNo", "areaName").put("trainingCenterList", centers));
        }
        return Response.fmc(true, "", out);
    }

    /** 130 {semesterNo}: the grades with electives in the semester, each with their subjects. */
    static Response grades(BackendServer server, Request req) throws Exception {
        JSONObject state = server.section("fmcCourses");
        JSONArray grades = state.optJSONArray("grades");
        JSONArray subjects = state.optJSONArray("subjects");
        JSONArray electives = state.optJSONArray("electives");
        JSONArray out = new JSONArray();
        for (int i = 0; grades != null && i < grades.length(); i++) {
            JSONObject grade = grades.getJSONObject(i);
            JSONArray offered = new JSONArray();
            for (int j = 0; subjects != null && j < subjects.length(); j++) {
                JSONObject subject = subjects.getJSONObject(j);
                for (int k = 0; electives != null && k < electives.length(); k++) {
                    JSONObject e = electives.getJSONObject(k);
                    if (e.optString("semesterID").equals(req.param("semesterNo"))
                            && e.optString("gradeID").equals(grade.optString("gradeID"))
                            && e.optString("topCourseNo").equals(subject.optString("topCourseNo"))) {
                        offered.put(copy(subject, "topCourseNo", "topCourseName"));
                        break;
                    }
                }
            }
            if (offered.length() > 0) {
                out.put(copy(grade, "gradeID", "gradeName").put("topCourseDTOList",
                        new JSONObject().put("topCourseDTO", offered)));
            }
        }
        return Response.fmc(true, "", out);
    }

    /**
     * 126: a page of electives. Filters: cityName (first load) or cityNo, semesterNo, gradeNo,
     * topCourseNo, areaNo, trainingCenterNo ("-1" or absent = all); pageNo, pageSize (1, 10).
     * A page past the last one holds no courses.
     */
    static Response electivePage(BackendServer server, Request req) throws Exception {
        String cityNo = req.param("cityNo");
        if (all(cityNo) && !all(req.param("cityName"))) {
            JSONObject city = BackendServer.find(server.section("fmcCourses").optJSONArray("cities"),
                    "cityName", req.param("cityName"));
            cityNo = city == null ? "?" : city.optString("cityNo");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray electives = server.section("fmcCourses").optJSONArray("electives");
        for (int i = 0; electives != null && i < electives.length(); i++) {
            JSONObject e = electives.getJSONObject(i);
            String[] where = where(server, e.optString("trainingCenterID"));
            if (match(cityNo, where[0]) && match(req.param("areaNo"), where[1])
                    && match(req.param("trainingCenterNo"), e.optString("trainingCenterID"))
                    && match(req.param("semesterNo"), e.optString("semesterID"))
                    && match(req.param("gradeNo"), e.optString("gradeID"))
                    && match(req.param("topCourseNo"), e.optString("topCourseNo"))) {
                found.add(e);
            }
        }
        int pageNo = Math.max(1, parse(req.param("pageNo"), 1));
        int pageSize = Math.max(1, parse(req.param("pageSize"), 10));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            JSONObject e = found.get(i);
            page.put(copy(e, "courseNo", "courseName", "price", "startDate")
                    .put("gradeName", name(server, "grades", "gradeID", e.optString("gradeID"), "gradeName"))
                    .put("trainingCenterName", center(server, e.optString("trainingCenterID")).optString("trainingCenterName")));
        }
        return Response.fmc(true, "", new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize)
                .put("totalPage", (found.size() + pageSize - 1) / pageSize)
                .put("courseList", new JSONObject().put("courseDTO", page)));
    }

    /** 131 {courseNo}: an elective with its semester, subject and training centre. */
    static Response electiveInfo(BackendServer server, Request req) throws Exception {
        JSONObject e = BackendServer.find(server.section("fmcCourses").optJSONArray("electives"),
                "courseNo", req.param("courseNo"));
        if (e == null) {
            return Response.fmc(false, "课程不存在", null);
        }
        JSONObject center = center(server, e.optString("trainingCenterID"));
        JSONObject city = city(server, where(server, e.optString("trainingCenterID"))[0]);
        JSONObject semester = BackendServer.find(city == null ? null : city.optJSONArray("semesters"),
                "semesterID", e.optString("semesterID"));
        return Response.fmc(true, "", copy(e, "courseNo", "courseName", "price", "startDate")
                .put("subjectTypeName", name(server, "subjects", "topCourseNo", e.optString("topCourseNo"), "topCourseName"))
                .put("gradeName", name(server, "grades", "gradeID", e.optString("gradeID"), "gradeName"))
                .put("semesterName", semester == null ? "" : semester.optString("semesterName"))
                .put("trainingCenterName", center.optString("trainingCenterName"))
                .put("trainingCenterAddress", center.optString("address"))
                .put("phoneNumber", center.optString("phone")));
    }

    private static JSONObject city(BackendServer server, String cityNo) {
        return BackendServer.find(server.section("fmcCourses").optJSONArray("cities"), "cityNo", cityNo);
    }

    /** {cityNo, areaNo} of a training centre ({"", ""} if unknown). */
    private static String[] where(BackendServer server, String centerId) {
        JSONArray cities = server.section("fmcCourses").optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONArray areas = cities.optJSONObject(i).optJSONArray("areas");
            for (int j = 0; areas != null && j < areas.length(); j++) {
                if (BackendServer.find(areas.optJSONObject(j).optJSONArray("centers"), "trainingCenterID", centerId) != null) {
                    return new String[] { cities.optJSONObject(i).optString("cityNo"), areas.optJSONObject(j).optString("areaNo") };
                }
            }
        }
        return new String[] { "", "" };
    }

    private static JSONObject center(BackendServer server, String centerId) {
        String[] at = where(server, centerId);
        JSONObject area = BackendServer.find(city(server, at[0]) == null ? null
                : city(server, at[0]).optJSONArray("areas"), "areaNo", at[1]);
        JSONObject center = BackendServer.find(area == null ? null : area.optJSONArray("centers"),
                "trainingCenterID", centerId);
        return center == null ? new JSONObject() : center;
    }

    private static String name(BackendServer server, String list, String key, String value, String field) {
        JSONObject item = BackendServer.find(server.section("fmcCourses").optJSONArray(list), key, value);
        return item == null ? "" : item.optString(field);
    }

    private static boolean all(String filter) {
        return filter == null || filter.isEmpty() || "-1".equals(filter);
    }

    private static boolean match(String filter, String value) {
        return all(filter) || filter.equals(value);
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    // ---- shared ---------------------------------------------------------------------------------

    /** A child of any parent in "users" by memberID; null if none. */
    public static JSONObject child(BackendServer server, String memberId) {
        JSONArray users = server.list("users");
        for (int i = 0; memberId != null && i < users.length(); i++) {
            JSONObject found = BackendServer.find(users.optJSONObject(i).optJSONArray("children"), "memberID", memberId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child of studentNo when studentNo_2 is one of its VIP student ids; else null. */
    private static JSONObject vipChild(BackendServer server, Request req) {
        JSONObject child = child(server, req.param("studentNo"));
        JSONArray ids = child == null ? null : child.optJSONArray("vipStudentId");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optString(i).equals(req.param("studentNo_2"))) {
                return child;
            }
        }
        return null;
    }

    /** The child's courses of a businessType (null: all). */
    private static List<JSONObject> courses(BackendServer server, String memberId, String type) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray courses = server.section("fmcCourses").optJSONArray("courses");
        for (int i = 0; courses != null && i < courses.length(); i++) {
            JSONObject c = courses.optJSONObject(i);
            if (c.optString("memberID").equals(memberId) && (type == null || type.equals(c.optString("businessType")))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JSONObject course(BackendServer server, String memberId, String type, String key, String value) {
        for (JSONObject c : courses(server, memberId, type)) {
            if (c.optString(key).equals(value)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The lessons of a course: lesson k on the course's weekday of week firstWeek+k-1 (0 = the
     * current week), at its time: lessonNo "courseNo-k", lectureCount k, lessonHour, startDate,
     * endDate, and the course's topCourseName, gradeName, teacherName, postionName.
     */
    static List<JSONObject> lessons(JSONObject course) throws Exception {
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String[] time = course.optString("time", "09:00-10:00").split("-");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int k = 1; k <= course.optInt("lessons"); k++) {
            Calendar day = (Calendar) monday.clone();
            day.add(Calendar.DAY_OF_MONTH, (course.optInt("firstWeek") + k - 1) * 7 + course.optInt("weekday", 1) - 1);
            out.add(new JSONObject().put("lessonNo", course.optString("courseNo") + "-" + k)
                    .put("lectureCount", k).put("lessonHour", course.optInt("lessonHour", 2))
                    .put("startDate", at(day, time[0])).put("endDate", at(day, time[1]))
                    .put("topCourseName", course.optString("courseName"))
                    .put("gradeName", course.optString("gradeName"))
                    .put("teacherName", course.optString("teacherName"))
                    .put("postionName", course.optString("postionName")));
        }
        return out;
    }

    /** The lessons already over, each with feedBackStatus 1 when it has feedback, else 0. */
    private static List<JSONObject> heldLessons(BackendServer server, JSONObject course) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject lesson : lessons(course)) {
            if (lesson.getLong("endDate") <= now) {
                out.add(lesson.put("feedBackStatus", feedback(server, lesson.optString("lessonNo")) != null ? 1 : 0));
            }
        }
        return out;
    }

    private static JSONObject feedback(BackendServer server, String lessonNo) {
        JSONArray all = server.section("fmcCourses").optJSONArray("feedback");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject fb = all.optJSONObject(i);
            if ((fb.optString("courseNo") + "-" + fb.optInt("lesson")).equals(lessonNo)) {
                return fb;
            }
        }
        return null;
    }

    private static long at(Calendar day, String hourMinute) {
        String[] hm = hourMinute.trim().split(":");
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        return c.getTimeInMillis() / 1000;
    }

    private static long seconds(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text).getTime() / 1000;
    }

    private static JSONArray byDate(List<JSONObject> items, boolean descending) {
        return byDate(items, "startDate", descending);
    }

    /** The items by a date key, newest first when descending. */
    private static JSONArray byDate(List<JSONObject> items, final String key, final boolean descending) {
        List<JSONObject> sorted = new ArrayList<JSONObject>(items);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(a.optLong(key), b.optLong(key));
                return descending ? -c : c;
            }
        });
        return new JSONArray(sorted);
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    private static Response noStudent() throws JSONException {
        return Response.fmc(false, "学员不存在", null);
    }

    private static Response noCourse() throws JSONException {
        return Response.fmc(false, "课程不存在", null);
    }
}
