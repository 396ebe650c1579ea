import java.util.*;

/**
 * Stand-in school backend, teacher and admin screens area (pattern in Server.java):
 * the teacher's class sections (get_teacher_classes), message categories and templates
 * (get_templates_categories_data), sending to a section (send_msg, send_msg_by_admin; the message then
 * shows in those students' get_student_messages), sent messages (get_staff_sent_messages,
 * del_staff_sent_messages), sections and groups (get_students_staff_groups), the class-wise attendance
 * report (class_wise_reports/{date}, from the saved attendance), fees per section
 * (get_section_fees_totals, get_section_fee_students), buses and their positions (get_buses,
 * get_gps_values) and new albums (add_media_album, listed by media_gallery).
 * Tables: message_categories {id, name}, message_templates {id, message_category_id, subject, body},
 * messaging_groups {id, name, users_type_id}, buses {id, bus_name}, gps_values {bus_id, latitude,
 * longitude, date_added}, fee_payments {student_id, academic_year_id, amount, date}; shared: users,
 * sections, classes, subjects, teacher_subjects, messages, attendance, fees, academic_years, albums.
 */
class Staff extends Area {
  static void register(Server.Routes r) {
    r.add("get_teacher_classes", (q, db) -> {
      Map<String, Object> t = db.row("users", "id", q.s("teacher_id"));
      if (t == null || !"2".equals(s(t.get("users_type_id")))) return fail("Unknown teacher");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> sec : Teacher.teacherSections(db, t)) out.add(m("semister_id", sec.get("semister_id"), "section_id", sec.get("id"),
          "class_name", className(db, sec), "section", sec.get("name")));
      return ok(out);
    });
    r.add("get_templates_categories_data", (q, db) -> {
      List<Object> templates = new ArrayList<>();
      for (Map<String, Object> t : db.rows("message_templates", "message_category_id", q.s("message_category_id"))) templates.add(pick(t, "id", "subject", "body"));
      return m("statusCode", "success", "message_categories", db.t("message_categories"), "templates", templates);
    });
    r.add("send_msg", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      Map<String, Object> sec = db.row("sections", "id", q.s("section_id"));
      if (u == null || !"2".equals(s(u.get("users_type_id")))) return fail("Unknown teacher");
      if (sec == null || !Teacher.teacherSections(db, u).contains(sec)) return fail("Not your class section");
      Map<String, Object> sub = db.row("subjects", "id", q.s("subject_id"));
      return send(db, q, u, list(sec.get("id")), list(), sub == null ? "" : s(sub.get("name")));
    });
    r.add("send_msg_by_admin", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null || !"9".equals(s(u.get("users_type_id")))) return fail("Only the admin can send this");
      Map<String, Object> sec = db.row("sections", "id", q.s("section_id")), group = db.row("messaging_groups", "id", q.s("group_id"));
      if (sec != null) return send(db, q, u, list(sec.get("id")), list(), "");
      if (group == null) return fail("Please select a section or group");
      List<Object> users = new ArrayList<>();
      for (Map<String, Object> member : db.rows("users", "users_type_id", group.get("users_type_id"))) users.add(member.get("user_id"));
      return send(db, q, u, list(), users, "");
    });
    r.add("get_staff_sent_messages", (q, db) -> {
      if (db.user(q.s("user_id")) == null) return fail("Unknown user");
      List<Map<String, Object>> sent = new ArrayList<>(db.rows("messages", "session_user_id", q.s("user_id")));
      sent.sort((a, b) -> s(b.get("date_added")).compareTo(s(a.get("date_added"))));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> msg : sent) {
        List<String> to = new ArrayList<>();
        for (Object id : arr(msg.get("to_sections"))) { Map<String, Object> sec = db.row("sections", "id", id); if (sec != null) to.add(className(db, sec) + " - " + sec.get("name")); }
        for (Object id : arr(msg.get("to_users"))) { Map<String, Object> u = db.user(id); if (u != null) to.add(s(u.get("name"))); }
        out.add(m("message_id", msg.get("id"), "name", msg.get("name"), "subject", s(msg.get("subject")), "message", msg.get("message"),
            "sent_date", msg.get("date_added"), "sent_to", to.isEmpty() ? "All" : String.join(", ", to)));
      }
      return ok(out);
    });
    r.add("del_staff_sent_messages", (q, db) -> {
      Map<String, Object> msg = db.row("messages", "id", q.s("message_id"));
      if (msg == null) return fail("Message not found");
      db.t("messages").remove(msg);
      return m("statusCode", "success", "statusMsg", "Message deleted");
    });
    r.add("get_students_staff_groups", (q, db) -> {
      List<Object> sections = new ArrayList<>(), classes = new ArrayList<>(), groups = new ArrayList<>();
      for (Map<String, Object> sec : db.t("sections")) sections.add(m("id", sec.get("id"), "name", className(db, sec) + " - " + sec.get("name")));
      for (Map<String, Object> c : db.t("classes")) classes.add(pick(c, "id", "name"));
      for (Map<String, Object> g : db.t("messaging_groups")) groups.add(pick(g, "id", "name"));
      Object one = list(m("id", db.o("school").get("college_id"), "name", db.o("school").get("school_name")));
      return m("statusCode", "success", "colleges", one, "courses", one, "branches", one, "semisters", classes, "sections", sections,
          "messaging_groups", groups);
    });
    r.add("class_wise_reports", (q, db) -> {      // class_wise_reports/{yyyy-M-d}
      String date = day(q.arg(0));
      if (date.isEmpty()) return fail("Please select a date");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> sec : db.t("sections")) {
        int present = db.rows("attendance", "section_id", sec.get("id"), "attendance_date", date, "status", "P").size();
        int absent = db.rows("attendance", "section_id", sec.get("id"), "attendance_date", date, "status", "A").size();
        out.add(m("section_id", sec.get("id"), "class_name", className(db, sec), "section", sec.get("name"), "present", present, "absent", absent,
            "total", db.rows("users", "users_type_id", "1", "section_id", sec.get("id")).size()));
      }
      return ok(out);
    });
    r.add("get_section_fees_totals", (q, db) -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> sec : db.t("sections")) {
        double mapped = 0, got = 0, due = 0;
        for (Map<String, Object> f : fees(db, sec.get("id"))) { mapped += d(f.get("fee_amount")); got += d(f.get("total_received_amount")); due += d(f.get("total_due_amount")); }
        out.add(m("section_id", sec.get("id"), "class_name", className(db, sec), "section", sec.get("name"), "fee_amount", mapped,
            "total_received_amount", got, "total_due_amount", due));
      }
      return ok(out);
    });
    r.add("get_section_fee_students", (q, db) -> {
      if (db.row("sections", "id", q.s("section_id")) == null) return fail("Please select a section");
      return ok(fees(db, q.s("section_id")));
    });
    r.add("get_buses", (q, db) -> {
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> b : db.t("buses")) out.add(pick(b, "id", "bus_name"));
      return ok(out);
    });
    r.add("get_gps_values", (q, db) -> {      // newest first
      if (db.row("buses", "id", q.s("bus_id")) == null) return fail("Bus not found");
      List<Map<String, Object>> out = new ArrayList<>();
      for (Map<String, Object> g : db.rows("gps_values", "bus_id", q.s("bus_id"))) out.add(pick(g, "latitude", "longitude", "date_added"));
      out.sort((a, b) -> s(b.get("date_added")).compareTo(s(a.get("date_added"))));
      return ok(out);
    });
    r.add("add_media_album", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      String name = q.s("name").trim();
      if (u == null || !"9".equals(s(u.get("users_type_id")))) return fail("Only the admin can add albums");
      if (name.isEmpty()) return fail("Please enter the album name");
      for (Map<String, Object> a : db.t("albums")) if (s(a.get("name")).equalsIgnoreCase(name)) return fail("Album " + name + " already exists");
      db.insert("albums", m("name", name, "photos", list()));
      return m("statusCode", "success", "statusMsg", "Album " + name + " added");
    });
  }

  static String className(Db db, Map<String, Object> sec) {
    Map<String, Object> c = db.row("classes", "id", sec.get("semister_id"));
    return c == null ? "" : s(c.get("name"));
  }

  static Object send(Db db, Server.Req q, Map<String, Object> from, List<Object> sections, List<Object> users, String subject) {
    Map<String, Object> cat = db.row("message_categories", "id", q.s("message_category_id"));
    if (cat == null) return fail("Please select a message category");
    if (q.s("description").trim().isEmpty()) return fail("Please Enter Message");
    String id = db.nextId("messages");
    db.insert("messages", m("id", id, "batch_id", id, "name", cat.get("name"), "subject", subject, "message", q.s("description").trim(),
        "attachments", "", "docs", list(), "video_url", "", "is_youtube_url", false, "notification_type", 0, "session_user_id", from.get("user_id"),
        "date_added", db.now(), "to_sections", sections, "to_users", users));
    return m("statusCode", "success", "statusMsg", "Message Sent Successfully");
  }

  /** The fee rows of a section's students for the latest academic year, as FeestudentListActivity reads them. */
  static List<Map<String, Object>> fees(Db db, Object sectionId) {
    List<Map<String, Object>> years = db.t("academic_years");
    String year = years.isEmpty() ? "" : s(years.get(years.size() - 1).get("id"));
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> st : db.rows("users", "users_type_id", "1", "section_id", sectionId)) {
      for (Map<String, Object> f : db.rows("fees", "student_id", st.get("user_id"), "academic_year_id", year)) {
        Map<String, Object> tot = Core.feeTotals(f);
        double today = 0;
        for (Map<String, Object> p : db.rows("fee_payments", "student_id", st.get("user_id"), "academic_year_id", year, "date", db.today())) today += d(p.get("amount"));
        out.add(m("name", st.get("name"), "fee_amount", tot.get("total_mapped_amount"), "total_paid_amount", (long) today,
            "total_received_amount", tot.get("total_received_amount"), "total_due_amount", tot.get("total_due_amount"),
            "total_discount_amount", tot.get("total_discount_amount")));
      }
    }
    return out;
  }
}
