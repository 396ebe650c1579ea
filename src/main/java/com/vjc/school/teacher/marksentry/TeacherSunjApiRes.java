package com.vjc.school.teacher.marksentry;

import java.util.ArrayList;

/**
 * The subjects a teacher teaches in a section (get_teacher_subjects); subject_id may hold several
 * comma-separated ids.
 */
public class TeacherSunjApiRes {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        private String subject_id, name;

        public String getSubject_id() {
            // May hold several ids, e.g. "12,15", so split it before using it as one id.
            return subject_id;
        }

        public String getName() {
            return name;
        }
    }
}
