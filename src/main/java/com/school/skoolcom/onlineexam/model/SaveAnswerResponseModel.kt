/*
 * Holds the server's reply after saving an answer; res_data may be null.
 */
package com.school.skoolcom.onlineexam.model

data class SaveAnswerResponseModel(
    val display_msg: String,
    val res_data: ResData?,
    val status_code: Int,
    val success: String
)
