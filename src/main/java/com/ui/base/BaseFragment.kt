/*
 * Forwards keyboard hiding to the host activity and builds home menu lists for each role. Each
 * builder returns a fresh ArrayList of HomeItem values in display order. Each item has a localized
 * title, an icon, an empty third field and a key from the companion object. The admin list has
 * nine items, the student list ten, the teacher list six and the combined list thirteen. Titles
 * come from getString, so the builders throw IllegalStateException unless the fragment is
 * attached.
 */
package com.ui.base

import androidx.fragment.app.Fragment

import com.veltemex.school.R
import com.veltemex.school.util.HomeItem

import java.util.ArrayList

/**
 * Open so screen fragments can extend it; it holds no state of its own, only helpers and the key
 * constants.
 */
open class BaseFragment : Fragment() {

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    fun hideSoftKeyboard() {

        (activity as? BaseActivity)?.hideSoftKeyboard()

    }

    /**
     * Admin order is attendance, fee, gallery, send, sent, student info, exam info, school bus,
     * feedback; only this list carries studentInfo.
     */
    private fun getAdminMenuItems(): ArrayList<HomeItem> {
        val menuItems = ArrayList<HomeItem>()
        menuItems.add(
            HomeItem(
                getString(R.string.menu_attendance),
                R.drawable.ic_attendarnce,
                "",
                attendance
            )
        )
        menuItems.add(HomeItem(getString(R.string.menu_fee), R.drawable.ic_fee, "", fee))
        menuItems.add(
            HomeItem(
                getString(R.string.menu_gallery),
                R.drawable.ic_menu_gallery,
                "",
                gallery
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_send_msg),
                R.drawable.ic_send_message,
                "",
                sendMessage
            )
        )
        // Sent messages reuse the send-message icon, so the two entries differ only by title and
        // key.
        menuItems.add(
            HomeItem(
                getString(R.string.menu_sent_msg),
                R.drawable.ic_send_message,
                "",
                sentMessage
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_student_info),
                R.drawable.ic_postmarks,
                "",
                studentInfo
            )
        )
        // The results key is titled exam info here, exam results for students and marks for
        // teachers; the key stays the same while the title changes by role.
        menuItems.add(
            HomeItem(getString(R.string.menu_exam_info), R.drawable.ic_results, "", results)
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_school_bus),
                R.drawable.ic_school_bus,
                "",
                schoolBus
            )
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_feedback), R.drawable.ic_feedback, "", feedback)
        )
        // Callers get a new list each time, so they may add or remove items without changing later
        // results.
        return menuItems
    }

    /**
     * Student list: the only one with the exams key, shown with the online-exam icon. It has no
     * messaging entries.
     */
    private fun getStudentMenuItems(): ArrayList<HomeItem> {
        val menuItems = ArrayList<HomeItem>()
        menuItems.add(
            HomeItem(
                getString(R.string.menu_attendance),
                R.drawable.ic_attendarnce,
                "",
                attendance
            )
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_homework), R.drawable.ic_homework, "", homeWork)
        )
        menuItems.add(HomeItem(getString(R.string.menu_fee), R.drawable.ic_fee, "", fee))
        menuItems.add(
            HomeItem(getString(R.string.menu_exam_results), R.drawable.ic_results, "", results)
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_assignments),
                R.drawable.ic_assignments,
                "",
                assignments
            )
        )
        // Library follows assignments and comes before time table in both the student and combined
        // lists.
        menuItems.add(HomeItem(getString(R.string.menu_library), R.drawable.ic_library, "", library))
        menuItems.add(
            HomeItem(
                getString(R.string.menu_time_table),
                R.drawable.ic_time_table,
                "",
                timeTable
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_gallery),
                R.drawable.ic_menu_gallery,
                "",
                gallery
            )
        )
        menuItems.add(HomeItem(getString(R.string.menu_exams), R.drawable.ic_online_exam, "", exams))
        menuItems.add(
            HomeItem(getString(R.string.menu_feedback), R.drawable.ic_feedback, "", feedback)
        )

        return menuItems

    }

    /**
     * Teacher list: six entries, with no fee, feedback or school bus entries; results appear under
     * the marks title.
     */
    private fun getTeacherMenuItems(): ArrayList<HomeItem> {
        val menuItems = ArrayList<HomeItem>()
        menuItems.add(
            HomeItem(
                getString(R.string.menu_attendance),
                R.drawable.ic_attendarnce,
                "",
                attendance
            )
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_homework), R.drawable.ic_homework, "", homeWork)
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_send_msg),
                R.drawable.ic_send_message,
                "",
                sendMessage
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_sent_msg),
                R.drawable.ic_send_message,
                "",
                sentMessage
            )
        )
        menuItems.add(HomeItem(getString(R.string.menu_marks), R.drawable.ic_results, "", results))
        menuItems.add(
            HomeItem(
                getString(R.string.menu_gallery),
                R.drawable.ic_menu_gallery,
                "",
                gallery
            )
        )

        return menuItems

    }

    /**
     * Combined list: has every key the role lists use except sentMessage, exams and studentInfo.
     * It adds postMarks and contact, which no role list has.
     */
    private fun getAllMenuItems(): ArrayList<HomeItem> {
        val menuItems = ArrayList<HomeItem>()

        menuItems.add(
            HomeItem(
                getString(R.string.menu_attendance),
                R.drawable.ic_attendarnce,
                "",
                attendance
            )
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_homework), R.drawable.ic_homework, "", homeWork)
        )
        menuItems.add(HomeItem(getString(R.string.menu_fee), R.drawable.ic_fee, "", fee))
        menuItems.add(
            HomeItem(
                getString(R.string.menu_school_bus),
                R.drawable.ic_school_bus,
                "",
                schoolBus
            )
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_exam_results), R.drawable.ic_results, "", results)
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_assignments),
                R.drawable.ic_assignments,
                "",
                assignments
            )
        )
        menuItems.add(HomeItem(getString(R.string.menu_library), R.drawable.ic_library, "", library))
        menuItems.add(
            HomeItem(
                getString(R.string.menu_time_table),
                R.drawable.ic_time_table,
                "",
                timeTable
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_send_msg),
                R.drawable.ic_send_message,
                "",
                sendMessage
            )
        )
        menuItems.add(
            HomeItem(
                getString(R.string.menu_gallery),
                R.drawable.ic_menu_gallery,
                "",
                gallery
            )
        )
        // postMarks uses ic_postmarks, the icon the admin list gives studentInfo.
        menuItems.add(
            HomeItem(getString(R.string.menu_post_marks), R.drawable.ic_postmarks, "", postMarks)
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_contact_school), R.drawable.ic_contact, "", contact)
        )
        menuItems.add(
            HomeItem(getString(R.string.menu_feedback), R.drawable.ic_feedback, "", feedback)
        )

        return menuItems

    }

    /**
     * Keys passed as the fourth HomeItem argument. Each value equals its constant name, and a key
     * can appear in several lists. Changing a value changes it in every list that uses it.
     */
    companion object {
        const val attendance = "attendance"
        const val homeWork = "homeWork"
        const val fee = "fee"
        const val assignments = "assignments"
        const val schoolBus = "schoolBus"
        const val results = "results"
        const val library = "library"
        const val timeTable = "timeTable"
        const val gallery = "gallery"
        const val contact = "contact"
        const val exams = "exams"
        const val sendMessage = "sendMessage"
        const val feedback = "feedback"
        const val postMarks = "postMarks"
        const val sentMessage = "sentMessage"
        const val studentInfo = "studentInfo"
    }
}
