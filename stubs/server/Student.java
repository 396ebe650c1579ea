import java.util.*;

/**
 * Stand-in school backend, student screens area (pattern in Server.java): attendance
 * (user_attendance), gallery (media_gallery), exam results (get_reports), assignments (view_assignments),
 * library (library_books_data, my_library_books, reserve_book). Every request carries user_id (a users
 * row's user_id). Tables: attendance and marks/sub_mapping/exams/subjects (shared), albums {id, name,
 * photos [paths]}, assignments {id, section_id, subject_id, description, date_added, attachment},
 * library_books {id, book_name, author, copies}, book_reservations {id, book_id, user_id, reserved_date}.
 */
class Student extends Area {
  static void register(Server.Routes r) {
    r.add("user_attendance", (q, db) -> {
      if (db.user(q.s("user_id")) == null) return fail("Unknown user");
      List<Map<String, Object>> days = new ArrayList<>();
      for (Map<String, Object> a : db.rows("attendance", "user_id", q.s("user_id"))) days.add(pick(a, "attendance_date", "status"));
      days.sort((a, b) -> s(b.get("attendance_date")).compareTo(s(a.get("attendance_date"))));
      return ok(days);
    });
    r.add("media_gallery", (q, db) -> {
      List<Object> albums = new ArrayList<>();
      for (Map<String, Object> a : db.t("albums")) {
        List<Object> photos = new ArrayList<>();
        for (Object p : arr(a.get("photos"))) {
          String url = db.url(s(p));
          int cut = url.lastIndexOf('/') + 1;
          photos.add(m("name", url.substring(cut), "path", url.substring(0, cut)));
        }
        albums.add(m("id", a.get("id"), "name", a.get("name"), "img_name", photos.isEmpty() ? "" : db.url(s(arr(a.get("photos")).get(0))),
            "photos", photos));
      }
      return ok(m("albums", albums));
    });
    r.add("get_reports", (q, db) -> {      // per exam the student has marks in: each subject's tool total out of its mapped maximum
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      List<Object> exams = new ArrayList<>();
      for (Map<String, Object> e : db.t("exams")) {
        List<Object> subjects = new ArrayList<>();
        for (Map<String, Object> mk : db.rows("marks", "exam_id", e.get("id"), "student_id", u.get("user_id"))) {
          Map<String, Object> sub = db.row("subjects", "id", mk.get("subject_id"));
          List<Map<String, Object>> max = db.rows("sub_mapping", "exam_id", e.get("id"), "section_id", u.get("section_id"), "subject_id", mk.get("subject_id"));
          subjects.add(m("subject_name", sub == null ? "" : sub.get("name"), "marks", s(toolTotal(mk)), "max_marks", max.isEmpty() ? "" : s(toolTotal(max.get(0)))));
        }
        if (!subjects.isEmpty()) exams.add(m("exam_id", e.get("id"), "exam_name", e.get("name"), "exam_date", e.get("exam_date"), "subjects", subjects));
      }
      return ok(exams);
    });
    r.add("view_assignments", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return fail("Unknown user");
      List<Map<String, Object>> out = new ArrayList<>();
      for (Map<String, Object> a : db.rows("assignments", "section_id", u.get("section_id"))) {
        Map<String, Object> sub = db.row("subjects", "id", a.get("subject_id"));
        out.add(m("id", a.get("id"), "subject", sub == null ? "" : sub.get("name"), "description", a.get("description"),
            "date_added", a.get("date_added"), "attachment", db.url(s(a.get("attachment")))));
      }
      out.sort((a, b) -> s(b.get("date_added")).compareTo(s(a.get("date_added"))));
      return ok(out);
    });
    r.add("library_books_data", (q, db) -> {      // the books this user has not reserved, with the copies left
      if (db.user(q.s("user_id")) == null) return fail("Unknown user");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> b : db.t("library_books"))
        if (db.rows("book_reservations", "book_id", b.get("id"), "user_id", q.s("user_id")).isEmpty())
          out.add(m("id", b.get("id"), "book_name", b.get("book_name"), "author", b.get("author"), "available", String.valueOf(available(db, b))));
      return ok(out);
    });
    r.add("my_library_books", (q, db) -> {
      if (db.user(q.s("user_id")) == null) return fail("Unknown user");
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> res : db.rows("book_reservations", "user_id", q.s("user_id"))) {
        Map<String, Object> b = db.row("library_books", "id", res.get("book_id"));
        out.add(m("id", b.get("id"), "book_name", b.get("book_name"), "author", b.get("author"), "reserved_date", res.get("reserved_date")));
      }
      return ok(out);
    });
    r.add("reserve_book", (q, db) -> {
      Map<String, Object> b = db.row("library_books", "id", q.s("book_id"));
      if (db.user(q.s("user_id")) == null || b == null) return fail("Book not found");
      if (!db.rows("book_reservations", "book_id", b.get("id"), "user_id", q.s("user_id")).isEmpty()) return fail("You have already reserved this book");
      if (available(db, b) <= 0) return fail("No copies available");
      db.insert("book_reservations", m("book_id", b.get("id"), "user_id", q.s("user_id"), "reserved_date", db.today()));
      return m("statusCode", "success", "statusMsg", "Book reserved");
    });
  }

  static double toolTotal(Map<String, Object> row) {
    double t = 0;
    for (int i = 1; i <= 4; i++) t += d(row.get("tool_" + i));
    return t;
  }

  static int available(Db db, Map<String, Object> b) {
    return i(b.get("copies")) - db.rows("book_reservations", "book_id", b.get("id")).size();
  }
}
