package com.school.lfjc_uppal.onlineexam.model

/**
 * One question of get_exam_key_paper; correct_answer and student_answer are option numbers
 * ("1" to "4"), student_answer is null for an unanswered question.
 */
data class KeyPaperData(
    val id: String,
    val passage: String?,
    val question: String?,
    val option1: String?,
    val option2: String?,
    val option3: String?,
    val option4: String?,
    val correct_answer: String?,
    val student_answer: String?
)
