/*
 * Lists students with four mark entries each and writes typed marks straight into the list's
 * objects. Each row holder gets a callback that hands the whole list to the listener after every
 * change. The listener therefore always receives the same list object, holding the latest text.
 */
package com.veltemex.school.teacher.marksentry;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;

import java.util.ArrayList;

/**
 * One row per student with an entry for each of the four tools. Typing writes into the given
 * list itself, then reports the list to the context, which must be an OnItemClickListener.
 */
public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.ViewHolder> {
    /**
     * Not copied: edits change the caller's objects, and the listener gets this same list back.
     */
    private final ArrayList<StudentData.Data.StudentMarks> list;
    private final OnItemClickListener listener;

    public StudentAdapter(ArrayList<StudentData.Data.StudentMarks> list, Context context) {
        this.list = list;
        // Cast at construction, so a context that is not an OnItemClickListener throws
        // ClassCastException here.
        this.listener = (OnItemClickListener) context;
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<StudentData.Data.StudentMarks> updatedList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent, () -> listener.onItemClick(list));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Passes the row's entry as the holder's marks object, which the four entries then edit.
        holder.bind(list.get(position).name, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A name and four entries (row layout marks_row) that write into the row last bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final EditText[] tools = new EditText[4];
        /**
         * Marks object of the row last bound; null while bind is filling the entries.
         */
        private StudentData.Data.Tools values;

        ViewHolder(ViewGroup parent, Runnable onEdit) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.marks_row, parent, false));
            name = itemView.findViewById(R.id.txt_name);
            int[] ids = {R.id.et_tool1, R.id.et_tool2, R.id.et_tool3, R.id.et_tool4};
            for (int i = 0; i < tools.length; i++) {
                final int tool = i;
                tools[i] = itemView.findViewById(ids[i]);
                tools[i].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Skips changes while values is null. When a holder is rebound, setting
                        // the next row's text then neither writes into the old row's marks nor
                        // calls the listener.
                        if (values != null) {
                            // Stores the text under this entry's index, 0 to 3, then reports the
                            // whole list.
                            values.set(tool, s.toString());
                            onEdit.run();
                        }
                    }
                });
            }
        }

        void bind(String label, StudentData.Data.Tools values) {
            // Cleared before the texts change so the watchers ignore them, and set again only
            // after all four entries are filled.
            this.values = null;
            name.setText(label);
            for (int i = 0; i < tools.length; i++) {
                tools[i].setText(values.get(i));
            }
            this.values = values;
        }
    }
}
