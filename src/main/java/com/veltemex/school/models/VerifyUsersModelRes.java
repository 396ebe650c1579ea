/*
 * Nested holders mirroring the verify answer, read only through getters.
 */
package com.veltemex.school.models;

import java.util.ArrayList;

/**
 * Answer of verify_otp (and of the admin's student_data lookup):
 * {statusCode, data:{auth_token, user_details:{admin:[], staff:[], student:[]}}}.
 */
public class VerifyUsersModelRes {
    /**
     * Has no getter, so callers check the status on the raw JSON instead.
     */
    private String statusCode;
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String auth_token;
        private UserDetails user_details;

        public String getAuth_token() { return auth_token; }
        public UserDetails getUser_details() { return user_details; }
    }

    public static class UserDetails {
        /**
         * Each list is null when its key is absent and may also be empty; readers must check both.
         */
        private ArrayList<UserModel> admin, staff, student;

        public ArrayList<UserModel> getAdmin() { return admin; }
        public ArrayList<UserModel> getStaff() { return staff; }
        public ArrayList<UserModel> getStudent() { return student; }
    }
}
