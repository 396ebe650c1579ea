/*
 * Academic years, each an id and display name.
 */
package com.veltemex.school.models

import java.util.ArrayList

class AcadamicApiRes(

    val academic_year: ArrayList<Data>
) {
    class Data(
        val id: String,
        val name: String,
    )
}
