/*
 * Shows one row per student with a present tick and turns the submit button into an attendance
 * post for the given date. Ticks write straight into each student model, and submit reads only
 * those models, so the views and the posted arrays stay in step. The adapter and the submit
 * handler share the one students list.
 */
package com.veltemex.school.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.models.StudentListModel;
import com.veltemex.school.util.Apis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per student with a present tick (ticked unless "A" was saved for the date). The submit
 * button posts the ticked and unticked user ids for the date through the activity's requestPost,
 * whose onRequestSuccess reports the result.
 */
public class AttendanceStudentsAdapter extends RecyclerView.Adapter<AttendanceStudentsAdapter.ViewHolder> {
    private final ArrayList<StudentListModel.Data> students;

    /**
     * Wires the submit button here. setOnClickListener replaces any earlier listener, so if a
     * second adapter is built on the same button, the latest adapter's list is what gets posted.
     */
    public AttendanceStudentsAdapter(CommonBaseActivity activity, ArrayList<StudentListModel.Data> students, Button submit,
                                     String date, String title, String type, String subjectId, String subjectName) {
        this.students = students;
        // The listener captures the same list the rows edit, so every tick made before tapping
        // submit is included, even for rows scrolled off screen.
        submit.setOnClickListener(v -> {
            JSONArray present = new JSONArray(), absent = new JSONArray();
            // Each student lands in exactly one array. For example, attendances "P", null and "A"
            // put the first two user ids in present and the third in absent.
            for (StudentListModel.Data student : students) {
                (isPresent(student) ? present : absent).put(student.getUser_id());
            }
            try {
                JSONObject body = new JSONObject();
                // Only the first student's section id is sent for the whole list, so the list must
                // hold at least one student when submit is tapped.
                body.put(Constants.SECTION_ID, students.get(0).getSection_id());
                body.put(Constants.ATTENDANCE_DATE, date);
                body.put(Constants.USER_IDS_PRESENT, present);
                body.put(Constants.USER_IDS_ABSENT, absent);
                // Progress is shown only after every put has succeeded, so a JSONException leaves
                // no spinner showing.
                activity.showProgress();
                activity.requestPost(body, Apis.BASE_PATH + "save_attendance", Constants.ATTENDANCE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private static boolean isPresent(StudentListModel.Data student) {
        // Anything other than exactly "A" counts as present, including null and any other code.
        return !"A".equals(student.getAttendance());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_student_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentListModel.Data student = students.get(position);
        holder.name.setText(student.getName());
        // Cleared first so that binding a recycled row does not write into the previous student.
        holder.present.setOnCheckedChangeListener(null);
        holder.present.setChecked(isPresent(student));
        // Writes "P" or "A" back into the model, which is where submit and any later rebinding of
        // this row read the state from.
        holder.present.setOnCheckedChangeListener((button, checked) -> student.setAttendance(checked ? "P" : "A"));
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * Looks up the name and tick views once per inflated row, so rebinding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox present;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_student_name);
            present = itemView.findViewById(R.id.check_present);
        }
    }
}
