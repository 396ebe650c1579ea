package com.veltemex.school.models

import java.util.ArrayList

/**
 * Students of a section for one attendance date; attendance is "P" present, "A" absent, or null
 * when nothing was saved for that date yet.
 */
class StudentListModel(

    val statusCode: String,
    val data: ArrayList<Data>
) {
    /**
     * attendance is the only var, so a mark can change after parsing while the other fields stay
     * fixed.
     */
    class Data(
        val user_id: String,
        val name: String,
        val section_id: String,
        var attendance: String?,
    )
}
