/*
 * Holds the academic years answer: a status code, and data with a list of year entries, each an id
 * and a display name. There are no setters, so all values come from whatever deserializes the
 * JSON.
 */
package com.veltemex.school.fee;

import java.util.ArrayList;

/**
 * Answer of get_tbls_data: {statusCode, data:{academis_years:[{id, academic_year}]}}.
 */
public class FeeAcademicYearsModel {
    private String statusCode;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The field name matches the JSON key academis_years as spelled there.
         */
        private ArrayList<AcademicYears> academis_years;

        public ArrayList<AcademicYears> getAcademis_years() {
            return academis_years;
        }
    }

    public static class AcademicYears {
        private String id;
        private String academic_year;

        public String getId() {
            return id;
        }

        /**
         * The spinner shows this text.
         */
        @Override
        public String toString() {
            // Returns null when the entry had no academic_year.
            return academic_year;
        }
    }
}
