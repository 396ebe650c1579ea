import java.util.*;

/**
 * Stand-in school backend, core area: login (OTP by the SMS outbox), school info, messages, notifications,
 * feedback, fees, timetable documents, profile / ID card. See Server.java for the pattern.
 * Shared tables: users (user_id = login user, id = staff/student id; users_type_id "1" student, "2" teacher,
 * "9" admin; students carry sem_id + section_id), classes (id = semister_id), sections, subjects,
 * messages (to_sections [] and to_users [] both empty = the whole school; else those sections / user_ids).
 */
class Core extends Area {
  static void register(Server.Routes r) {
    r.add("payment_gateway_status2", (q, db) -> {
      Map<String, Object> sc = db.o("school");
      return m("statusCode", "success", "razorpay_key", sc.get("razorpay_key"), "razorpay_secret", sc.get("razorpay_secret"),
          "razorpay_enabled", sc.get("razorpay_enabled"), "gpsenabled", sc.get("gpsenabled"));
    });
    r.add("splash_screen", (q, db) -> {
      Map<String, Object> sc = db.o("school");
      if (!q.arg(0).isEmpty() && !q.arg(0).matches("\\d+")) return fail("Unknown app id " + q.arg(0));
      return m("statusCode", "success", "school_name", sc.get("school_name"), "college_logo", sc.get("college_logo"),
          "college_photo", sc.get("college_photo"));
    });
    r.add("contact_info", (q, db) -> {
      Map<String, Object> sc = db.o("school");
      return m("statusCode", "success", "school_name", sc.get("school_name"), "address", sc.get("address"), "email", sc.get("email"),
          "website", sc.get("website"), "phone1", sc.get("phone1"), "phone2", sc.get("phone2"),
          "college_logo", sc.get("college_logo"), "college_photo", sc.get("college_photo"));
    });
    r.add("verify_mob_number", Core::verifyMobile);
    r.add("verify_otp", Core::verifyOtp);
    r.add("student_data", (q, db) -> {      // the admin's "Student Info": the same answer for any mobile, no OTP
      List<Map<String, Object>> us = db.rows("users", "mobile", q.s("mobile"));
      if (q.s("mobile").isEmpty() || us.isEmpty()) return fail("Mobile number not found");
      return m("statusCode", "success", "statusMsg", "Success", "data", m("auth_token", token(db, q.s("mobile")), "user_details", details(db, us)));
    });
    r.add("user_info", Core::userInfo);
    r.add("save_student_enquiry", Core::saveEnquiry);

    r.add("get_student_messages", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      int page = Math.max(1, i(q.p.get("limit"))), size = i(db.o("school").get("messages_per_page"));
      List<Map<String, Object>> all = visible(db, u, "");
      List<Object> out = new ArrayList<>();
      for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) out.add(message(db, all.get(k), u));
      return ok(out);
    });
    r.add("notifications", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> msg : visible(db, u, "")) {
        if (out.size() == 10) break;
        out.add(m("id", msg.get("id"), "date_added", msg.get("date_added"), "message", msg.get("message"),
            "notification_for", msg.get("name"), "is_read", read(db, msg, u) ? "1" : "0"));
      }
      return ok(m("recent_notifications", out));
    });
    r.add("student_msgs_reply", (q, db) -> {      // JSON, or multipart with one image per request
      Map<String, Object> u = db.user(q.s("user_id"));
      Map<String, Object> msg = db.row("messages", "batch_id", q.s("batch_id"));
      if (u == null || msg == null) return fail(u == null ? "Unknown user" : "Message not found");
      if (q.s("reply").trim().isEmpty() && q.files.isEmpty()) return fail("Please Enter Home Work Message..");
      List<Object> att = new ArrayList<>();
      for (Server.Upload f : q.files) att.add(db.url(db.saveFile("uploads/replies", f)));
      Map<String, Object> row = db.insert("message_replies", m("batch_id", msg.get("batch_id"), "user_id", u.get("user_id"),
          "teacher_id", q.has("teacher_id") ? q.s("teacher_id") : msg.get("session_user_id"), "reply", q.s("reply"), "attachments", att,
          "date_added", db.now()));
      return m("statusCode", "success", "statusMsg", "Reply sent", "data", row);
    });

    r.add("feedback_list", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      boolean student = "1".equals(s(u.get("users_type_id")));
      List<Object> out = new ArrayList<>();
      List<Map<String, Object>> fb = new ArrayList<>(student ? db.rows("feedback", "user_id", u.get("user_id")) : db.t("feedback"));
      fb.sort((a, b) -> s(b.get("date_added")).compareTo(s(a.get("date_added"))));
      for (Map<String, Object> f : fb) {
        Map<String, Object> from = db.user(f.get("user_id"));
        Map<String, Object> row = pick(f, "id", "user_id", "subject", "description", "date_added", "is_read", "is_read_by_admin");
        row.put("name", from == null ? "" : from.get("name"));
        row.put("sem_name", className(db, from));
        row.put("section_name", sectionName(db, from));
        out.add(row);
      }
      return ok(m("feedback", out));
    });
    r.add("feedback_reply_data", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      Map<String, Object> f = db.row("feedback", "id", q.s("feedback_id"));
      if (u == null || f == null) return fail(u == null ? "Unknown user" : "Feedback not found");
      if ("1".equals(s(u.get("users_type_id"))) && !s(f.get("user_id")).equals(s(u.get("user_id")))) return fail("Not your feedback");
      List<Object> replies = new ArrayList<>();
      for (Map<String, Object> rp : db.rows("feedback_replies", "feedback_id", f.get("id"))) replies.add(post(db, rp));
      return ok(m("feedback", list(post(db, f)), "feedback_reply", replies));
    });
    r.add("save_feedback", (q, db) -> {       // loopj form
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      if (q.s("subject").trim().isEmpty() || q.s("description").trim().isEmpty()) return fail("Please enter the feedback type and message");
      db.insert("feedback", m("user_id", u.get("user_id"), "subject", q.s("subject"), "description", q.s("description"),
          "date_added", db.now(), "is_read", "1", "is_read_by_admin", "0"));
      return m("statusCode", "success", "statusMsg", "Feedback sent successfully");
    });
    r.add("save_feedback_reply", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      Map<String, Object> f = db.row("feedback", "id", q.s("feedback_id"));
      if (u == null || f == null) return fail(u == null ? "Unknown user" : "Feedback not found");
      if (q.s("description").trim().isEmpty()) return fail("Please Enter Message");
      boolean owner = s(f.get("user_id")).equals(s(u.get("user_id")));
      if ("1".equals(s(u.get("users_type_id"))) && !owner) return fail("Not your feedback");
      db.insert("feedback_replies", m("feedback_id", f.get("id"), "user_id", u.get("user_id"),
          "subject", q.has("subject") ? q.s("subject") : f.get("subject"), "description", q.s("description"), "date_added", db.now()));
      f.put(owner ? "is_read_by_admin" : "is_read", "0");    // the other side has something new to read
      return m("statusCode", "success", "statusMsg", "Reply sent successfully");
    });
    r.add("feedback_readStatus_update", (q, db) -> {
      Map<String, Object> f = db.row("feedback", "id", q.s("feedback_id"));
      if (f == null) return fail("Feedback not found");
      for (String k : new String[] {"is_read", "is_read_by_admin"}) if (q.p.containsKey(k)) f.put(k, q.s(k));
      return m("statusCode", "success", "statusMsg", "Status updated");
    });

    r.add("get_tbls_data", (q, db) -> ok(m("academis_years", years(db))));
    r.add("get_academic_year", (q, db) -> m("statusCode", "success", "academic_year", years(db)));
    r.add("get_student_fees_totals", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      Map<String, Object> f = db.rows("fees", "student_id", u.get("user_id"), "academic_year_id", q.s("academic_years_id"))
          .stream().findFirst().orElse(null);
      if (f == null) return fail("No fee details found for this academic year");
      return ok(list(feeTotals(f)));
    });
    r.add("view_timetable_pdf", (q, db) -> {      // view_timetable_pdf/{user_id}/{category}: a bare JSON array
      Map<String, Object> u = db.user(q.arg(0));
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> t : db.t("timetables")) {
        String sec = s(t.get("section_id"));
        if ((sec.isEmpty() || u != null && sec.equals(s(u.get("section_id")))) && s(t.get("category")).equalsIgnoreCase(q.arg(1)))
          out.add(pick(t, "category", "doc_link"));
      }
      return out;
    });
  }

  // ---------------------------------------------------------------- login

  static Object verifyMobile(Server.Req q, Db db) {
    String mobile = q.s("mobile").trim();
    List<Map<String, Object>> us = db.rows("users", "mobile", mobile);
    if (mobile.isEmpty() || us.isEmpty()) return fail("Mobile number not found");
    String otp = String.format("%04d", 1000 + db.random.nextInt(9000));
    db.o("otps").put(mobile, m("otp", otp, "sent", System.currentTimeMillis()));
    db.sms(mobile, otp);
    return m("statusCode", "success", "statusMsg", "OTP sent to " + mobile, "users_type_id", us.get(0).get("users_type_id"), "mobile", mobile);
  }

  static Object verifyOtp(Server.Req q, Db db) {
    String mobile = q.s("mobile").trim();
    Object sent = db.o("otps").get(mobile);
    if (sent == null) return fail("Please request an OTP first");
    long age = System.currentTimeMillis() - (long) d(cast(sent).get("sent"));
    if (age > 60_000L * i(db.o("school").get("otp_valid_minutes"))) { db.o("otps").remove(mobile); return fail("OTP expired, please request a new one"); }
    if (!s(cast(sent).get("otp")).equals(q.s("otp").trim())) return fail("Invalid OTP");
    db.o("otps").remove(mobile);
    List<Map<String, Object>> us = db.rows("users", "mobile", mobile);
    return m("statusCode", "success", "statusMsg", "Success", "data", m("auth_token", token(db, mobile), "user_details", details(db, us)));
  }

  static String token(Db db, String mobile) {
    String t = UUID.randomUUID().toString().replace("-", "");
    db.insert("tokens", m("token", t, "mobile", mobile, "date_added", db.now()));
    return t;
  }

  static Map<String, Object> details(Db db, List<Map<String, Object>> us) {
    List<Object> admin = new ArrayList<>(), staff = new ArrayList<>(), student = new ArrayList<>();
    for (Map<String, Object> u : us) {
      String type = s(u.get("users_type_id"));
      (type.equals("9") ? admin : type.equals("2") ? staff : student).add(userModel(db, u));
    }
    return m("admin", admin, "staff", staff, "student", student);
  }

  /** The UserModel keys of the app. Staff get their class-teacher section, if any. */
  static Map<String, Object> userModel(Db db, Map<String, Object> u) {
    Map<String, Object> sc = db.o("school");
    Map<String, Object> sec = section(db, u);
    return m("name", u.get("name"), "user_id", u.get("user_id"), "college_id", sc.get("college_id"), "course_id", cls(db, u, "course_id"),
        "branch_id", cls(db, u, "branch_id"), "sem_id", sec == null ? "" : sec.get("semister_id"), "section_id", sec == null ? "" : sec.get("id"),
        "id", u.get("id"), "photo_url", s(u.get("photo_url")), "sem_name", className(db, u), "email", s(u.get("email")), "mobile", u.get("mobile"),
        "sec_name", sectionName(db, u), "students_number", s(u.get("students_number")), "father_mobile", s(u.get("father_mobile")),
        "dob", s(u.get("dob")), "address", s(u.get("address")), "users_type_id", u.get("users_type_id"));
  }

  /** A student's section, or the section a teacher is class teacher of (null if none). */
  static Map<String, Object> section(Db db, Map<String, Object> u) {
    if (u == null) return null;
    if ("1".equals(s(u.get("users_type_id")))) return db.row("sections", "id", u.get("section_id"));
    return db.row("sections", "class_teacher_id", u.get("id"));
  }
  static String sectionName(Db db, Map<String, Object> u) { Map<String, Object> sec = section(db, u); return sec == null ? "" : s(sec.get("name")); }
  static String className(Db db, Map<String, Object> u) {
    Map<String, Object> sec = section(db, u);
    Map<String, Object> c = sec == null ? null : db.row("classes", "id", sec.get("semister_id"));
    return c == null ? "" : s(c.get("name"));
  }
  static String cls(Db db, Map<String, Object> u, String key) {
    Map<String, Object> sec = section(db, u);
    Map<String, Object> c = sec == null ? null : db.row("classes", "id", sec.get("semister_id"));
    return c == null ? "1" : s(c.get(key));
  }

  // ---------------------------------------------------------------- profile / ID card

  static Object userInfo(Server.Req q, Db db) {
    Map<String, Object> u = db.user(q.s("user_id"));
    if (u == null) return fail("Unknown user");
    return ok(m("user_id", u.get("user_id"), "students_number", s(u.get("students_number")), "name", u.get("name"), "sem_name", className(db, u),
        "section_name", sectionName(db, u), "fathers_name", s(u.get("fathers_name")), "dob", s(u.get("dob")), "mobile", s(u.get("mobile")),
        "address", s(u.get("address")), "house", s(u.get("house")), "photo", s(u.get("photo_url")), "users_type_id", u.get("users_type_id")));
  }

  /** Multipart: photo + students_number, name, fathers_name, mobile, dob, address, class, section, house. */
  static Object saveEnquiry(Server.Req q, Db db) {
    Map<String, Object> u = db.row("users", "students_number", q.s("students_number").trim());
    if (q.s("students_number").trim().isEmpty() || u == null) return fail("Admission number not found");
    for (String k : new String[] {"name", "fathers_name", "mobile", "dob", "address"})
      if (q.s(k).trim().isEmpty()) return fail("Please enter " + k.replace('_', ' '));
    Server.Upload photo = q.file();
    if (photo != null && photo.data.length > 0) u.put("photo_url", db.url(db.saveFile("uploads/profile", photo)));
    for (String k : new String[] {"name", "fathers_name", "dob", "address", "house"}) if (q.p.containsKey(k)) u.put(k, q.s(k).trim());
    Map<String, Object> post = m("students_number", u.get("students_number"), "name", u.get("name"), "fathers_name", u.get("fathers_name"),
        "mobile", q.s("mobile"), "dob", u.get("dob"), "address", u.get("address"), "class", q.s("class"), "section", q.s("section"),
        "user_id", u.get("user_id"), "profile_pic", s(u.get("photo_url")), "house", s(u.get("house")));
    db.insert("enquiries", new LinkedHashMap<>(post)).put("date_added", db.now());
    return m("statusCode", "success", "statusMsg", "Details saved", "postData", post);
  }

  // ---------------------------------------------------------------- messages

  /** Messages the user sees, newest first; text filters on name, subject or message (case-insensitive). */
  static List<Map<String, Object>> visible(Db db, Map<String, Object> u, String text) {
    String uid = s(u.get("user_id")), sec = s(u.get("section_id")), t = text.toLowerCase();
    boolean student = "1".equals(s(u.get("users_type_id")));
    List<Map<String, Object>> out = new ArrayList<>();
    for (Map<String, Object> msg : db.t("messages")) {
      List<Object> secs = arr(msg.get("to_sections")), users = arr(msg.get("to_users"));
      boolean all = secs.isEmpty() && users.isEmpty();
      boolean mine = all || users.contains(uid) || student && secs.contains(sec) || !student && uid.equals(s(msg.get("session_user_id")));
      if (mine && (t.isEmpty() || (s(msg.get("name")) + " " + s(msg.get("subject")) + " " + s(msg.get("message"))).toLowerCase().contains(t)))
        out.add(msg);
    }
    out.sort((a, b) -> s(b.get("date_added")).compareTo(s(a.get("date_added"))));
    return out;
  }

  static boolean read(Db db, Map<String, Object> msg, Map<String, Object> u) {
    return !db.rows("message_reads", "message_id", msg.get("id"), "user_id", u.get("user_id")).isEmpty();
  }

  /** A message as both the home list (MessageApiModel) and search (MessageData) read it. */
  static Map<String, Object> message(Db db, Map<String, Object> msg, Map<String, Object> viewer) {
    Map<String, Object> from = db.user(msg.get("session_user_id"));
    List<Object> docs = arr(msg.get("docs"));
    return m("id", msg.get("id"), "batch_id", s(msg.get("batch_id")), "batch_id_count", String.valueOf(docs.size()), "name", msg.get("name"),
        "subject", s(msg.get("subject")), "message", s(msg.get("message")), "attachments", s(msg.get("attachments")), "docs", docs,
        "video_url", s(msg.get("video_url")), "is_youtube_url", msg.get("is_youtube_url") == null ? false : msg.get("is_youtube_url"),
        "cover_img_url", s(msg.get("cover_img_url")), "poster_imgorg", s(msg.get("cover_img_url")), "org_img", docs.isEmpty() ? "" : docs.get(0),
        "album_name", s(msg.get("album_name")), "type", "message", "notification_type", i(msg.get("notification_type")),
        "session_user_id", s(msg.get("session_user_id")), "session_user_name", from == null ? "null" : from.get("name"),
        "session_user_type_id", from == null ? "" : from.get("users_type_id"), "date_added", msg.get("date_added"), "sent_date", msg.get("date_added"),
        "user_name", viewer.get("name"), "student_number", s(viewer.get("students_number")), "is_read", read(db, msg, viewer) ? "1" : "0");
  }

  // ---------------------------------------------------------------- feedback, fees

  static Map<String, Object> post(Db db, Map<String, Object> p) {
    Map<String, Object> from = db.user(p.get("user_id"));
    Map<String, Object> row = pick(p, "id", "subject", "date_added", "description", "user_id");
    row.put("name", from == null ? "" : from.get("name"));
    return row;
  }

  static List<Object> years(Db db) {
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> y : db.t("academic_years")) out.add(m("id", y.get("id"), "name", y.get("name"), "academic_year", y.get("name"),
        "start_date", y.get("start_date"), "end_date", y.get("end_date")));
    return out;
  }

  static Map<String, Object> feeTotals(Map<String, Object> f) {
    long mapped = (long) d(f.get("total_mapped_amount")), got = (long) d(f.get("total_received_amount")),
        disc = (long) d(f.get("total_discount_amount")), fine = (long) d(f.get("total_fine_amount"));
    return m("total_mapped_amount", mapped, "total_received_amount", got, "total_discount_amount", disc, "total_fine_amount", fine,
        "total_due_amount", Math.max(0, mapped + fine - got - disc));
  }
}
