/*
 * Builds a spinner adapter from TeacherSecApiRes entries, adding each entry's name in list order
 * so a spinner position indexes the same entry.
 */
package com.veltemex.school.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.vjc.school.teacher.marksentry.TeacherSecApiRes;

import java.util.ArrayList;

/**
 * Spinner rows of a teacher's sections by name, in the list's order.
 */
public class TeachetSecListAdapter extends ArrayAdapter<String> {

    public TeachetSecListAdapter(ArrayList<TeacherSecApiRes.Data> list, Context context, String type) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (TeacherSecApiRes.Data data : list) {
            add(data.getName());
        }
    }
}
