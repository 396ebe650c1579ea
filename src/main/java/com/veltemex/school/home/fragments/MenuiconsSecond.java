/*
 * Builds the second page of home-menu tiles: four tiles are inflated, relabeled or hidden
 * according to the stored user type id, and given click listeners that pick a destination from the
 * same id at tap time. Type "9" relabels all four tiles, type "2" relabels two and hides the other
 * two, and any other id keeps the layout's labels with all tiles visible. Default destinations go
 * through Navigation, while the "9" and "2" paths start activities directly with the context
 * captured at view creation.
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

import com.veltemex.school.R;
import com.veltemex.school.admin.exam.ExamInfoActivity;
import com.veltemex.school.gallery.GalleryActivity;
import com.veltemex.school.gps.GpsActivity;
import com.veltemex.school.login.VerificationActivity;
import com.veltemex.school.teacher.SentMessagesTeachers;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

public class MenuiconsSecond extends Fragment {
    LinearLayout examresults, timetable, assignments, library;
    Context context;
    private TextView txtexam,txtAssignments;
    private ImageView imageViewExam,imageAssignments;
    private TextView timetableTxt,libraryTxt;
    private ImageView timetableImg,libraryImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();

        View view = inflater.inflate(R.layout.activity_menuicons_second,null);
        examresults = view.findViewById(R.id.examresults);
        timetable = view.findViewById(R.id.timetable);
        assignments = view.findViewById(R.id.assignments);
        library = view.findViewById(R.id.library);
        imageViewExam = view.findViewById(R.id.img_exam);
        txtexam = view.findViewById(R.id.txt_exam);
        imageAssignments = view.findViewById(R.id.imageAssignments);
        txtAssignments = view.findViewById(R.id.txtAssignments);
        timetableImg=view.findViewById(R.id.timetableImg);
        timetableTxt=view.findViewById(R.id.timetableTxt);
        libraryImg=view.findViewById(R.id.libraryImg);
        libraryTxt=view.findViewById(R.id.libraryTxt);
        // For type "9" every tile changes: exam becomes Sent Messages, assignments Student Info,
        // timetable Exam Info, and library Gps.
        if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){

            imageViewExam.setImageResource(R.drawable.mail);
            txtexam.setText("Sent Messages");
            txtAssignments.setText("Student Info");
            imageAssignments.setImageResource(R.drawable.student_info);

            timetableTxt.setText("Exam Info");
            timetableImg.setImageResource(R.drawable.result_new);

            libraryTxt.setText("Gps");
            libraryImg.setImageResource(R.drawable.bus_new);

        }else if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
            // Type "2" shares the Sent Messages relabel with "9" but gets Gallery on the
            // assignments tile.
            imageViewExam.setImageResource(R.drawable.mail);
            txtexam.setText("Sent Messages");
            txtAssignments.setText("Gallery");
            imageAssignments.setImageResource(R.drawable.gallery_new);
            assignments.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the two hidden tiles occupying their space, so the
            // visible tiles do not shift; hidden views receive no taps, so type "2" does not reach
            // these tiles' listeners by tapping.
            timetable.setVisibility(View.INVISIBLE);
            library.setVisibility(View.INVISIBLE);


        }else {
            // Visibility is set explicitly for every other id, so these three tiles show
            // regardless of the layout's own defaults.
            timetable.setVisibility(View.VISIBLE);
            library.setVisibility(View.VISIBLE);
            assignments.setVisibility(View.VISIBLE);
        }

        examresults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "2" and "9" both reach SentMessagesTeachers here; only other ids go to
                // Navigation.exam.
                if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
                    startActivity(new Intent(context, SentMessagesTeachers.class));

                }else if(LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){
                    startActivity(new Intent(context, SentMessagesTeachers.class));

                }else {
                    Navigation.getInstance().exam(context);
                }


            }
        });


        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only type "9" is special-cased for this tile, opening ExamInfoActivity to match
                // its Exam Info label.
                if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")) {
                    startActivity(new Intent(context, ExamInfoActivity.class));
                } else {
                    Navigation.getInstance().timetable(context);
                }


            }
        });




        assignments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "2" opens GalleryActivity from the tile relabeled Gallery; type "9" opens
                // VerificationActivity with extra "message" set to "student_info", matching the
                // Student Info label.
                if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")) {
                   startActivity(new Intent(context, GalleryActivity.class));

                } else if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")) {
                    Intent intent = new Intent(context, VerificationActivity.class);
                    intent.putExtra("message", "student_info");
                    startActivity(intent);
                } else {
                    Navigation.getInstance().assignments(context);
                }



            }
        });




        library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "9" opens GpsActivity with extra "arg" set to "gps"; MenuiconsThird opens
                // the same activity with "gps_history", so that extra value is the only difference
                // between the two intents.
                if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")) {
                    Intent gps = new Intent(context, GpsActivity.class);
                    gps.putExtra("arg","gps");
                    startActivity(gps);

                } else {
                    Navigation.getInstance().library(context);
                }




            }
        });



        return view;
    }
}
