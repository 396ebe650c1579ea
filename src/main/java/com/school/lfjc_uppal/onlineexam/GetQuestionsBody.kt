package com.school.lfjc_uppal.onlineexam

/**
 * Body of get_exam_questions.
 */
data class GetQuestionsBody(
    val exam_id: String
)
