/*
 * Extension helpers used across screens: color and drawable lookup through ContextCompat, copying
 * SharedPreferences, animating a view open or shut, runtime permission checks, formatting and
 * parsing rupee amounts, and building non-cancelable transparent progress dialogs. Callers show
 * and hide those dialogs with showAlertDialog and dismissAlertDialog, which tolerate repeated
 * calls.
 */
package com.veltemex.school.util

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.app.adprogressbarlib.AdCircleProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veltemex.school.R
import java.text.NumberFormat
import java.util.Locale

fun Context.getContextColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getContextDrawable(@DrawableRes drawable: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawable)
}

/**
 * Copies every non-null entry into destination in one edit block. Keys that exist only in
 * destination are left untouched. Set values are assumed to hold only Strings. Any other value
 * type throws from error(), which leaves the edit block before it is applied, so nothing is
 * written.
 */
fun SharedPreferences.copyTo(destination: SharedPreferences) {
    destination.edit {
        for ((key, value) in this@copyTo.all) {
            when (value) {
                null -> {}
                is String -> putString(key, value)
                is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(
                    key, value as Set<String>
                )

                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> error("Unknown value type: $value")
            }
        }
    }
}

// Animates the view's height between 0 and its measured height; returns null if already in the target state
fun expandCollapse(v: View, expand: Boolean, duration: Int): Animation? {
    val prevHeight = v.layoutParams.height
    // Measures the natural height with the width capped at the parent's measured width and the
    // height unconstrained. The parent must be a View, or the cast throws.
    v.measure(
        View.MeasureSpec.makeMeasureSpec((v.parent as View).measuredWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val targetHeight = v.measuredHeight

    // Nothing to animate when expanding a view whose layout height already equals the measured
    // height, or when collapsing one that is already at 0.
    if (expand && prevHeight == targetHeight || !expand && prevHeight == 0) {
        return null
    }

    // Sets the starting height: 0 for expand, full height for collapse.
    if (expand) {
        v.layoutParams.height = 0
    } else {
        v.layoutParams.height = targetHeight
    }

    v.visibility = View.VISIBLE
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The height follows the interpolated fraction. With targetHeight 200 and
            // interpolatedTime 0.25, it is 50 when expanding and 150 when collapsing.
            v.layoutParams.height =
                if (expand) (targetHeight * interpolatedTime).toInt() else (targetHeight * (1 - interpolatedTime)).toInt()
            v.requestLayout()
            // Only a finished collapse hides the view. An expanded view keeps its final pixel
            // height rather than wrap_content.
            if (interpolatedTime == 1f && !expand) v.visibility = View.GONE
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    a.duration = duration.toLong()
    v.startAnimation(a)
    return a
}

fun Context.hasReadStoragePermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasWriteStoragePermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this, Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.getFilePath(fileUri: Uri): String? {
    return RealPathUtil.getRealPath(this, fileUri)
}

/**
 * Uses the default locale's grouping and at most three fraction digits, so 12345.5 becomes "Rs.
 * 12,345.5 /-" under an English locale.
 */
fun formatAmount(amount: Double): String {
    val formattedAmount =
        NumberFormat.getNumberInstance(Locale.getDefault()).format(amount) // This will format with thousands separator
    return "Rs. $formattedAmount /-"
}

/**
 * Strips the prefix and suffix that formatAmount adds but keeps grouping separators, so "Rs.
 * 12,345.5 /-" yields "12,345.5".
 */
fun getAmountValue(amount: String): String {
    return amount.replace("Rs.", "").replace("/-", "").trim()
}

// Function to create the progress dialog
fun Context.getProgressAlert(): AlertDialog {
    val dialogView: View = LayoutInflater.from(this).inflate(R.layout.layout_progress, null)
    val builder = MaterialAlertDialogBuilder(this, R.style.TransparentDialog)
    builder.setView(dialogView)
    // Back presses and outside touches cannot close it, so callers must dismiss it themselves.
    builder.setCancelable(false)
    return builder.create().apply {
        // The transparent decor background leaves only the inflated layout visible, with no dialog
        // panel behind it.
        window?.decorView?.setBackgroundColor(getContextColor(android.R.color.transparent))
    }
}

// Function to create the download progress dialog
fun Context.getDownloadProgressAlert(): Triple<AlertDialog, AdCircleProgress, AppCompatTextView> {
    val dialogView: View = LayoutInflater.from(this).inflate(R.layout.download_dialog, null)
    val downloadProgressView: AdCircleProgress = dialogView.findViewById(R.id.downloadProgressView)
    val downloadPercentage: AppCompatTextView = dialogView.findViewById(R.id.downloadPercentage)
    val builder = MaterialAlertDialogBuilder(this, R.style.TransparentDialog)
    builder.setView(dialogView)
    builder.setCancelable(false)
    val alertDialog = builder.create().apply {
        window?.decorView?.setBackgroundColor(getContextColor(android.R.color.transparent))
    }
    // Returns the progress ring and percentage text alongside the dialog so callers can update
    // them while it is shown.
    return Triple(alertDialog, downloadProgressView, downloadPercentage)
}

// Function to show an AlertDialog
fun AlertDialog.showAlertDialog() {
    // show() runs only when the dialog is not already showing, so repeated calls are harmless.
    if (!isShowing) {
        show()
    }
}

// Function to dismiss an AlertDialog
fun AlertDialog.dismissAlertDialog() {
    // dismiss() runs only while the dialog is showing.
    if (isShowing) {
        dismiss()
    }
}
