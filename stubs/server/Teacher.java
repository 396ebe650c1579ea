import java.util.*;

/**
 * Stand-in school backend, teacher area: class-teacher attendance and marks entry. teacher_id is the
 * staff id (users.id of a "2" user). Tables: sections (class_teacher_id), teacher_subjects, attendance
 * (section_id, attendance_date, user_id, status P/A), exams, sub_mapping (max marks per exam, section,
 * subject and tool), marks (per exam, subject, student and tool).
 */
class Teacher extends Area {
  static final String[] TOOLS = {"tool_1", "tool_2", "tool_3", "tool_4"};

  static void register(Server.Routes r) {
    r.add("get_classteacher_class", (q, db) -> {
      Map<String, Object> t = teacher(db, q.s("teacher_id"));
      if (t == null) return fail("Unknown teacher");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> sec : db.rows("sections", "class_teacher_id", t.get("id"))) out.add(classRow(db, sec));
      return ok(out);
    });
    r.add("get_students_list", (q, db) -> {
      Map<String, Object> sec = db.row("sections", "id", q.s("section_id"));
      if (sec == null) return fail("Section not found");
      String date = day(q.s("attendance_date"));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> u : students(db, sec.get("id"))) {
        Map<String, Object> a = date.isEmpty() ? null
            : db.rows("attendance", "section_id", sec.get("id"), "attendance_date", date, "user_id", u.get("user_id")).stream().findFirst().orElse(null);
        out.add(m("user_id", u.get("user_id"), "id", u.get("id"), "name", u.get("name"), "section_id", sec.get("id"),
            "students_number", s(u.get("students_number")), "photo_url", s(u.get("photo_url")), "attendance", a == null ? null : a.get("status")));
      }
      return ok(out);
    });
    r.add("save_attendance", (q, db) -> {   // {section_id, attendance_date, userIdsPresent[], userIdsAbsent[]}
      Map<String, Object> sec = db.row("sections", "id", q.s("section_id"));
      String date = day(q.s("attendance_date"));
      if (sec == null) return fail("Section not found");
      if (date.isEmpty()) return fail("Invalid attendance date " + q.s("attendance_date"));
      if (date.compareTo(db.today()) > 0) return fail("Attendance cannot be saved for a future date");
      Set<String> members = new HashSet<>();
      for (Map<String, Object> u : students(db, sec.get("id"))) members.add(s(u.get("user_id")));
      List<String> present = ids(q.p.get("userIdsPresent")), absent = ids(q.p.get("userIdsAbsent"));
      if (present.isEmpty() && absent.isEmpty()) return fail("No students marked");
      for (String id : concat(present, absent)) if (!members.contains(id)) return fail("Student " + id + " is not in this section");
      for (String id : concat(present, absent)) {
        db.t("attendance").removeIf(a -> s(a.get("section_id")).equals(s(sec.get("id"))) && s(a.get("attendance_date")).equals(date)
            && s(a.get("user_id")).equals(id));
        db.t("attendance").add(m("section_id", sec.get("id"), "attendance_date", date, "user_id", id, "status", present.contains(id) ? "P" : "A",
            "teacher_id", sec.get("class_teacher_id")));
      }
      return m("statusCode", "success", "statusMsg", "Attendance Submitted Successfully..", "present", present.size(), "absent", absent.size());
    });

    r.add("get_teacher_classess", (q, db) -> {    // the classes (semisters) the teacher teaches in
      Map<String, Object> t = teacher(db, q.s("teacher_id"));
      if (t == null) return fail("Unknown teacher");
      List<Object> out = new ArrayList<>();
      Set<String> seen = new HashSet<>();
      for (Map<String, Object> sec : teacherSections(db, t))
        if (seen.add(s(sec.get("semister_id")))) out.add(classRow(db, sec));
      return ok(out);
    });
    r.add("get_teacher_sections", (q, db) -> {
      Map<String, Object> t = teacher(db, q.s("teacher_id"));
      if (t == null) return fail("Unknown teacher");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> sec : teacherSections(db, t)) {
        if (q.has("semister_id") && !s(sec.get("semister_id")).equals(q.s("semister_id"))) continue;
        Map<String, Object> c = db.row("classes", "id", sec.get("semister_id"));
        out.add(m("section_id", sec.get("id"), "name", sec.get("name"), "college_id", c.get("college_id"), "course_id", c.get("course_id"),
            "branch_id", c.get("branch_id"), "semister_id", sec.get("semister_id"), "class_name", c.get("name")));
      }
      return ok(out);
    });
    r.add("get_teacher_subjects", (q, db) -> {
      Map<String, Object> t = teacher(db, q.s("teacher_id"));
      if (t == null) return fail("Unknown teacher");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> ts : db.rows("teacher_subjects", "teacher_id", t.get("id"))) {
        if (q.has("section_id") && !s(ts.get("section_id")).equals(q.s("section_id"))) continue;
        Map<String, Object> sub = db.row("subjects", "id", ts.get("subject_id"));
        if (out.stream().anyMatch(o -> cast(o).get("subject_id").equals(sub.get("id")))) continue;
        out.add(m("subject_id", sub.get("id"), "id", sub.get("id"), "name", sub.get("name"), "section_id", ts.get("section_id")));
      }
      return ok(out);
    });
    r.add("get_exams", (q, db) -> {
      String year = q.has("acadamic_year_id") ? q.s("acadamic_year_id") : q.s("academic_year_id");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> e : db.t("exams"))
        if (year.isEmpty() || s(e.get("academic_year_id")).equals(year)) out.add(pick(e, "id", "name", "academic_year_id", "exam_date"));
      return ok(out);
    });
    r.add("get_subject_marks", (q, db) -> {
      Map<String, Object> exam = db.row("exams", "id", q.s("exam_id")), sec = db.row("sections", "id", q.s("section_id"));
      if (exam == null || sec == null) return fail(exam == null ? "Exam not found" : "Section not found");
      List<Object> stu = new ArrayList<>(), map = new ArrayList<>(), names = new ArrayList<>();
      List<String> subjects = ids(q.s("subject_id"));
      for (String sid : subjects) {
        Map<String, Object> sub = db.row("subjects", "id", sid);
        if (sub == null) return fail("Subject not found");
        Map<String, Object> mp = db.rows("sub_mapping", "exam_id", exam.get("id"), "section_id", sec.get("id"), "subject_id", sid)
            .stream().findFirst().orElse(null);
        Map<String, Object> row = m("subject_id", sid);
        for (String tool : TOOLS) row.put(tool, mp == null ? "" : s(mp.get(tool)));
        map.add(row);
        names.add(sub.get("name"));
      }
      for (Map<String, Object> u : students(db, sec.get("id"))) {
        Map<String, Object> mk = subjects.isEmpty() ? null : db.rows("marks", "exam_id", exam.get("id"), "subject_id", subjects.get(0),
            "student_id", u.get("user_id")).stream().findFirst().orElse(null);
        Map<String, Object> row = m("student_id", u.get("user_id"), "name", u.get("name"));
        for (String tool : TOOLS) row.put(tool, mk == null ? "" : s(mk.get(tool)));
        stu.add(row);
      }
      return ok(m("stu_marks", stu, "sub_mapping", map, "subject_names", names));
    });
    r.add("save_submarks", (q, db) -> {     // loopj form; stu_marks and sub_max_marks are JSON array strings
      Map<String, Object> t = teacher(db, q.s("teacher_id"));
      Map<String, Object> exam = db.row("exams", "id", q.s("exam_id")), sec = db.row("sections", "id", q.s("section_id"));
      if (t == null || exam == null || sec == null) return fail(t == null ? "Unknown teacher" : exam == null ? "Exam not found" : "Section not found");
      List<String> subjects = ids(q.s("subject_ids"));
      if (subjects.isEmpty()) return fail("No subject selected");
      for (String sid : subjects)
        if (db.rows("teacher_subjects", "teacher_id", t.get("id"), "section_id", sec.get("id"), "subject_id", sid).isEmpty())
          return fail("You do not teach this subject in this section");
      List<Object> maxRows = arr(q.p.get("sub_max_marks")), stuRows = arr(q.p.get("stu_marks"));
      Map<String, Object> max = m();
      for (Object o : maxRows) if (s(cast(o).get("subject_id")).equals(subjects.get(0))) max = cast(o);
      if (max.isEmpty()) {                  // no max marks sent: the stored mapping applies
        Map<String, Object> mp = db.rows("sub_mapping", "exam_id", exam.get("id"), "section_id", sec.get("id"), "subject_id", subjects.get(0))
            .stream().findFirst().orElse(null);
        if (mp != null) max = mp;
      }
      Set<String> members = new HashSet<>();
      for (Map<String, Object> u : students(db, sec.get("id"))) members.add(s(u.get("user_id")));
      for (Object o : stuRows) {
        Map<String, Object> row = cast(o);
        if (!members.contains(s(row.get("student_id")))) return fail("Student " + s(row.get("student_id")) + " is not in this section");
        for (String tool : TOOLS) {
          String v = s(row.get(tool)).trim();
          if (v.isEmpty()) continue;
          if (!v.matches("\\d+(\\.\\d+)?")) return fail("Invalid marks " + v + " for " + s(row.get("name")));
          if (!s(max.get(tool)).isEmpty() && d(v) > d(max.get(tool)))
            return fail("Marks " + v + " of " + s(row.get("name")) + " exceed the maximum " + s(max.get(tool)));
        }
      }
      String sid = subjects.get(0);
      if (!maxRows.isEmpty()) {
        db.t("sub_mapping").removeIf(mp -> s(mp.get("exam_id")).equals(s(exam.get("id"))) && s(mp.get("section_id")).equals(s(sec.get("id")))
            && s(mp.get("subject_id")).equals(sid));
        Map<String, Object> mp = m("exam_id", exam.get("id"), "section_id", sec.get("id"), "subject_id", sid);
        for (String tool : TOOLS) mp.put(tool, s(max.get(tool)));
        db.t("sub_mapping").add(mp);
      }
      for (Object o : stuRows) {
        Map<String, Object> row = cast(o);
        db.t("marks").removeIf(mk -> s(mk.get("exam_id")).equals(s(exam.get("id"))) && s(mk.get("subject_id")).equals(sid)
            && s(mk.get("student_id")).equals(s(row.get("student_id"))));
        Map<String, Object> mk = m("exam_id", exam.get("id"), "subject_id", sid, "student_id", s(row.get("student_id")));
        for (String tool : TOOLS) mk.put(tool, s(row.get(tool)).trim());
        db.t("marks").add(mk);
      }
      return m("statusCode", "success", "statusMsg", "Marks Updated Successfully!", "saved", stuRows.size());
    });
  }

  /** A staff member by staff id (users.id of a teacher or admin). */
  static Map<String, Object> teacher(Db db, String id) {
    for (Map<String, Object> u : db.t("users"))
      if (s(u.get("id")).equals(id) && !"1".equals(s(u.get("users_type_id")))) return u;
    return null;
  }
  static List<Map<String, Object>> students(Db db, Object sectionId) {
    List<Map<String, Object>> out = db.rows("users", "users_type_id", "1", "section_id", sectionId);
    out.sort(Comparator.comparing(u -> s(u.get("name"))));
    return out;
  }
  /** Sections where the teacher teaches a subject or is class teacher, in table order. */
  static List<Map<String, Object>> teacherSections(Db db, Map<String, Object> t) {
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> sec : db.t("sections"))
      if (s(sec.get("class_teacher_id")).equals(s(t.get("id"))) || !db.rows("teacher_subjects", "teacher_id", t.get("id"), "section_id", sec.get("id")).isEmpty())
        out.add(sec);
    return out;
  }
  static Map<String, Object> classRow(Db db, Map<String, Object> sec) {
    Map<String, Object> c = db.row("classes", "id", sec.get("semister_id"));
    return m("semister_id", sec.get("semister_id"), "section_id", sec.get("id"), "class_name", c == null ? "" : c.get("name"), "section", sec.get("name"));
  }
  /** Ids from a JSON array (or its text) or a comma-separated string. */
  static List<String> ids(Object o) {
    List<String> out = new ArrayList<>();
    if (o instanceof List || s(o).trim().startsWith("[")) for (Object x : arr(o)) out.add(s(x));
    else for (String x : s(o).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
    return out;
  }
  static List<String> concat(List<String> a, List<String> b) { List<String> l = new ArrayList<>(a); l.addAll(b); return l; }
}
