/*
 * Holds only a status code and its message from an API response.
 */
package com.veltemex.school.models

class CommonApiRes(

    val statusCode:String,
    val statusMsg:String
)
