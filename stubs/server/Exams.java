import java.util.*;

/**
 * Stand-in school backend, online exams and message search (the Retrofit ApiService at
 * app.exam-portal.example). Answers use the {display_msg, status_code, success, <list>} envelope, always
 * with HTTP 200. Tables: online_exams (section_ids, duration_minutes, start/end_date, marks_per_question),
 * exam_questions (answer = option number "1".."4"), exam_answers (exam_id, user_id, question_id, answer),
 * exam_submissions (exam_id, user_id, correct, score, date_added).
 */
class Exams extends Area {
  static void register(Server.Routes r) {
    r.add("online_exams", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return env(false, 404, "Unknown user", "exams_data", list());
      List<Object> out = new ArrayList<>();
      String now = db.now();
      for (Map<String, Object> e : db.t("online_exams"))
        if (arr(e.get("section_ids")).contains(s(u.get("section_id"))) && submission(db, e, u) == null
            && now.compareTo(s(e.get("start_date"))) >= 0 && now.compareTo(s(e.get("end_date"))) <= 0) out.add(exam(db, e, null));
      return env(true, 200, out.isEmpty() ? "No exams available" : "", "exams_data", out);
    });
    r.add("get_exam_questions", (q, db) -> {
      Map<String, Object> e = db.row("online_exams", "id", q.s("exam_id"));
      if (e == null) return env(false, 404, "Exam not found", "questions_data", list());
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> qu : db.rows("exam_questions", "exam_id", e.get("id")))
        out.add(pick(qu, "id", "passage", "question", "image", "option1", "option2", "option3", "option4"));
      return env(true, 200, "", "questions_data", out);
    });
    r.add("save_answer", (q, db) -> {
      String err = answer(db, q.s("exam_id"), q.s("user_id"), q.s("question_id"), q.s("answer"));
      return err == null ? env(true, 200, "Answer saved") : env(false, 400, err);
    });
    r.add("save_all_answers", (q, db) -> {
      int saved = 0;
      for (Object o : arr(q.p.get("answers"))) {
        String err = answer(db, q.s("exam_id"), q.s("user_id"), s(cast(o).get("question_id")), s(cast(o).get("answer")));
        if (err != null) return m("display_msg", err, "res_data", null, "status_code", 400, "success", "false");
        saved++;
      }
      int held = db.rows("exam_answers", "exam_id", q.s("exam_id"), "user_id", q.s("user_id")).size();
      return m("display_msg", saved + " answers saved", "res_data", m("exam_id", q.s("exam_id"), "saved_answers", held),
          "status_code", 200, "success", "true");
    });
    r.add("submit_exam", (q, db) -> {
      Map<String, Object> e = db.row("online_exams", "id", q.s("exam_id")), u = db.user(q.s("user_id"));
      if (e == null || u == null) return env(false, 404, e == null ? "Exam not found" : "Unknown user");
      if (submission(db, e, u) != null) return env(false, 400, "Exam already submitted");
      int correct = 0;
      for (Map<String, Object> qu : db.rows("exam_questions", "exam_id", e.get("id"))) {
        Map<String, Object> a = given(db, e, u, qu);
        if (a != null && s(a.get("answer")).equals(s(qu.get("answer")))) correct++;
      }
      db.insert("exam_submissions", m("exam_id", e.get("id"), "user_id", u.get("user_id"), "correct", correct,
          "score", correct * i(e.get("marks_per_question")), "date_added", db.now()));
      return env(true, 200, "Exam submitted");
    });
    r.add("key_paper_list", (q, db) -> {
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return env(false, 404, "Unknown user", "exams_data", list());
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> e : db.t("online_exams")) {
        Map<String, Object> sub = submission(db, e, u);
        if (sub != null) out.add(exam(db, e, sub));
      }
      return env(true, 200, out.isEmpty() ? "No completed exams" : "", "exams_data", out);
    });
    r.add("get_exam_key_paper", (q, db) -> {
      Map<String, Object> e = db.row("online_exams", "id", q.s("exam_id")), u = db.user(q.s("user_id"));
      if (e == null || u == null) return env(false, 404, e == null ? "Exam not found" : "Unknown user", "key_paper_data", list());
      if (submission(db, e, u) == null) return env(false, 403, "The key paper opens after you submit the exam", "key_paper_data", list());
      List<Object> out = new ArrayList<>();
      for (Map<String, Object> qu : db.rows("exam_questions", "exam_id", e.get("id"))) {
        Map<String, Object> row = pick(qu, "id", "passage", "question", "image", "option1", "option2", "option3", "option4");
        Map<String, Object> a = given(db, e, u, qu);
        row.put("correct_answer", qu.get("answer"));
        row.put("student_answer", a == null ? null : a.get("answer"));
        out.add(row);
      }
      return env(true, 200, "", "key_paper_data", out);
    });

    r.add("search_messages", (q, db) -> {    // {user_id, users_type_id, limit = page number, search_text}
      Map<String, Object> u = db.user(q.s("user_id"));
      if (u == null) return m("res_data", list(), "status_code", 404, "success", false, "display_msg", "Unknown user");
      int page = Math.max(1, i(q.p.get("limit"))), size = i(db.o("school").get("messages_per_page"));
      List<Map<String, Object>> all = Core.visible(db, u, q.s("search_text").trim());
      List<Object> out = new ArrayList<>();
      for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) out.add(Core.message(db, all.get(k), u));
      return m("res_data", out, "status_code", 200, "success", true, "display_msg", out.isEmpty() ? "No messages found" : "");
    });
  }

  static Map<String, Object> env(boolean success, int code, String msg, Object... more) {
    Map<String, Object> o = m("display_msg", msg, "status_code", code, "success", success);
    o.putAll(m(more));
    return o;
  }

  static Map<String, Object> exam(Db db, Map<String, Object> e, Map<String, Object> sub) {
    Map<String, Object> subject = db.row("subjects", "id", e.get("subject_id"));
    int n = db.rows("exam_questions", "exam_id", e.get("id")).size();
    Map<String, Object> o = m("id", e.get("id"), "exam_name", e.get("name"), "subject_name", subject == null ? "" : subject.get("name"),
        "total_questions", String.valueOf(n), "duration", s(e.get("duration_minutes")), "total_marks", String.valueOf(n * i(e.get("marks_per_question"))));
    if (sub != null) { o.put("correct_answers", s(sub.get("correct"))); o.put("score", s(sub.get("score"))); o.put("submitted_on", sub.get("date_added")); }
    return o;
  }

  static Map<String, Object> submission(Db db, Map<String, Object> e, Map<String, Object> u) {
    return db.rows("exam_submissions", "exam_id", e.get("id"), "user_id", u.get("user_id")).stream().findFirst().orElse(null);
  }

  static Map<String, Object> given(Db db, Map<String, Object> e, Map<String, Object> u, Map<String, Object> qu) {
    return db.rows("exam_answers", "exam_id", e.get("id"), "user_id", u.get("user_id"), "question_id", qu.get("id")).stream().findFirst().orElse(null);
  }

  /** Stores one answer; returns an error text or null. */
  static String answer(Db db, String examId, String userId, String questionId, String answer) {
    Map<String, Object> e = db.row("online_exams", "id", examId), u = db.user(userId);
    if (e == null || u == null) return e == null ? "Exam not found" : "Unknown user";
    if (!arr(e.get("section_ids")).contains(s(u.get("section_id")))) return "This exam is not for your class";
    if (submission(db, e, u) != null) return "Exam already submitted";
    if (db.rows("exam_questions", "exam_id", examId, "id", questionId).isEmpty()) return "Question " + questionId + " is not in this exam";
    if (!answer.matches("[1-4]")) return "Answer must be an option from 1 to 4";
    db.t("exam_answers").removeIf(a -> s(a.get("exam_id")).equals(examId) && s(a.get("user_id")).equals(userId) && s(a.get("question_id")).equals(questionId));
    db.t("exam_answers").add(m("exam_id", examId, "user_id", userId, "question_id", questionId, "answer", answer, "date_added", db.now()));
    return null;
  }
}
