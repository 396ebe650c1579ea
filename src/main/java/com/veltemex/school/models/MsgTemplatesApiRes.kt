/*
 * Holds message templates, each with a subject and body plus status, creation and modification
 * fields as strings.
 */
package com.veltemex.school.models

import java.util.ArrayList

class MsgTemplatesApiRes(

    val templates: ArrayList<Data>
) {
    class  Data(
        val id: String,
        val subject: String,
        val body: String,
        val status: String, val date_added: String, val created_by: String, val last_modified_by: String, val last_modified: String,

        )
}
