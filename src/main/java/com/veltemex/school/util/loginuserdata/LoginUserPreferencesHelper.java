/*
 * Declares a getter and a setter for each stored login value, plus whole-list accessors for
 * progress ids and downloaded files, so callers can depend on this contract rather than on the
 * SharedPreferences-backed class. deleteUser and the timer methods are not declared here, so code
 * holding only this type cannot reach them.
 */
package com.veltemex.school.util.loginuserdata;

import com.veltemex.school.models.DownloadFile;

import java.util.ArrayList;

public interface LoginUserPreferencesHelper {

    boolean isUserLoggedIn();

    void setUserLoggedIn(boolean state);

    boolean isAdmin();

    void setAdmin(boolean mAdmin);

    /**
     * Pairs with setUserFatherName; several getter and setter pairs here do not share one name, so
     * match them by the value they store.
     */
    String getFatherName();

    void setUserFatherName(String mFatherName);

    String getBloodGroup();

    void setBloodGroup(String mBlood);

    String getsaveImage();

    void setsaveImage(String mImage);

    String getSecName();

    void setSecName(String mSecName);

    boolean isTeacher();

    void setTeacher(boolean mTeacher);

    boolean isWelcome();

    void setWelcome(boolean mWelcome);

    String getUserMobile();

    void setUserMobile(String mMobile);

    String getFcmId();

    void setFcmId(String mFcmId);

    String getLogo();

    void setLogo(String logo);


    String getBuildImage();

    void setBuildImage(String image);

    String getUserId();

    String getId();

    void setUserId(String userId);

    void setId(String id);

    String getUserPic();

    void setUserPic(String pic);

    String getUserName();

    void setUserName(String name);

    String getUserClass();

    void setUserClass(String clas);

    /**
     * Pairs with setChidrens, which is spelled differently.
     */
    String getChildrens();

    void setChidrens(String childrens);

    String getMerchantKey();

    void setMerchantKey(String merchantKey);

    /**
     * In LoginUserPreference this value is held in memory only and is null after a restart until
     * it is set again.
     */
    String getSalt();

    void setSalt(String salt);


    boolean isPayUEnable();

    void setPayUEnable(boolean isPayuEnbale);

    boolean isGpsEnable();

    void setGpsEnable(boolean isGpsEanbale);

    String getAuthToken();

    void setAuthToken(String authToken);

    String getStuAuthToken();

    void setStuAuthToken(String stuAuthToken);

    boolean isAdminUserLogin();

    void setAdminUserLogin(boolean adminUserLoginEnable);

    String getUserEmail();

    void setUserEmail(String email);

    /**
     * Pairs with setUserSec, and reads a different value from getSecId and getStudentSectionId.
     */
    String getSection();

    void setUserSec(String secId);

    String getAdmNo();

    void setUserAdmNo(String admnoId);

    String getClzId();

    void setClzId(String clzId);

    String getCourseId();

    void setCourseId(String courseId);

    String getBranchId();

    void setBranchId(String branchId);

    String getSemId();

    void setSemId(String semId);

    String getSecId();

    void setSecId(String sectionId);

    String getFatherNo();

    void setUserFatherNo(String fatherNo);

    String getDob();

    void setUserDob(String dob);

    String getAddress();

    void setUserAddress(String address);

    String getusers_type_id();

    void setusers_type_id(String user_type_id);

    String getVerifyUserApiRes();

    void setVerifyUserApiRes(String verifyUsersApiRes);

    String getStudentSectionId();

    void setStudentSectionId(String studentSectionId);

    String getAdminUserApiRes();

    void setAdminUserApiRes(String adminUserApiRes);

    /**
     * Lists go in and come out whole; the setter replaces the stored list rather than adding to
     * it.
     */
    void setProgressId(ArrayList<Integer> uploadArrayList);

    ArrayList<Integer> getProgressId();

    void setDownloadedFiles(ArrayList<DownloadFile> downloadFiles);

    ArrayList<DownloadFile> getDownloadedFiles();

    String getSharedData();

    void setSharedData(String data);
}
