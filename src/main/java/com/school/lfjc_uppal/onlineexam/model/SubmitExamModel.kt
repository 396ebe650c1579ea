/*
 * The submit_exam response; its display_msg is shown, then the running exam closes.
 */
package com.school.lfjc_uppal.onlineexam.model

data class SubmitExamModel(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean
)
