/*
 * Holds a status code and a list of classes, each identified by semister and section ids with
 * display names.
 */
package com.veltemex.school.models

import java.util.ArrayList

class AttendanceTeacherClassesModel(

    val statusCode:String,
    val data:ArrayList<Data>
) {
    class Data(
        val semister_id: String,
        val section_id: String,
        val class_name: String,
        val section: String,

    )
}
