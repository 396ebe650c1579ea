/*
 * Holds the shared string constants: user type codes, key names used for request parameters and
 * reply fields, and message texts shown to the user.
 */
package com.veltemex.school;

public interface Constants {

    /**
     * User type codes are compared as strings: "9" for admin, "1" for student, "2" for teacher.
     */
    String ADMIN_USER_TYPE = "9";
    String STUDENT_USER_TYPE = "1";
    String TEACHER_USER_TYPE = "2";

    String USER_ID = "user_id";

    String USERS_TYPE_ID = "users_type_id";
    String SESSION_USER_ID = "session_user_id";
    String SESSION_USERS_TYPE_ID = "session_users_type_id";

    String MESSAGE = "message";
    String SUCCESS = "success";
    /**
     * Message text shown to the user, not a key.
     */
    String ERROR = "Please Try Again ...";

    String MESSAGE_ID = "message_id";
    String REPLY = "reply";
    String NO_MESSAGES = "No Sent Messages...";

    String SEMISTER_ID = "semister_id";
    String MESSAGE_TEMPLATES = "message_templates";
    String DESCRIPTION = "description";

    String BATCH_ID = "batch_id";
    String SECTION = "section";
    String SECTION_ID = "section_id";

    String LIMIT = "limit";


    String AdminSendMsg = "AdminSendMsg";

    String SUBJECT_ID = "subject_id";
    String SUBJECTS = "subject";

    String FEEDBACK_ID = "feedback_id";

    String ATTENDANCE_DATE = "attendance_date";
    String ATTENDANCE = "attendance";
    String SUBJECT_LIST = "subject_list";
    String USER_IDS_PRESENT = "userIdsPresent";
    String USER_IDS_ABSENT = "userIdsAbsent";

    String ACADEMIC_YEARS_ID = "academic_years_id";
    String TEACHER_ID = "teacher_id";
    String ACADEMIC_LIST = "academic_year";
    String MESSAGE_CATEGORY = "message_category_id";
}
