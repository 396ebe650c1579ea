package com.veltemex.school.teacher.marksentry;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row per subject mapping with the maximum marks of the four tools, editable in place; a row
 * is named from subject_names, or by the picked subject when that has no entry for it.
 */
public class SubjectMaxMarksAdapter extends RecyclerView.Adapter<StudentAdapter.ViewHolder> {
    private final String subjectName;
    private final ArrayList<StudentData.Data.SubjectMapping> list;
    private final ArrayList<String> subjectNames;

    public SubjectMaxMarksAdapter(String subjectName, ArrayList<StudentData.Data.SubjectMapping> list, ArrayList<String> subjectNames) {
        this.subjectName = subjectName;
        this.list = list;
        this.subjectNames = subjectNames;
    }

    @NonNull
    @Override
    public StudentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses StudentAdapter's row holder and passes it an action that does nothing.
        return new StudentAdapter.ViewHolder(parent, () -> { });
    }

    @Override
    public void onBindViewHolder(@NonNull StudentAdapter.ViewHolder holder, int position) {
        // subjectNames may be null or shorter than list. Rows past its end take the picked
        // subject's name: with 3 mappings and 2 names, row 2 shows "Max: " + subjectName.
        String name = subjectNames != null && position < subjectNames.size() ? subjectNames.get(position) : subjectName;
        // The mapping object itself is bound, not a copy, so in-place edits stay in list.
        holder.bind("Max: " + name, list.get(position));
    }

    @Override
    public int getItemCount() {
        // One row per mapping; subjectNames never changes the count.
        return list.size();
    }
}
