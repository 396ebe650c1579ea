package com.school.lfjc_uppal.onlineexam.model

/**
 * One exam of online_exams and key_paper_list; duration is in minutes.
 */
data class ExamListData(
    val id: String?,
    val exam_name: String?,
    val subject_name: String?,
    val total_questions: String,
    val duration: String?
)
