/*
 * Holds an image URL, a description, a title and a tag as strings.
 */
package com.veltemex.school.util

data class IntroductionItem(
    val imageUrl: String,
    val description: String,
    val title: String,
    val tag: String
)
