/*
 * Holds the parsed section list. No member here assigns the fields, so every value comes from
 * whatever fills the object, and getData returns null until data is set.
 */
package com.vjc.school.teacher.marksentry;

import java.util.ArrayList;

/**
 * The sections a teacher teaches in one class (get_teacher_sections), with the ids the marks
 * requests carry.
 */
public class TeacherSecApiRes {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * Each row carries the section's name and the ids of its college, course, branch and
         * semister.
         */
        private String section_id, name, college_id, course_id, branch_id, semister_id;

        public String getSection_id() {
            return section_id;
        }

        public String getName() {
            return name;
        }

        public String getCollege_id() {
            return college_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public String getSemister_id() {
            return semister_id;
        }
    }
}
