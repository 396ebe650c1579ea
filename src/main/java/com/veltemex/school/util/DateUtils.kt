/*
 * Converts between server date strings, epoch milliseconds and display text using the DateFormats
 * patterns. Each call builds new SimpleDateFormat instances in the default locale, because
 * SimpleDateFormat is not safe to share across threads. Most parsers return an empty string for
 * non-matching input, but formatCalendarAttendanceDate lets ParseException reach the caller.
 */
package com.veltemex.school.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun formatNotificationDate(inputDate: String): String {
        // In an English locale, an input with hour 14 and minute 07 renders as the date, a bullet,
        // then 02:07 PM.
        val inputFormat = SimpleDateFormat(DateFormats.messageDateInputFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(DateFormats.messageDateOutputFormat, Locale.getDefault())

        return try {
            // A null parse result also maps to an empty string instead of throwing.
            val date: Date = inputFormat.parse(inputDate) ?: return ""
            outputFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Parses the full date-time input but outputs only day, month and year.
     */
    fun formatDateOfBirth(inputDate: String): String {
        val inputFormat = SimpleDateFormat(DateFormats.dateOfBirthInputFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(DateFormats.dateOfBirthOutputFormat, Locale.getDefault())

        return try {
            val date: Date = inputFormat.parse(inputDate) ?: return ""
            outputFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    fun formatScheduledDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat(DateFormats.scheduledDateInputFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(DateFormats.scheduledDateOutputFormat, Locale.getDefault())
        return try {
            // A failed parse gives an empty string. This output has no comma after the month,
            // unlike the message format.
            outputFormat.format(inputFormat.parse(inputDate)!!)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Today's date as yyyy-MM-dd for attendance requests.
     */
    fun getCurrentDateInApiFormat(): String {
        val outputFormat = SimpleDateFormat(DateFormats.teacherAttendanceApiFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        return outputFormat.format(calendar.time)
    }

    fun getCurrentDateInDisplayFormat(): String {
        val outputFormat = SimpleDateFormat(DateFormats.teacherAttendanceDisplayFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        return outputFormat.format(calendar.time)
    }

    fun formatDateAttendance(selectedDate: Long): String {
        val outputFormat = SimpleDateFormat(DateFormats.teacherAttendanceDisplayFormat, Locale.getDefault())
        return outputFormat.format(Date(selectedDate))
    }

    /**
     * Produces only month and year, as MM-yyyy, for the month containing the given millis.
     */
    fun formatStudentAttendanceDate(selectedDate: Long): String {
        val outputFormat = SimpleDateFormat(DateFormats.studentAttendanceApiFormat, Locale.getDefault())
        return outputFormat.format(Date(selectedDate))
    }

    /**
     * Uses the same format as the no-argument overload but for the given epoch milliseconds, read
     * in the default time zone.
     */
    fun getCurrentDateInApiFormat(selectedDate: Long): String {
        val outputFormat = SimpleDateFormat(DateFormats.teacherAttendanceApiFormat, Locale.getDefault())
        return outputFormat.format(Date(selectedDate))
    }

    fun formatCalendarAttendanceDate(date: String): Calendar? {
        val dfm = SimpleDateFormat(DateFormats.teacherAttendanceApiFormat, Locale.getDefault())
        val holidayDate = dfm.parse(date)
        holidayDate?.let {
            // Returns a Calendar set to midnight of the parsed day in the default time zone.
            val holidayCalendar: Calendar = Calendar.getInstance()
            holidayCalendar.time = it
            return holidayCalendar
        } ?: return null
    }

    /**
     * Turns an API yyyy-MM-dd date into the dd MMM, yyyy display text, or an empty string when it
     * does not parse.
     */
    fun formatAttendanceDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat(DateFormats.teacherAttendanceApiFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(DateFormats.teacherAttendanceDisplayFormat, Locale.getDefault())

        return try {
            val date: Date = inputFormat.parse(inputDate) ?: return ""
            outputFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }
}
