/*
 * Builds the third page of home-menu tiles: three tiles are inflated, adjusted by the stored user
 * type id, and given click listeners that re-read the id when tapped. The student feedback tile is
 * made INVISIBLE in every branch, and type "9" also hides the remarks tile after relabeling it,
 * leaving the gallery tile as the only one of the three this code does not hide for that id.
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
import com.veltemex.school.admin.feedbackadmin.FeedbackAdminActivity;
import com.veltemex.school.feedback.FeedbackActivity;
import com.veltemex.school.gps.GpsActivity;
import com.veltemex.school.library.LibraryActivity;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

public class MenuiconsThird extends Fragment {
    private LinearLayout gallery, remarksl;
    private Context context;
    private ImageView galleryImg;
    private LinearLayout feedbackStudent;
    private TextView galleryTxt;
    private ImageView remarkImage;
    private TextView remarkText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View theview = inflater.inflate(R.layout.activity_menuicons_third,null);
        gallery=theview.findViewById(R.id.gallery);
        galleryImg=theview.findViewById(R.id.galleryImg);
        galleryTxt=theview.findViewById(R.id.galleryTxt);
        remarksl=theview.findViewById(R.id.remarksl);
        feedbackStudent=theview.findViewById(R.id.feedbackStudent);
        remarkImage=theview.findViewById(R.id.remarkImage);
        remarkText=theview.findViewById(R.id.remarkText);
        if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")){

            feedbackStudent.setVisibility(View.INVISIBLE);
            // Type "9" turns the gallery tile into a GPS history entry; its listener below checks
            // the same id.
            galleryImg.setImageResource(R.drawable.bus_new);
            galleryTxt.setText("Gps History");

            remarkImage.setImageResource(R.drawable.feedback);
            remarkText.setText("FeedBack");
            // Hidden right after relabeling, so type "9" does not reach the remarks listener by
            // tapping.
            remarksl.setVisibility(View.INVISIBLE);

        }else if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("2")){
            // Both remaining branches hide the feedback tile too, so it is hidden for every id.
            feedbackStudent.setVisibility(View.INVISIBLE);
        }else {
            feedbackStudent.setVisibility(View.INVISIBLE);
        }
            gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type "9" opens GpsActivity with "arg" set to "gps_history", the same
                    // activity MenuiconsSecond opens with "gps"; other ids go to
                    // Navigation.gallery.
                    if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("9")) {
                        Intent gps = new Intent(context, GpsActivity.class);
                        gps.putExtra("arg","gps_history");
                        startActivity(gps);
                    } else {
                        Navigation.getInstance().gallery(context);
                    }
                }
            });

        remarksl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other listeners this one tests type "1": that id opens
                // LibraryActivity, and every other id, including "2", opens FeedbackAdminActivity.
                if (LoginUserPreference.getInstance(getActivity()).getusers_type_id().equalsIgnoreCase("1")) {
                    Intent intent=new Intent(context, LibraryActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent=new Intent(context, FeedbackAdminActivity.class);
                    startActivity(intent);

                }
            }
        });

        feedbackStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FeedbackActivity with no extras and no type check; the tile itself is
                // hidden in every branch above.
                Intent intent=new Intent(context, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        return theview;
    }

}
