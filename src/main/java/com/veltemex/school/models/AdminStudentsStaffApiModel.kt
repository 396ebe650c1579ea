/*
 * Holds the status code and the lists of colleges, courses, branches, semisters, sections and
 * messaging groups, each list typed as SectionModel. The nested classes form a chain in which each
 * level carries the ids of every level above it.
 */
package com.veltemex.school.models

import java.util.ArrayList

class AdminStudentsStaffApiModel(

    val statusCode: String,
    val colleges: ArrayList<SectionModel>,
    val courses: ArrayList<SectionModel>,
    val branches: ArrayList<SectionModel>,
    val semisters: ArrayList<SectionModel>,
    val sections: ArrayList<SectionModel>,
    val messaging_groups: ArrayList<SectionModel>

) {
    class Colleges(
        val id: String,
        val name: String
    )
    class Courses(
        val id: String,
        val name: String,
        val college_id: String,
    )
    class Branches(
        val id: String,
        val name: String,
        val college_id: String,
        val course_id: String,
    )
    class Semisters(
        val id: String,
        val name: String,
        val college_id: String,
        val course_id: String,
        val branch_id: String,
    )
    /**
     * Deepest level, carrying college, course, branch and semister ids.
     */
    class Sections(
        val id: String,
        val name: String,
        val college_id: String,
        val course_id: String,
        val branch_id: String,
        val semister_id: String,
    )
}
