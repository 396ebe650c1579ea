/*
 * Pairs a menu name and integer icon with a message and tag.
 */
package com.veltemex.school.util

data class HomeItem(
    val menuName: String,
    val menuIcon: Int,
    val message: String,
    val tag: String
)
