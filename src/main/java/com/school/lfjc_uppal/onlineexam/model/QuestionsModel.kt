/*
 * The get_exam_questions response; a null or empty questions_data keeps an exam from starting.
 */
package com.school.lfjc_uppal.onlineexam.model

data class QuestionsModel(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean,
    val questions_data: ArrayList<QuestionData>?
)
