package com.school.lfjc_uppal.onlineexam

/**
 * Body of save_answer: one answer (the option number "1" to "4") of one question.
 */
data class GetSaveAnswerBody(
    val exam_id: String,
    val user_id: String,
    val question_id: String,
    val answer: String
)
