package com.school.skoolcom.onlineexam.model

/**
 * Body of save_all_answers: every answer of the exam with the student's class details.
 */
data class SaveAllAnswersModel(
    val answers: ArrayList<QuestionAnswer>,
    val exam_id: String,
    val user_id: String,
    val college_id: String,
    val course_id: String,
    val branch_id: String,
    val semister_id: String,
    val section_id: String,
    val name: String,
    val total_questions: String
)
