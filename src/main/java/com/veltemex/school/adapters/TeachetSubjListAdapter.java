/*
 * Builds a spinner adapter from TeacherSunjApiRes entries, adding each entry's name in list order
 * so a spinner position indexes the same entry.
 */
package com.veltemex.school.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.vjc.school.teacher.marksentry.TeacherSunjApiRes;

import java.util.ArrayList;

/**
 * Spinner rows of a teacher's subjects by name, in the list's order.
 */
public class TeachetSubjListAdapter extends ArrayAdapter<String> {

    public TeachetSubjListAdapter(ArrayList<TeacherSunjApiRes.Data> list, Context context, String type) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (TeacherSunjApiRes.Data data : list) {
            add(data.getName());
        }
    }
}
