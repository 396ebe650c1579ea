package com.school.skoolcom.onlineexam.model

/**
 * One answer of save_all_answers: the option number ("1" to "4") chosen for the question.
 */
data class QuestionAnswer(
    val question_id: String,
    val answer: String
)
