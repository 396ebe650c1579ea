/*
 * Starts the app's screens. Each method builds an explicit Intent for one activity class from the
 * given Context and calls startActivity, adding no extras or flags. A shared instance is created
 * eagerly in a public static field. getInstance recreates it only if that field has been set to
 * null.
 */
package com.veltemex.school.util;

import android.content.Context;
import android.content.Intent;

import com.veltemex.school.ContactActivity;
import com.veltemex.school.IDCardSaveActivity;
import com.veltemex.school.ProfileActivity;
import com.veltemex.school.TimeTableActivity;
import com.veltemex.school.admin.feedbackadmin.FeedbackAdminActivity;
import com.veltemex.school.assignments.AssignmentsActivity;
import com.veltemex.school.attendance.AttendanceActivity;
import com.veltemex.school.examresults.ExamResultActivity;
import com.veltemex.school.fee.FeePieCharActivity;
import com.veltemex.school.feedback.FeedbackActivity;
import com.veltemex.school.feedback.SendFeedbackMsgActivity;
import com.veltemex.school.gallery.GalleryActivity;
import com.veltemex.school.gps.GpsActivity;
import com.veltemex.school.home.HomeActivity;
import com.veltemex.school.homework.HomeWorkActivity;
import com.veltemex.school.login.LoginActivity;
import com.veltemex.school.login.VerificationActivity;
import com.veltemex.school.teacher.MarksTeacherActivity;

public class Navigation {

    /**
     * Public and non-final, so other code can replace or null it; getInstance covers the null
     * case.
     */
    public static Navigation navigation = new Navigation();

    /**
     * Not synchronized, but the class holds no instance state, so any instance it returns behaves
     * the same.
     */
    public static Navigation getInstance() {
        if (navigation == null) {
            navigation = new Navigation();
        }
        return navigation;
    }

    /**
     * Marks entry screen navigation
     *
     * @param context
     */
    public void postMarks(Context context) {
        // No flags are set, so the new screen joins the caller's task. Pass an Activity context,
        // since starting from other contexts generally needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, MarksTeacherActivity.class));
    }

    /**
     * Login screen navigation
     *
     * @param context
     */
    public void login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Verification screen navigation
     *
     * @param context
     */
    public void verification(Context context) {
        context.startActivity(new Intent(context, VerificationActivity.class));
    }

    /**
     * Home screen navigation
     *
     * @param context
     */
    public void home(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }
    /** Admin screen navigation
     *
     * @param context
     */
    public void admin(Context context) {
        // Starts the same HomeActivity as home, with no extra marking the admin path, so the
        // started screen cannot tell the two calls apart.
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Attendance
     *
     * @param context
     */
    public void attendance(Context context) {
        context.startActivity(new Intent(context, AttendanceActivity.class));
    }

    /**
     * Gallery
     *
     * @param context
     */
    public void gallery(Context context) {
        context.startActivity(new Intent(context, GalleryActivity.class));
    }

    public void fee(Context context) {
        // The fee entry opens the pie-chart activity directly; no fee data travels in the Intent,
        // so that screen must load its own.
        context.startActivity(new Intent(context, FeePieCharActivity.class));
    }

    public void exam(Context context) {
        context.startActivity(new Intent(context, ExamResultActivity.class));
    }

    public void timetable(Context context) {
        context.startActivity(new Intent(context, TimeTableActivity.class));
    }

    public void homework(Context context) {
        context.startActivity(new Intent(context, HomeWorkActivity.class));
    }

    public void profile(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    public void contact(Context context) {
        context.startActivity(new Intent(context, ContactActivity.class));
    }

    public void assignments(Context context) {
        context.startActivity(new Intent(context, AssignmentsActivity.class));
    }

    public void library(Context context) {
        // Starts IDCardSaveActivity rather than a library-named screen, so callers of library land
        // on that activity.
        context.startActivity(new Intent(context,IDCardSaveActivity.class));
    }

    public void gps(Context context) {
        context.startActivity(new Intent(context,GpsActivity.class));
    }

    public void feedback(Context context) {
        context.startActivity(new Intent(context,FeedbackActivity.class));
    }
    /**
     * Opens the admin-side feedback screen, a different activity from the one feedback starts.
     */
    public void feedbackAdmin(Context context) {
        context.startActivity(new Intent(context,FeedbackAdminActivity.class));
    }

    /**
     * Opens the screen for composing a feedback message, separate from both feedback lists above.
     */
    public void sendfeed(Context context) {
        context.startActivity(new Intent(context,SendFeedbackMsgActivity.class));
    }

}
