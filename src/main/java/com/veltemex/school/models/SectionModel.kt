/*
 * Id and name of one section, both declared non-null.
 */
package com.veltemex.school.models

class SectionModel(
    val id: String,
    val name: String,
)
