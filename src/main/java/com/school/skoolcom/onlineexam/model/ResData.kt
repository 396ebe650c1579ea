package com.school.skoolcom.onlineexam.model

/**
 * res_data of save_all_answers: the exam and how many answers it now holds.
 */
data class ResData(
    val exam_id: String?,
    val saved_answers: Int?
)
