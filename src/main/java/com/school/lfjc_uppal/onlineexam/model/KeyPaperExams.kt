package com.school.lfjc_uppal.onlineexam.model

/**
 * Answer of key_paper_list: the exams the student has submitted.
 */
data class KeyPaperExams(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean,
    val exams_data: ArrayList<ExamListData>?
)
