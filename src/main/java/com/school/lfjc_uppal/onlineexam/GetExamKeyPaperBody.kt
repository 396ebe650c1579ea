package com.school.lfjc_uppal.onlineexam

/**
 * Body of get_exam_key_paper.
 */
data class GetExamKeyPaperBody(
    val exam_id: String,
    val user_id: String
)
