/*
 * Flat holder of one user's profile and placement ids. Every value, ids and dates included, is a
 * string returned exactly as parsed with no conversion or check, and a key absent from the answer
 * leaves its field null.
 */
package com.veltemex.school.models;

/**
 * One user of the verify answer (admin, staff or student); Gson fills the fields by their snake_case keys.
 */
public class UserModel {
    /**
     * Getters mirror these names exactly, underscores kept, and there are no setters, so only
     * parsing fills these fields.
     */
    private String name, user_id, college_id, course_id, branch_id, sem_id, section_id, id, photo_url, sem_name,
            email, mobile, sec_name, students_number, father_mobile, dob, address, users_type_id;

    public String getName() { return name; }
    public String getUser_id() { return user_id; }
    public String getCollege_id() { return college_id; }
    public String getCourse_id() { return course_id; }
    public String getBranch_id() { return branch_id; }
    public String getSem_id() { return sem_id; }
    public String getSection_id() { return section_id; }
    public String getId() { return id; }
    public String getPhoto_url() { return photo_url; }
    public String getSem_name() { return sem_name; }
    public String getEmail() { return email; }
    public String getMobile() { return mobile; }
    public String getSec_name() { return sec_name; }
    public String getStudents_number() { return students_number; }
    public String getFather_mobile() { return father_mobile; }
    public String getDob() { return dob; }
    public String getAddress() { return address; }
    public String getUsers_type_id() { return users_type_id; }
}
