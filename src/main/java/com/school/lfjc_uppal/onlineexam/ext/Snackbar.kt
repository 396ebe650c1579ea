/*
 * Extension functions that show a short Snackbar anchored to the receiving view; both produce the
 * same message.
 */
package com.school.lfjc_uppal.onlineexam.ext

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.showSnackMessage(message: String){
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

fun View.showSuccessSnackMessage(message: String){
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}
