/*
 * Stand-in for the app's backend server (see BackendServer): the FMC parent API's class exchange
 * (调课): a classroom child's classes, a class's lectures, moving one lecture into another class of
 * the same course, the moves made and revoking one. http://api.parentapp.example/api/parent_app/
 * transferClass/..., form parameters, success/msg/data answers.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class exchange endpoints of com.zy.fmc.util.Config / BaseActivity.getInterfaceUrl. State: the
 * section "fmcExchange" (see its "_about"): areas, classes (students enrolled by stmsStudentId,
 * seats per lecture) and transfers, the lectures moved. The app names a child by memberID on some
 * calls and by stmsStudentId on others: the children of the parents in "users" link the two (a
 * child's memberID and its stmsStudentId list). A lecture can be moved while it has not begun and
 * has not been moved yet; the class it goes to must teach the same course and have a seat left at
 * that lecture (its students, less those moved out of that lecture, plus those moved in). Dates go
 * out as seconds since 1970.
 */
public class FmcExchangeRoutes {

    private static final String P = "/api/parent_app/transferClass/";

    public static void register(final BackendServer server) {
        server.route(P + "getCourseList", req -> courses(server, req));
        server.route(P + "getLectureList", req -> lectures(server, req));
        server.route(P + "getSchoolAreaList", req -> areas(server, req));
        server.route(P + "getAvailableClassBySchool", req -> availableClasses(server, req));
        server.route(P + "transferClassOpt", req -> transfer(server, req));
        server.route(P + "getTransferClassHistoryList", req -> history(server, req));
        server.route(P + "getTransferClassHistoryDetail", req -> detail(server, req));
    }

    /**
     * 117 {memberId}: the child's classes: subjectClassNo, subjectClassName, gradeName, schoolAreaNo,
     * schoolAreaName, teacherName, totalCount (lectures), remainCount (lectures not begun yet).
     */
    static Response courses(BackendServer server, Request req) throws Exception {
        JSONObject child = FmcCourseRoutes.child(server, req.param("memberId"));
        if (child == null) {
            return Response.fmc(false, "学员不存在", null);
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : classesOf(server, child)) {
            int remain = 0;
            for (int k = 1; k <= c.optInt("lectures"); k++) {
                remain += start(c, k) > now() ? 1 : 0;
            }
            out.put(classInfo(server, c).put("totalCount", c.optInt("lectures")).put("remainCount", remain));
        }
        return Response.fmc(true, "", out);
    }

    /**
     * 122 {courseNo (the class), studentId (memberID)}: the lectures of the child's class that can
     * still be moved (flag "1") and those moved (flag "3"): lectureCount, startDate, endDate,
     * courseName, subjectsClassID.
     */
    static Response lectures(BackendServer server, Request req) throws Exception {
        JSONObject child = FmcCourseRoutes.child(server, req.param("studentId"));
        JSONObject c = BackendServer.find(classes(server), "subjectClassNo", req.param("courseNo"));
        String student = child == null || c == null ? null : enrolled(child, c);
        if (student == null) {
            return Response.fmc(false, "课程不存在", null);
        }
        JSONArray out = new JSONArray();
        for (int k = 1; k <= c.optInt("lectures"); k++) {
            boolean moved = findTransfer(server, student, c.optString("subjectClassNo"), k) != null;
            if (moved || start(c, k) > now()) {
                out.put(new JSONObject().put("lectureCount", k).put("startDate", start(c, k))
                        .put("endDate", end(c, k)).put("flag", moved ? "3" : "1")
                        .put("courseName", c.optString("subjectClassName"))
                        .put("subjectsClassID", c.optString("subjectClassNo")));
            }
        }
        return Response.fmc(true, "", out);
    }

    /**
     * 123 {schoolAreaName, schoolAreaNo, subjectClassNo, lessonNo}: the areas with a class the
     * lecture can move into, the class's own area first: schoolAreaNo, schoolAreaName.
     */
    static Response areas(BackendServer server, Request req) throws Exception {
        JSONObject from = BackendServer.find(classes(server), "subjectClassNo", req.param("subjectClassNo"));
        int k = lecture(req.param("lessonNo"));
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray areas = server.section("fmcExchange").optJSONArray("areas");
        for (int i = 0; from != null && areas != null && i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (!targets(server, from, k, area.optString("schoolAreaNo")).isEmpty()) {
                boolean own = area.optString("schoolAreaNo").equals(req.param("schoolAreaNo"));
                out.add(own ? 0 : out.size(), new JSONObject().put("schoolAreaNo", area.optString("schoolAreaNo"))
                        .put("schoolAreaName", area.optString("schoolAreaName")));
            }
        }
        return Response.fmc(true, "", new JSONArray(out));
    }

    /**
     * 118 {schoolAreaNo, lessonStartDate, subjectClassNo, lessonNo}: the classes of the area the
     * lecture can move into: [{schoolZoneName, subjectClassDTOList [{subjectClassNo,
     * subjectClassName, gradeName, teacherName, classroomName, lessonStartDate, lessonEndDate}]}].
     */
    static Response availableClasses(BackendServer server, Request req) throws Exception {
        JSONObject from = BackendServer.find(classes(server), "subjectClassNo", req.param("subjectClassNo"));
        if (from == null) {
            return Response.fmc(false, "课程不存在", null);
        }
        int k = lecture(req.param("lessonNo"));
        JSONArray list = new JSONArray();
        for (JSONObject c : targets(server, from, k, req.param("schoolAreaNo"))) {
            list.put(new JSONObject().put("subjectClassNo", c.optString("subjectClassNo"))
                    .put("subjectClassName", c.optString("subjectClassName"))
                    .put("gradeName", c.optString("gradeName")).put("teacherName", c.optString("teacherName"))
                    .put("classroomName", c.optString("classroomName"))
                    .put("lessonStartDate", start(c, k)).put("lessonEndDate", end(c, k)));
        }
        JSONArray out = new JSONArray();
        if (list.length() > 0) {
            out.put(new JSONObject().put("schoolZoneName", areaName(server, req.param("schoolAreaNo")))
                    .put("subjectClassDTOList", list));
        }
        return Response.fmc(true, "", out);
    }

    /**
     * 121 {optFlag, stmsStudentId, lessonNo, srcSubjectClassNo, targetSubjectClassNo, ...}. optFlag
     * "1" moves the lecture: data "1" done, "-1" the class has no seat left at that lecture, "-2"
     * the lecture was moved already. optFlag "2" revokes the move: data "1".
     */
    static Response transfer(BackendServer server, Request req) throws Exception {
        String student = req.param("stmsStudentId");
        JSONObject child = childByStudent(server, student);
        JSONObject from = BackendServer.find(classes(server), "subjectClassNo", req.param("srcSubjectClassNo"));
        JSONObject to = BackendServer.find(classes(server), "subjectClassNo", req.param("targetSubjectClassNo"));
        int k = lecture(req.param("lessonNo"));
        if (child == null || from == null || !has(from.optJSONArray("students"), student)
                || k < 1 || k > from.optInt("lectures")) {
            return Response.fmc(false, "调课信息有误", null);
        }
        JSONObject moved = findTransfer(server, student, from.optString("subjectClassNo"), k);
        if ("2".equals(req.param("optFlag"))) {
            if (moved == null) {
                return Response.fmc(false, "调课记录不存在", null);
            }
            JSONArray transfers = transfers(server);
            for (int i = 0; i < transfers.length(); i++) {
                if (transfers.get(i) == moved) {
                    transfers.remove(i);
                }
            }
            return Response.fmc(true, "撤销调课成功", "1");
        }
        if (!"1".equals(req.param("optFlag"))) {
            return Response.fmc(false, "操作类型有误", null);
        }
        if (moved != null) {
            return Response.fmc(true, "第" + k + "讲已调过课,不能再调", "-2");
        }
        if (start(from, k) <= now() || to == null || to == from
                || !to.optString("course").equals(from.optString("course")) || start(to, k) <= now()) {
            return Response.fmc(false, "不能调入该班级", null);
        }
        if (taken(server, to, k) >= to.optInt("seats")) {
            return Response.fmc(true, "该班级第" + k + "讲已满,请选择其他班级", "-1");
        }
        transfers(server).put(new JSONObject().put("stmsStudentId", student)
                .put("memberID", child.optString("memberID")).put("lessonNo", k)
                .put("srcSubjectClassNo", from.optString("subjectClassNo"))
                .put("targetSubjectClassNo", to.optString("subjectClassNo"))
                .put("createDate", now()));
        return Response.fmc(true, "调课成功", "1");
    }

    /**
     * 119 {memberId}: the moves of the child's students, newest first: sourceSubjectsClassName,
     * sourceLesssionNO, subjectsClassId (the class moved out of).
     */
    static Response history(BackendServer server, Request req) throws Exception {
        JSONObject child = FmcCourseRoutes.child(server, req.param("memberId"));
        if (child == null) {
            return Response.fmc(false, "学员不存在", null);
        }
        JSONArray out = new JSONArray();
        JSONArray transfers = transfers(server);
        for (int i = transfers.length() - 1; i >= 0; i--) {
            JSONObject t = transfers.getJSONObject(i);
            if (has(child.optJSONArray("stmsStudentId"), t.optString("stmsStudentId"))) {
                JSONObject from = BackendServer.find(classes(server), "subjectClassNo", t.optString("srcSubjectClassNo"));
                out.put(new JSONObject().put("sourceSubjectsClassName", from.optString("subjectClassName"))
                        .put("sourceLesssionNO", t.optInt("lessonNo"))
                        .put("subjectsClassId", from.optString("subjectClassNo")));
            }
        }
        return Response.fmc(true, "", out);
    }

    /**
     * 120 {stmsStudentId, subjectClassNo (moved out of), lessonNo}: the move: src/target
     * SubjectClassNo, SubjectClassName, ClassroomName, TeacherName, SchoolAreaName, and
     * sourceStartDate/EndDate, targetStartDate/EndDate.
     */
    static Response detail(BackendServer server, Request req) throws Exception {
        int k = lecture(req.param("lessonNo"));
        JSONObject t = findTransfer(server, req.param("stmsStudentId"), req.param("subjectClassNo"), k);
        if (t == null) {
            return Response.fmc(false, "调课记录不存在", null);
        }
        JSONObject out = new JSONObject();
        String[][] sides = { { "src", "source", t.optString("srcSubjectClassNo") },
                { "target", "target", t.optString("targetSubjectClassNo") } };
        for (String[] side : sides) {
            JSONObject c = BackendServer.find(classes(server), "subjectClassNo", side[2]);
            out.put(side[0] + "SubjectClassNo", side[2])
                    .put(side[0] + "SubjectClassName", c.optString("subjectClassName"))
                    .put(side[0] + "ClassroomName", c.optString("classroomName"))
                    .put(side[0] + "TeacherName", c.optString("teacherName"))
                    .put(side[0] + "SchoolAreaName", areaName(server, c.optString("schoolAreaNo")))
                    .put(side[1] + "StartDate", start(c, k)).put(side[1] + "EndDate", end(c, k));
        }
        return Response.fmc(true, "", out);
    }

    // ---- shared ---------------------------------------------------------------------------------

    private static JSONArray classes(BackendServer server) {
        JSONArray classes = server.section("fmcExchange").optJSONArray("classes");
        return classes == null ? new JSONArray() : classes;
    }

    private static JSONArray transfers(BackendServer server) throws JSONException {
        JSONObject section = server.section("fmcExchange");
        if (section.optJSONArray("transfers") == null) {
            section.put("transfers", new JSONArray());
        }
        return section.getJSONArray("transfers");
    }

    /** The classes one of the child's stmsStudentIds is enrolled in. */
    private static List<JSONObject> classesOf(BackendServer server, JSONObject child) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray classes = classes(server);
        for (int i = 0; i < classes.length(); i++) {
            if (enrolled(child, classes.optJSONObject(i)) != null) {
                out.add(classes.optJSONObject(i));
            }
        }
        return out;
    }

    /** The child's stmsStudentId enrolled in the class; null if none. */
    private static String enrolled(JSONObject child, JSONObject c) {
        JSONArray ids = child.optJSONArray("stmsStudentId");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (has(c.optJSONArray("students"), ids.optString(i))) {
                return ids.optString(i);
            }
        }
        return null;
    }

    /** The child (of any parent in "users") with that stmsStudentId; null if none. */
    private static JSONObject childByStudent(BackendServer server, String stmsStudentId) {
        JSONArray users = server.list("users");
        for (int i = 0; stmsStudentId != null && i < users.length(); i++) {
            JSONArray children = users.optJSONObject(i).optJSONArray("children");
            for (int j = 0; children != null && j < children.length(); j++) {
                if (has(children.optJSONObject(j).optJSONArray("stmsStudentId"), stmsStudentId)) {
                    return children.optJSONObject(j);
                }
            }
        }
        return null;
    }

    /** The classes of the area teaching the same course as from, with a seat at lecture k not begun. */
    private static List<JSONObject> targets(BackendServer server, JSONObject from, int k, String areaNo)
            throws JSONException {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray classes = classes(server);
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.getJSONObject(i);
            if (c != from && c.optString("course").equals(from.optString("course"))
                    && c.optString("schoolAreaNo").equals(areaNo) && k >= 1 && k <= c.optInt("lectures")
                    && start(c, k) > now() && taken(server, c, k) < c.optInt("seats")) {
                out.add(c);
            }
        }
        return out;
    }

    /** Seats taken at lecture k: the class's students, less those moved out, plus those moved in. */
    private static int taken(BackendServer server, JSONObject c, int k) throws JSONException {
        JSONArray students = c.optJSONArray("students");
        int taken = students == null ? 0 : students.length();
        JSONArray transfers = transfers(server);
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject t = transfers.getJSONObject(i);
            if (t.optInt("lessonNo") == k) {
                taken += t.optString("targetSubjectClassNo").equals(c.optString("subjectClassNo")) ? 1 : 0;
                taken -= t.optString("srcSubjectClassNo").equals(c.optString("subjectClassNo")) ? 1 : 0;
            }
        }
        return taken;
    }

    private static JSONObject findTransfer(BackendServer server, String student, String classNo, int k)
            throws JSONException {
        JSONArray transfers = transfers(server);
        for (int i = 0; i < transfers.length(); i++) {
            JSONObject t = transfers.getJSONObject(i);
            if (t.optString("stmsStudentId").equals(student) && t.optString("srcSubjectClassNo").equals(classNo)
                    && t.optInt("lessonNo") == k) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject classInfo(BackendServer server, JSONObject c) throws JSONException {
        return new JSONObject().put("subjectClassNo", c.optString("subjectClassNo"))
                .put("subjectClassName", c.optString("subjectClassName")).put("gradeName", c.optString("gradeName"))
                .put("schoolAreaNo", c.optString("schoolAreaNo"))
                .put("schoolAreaName", areaName(server, c.optString("schoolAreaNo")))
                .put("teacherName", c.optString("teacherName"));
    }

    private static String areaName(BackendServer server, String areaNo) {
        JSONObject area = BackendServer.find(server.section("fmcExchange").optJSONArray("areas"), "schoolAreaNo", areaNo);
        return area == null ? "" : area.optString("schoolAreaName");
    }

    private static boolean has(JSONArray values, String value) {
        for (int i = 0; values != null && value != null && i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static int lecture(String lessonNo) {
        try {
            return Integer.parseInt(lessonNo.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Start of lecture k: the class's weekday of week firstWeek+k-1 (0 = this week), at its time. */
    private static long start(JSONObject c, int k) {
        return at(c, k, 0);
    }

    private static long end(JSONObject c, int k) {
        return at(c, k, 1);
    }

    private static long at(JSONObject c, int k, int part) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        day.add(Calendar.DAY_OF_MONTH, (c.optInt("firstWeek") + k - 1) * 7 + c.optInt("weekday", 1) - 1);
        String[] hm = c.optString("time", "09:00-11:00").split("-")[part].trim().split(":");
        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        day.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }
}
