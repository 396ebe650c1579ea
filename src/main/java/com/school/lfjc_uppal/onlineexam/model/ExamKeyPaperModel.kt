/*
 * The get_exam_key_paper response: status fields, plus each question with both answers.
 */
package com.school.lfjc_uppal.onlineexam.model

data class ExamKeyPaperModel(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean,
    val key_paper_data: ArrayList<KeyPaperData>?
)
