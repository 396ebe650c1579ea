/*
 * A status-only response shape: a message, a code and a success flag, with no data list.
 */
package com.school.lfjc_uppal.onlineexam.model

data class SaveAnswerModel(
    val display_msg: String?,
    val status_code: Int,
    val success: Boolean
)
