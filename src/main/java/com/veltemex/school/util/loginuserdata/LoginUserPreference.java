/*
 * Persists the signed-in user's flags, identifiers, profile text, tokens, two Gson-encoded lists
 * and a countdown timer's state as key-value pairs, and keeps a payment salt only in a static
 * field. getInstance(Context) has to run first: it opens the preferences file into the static
 * sPrefs, and until then every accessor except getSalt throws NullPointerException. All instances
 * share that one sPrefs, both the public singleton field and any object built with the public
 * constructor. Writes go through apply(), so the in-memory value changes at once and the disk
 * write happens in the background.
 */
package com.veltemex.school.util.loginuserdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.models.DownloadFile;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores the logged-in user's session and profile in one private SharedPreferences file, one key
 * per value; every accessor but the salt's reads or writes the static sPrefs.
 */
public class LoginUserPreference implements LoginUserPreferencesHelper {
    /**
     * Created when the class loads, so getInstance's null check only builds a new one if something
     * assigns null to this public, non-final field.
     */
    public static LoginUserPreference loginUserPreference = new LoginUserPreference();
    /**
     * Name of the preferences file; changing it would leave existing installs reading an empty
     * file, with every getter returning its default.
     */
    private static final String APP_PREF_NAME = "SKOOLCOM_PREF";
    /**
     * Static and shared by every instance; stays null until the first getInstance call supplies a
     * Context.
     */
    private static SharedPreferences sPrefs;
    /**
     * Each constant below is the on-disk key of one value and must stay distinct, since two
     * constants with the same text would overwrite each other's data.
     */
    private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    private static final String PREF_KEY_ID = "ID";
    private static final String PREF_KEY_BRANCH_ID = "PREF_KEY_BRANCH_ID";
    private static final String PREF_KEY_SEMISTER_ID = "PREF_KEY_SEMISTER_ID";
    private static final String PREF_KEY_SECTION_ID = "PREF_KEY_SECTION_ID";
    private static final String PREF_KEY_USER_ADM_NO = "PREF_KEY_USER_ADM_NO";
    private static final String PREF_KEY_COLLEGE_ID = "PREF_KEY_COLLEGE_ID";
    private static final String PREF_KEY_COURSE_ID = "PREF_KEY_COURSE_ID";
    private static final String PREF_KEY_MERCHANT_KEY = "PREF_KEY_MERCHANT_KEY";
    /**
     * Used only by setSalt, to remove this key; nothing here writes a value under it.
     */
    private static final String PREF_KEY_SALT = "PREF_KEY_SALT";
    private static final String PREF_KEY_PAY_U_ENABLE = "PREF_KEY_PAY_U_ENABLE";
    private static final String PREF_KEY_GPS_ENABLE = "PREF_KEY_GPS_ENABLE";
    private static final String PREF_KEY_AUTH_TOKEN = "PREF_KEY_AUTH_TOKEN";
    private static final String PREF_KEY_STUDENT_AUTH_TOKEN = "PREF_KEY_STUDENT_AUTH_TOKEN";
    private static final String PREF_KEY_ADMIN_USERLOGIN = "PREF_KEY_ADMIN_USERLOGIN";
    private static final String PREF_KEY_USER_LOGGED_IN = "PREF_KEY_USER_LOGGED_IN";
    private static final String PREF_KEY_ADMIN = "PREF_KEY_ADMIN";
    private static final String PREF_KEY_USER_PIC = "PREF_KEY_USER_PIC";
    private static final String PREF_KEY_USER_NAME = "PREF_KEY_USER_NAME";
    private static final String PREF_KEY_USER_CLASS = "PREF_KEY_USER_CLASS";
    private static final String PREF_KEY_USER_SECTION = "PREF_KEY_USER_SECTION";
    private static final String PREF_KEY_USER_EMAIL = "PREF_KEY_USER_EMAIL";
    private static final String PREF_KEY_USER_FATHER_NO = "PREF_KEY_USER_FATHER_NO";
    private static final String PREF_KEY_USER_DOB = "PREF_KEY_USER_DOB";
    private static final String PREF_KEY_USER_ADDRESS = "PREF_KEY_USER_ADDRESS";
    private static final String PREF_KEY_CHILDREN = "PREF_KEY_CHILDREN";
    private static final String PREF_KEY_USERS_TYPE_ID = "PREF_KEY_USERS_TYPE_ID";
    private static final String PREF_KEY_USER_MOBILE = "PREF_KEY_USER_MOBILE";
    private static final String PREF_KEY_USER_FCM_ID = "PREF_KEY_USER_FCM_ID";
    private static final String PREF_USER_BLOOD_GROUP = "PREF_USER_BLOOD_GROUP";
    private static final String PREF_USER_FATHER_NAME = "PREF_USER_FATHER_NAME";
    private static final String PREF_KEY_USER_TEACHER = "PREF_KEY_USER_TEACHER";
    private static final String PREF_KEY_WELCOME = "PREF_KEY_WELCOME";
    private static final String PREF_KEY_SCHOOL_LOGO = "PREF_KEY_SCHOOL_LOGO";
    private static final String PREF_KEY_SCHOOL_IMAGE = "PREF_KEY_SCHOOL_IMAGE";
    private static final String PREF_KEY_VERIFY_USERS_API_RES = "PREF_KEY_VERIFY_USERS_API_RES";
    private static final String PREF_KEY_STUDENT_SECTION_ID = "PREF_KEY_STUDENT_SECTION_ID";
    private static final String PREF_KEY_ADMIN_USERS_API_RES = "PREF_KEY_ADMIN_USERS_API_RES";
    private static final String PREF_USER_SEC_NAME = "PREF_USER_SEC_NAME";
    private static final String PREF_KEY_PROGRESS_ID = "PREF_KEY_PROGRESS_ID";
    private static final String PREF_USER_IMAGE_SAVE_ = "PREF_USER_IMAGE_SAVE_";
    private static final String PREF_KEY_DOWNLOADED_FILES = "PREF_KEY_DOWNLOADED_FILES";

    private static final String PREF_KEY_USER_SHARED_DATA = "PREF_KEY_USER_SHARED_DATA";


    /**
     * Public, so instances other than the singleton can exist; they behave identically because all
     * state lives in the static sPrefs and sSalt.
     */
    public LoginUserPreference() {
    }

    /**
     * Lazily sets up both the singleton and the preferences handle, then returns the singleton;
     * the method is not synchronized.
     */
    public static LoginUserPreference getInstance(Context context) {
        if (loginUserPreference == null) {
            loginUserPreference = new LoginUserPreference();
        }
        // Only the first call's Context opens the file; Contexts passed in later calls are
        // ignored.
        if (sPrefs == null) {
            sPrefs = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
        }
        return loginUserPreference;
    }

    /**
     * clear() removes every key in the file, including the timer values, progress ids and
     * downloaded-file list, so afterwards each getter returns its default; the in-memory salt is
     * not touched.
     */
    public void deleteUser() {
        sPrefs.edit().clear().apply();
    }

    @Override
    public boolean isUserLoggedIn() {
        // False when the key is absent, as on first launch or after deleteUser.
        return sPrefs.getBoolean(PREF_KEY_USER_LOGGED_IN, false);
    }

    @Override
    public void setUserLoggedIn(boolean state) {
        sPrefs.edit().putBoolean(PREF_KEY_USER_LOGGED_IN, state).apply();
    }

    @Override
    public boolean isAdmin() {
        return sPrefs.getBoolean(PREF_KEY_ADMIN, false);
    }

    @Override
    public void setAdmin(boolean mAdmin) {
        sPrefs.edit().putBoolean(PREF_KEY_ADMIN, mAdmin).apply();
    }

    @Override
    public String getFatherName() {
        // Like every String getter here, returns null when the key was never written or has been
        // cleared.
        return sPrefs.getString(PREF_USER_FATHER_NAME, null);
    }

    @Override
    public void setUserFatherName(String mFatherName) {
        // apply() updates the in-memory map at once and writes to disk asynchronously; passing
        // null removes the key, since SharedPreferences treats a null string as a removal.
        sPrefs.edit().putString(PREF_USER_FATHER_NAME, mFatherName).apply();
    }

    @Override
    public String getBloodGroup() {
        return sPrefs.getString(PREF_USER_BLOOD_GROUP, null);
    }

    @Override
    public void setBloodGroup(String mBlood) {
        sPrefs.edit().putString(PREF_USER_BLOOD_GROUP, mBlood).apply();
    }

    @Override
    public String getsaveImage() {
        return sPrefs.getString(PREF_USER_IMAGE_SAVE_, null);
    }

    @Override
    public void setsaveImage(String mImage) {
        sPrefs.edit().putString(PREF_USER_IMAGE_SAVE_, mImage).apply();
    }
    @Override
    public String getSecName() {
        return sPrefs.getString(PREF_USER_SEC_NAME, null);
    }


    @Override
    public void setSecName(String mSecName) {
        sPrefs.edit().putString(PREF_USER_SEC_NAME, mSecName).apply();
    }

    @Override
    public boolean isTeacher() {
        // False until setTeacher(true) has stored true, including after deleteUser.
        return sPrefs.getBoolean(PREF_KEY_USER_TEACHER, false);
    }

    @Override
    public void setTeacher(boolean state) {
        sPrefs.edit().putBoolean(PREF_KEY_USER_TEACHER, state).apply();
    }

    @Override
    public boolean isWelcome() {
        // Stays false until setWelcome(true) is called.
        return sPrefs.getBoolean(PREF_KEY_WELCOME, false);
    }

    @Override
    public void setWelcome(boolean state) {
        sPrefs.edit().putBoolean(PREF_KEY_WELCOME, state).apply();
    }

    @Override
    public String getUserMobile() {
        return sPrefs.getString(PREF_KEY_USER_MOBILE, null);
    }

    @Override
    public void setUserMobile(String mMobile) {
        sPrefs.edit().putString(PREF_KEY_USER_MOBILE, mMobile).apply();
    }

    @Override
    public String getFcmId() {
        // Independent of DataManager.FCM_ID; neither class copies one value into the other.
        return sPrefs.getString(PREF_KEY_USER_FCM_ID, null);
    }

    @Override
    public void setFcmId(String mFcmId) {
        sPrefs.edit().putString(PREF_KEY_USER_FCM_ID, mFcmId).apply();
    }

    @Override
    public String getLogo() {
        // Independent of DataManager.SCHOOL_LOGO; nothing here keeps the two in step.
        return sPrefs.getString(PREF_KEY_SCHOOL_LOGO, null);
    }

    @Override
    public void setLogo(String logo) {
        sPrefs.edit().putString(PREF_KEY_SCHOOL_LOGO, logo).apply();
    }

    @Override
    public String getBuildImage() {
        return sPrefs.getString(PREF_KEY_SCHOOL_IMAGE, null);
    }

    @Override
    public void setBuildImage(String image) {
        sPrefs.edit().putString(PREF_KEY_SCHOOL_IMAGE, image).apply();
    }
    @Override
    public String getUserId() {
        // Reads PREF_KEY_USER_ID, a different key from the "ID" key behind getId, so the two
        // values are set and read separately.
        return sPrefs.getString(PREF_KEY_USER_ID, null);
    }

    @Override
    public String getId() {
        return sPrefs.getString(PREF_KEY_ID, null);
    }
    @Override
    public void setUserId(String userId) {
        sPrefs.edit().putString(PREF_KEY_USER_ID, userId).apply();
    }

    @Override
    public void setId(String id) {
        sPrefs.edit().putString(PREF_KEY_ID, id).apply();
    }

    @Override
    public String getUserPic() {
        return sPrefs.getString(PREF_KEY_USER_PIC, null);
    }

    @Override
    public void setUserPic(String pic) {
        sPrefs.edit().putString(PREF_KEY_USER_PIC, pic).apply();
    }

    @Override
    public String getUserName() {
        return sPrefs.getString(PREF_KEY_USER_NAME, null);
    }

    @Override
    public void setUserName(String name) {
        sPrefs.edit().putString(PREF_KEY_USER_NAME, name).apply();
    }

    @Override
    public String getUserClass() {
        return sPrefs.getString(PREF_KEY_USER_CLASS, null);
    }

    @Override
    public void setUserClass(String clas) {
        sPrefs.edit().putString(PREF_KEY_USER_CLASS, clas).apply();
    }

    @Override
    public String getChildrens() {
        // Returned exactly as stored; any structure in the text is left for the caller to parse.
        return sPrefs.getString(PREF_KEY_CHILDREN, null);
    }

    @Override
    public void setChidrens(String childrens) {
        sPrefs.edit().putString(PREF_KEY_CHILDREN, childrens).apply();
    }

    @Override
    public String getMerchantKey() {
        // Unlike the salt, the merchant key is written to the preferences file and survives
        // restarts.
        return sPrefs.getString(PREF_KEY_MERCHANT_KEY, null);
    }

    @Override
    public void setMerchantKey(String merchantKey) {
        sPrefs.edit().putString(PREF_KEY_MERCHANT_KEY, merchantKey).apply();
    }

    /**
     * The payment gateway secret is held in memory only; a copy that an earlier version wrote to the
     * preferences file is removed.
     */
    private static String sSalt;

    /**
     * Null after every process start until setSalt runs again; deleteUser does not reset it.
     */
    @Override
    public String getSalt() {
        return sSalt;
    }

    @Override
    public void setSalt(String salt) {
        sSalt = salt;
        // Clears whatever sits under PREF_KEY_SALT; the new salt itself is never written to disk.
        sPrefs.edit().remove(PREF_KEY_SALT).apply();
    }

    @Override
    public boolean isPayUEnable() {

        // False by default, so this flag stays off until setPayUEnable(true) has stored true.
        return sPrefs.getBoolean(PREF_KEY_PAY_U_ENABLE, false);
    }

    @Override
    public void setPayUEnable(boolean isPayuEnbale) {
        sPrefs.edit().putBoolean(PREF_KEY_PAY_U_ENABLE, isPayuEnbale).apply();
    }

    @Override
    public boolean isGpsEnable() {
        return sPrefs.getBoolean(PREF_KEY_GPS_ENABLE, false);
    }

    @Override
    public void setGpsEnable(boolean isGpsEnable) {
        sPrefs.edit().putBoolean(PREF_KEY_GPS_ENABLE, isGpsEnable).apply();
    }

    @Override
    public String getAuthToken() {
        // Independent of DataManager.AUTH_TOKEN and of the student token, which has its own key.
        return sPrefs.getString(PREF_KEY_AUTH_TOKEN, null);
    }

    @Override
    public void setAuthToken(String authToken) {
        sPrefs.edit().putString(PREF_KEY_AUTH_TOKEN, authToken).apply();
    }

    @Override
    public String getStuAuthToken() {
        return sPrefs.getString(PREF_KEY_STUDENT_AUTH_TOKEN, null);
    }

    @Override
    public void setStuAuthToken(String stuAuthToken) {
        sPrefs.edit().putString(PREF_KEY_STUDENT_AUTH_TOKEN, stuAuthToken).apply();
    }

    @Override
    public boolean isAdminUserLogin() {

        // Uses a separate key from isAdmin, so the two flags can hold different values.
        return sPrefs.getBoolean(PREF_KEY_ADMIN_USERLOGIN, false);
    }

    @Override
    public void setAdminUserLogin(boolean adminUserLogin) {

        sPrefs.edit().putBoolean(PREF_KEY_ADMIN_USERLOGIN, adminUserLogin).apply();
    }

    @Override
    public String getUserEmail() {
        return sPrefs.getString(PREF_KEY_USER_EMAIL, null);
    }

    @Override
    public void setUserEmail(String email) {
        sPrefs.edit().putString(PREF_KEY_USER_EMAIL, email).apply();
    }

    @Override
    public String getSection() {
        // Paired with setUserSec; PREF_KEY_USER_SECTION is a different key from those behind
        // getSecId, getStudentSectionId and getSecName.
        return sPrefs.getString(PREF_KEY_USER_SECTION, null);
    }

    @Override
    public void setUserSec(String userSec) {
        sPrefs.edit().putString(PREF_KEY_USER_SECTION, userSec).apply();
    }

    @Override
    public String getAdmNo() {
        // Paired with setUserAdmNo, whose name differs from this getter's.
        return sPrefs.getString(PREF_KEY_USER_ADM_NO, null);
    }

    @Override
    public void setUserAdmNo(String admNo) {

        sPrefs.edit().putString(PREF_KEY_USER_ADM_NO, admNo).apply();
    }

    @Override
    public String getClzId() {
        return sPrefs.getString(PREF_KEY_COLLEGE_ID, null);
    }

    @Override
    public void setClzId(String clzId) {
        sPrefs.edit().putString(PREF_KEY_COLLEGE_ID, clzId).apply();
    }

    @Override
    public String getCourseId() {
        return sPrefs.getString(PREF_KEY_COURSE_ID, null);
    }

    @Override
    public void setCourseId(String courseId) {
        sPrefs.edit().putString(PREF_KEY_COURSE_ID, courseId).apply();
    }

    @Override
    public String getBranchId() {
        return sPrefs.getString(PREF_KEY_BRANCH_ID, null);
    }

    @Override
    public void setBranchId(String branchId) {
        sPrefs.edit().putString(PREF_KEY_BRANCH_ID, branchId).apply();
    }

    @Override
    public String getSemId() {
        return sPrefs.getString(PREF_KEY_SEMISTER_ID, null);
    }

    @Override
    public void setSemId(String semId) {
        sPrefs.edit().putString(PREF_KEY_SEMISTER_ID, semId).apply();
    }

    @Override
    public String getSecId() {
        return sPrefs.getString(PREF_KEY_SECTION_ID, null);
    }

    @Override
    public void setSecId(String sectionId) {
        sPrefs.edit().putString(PREF_KEY_SECTION_ID, sectionId).apply();
    }

    @Override
    public String getFatherNo() {
        return sPrefs.getString(PREF_KEY_USER_FATHER_NO, null);
    }

    @Override
    public void setUserFatherNo(String fatherNo) {
        sPrefs.edit().putString(PREF_KEY_USER_FATHER_NO, fatherNo).apply();
    }

    @Override
    public String getDob() {
        return sPrefs.getString(PREF_KEY_USER_DOB, null);
    }

    @Override
    public void setUserDob(String dob) {
        sPrefs.edit().putString(PREF_KEY_USER_DOB, dob).apply();
    }

    @Override
    public String getAddress() {
        return sPrefs.getString(PREF_KEY_USER_ADDRESS, null);
    }

    @Override
    public void setUserAddress(String address) {
        sPrefs.edit().putString(PREF_KEY_USER_ADDRESS, address).apply();
    }

    @Override
    public String getusers_type_id() {
        return sPrefs.getString(PREF_KEY_USERS_TYPE_ID, null);
    }

    @Override
    public void setusers_type_id(String user_type_id) {
        sPrefs.edit().putString(PREF_KEY_USERS_TYPE_ID, user_type_id).apply();

    }

    @Override
    public String getVerifyUserApiRes() {
        // The raw response text as stored; nothing here parses or checks it.
        return sPrefs.getString(PREF_KEY_VERIFY_USERS_API_RES, null);
    }

    @Override
    public void setVerifyUserApiRes(String verifyUsersApiRes) {
        sPrefs.edit().putString(PREF_KEY_VERIFY_USERS_API_RES, verifyUsersApiRes).apply();
    }

    @Override
    public String getStudentSectionId() {
        return sPrefs.getString(PREF_KEY_STUDENT_SECTION_ID, null);
    }

    @Override
    public void setStudentSectionId(String studentSectionId) {
        sPrefs.edit().putString(PREF_KEY_STUDENT_SECTION_ID, studentSectionId).apply();
    }

    @Override
    public String getAdminUserApiRes() {
        return sPrefs.getString(PREF_KEY_ADMIN_USERS_API_RES, null);
    }

    @Override
    public void setAdminUserApiRes(String adminUserApiRes) {
        sPrefs.edit().putString(PREF_KEY_ADMIN_USERS_API_RES, adminUserApiRes).apply();
    }

    @Override
    public void setProgressId(ArrayList<Integer> uploadArrayList) {
        Gson gson = new Gson();
        // Gson writes the list as a JSON array, so [3, 7] is stored as the text "[3,7]"; a null
        // list is written as the text "null".
        String json = gson.toJson(uploadArrayList);
        sPrefs.edit().putString(PREF_KEY_PROGRESS_ID, json).apply();
    }

    @Override
    public ArrayList<Integer> getProgressId() {
        Gson gson = new Gson();
        String json;

        // The anonymous TypeToken subclass keeps the generic element type, so Gson rebuilds
        // Integers instead of the Doubles it would produce for an untyped list.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // The empty-string default marks a key that was never written or has been cleared.
        json = sPrefs.getString(PREF_KEY_PROGRESS_ID, "");

        if (json.isEmpty()) {
            // A fresh mutable list, so callers can add to it without a null check.
            return new ArrayList<Integer>();
        }
        // Each call parses a new list, so changing the result alters nothing stored until it is
        // passed back to setProgressId; stored "null" text yields null here.
        return gson.fromJson(json, type);

    }

    @Override
    public void setDownloadedFiles(ArrayList<DownloadFile> downloadFiles) {
        Gson gson = new Gson();
        // Gson serializes DownloadFile by its field names, so renaming those fields leaves them
        // unset when older stored JSON is read back.
        String json = gson.toJson(downloadFiles);
        sPrefs.edit().putString(PREF_KEY_DOWNLOADED_FILES, json).apply();
    }

    @Override
    public ArrayList<DownloadFile> getDownloadedFiles() {
        Gson gson = new Gson();
        String json;

        Type type = new TypeToken<ArrayList<DownloadFile>>() {
        }.getType();
        // Same empty-string check as getProgressId: a missing key gives an empty list rather than
        // null.
        json = sPrefs.getString(PREF_KEY_DOWNLOADED_FILES, "");

        if (json.isEmpty()) {
            return new ArrayList<DownloadFile>();
        }
        // A new list is built on every call; changes to it persist only through
        // setDownloadedFiles.
        return gson.fromJson(json, type);
    }

    @Override
    public String getSharedData() {
        // Raw text under its own key; null when it was never set.
        return sPrefs.getString(PREF_KEY_USER_SHARED_DATA, null);
    }

    @Override
    public void setSharedData(String data) {
        sPrefs.edit().putString(PREF_KEY_USER_SHARED_DATA, data).apply();
    }

    //TIMER
    public void setTimerValues(long startTimeInMillis, long timeLefInMillis, boolean running,long endTimeInMillis) {
        sPrefs.edit().putLong("startTimeInMillis", startTimeInMillis).apply();
        sPrefs.edit().putLong("millisLeft", timeLefInMillis).apply();
        sPrefs.edit().putBoolean("timerRunning", running).apply();
        sPrefs.edit().putLong("endTime", endTimeInMillis).apply();
    }

    public Long getStartTime() {
        // Defaults to 3600000 ms, that is 60 minutes, when no timer has been stored.
        return sPrefs.getLong("startTimeInMillis", 3600000);
    }

  public Long getTimeLeft() {
        // 0 when no timer was stored, which is also the value after deleteUser.
        return sPrefs.getLong("millisLeft", 0);
    }

    /**
     * The boxed result is autoboxed from the primitive read, so it is never null.
     */
    public Boolean getTimerRunning() {
        return sPrefs.getBoolean("timerRunning", false);
    }

    public Long getEndTime() {
        // 0 when unset; the boxed Long is never null.
        return sPrefs.getLong("endTime",0);
    }

}
