/*
 * Holds, as string constants, the server addresses the app calls, plus a nested set of string
 * tags. No code here builds or sends requests. Nothing in the class ties a tag to a URL, so that
 * pairing lives wherever the tags are used.
 */
package com.veltemex.school.util;

public class Apis {

    /**
     * Base prefix of the API. The endpoint constants below repeat this prefix in full instead of
     * concatenating it, so changing this value alone does not move them.
     */
    public static final String BASE_PATH = "https://app.campus-portal.example/campus_app/ws_api_v2/";
    /**
     * Host root without the API path, ending in a slash so a relative path can be appended
     * directly.
     */
    public static final String IMAGE_PATH = "https://app.campus-portal.example/";
    /**
     * Points to a separate storage host rather than the API host, so media under it comes from a
     * different server than the one the endpoints use.
     */
    public  static final String PHOTO_PATH = "https://s3-us-west-2.amazonaws.com/campus-media/campus_app/";
    /**
     * From here on every endpoint is a complete literal URL, so moving the server means editing
     * each literal as well as BASE_PATH.
     */
    public static final String API_GET_OTP = "https://app.campus-portal.example/campus_app/ws_api_v2/verify_mob_number";
    public static final String API_GET_DATA = "https://app.campus-portal.example/campus_app/ws_api_v2/user_info";
    public static final String API_GET_ATTENDANCE = "https://app.campus-portal.example/campus_app/ws_api_v2/user_attendance";
    public static final String API_GET_GALLERY = "https://app.campus-portal.example/campus_app/ws_api_v2/media_gallery";
    public static final String API_GET_STDENT_INFO = "https://app.campus-portal.example/campus_app/ws_api_v2/student_data";
    public static final String API_GET_STUDENT_PROFILE = "https://app.campus-portal.example/campus_app/ws_api_v2/student_profile";

    /**
     * Carries a fixed trailing path segment after the endpoint name, unlike its neighbours.
     */
    public static final String API_SPLASH_SCREEN = "https://app.campus-portal.example/campus_app/ws_api_v2/splash_screen/4";

    /**
     * Its prefix differs from the API_ naming of the rest, and it targets a different endpoint
     * from API_GET_YEARS, so the two are not interchangeable.
     */
    public static final String ADI_GET_ACADEMIC_YEARS = "https://app.campus-portal.example/campus_app/ws_api_v2/get_tbls_data";


    public static final String API_GET_ALL_BOOKS = "https://app.campus-portal.example/campus_app/ws_api_v2/library_books_data";
    public static final String API_RESERVE_BOOKS = "https://app.campus-portal.example/campus_app/ws_api_v2/reserve_book";
    public static final String API_GET_MY_BOOKS = "https://app.campus-portal.example/campus_app/ws_api_v2/my_library_books";

    public static final String API_RECENT_NOTIFICATIONS = "https://app.campus-portal.example/campus_app/ws_api_v2/notifications";
    public static final String API_NOTIFICATION_RESPONSE = "https://app.campus-portal.example/campus_app/ws_api_v2/notifications_response";
    public static final String API_RECENT_NOTIFICATIONS_READ_UPDATE = "https://app.campus-portal.example/campus_app/ws_api_v2/recent_notification_read_update";

    public static final String API_GET_ASSIGNMENTS = "https://app.campus-portal.example/campus_app/ws_api_v2/view_assignments";

    public static final String API_GET_BUSES = "https://app.campus-portal.example/campus_app/ws_api_v2/get_buses";
    public static final String API_GET_GPS_VALUES = "https://app.campus-portal.example/campus_app/ws_api_v2/get_gps_values";
    public static final String API_GET_STUDENT_LIST = "https://app.campus-portal.example/campus_app/ws_api_v2/get_students_list";
    /**
     * Saving a message and saving a reply use separate URLs, as do the list, read-status and
     * reply-list queries.
     */
    public static final String API_SAVE_FEED_BACK = "https://app.campus-portal.example/campus_app/ws_api_v2/save_feedback";
    public static final String API_SAVE_FEED_BACK_RLY = "https://app.campus-portal.example/campus_app/ws_api_v2/save_feedback_reply";
    public static final String API_FEED_BACK_LIST = "https://app.campus-portal.example/campus_app/ws_api_v2/feedback_list";
    public static final String API_FEED_BACK_READ_STATUS = "https://app.campus-portal.example/campus_app/ws_api_v2/feedback_readStatus_update";
    public static final String API_FEED_REPLAY_LIST = "https://app.campus-portal.example/campus_app/ws_api_v2/feedback_reply_data";

    /**
     * Ends in a slash, unlike most entries, so whatever a caller appends becomes an extra path
     * segment.
     */
    public static final String API_GET_CLASS_REPORT = "https://app.campus-portal.example/campus_app/ws_api_v2/class_wise_reports/";
    public static final String API_GET_CONTACT_INFO = "https://app.campus-portal.example/campus_app/ws_api_v2/contact_info";

    /**
     * Messaging is split across many URLs: a plain send, a send by admin and a send to selected
     * users are separate, as are listing and deleting staff-sent messages.
     */
    public static final String API_GET_MESSAGES = "https://app.campus-portal.example/campus_app/ws_api_v2/get_student_messages";
    public static final String API_GET_MSG_CATEGORIE_DATA = "https://app.campus-portal.example/campus_app/ws_api_v2/get_templates_categories_data";
    public static final String API_GET_SUBJECT_LIST = "https://app.campus-portal.example/campus_app/ws_api_v2/subjects_list";
    public static final String API_SEND_MSG = "https://app.campus-portal.example/campus_app/ws_api_v2/send_msg";
    public static final String API_SEND_MSG_BY_ADMIN = "https://app.campus-portal.example/campus_app/ws_api_v2/send_msg_by_admin";
    public static final String API_SEND_MSG_TO_SELECTED_USERS = "https://app.campus-portal.example/campus_app/ws_api_v2/send_msg_toSelectedUsers";
    public static final String API_GET_STAFF_SENT_MSGS = "https://app.campus-portal.example/campus_app/ws_api_v2/get_staff_sent_messages";
    public static final String API_GET_STAFF_SENT_MSGS_DELETE = "https://app.campus-portal.example/campus_app/ws_api_v2/del_staff_sent_messages";
    public static final String API_GET_STUDENTS_STAFF_GROUPS = "https://app.campus-portal.example/campus_app/ws_api_v2/get_students_staff_groups";
    public static final String API_GET_TEACHER_SUBJECTS= "https://app.campus-portal.example/campus_app/ws_api_v2/get_teacher_subjects";
    public static final String API_GET_TEACHER_CLASS= "https://app.campus-portal.example/campus_app/ws_api_v2/get_teacher_classes";
    public static final String API_STUDENT_MSG_RLY= "https://app.campus-portal.example/campus_app/ws_api_v2/student_msgs_reply";
    public static final String API_GET_ClASS_TEACHER_CLASS= "https://app.campus-portal.example/campus_app/ws_api_v2/get_classteacher_class";
    public static final String API_GET_SENT_CLASS= "https://app.campus-portal.example/campus_app/ws_api_v2/get_sent_msg_toClassSectionList";
    public static final String API_GET_REPORTS= "https://app.campus-portal.example/campus_app/ws_api_v2/get_reports";
    public static final String API_GET_STUDENT_FEE_TOTAL="https://app.campus-portal.example/campus_app/ws_api_v2/get_student_fees_totals";

    /**
     * Ends in a slash so an appended value forms the last path segment; the callback URL on the
     * next line has none.
     */
    public static final String API_GET_ORDER_ID = "https://app.campus-portal.example/campus_app/ws_api_v2/create_razorpay_txn_id/";
    public static final String API_SAVE_ORDER_ID = "https://app.campus-portal.example/campus_app/ws_api_v2/razorpay_callBack";
    public static final String API_GET_PAY_U_STATUS = "https://app.campus-portal.example/campus_app/ws_api_v2/payment_gateway_status2";
    public static final String API_GET_YEARS = "https://app.campus-portal.example/campus_app/ws_api_v2/get_academic_year";

    /**
     * Declared as a non-static inner class, yet its members are usable as Apis.Tag.NAME without
     * any instance because each is a compile-time constant. They are plain labels and carry no
     * URL.
     */
    public class Tag {
        public static final String GET_OTP = "GET_OTP";
        public static final String GET_STDENT_INFO = "GET_STDENT_INFO";
        public static final String STUDENT_PROFILE = "STUDENT_PROFILE";

        public static final String SPLASH_SCREEN = "SPLASH_SCREEN";

        public static final String GET_YEARS = "GET_YEARS";

        public static final String ASSIGNMENTS = "ASSIGNMENTS";

        public static final String ALL_BOOKS = "ALL_BOOKS";
        public static final String RESERVE_BOOKS = "RESERVE_BOOKS";
        public static final String PAY_U_STATUS = "PAY_U_STATUS";
        public static final String MY_BOOKS = "MY_BOOKS";

        public static final String RECENT_NOTIFICATIONS = "RECENT_NOTIFICATIONS";
        public static final String NOTIFICATIONS_READ_UPDATE = "NOTIFICATIONS_READ_UPDATE";

        public static final String ATTENDANCE = "ATTENDANCE";
        public static final String GET_GALLERY = "GET_GALLERY";
        public static final String GET_STUDENT_MESSAGES = "GET_STUDENT_MESSAGES";
        /**
         * The value starts with API_ like the outer URL constants, but it is only a label, not an
         * address.
         */
        public static final String API_GET_CLASS = "API_GET_CLASS";
        public static final String CONTACT_INFO = "CONTACT_INFO";
        /**
         * The value differs from the constant's name, so matching must use the constant rather
         * than a string spelled like its name.
         */
        public static final String SAVE_RPLY = "SAVEREPLAY";


    }
}
