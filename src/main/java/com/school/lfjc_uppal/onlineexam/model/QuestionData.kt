package com.school.lfjc_uppal.onlineexam.model

/**
 * One question of get_exam_questions; the bound variable questionModel of question_item.
 */
data class QuestionData(
    val id: String,
    val passage: String?,
    val question: String?,
    val option1: String?,
    val option2: String?,
    val option3: String?,
    val option4: String?
)
