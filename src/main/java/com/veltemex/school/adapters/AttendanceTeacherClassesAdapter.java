/*
 * Spinner adapters for a teacher's pickers, built from one of two overloads that differ only in
 * the order of their parameters. Each adds one string per list entry, so a spinner position maps
 * straight back to the list item.
 */
package com.veltemex.school.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.veltemex.school.models.AttendanceTeacherClassesModel;
import com.veltemex.school.models.TeacherSubjectsApiRes;

import java.util.ArrayList;

/**
 * Spinner rows for a teacher's class sections, or (the "subject" form) for exams by name; row i is
 * list item i.
 */
public class AttendanceTeacherClassesAdapter extends ArrayAdapter<String> {

    /**
     * Each row reads "class - section", for example class "8" and section "B" give "8 - B", so
     * sections of the same class stay distinct.
     */
    public AttendanceTeacherClassesAdapter(Context context, ArrayList<AttendanceTeacherClassesModel.Data> list, String type) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (AttendanceTeacherClassesModel.Data data : list) {
            add(data.getClass_name() + " - " + data.getSection());
        }
    }

    /**
     * Rows are the names of TeacherSubjectsApiRes entries, the same model that ExamInfoActivity
     * reads exam names from.
     */
    public AttendanceTeacherClassesAdapter(Context context, String type, ArrayList<TeacherSubjectsApiRes.Data> list) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (TeacherSubjectsApiRes.Data data : list) {
            add(data.getName());
        }
    }
}
