/*
 * Holds a list of MessageData decoded with Gson; resData reads JSON key res_data, and the other
 * fields use their own names.
 */
package com.school.skoolcom.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MessagesModel(
    @SerializedName("res_data")
    @Expose
    val resData: ArrayList<MessageData>?,
    val status_code: Int,
    val success: Boolean,
    val display_msg : String
)
