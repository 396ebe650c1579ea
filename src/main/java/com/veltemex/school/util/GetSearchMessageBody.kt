/*
 * Carries a user id, user type id, limit and search text, all as strings.
 */
package com.veltemex.school.util

data class GetSearchMessageBody(
    val user_id: String,
    val users_type_id :String,
    val limit:String,
    val search_text:String
)
