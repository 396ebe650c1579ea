/*
 * Builds a spinner adapter with one row per teacher class, in list order, so a row position
 * indexes the same list entry.
 */
package com.veltemex.school.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.veltemex.school.models.AttendanceTeacherClassesModel;

import java.util.ArrayList;

/**
 * Spinner rows of a teacher's classes by class name, in the list's order.
 */
public class SectionListAdapter extends ArrayAdapter<String> {

    public SectionListAdapter(ArrayList<AttendanceTeacherClassesModel.Data> list, Context context, String type) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (AttendanceTeacherClassesModel.Data data : list) {
            // Only the class name is shown, so two sections of one class give identical rows; the
            // other adapter appends the section to tell them apart.
            add(data.getClass_name());
        }
    }
}
