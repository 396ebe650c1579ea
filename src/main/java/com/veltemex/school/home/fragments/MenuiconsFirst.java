/*
 * Builds the first page of home-menu tiles: it inflates a four-tile layout, relabels and re-icons
 * tiles according to the user type id stored in LoginUserPreference, and gives each tile a click
 * listener. Type ids "9" and "2" each get their own labels and destinations, and every other id
 * falls through to a default set. Each listener reads the type id again when tapped instead of
 * caching it, and launches screens through the context field captured at the top of onCreateView.
 */
package com.veltemex.school.home.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.school.lfjc_uppal.onlineexam.view.OnlineExamsActivity;
import com.veltemex.school.R;
import com.veltemex.school.admin.GalleryAdminActivity;
import com.veltemex.school.admin.SendMessageAdminActivity;
import com.veltemex.school.admin.attendance.AdminAttendance;
import com.veltemex.school.admin.fee.AdminFee;
import com.veltemex.school.fee.FeePieCharActivity;
import com.veltemex.school.teacher.AttendanceTeacherActivity;
import com.veltemex.school.teacher.HomeWorkTeacherActivity;
import com.veltemex.school.teacher.MarksTeacherActivity;
import com.veltemex.school.teacher.MessagesTeacherActivity;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

public class MenuiconsFirst extends Fragment {
    /**
     * Host activity captured when the view is created; the click listeners start their screens
     * through it, so it is only set once onCreateView has run.
     */
    private Context context;
    private LinearLayout attendance, fee, homework, buss;
    private TextView txtFee, txtBus, txtHomework;
    private ImageView imageFee, imageBus, imageHomework;


    public MenuiconsFirst() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View theview = inflater.inflate(R.layout.activity_menuicons_first,null);
        attendance=theview.findViewById(R.id.attendance);
        fee=theview.findViewById(R.id.fee);
        homework=theview.findViewById(R.id.homework);
        buss=theview.findViewById(R.id.buss);
        txtFee=theview.findViewById(R.id.txtFee);
        imageFee=theview.findViewById(R.id.imageFee);
        txtBus=theview.findViewById(R.id.txtBus);
        imageBus=theview.findViewById(R.id.imageBus);
        txtHomework=theview.findViewById(R.id.txtHomework);
        imageHomework=theview.findViewById(R.id.imageHomework);


        // Labels are chosen once here from the stored type id; if the id changes later, the tiles
        // keep these labels while the listeners, which re-read it, follow the new id.
        if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){

            // For type "9" the homework tile becomes Messages, the bus tile Gallery, and the fee
            // tile keeps Fee; no branch relabels the attendance tile.
            txtHomework.setText("Messages");
            imageHomework.setBackgroundResource(R.drawable.mail);
            txtBus.setText("Gallery");
            imageBus.setBackgroundResource(R.drawable.gallery_new);
            txtFee.setText("Fee");
            imageFee.setBackgroundResource(R.drawable.fee_new);

        }else if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){

            // For type "2" the fee tile is relabeled Messages and the bus tile Marks, while the
            // homework tile keeps its layout text and only gets a new icon.
            txtFee.setText("Messages");
            imageFee.setBackgroundResource(R.drawable.mail);
            txtBus.setText("Marks");
            imageBus.setBackgroundResource(R.drawable.result_new);
            imageHomework.setBackgroundResource(R.drawable.homework_new);
        }else {
            // Any id other than "9" and "2" lands here and gets the Fee and Online Exam tiles.
            txtFee.setText("Fee");
            imageFee.setBackgroundResource(R.drawable.fee_new);
            txtBus.setText("Online Exam");
            imageBus.setBackgroundResource(R.drawable.exam);
            imageHomework.setBackgroundResource(R.drawable.homework_new);
        }
        attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "2" opens AttendanceTeacherActivity, "9" opens AdminAttendance, and
                    // every other id is handed to Navigation.attendance.
                    if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
                        context.startActivity(new Intent(context,AttendanceTeacherActivity.class));

                    }else if(LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){
                        context.startActivity(new Intent(context,AdminAttendance.class));

                    }else {
                        Navigation.getInstance().attendance(context);

                    }
                }
            });
        // Destinations match the labels above, so for type "9" this homework tile opens
        // SendMessageAdminActivity.
        homework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
                        context.startActivity(new Intent(context,HomeWorkTeacherActivity.class));

                    }else if(LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){
                        context.startActivity(new Intent(context, SendMessageAdminActivity.class));

                    }else {
                        Navigation.getInstance().homework(context);
                    }
                }
            });
        // Type "2" sees this tile labeled Messages and gets MessagesTeacherActivity, type "9" gets
        // AdminFee, and any other id gets FeePieCharActivity.
        fee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
                        context.startActivity(new Intent(context, MessagesTeacherActivity.class));

                    }else if(LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){
                        context.startActivity(new Intent(context, AdminFee.class));

                    }else {
                        context.startActivity(new Intent(context, FeePieCharActivity.class));
                    }
                }
            });
        // Destinations follow the labels set above: type "2" goes to marks, "9" to the gallery,
        // and all other ids to online exams.
        buss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
                        context.startActivity(new Intent(context, MarksTeacherActivity.class));

                    }else if(LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){
                        context.startActivity(new Intent(context,GalleryAdminActivity.class));

                    }else {

                        // Started through the fragment's own startActivity rather than the
                        // captured context, which requires the fragment to still be attached to
                        // its host.
                        Intent onlineExam = new Intent(context, OnlineExamsActivity.class);
                        startActivity(onlineExam);
                    }
                }
            });
        return theview;
    }

}
