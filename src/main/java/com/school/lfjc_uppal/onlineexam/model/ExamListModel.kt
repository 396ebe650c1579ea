package com.school.lfjc_uppal.onlineexam.model

/**
 * Answer of online_exams: the exams the student has not submitted yet.
 */
data class ExamListModel(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean,
    val exams_data: ArrayList<ExamListData>?
)
