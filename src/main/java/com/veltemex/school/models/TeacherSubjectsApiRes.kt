package com.veltemex.school.models

import java.util.ArrayList

/**
 * The exams of an academic year (get_exams), despite the name.
 */
class TeacherSubjectsApiRes(

    val statusCode: String,
    val data: ArrayList<Data>
) {
    /**
     * One exam: its id and the name shown for it.
     */
    class Data(
        val id: String,
        val name: String,
    )
}
