/*
 * Keeps string keys for stored settings and payment options, plus enums that map app-level choices
 * to the codes used elsewhere. Each enum stores its code in `type`, so callers should read `type`
 * rather than rely on the enum's name or ordinal. Changing a key string makes values already saved
 * under the old string unreachable, so these values act as a persisted contract.
 */
package com.veltemex.school.util

object Constants {
    const val prefOldName = "SKOOLCOM_PREF"
    const val prefKeyAdmin = "PREF_KEY_ADMIN"
    const val prefKeyVerifyUsersApiRes = "PREF_KEY_VERIFY_USERS_API_RES"
    const val prefKeyAdminUsersApiRes = "PREF_KEY_ADMIN_USERS_API_RES"
    const val prefKeyUsersTypeId = "PREF_KEY_USERS_TYPE_ID"
    const val prefKeyMerchantKey = "PREF_KEY_MERCHANT_KEY"
    const val prefKeySalt = "PREF_KEY_SALT"
    const val prefKeyCopyOldData = "PREF_KEY_COPY_OLD_DATA"
    const val prefKeyUserTeacher = "PREF_KEY_USER_TEACHER"
    /**
     * Unlike the other keys this value has no PREF_KEY_ prefix; whatever is stored under it is
     * read back by this exact string.
     */
    const val prefKeyId = "ID"
    const val prefKeyProgressId = "PREF_KEY_PROGRESS_ID"
    const val prefKeyGpsEnable = "PREF_KEY_GPS_ENABLE"
    const val prefKeyPayUEnable = "PREF_KEY_PAY_U_ENABLE"
    const val prefKeyWelcome = "PREF_KEY_WELCOME"
    const val prefKeyUserId = "PREF_KEY_USER_ID"
    const val prefKeyUserName = "PREF_KEY_USER_NAME"
    const val prefKeyUserPic = "PREF_KEY_USER_PIC"
    const val prefKeySchoolLogo = "PREF_KEY_SCHOOL_LOGO"
    const val prefKeySchoolImage = "PREF_KEY_SCHOOL_IMAGE"
    const val prefKeyUserEmail = "PREF_KEY_USER_EMAIL"
    const val prefKeyUserMobile = "PREF_KEY_USER_MOBILE"
    const val prefKeyUserSection = "PREF_KEY_USER_SECTION"
    const val prefKeyUserAdmNo = "PREF_KEY_USER_ADM_NO"
    const val prefKeyUserLoggedIn = "PREF_KEY_USER_LOGGED_IN"
    const val prefKeyAuthToken = "PREF_KEY_AUTH_TOKEN"
    const val prefKeyUserFcmId = "PREF_KEY_USER_FCM_ID"
    const val prefKeyUserClass = "PREF_KEY_USER_CLASS"
    const val prefKeySectionId = "PREF_KEY_SECTION_ID"
    const val prefKeyCollegeId = "PREF_KEY_COLLEGE_ID"
    const val prefKeyCourseId = "PREF_KEY_COURSE_ID"
    const val prefKeyBranchId = "PREF_KEY_BRANCH_ID"
    /**
     * The stored key is the value string, not the constant name, so the two must not be aligned by
     * editing the value.
     */
    const val prefKeySemesterId = "PREF_KEY_SEMISTER_ID"
    const val prefKeyUserSharedData = "PREF_KEY_USER_SHARED_DATA"
    const val prefKeyAdminUserLogin = "PREF_KEY_ADMIN_USERLOGIN"
    const val prefKeyStudentSectionId = "PREF_KEY_STUDENT_SECTION_ID"
    const val prefKeyUserAddress = "PREF_KEY_USER_ADDRESS"
    const val prefKeyUserDob = "PREF_KEY_USER_DOB"
    const val prefKeyDownloadedFiles = "PREF_KEY_DOWNLOADED_FILES"
    const val prefKeyUserFatherNo = "PREF_KEY_USER_FATHER_NO"
    const val prefKeyChildren = "PREF_KEY_CHILDREN"
    const val razorPayEnabled = "razorPayEnabled"
    const val razorPayKey = "razorPayKey"
    const val razorPaySecret = "razorPaySecret"

    /**
     * The codes do not follow declaration order (Teacher is "2", Student is "1"), so ordinal must
     * never stand in for `type`.
     */
    enum class UserType constructor(val type: String) {
        Teacher("2"),
        Admin("9"),
        Student("1");
    }

    /**
     * Codes are strings here, so they must be compared as text against string data.
     */
    enum class MediaType constructor(val type: String) {
        Photos("0"),
        Videos("1");
    }

    enum class LibraryBooks constructor(val type: String) {
        MyBooks("0"),
        AllBooks("1");
    }

    /**
     * Unlike most enums here, `type` is an Int, matched against numeric notification codes.
     */
    enum class NotificationType constructor(val type: Int) {
        Default(0),
        Image(1),
        Video(2),
        Pdf(3),
        Youtube(4),
        OnlineMeeting(5);
    }

    /**
     * Codes are lowercase phrases, some with spaces, and compare exactly, so their spelling and
     * spacing must match the text they are compared with.
     */
    enum class MessageType constructor(val type: String) {
        AbsentMessage("absent message"),
        GeneralMessage("general message"),
        HolidayMessage("holiday message"),
        ConcernMessage("concern message"),
        GpsMessage("gps"),
        RemarksMessage("remarks"),
        OnlineClassMessage("online class"),
        DefaultMessage(""),
        HomeWorkMessage("homework message");
    }

    /**
     * The channel numbers are not consecutive, so they cannot be derived from ordinal.
     */
    enum class ChannelId constructor(val type: Int) {
        Default(100),
        Image(103)
    }

    /**
     * ChannelName has the same two-entry shape as ChannelId, but nothing here links an entry to
     * its counterpart.
     */
    enum class ChannelName constructor(val type: String) {
        TextNotification("text_notification"),
        ImageNotification("image_notification");
    }
}
