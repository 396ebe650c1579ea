package com.school.lfjc_uppal.onlineexam

/**
 * Body of submit_exam.
 */
data class GetSubmitExamBody(
    val exam_id: String,
    val user_id: String
)
