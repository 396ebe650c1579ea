package com.veltemex.school.teacher.marksentry;

import java.util.ArrayList;

/**
 * The get_subject_marks answer. Field names are the JSON keys both ways: the rows are sent back
 * as they stand (stu_marks, sub_max_marks) by save_submarks.
 */
public class StudentData {
    public Data data;

    public static class Data {
        public ArrayList<StudentMarks> stu_marks;
        public ArrayList<SubjectMapping> sub_mapping;
        /**
         * Names of the rows of sub_mapping, in the same order.
         */
        public ArrayList<String> subject_names;

        /**
         * One value per tool, Tool_1 to Tool_4: marks in a student's row, maximum marks in a
         * subject mapping.
         */
        public static class Tools {
            public String tool_1, tool_2, tool_3, tool_4;

            /**
             * Indexes 0 to 3 map to tool_1 to tool_4; any other index, negative or above 3, reads
             * tool_4.
             */
            String get(int tool) {
                return tool == 0 ? tool_1 : tool == 1 ? tool_2 : tool == 2 ? tool_3 : tool_4;
            }

            /**
             * Same mapping as get: any index other than 0, 1 or 2 writes tool_4.
             */
            void set(int tool, String value) {
                if (tool == 0) tool_1 = value;
                else if (tool == 1) tool_2 = value;
                else if (tool == 2) tool_3 = value;
                else tool_4 = value;
            }
        }

        /**
         * A student's row, sent back as it stands by save_submarks, so the tool fields keep the
         * text form they arrived in.
         */
        public static class StudentMarks extends Tools {
            public String student_id;
            public String name;
        }

        public static class SubjectMapping extends Tools {
            public String subject_id;
        }
    }
}
