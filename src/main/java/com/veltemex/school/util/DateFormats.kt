/*
 * Holds the SimpleDateFormat patterns DateUtils uses. The Input and Api patterns match server
 * values, and the Output and Display patterns produce user-facing text, some with a bullet between
 * date and time.
 */
package com.veltemex.school.util

object DateFormats {
    const val messageDateInputFormat = "yyyy-MM-dd HH:mm:ss"
    const val dateOfBirthInputFormat = "yyyy-MM-dd HH:mm:ss"
    const val scheduledDateInputFormat = "yyyy-MM-dd HH:mm:ss"
    const val teacherAttendanceApiFormat = "yyyy-MM-dd"
    const val studentAttendanceApiFormat = "MM-yyyy"
    const val messageDateOutputFormat = "dd MMM, yyyy '\u2022' hh:mm a"
    const val dateOfBirthOutputFormat = "dd MMM, yyyy"
    const val scheduledDateOutputFormat = "dd MMM yyyy '\u2022' hh:mm a"
    const val teacherAttendanceDisplayFormat = "dd MMM, yyyy"
}
