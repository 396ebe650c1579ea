/*
 * Extension functions on Context build modal Material dialogs and report the user's choice through
 * callback interfaces. The two category dialogs inflate the same layout, show one of its two title
 * views and hide the other, prefill the text field, and hand only a trimmed, non-empty name to
 * onSaveCategory. Button colours are set in a show listener, after the dialog has built its
 * buttons. The download dialog passes the same URL to whichever callback matches the pressed
 * button, and none of the three dialogs can be dismissed by back press or an outside touch.
 */
package com.veltemex.school.onlineexam.ext

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.veltemex.school.R
import com.veltemex.school.util.ICategoryAlertCallbacks
import com.veltemex.school.util.IDownloadAlertCallbacks

/**
 * Function To Show Add Category Dialog.
 */
fun Context.showAddCategoryAlert(
    categoryName: String,
    categoryAlertCallbacks: ICategoryAlertCallbacks
) {
    // Inflated with no parent because the dialog supplies its own container once setView attaches
    // it.
    val dialogView = LayoutInflater.from(this).inflate(R.layout.pop_up_add_category, null)
    val tvAddCategory = dialogView.findViewById<MaterialTextView>(R.id.tvAddCategory)
    val tvEditCategory = dialogView.findViewById<MaterialTextView>(R.id.tvEditCategory)
    // The add title is shown and the edit title hidden; showEditCategoryAlert does the reverse on
    // the same layout.
    tvAddCategory.show()
    tvEditCategory.hide()
    val etCategory = dialogView.findViewById<AppCompatEditText>(R.id.etCategory)
    // The caller's text becomes the starting value, so an empty string gives an empty field.
    etCategory.setText(categoryName)
    val alertDialogBuilder = MaterialAlertDialogBuilder(this).apply {
        setView(dialogView)
        // Not cancellable, so the two buttons are the only way to close it.
        setCancelable(false)
        setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        setPositiveButton(android.R.string.ok) { dialog, _ ->
            val category = etCategory.text.toString().trim()
            // Trimming means "  Maths " is saved as "Maths", while "   " becomes empty, skips the
            // callback and sets the field's error text instead.
            if (category.isNotEmpty()) {
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback works after
                // the dialog is closed.
                categoryAlertCallbacks.onSaveCategory(category)
            } else etCategory.error = getString(R.string.error_empty_category)
        }
    }

    val dialog = alertDialogBuilder.create()

    // Colours are set here rather than before show() because getButton looks up buttons that the
    // dialog builds only as it is shown.
    dialog.setOnShowListener {
        (dialog.getButton(AlertDialog.BUTTON_POSITIVE)).setTextColor(
            ContextCompat.getColor(this, R.color.colorAccent)
        )
        (dialog.getButton(AlertDialog.BUTTON_NEGATIVE)).setTextColor(
            ContextCompat.getColor(this, R.color.font_color)
        )
    }
    dialog.show()
}

/**
 * Function To Show Edit Category Dialog.
 */
fun Context.showEditCategoryAlert(
    categoryName: String,
    categoryAlertCallbacks: ICategoryAlertCallbacks
) {
    // Same flow as showAddCategoryAlert except for which title is visible; a change to one dialog
    // usually needs the same change here.
    val dialogView = LayoutInflater.from(this).inflate(R.layout.pop_up_add_category, null)
    val tvAddCategory = dialogView.findViewById<MaterialTextView>(R.id.tvAddCategory)
    val tvEditCategory = dialogView.findViewById<MaterialTextView>(R.id.tvEditCategory)
    tvAddCategory.hide()
    tvEditCategory.show()
    val etCategory = dialogView.findViewById<AppCompatEditText>(R.id.etCategory)
    etCategory.setText(categoryName)
    val alertDialogBuilder = MaterialAlertDialogBuilder(this).apply {
        setView(dialogView)
        setCancelable(false)
        setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        setPositiveButton(android.R.string.ok) { dialog, _ ->
            val category = etCategory.text.toString().trim()
            // Same validation as the add dialog: blank or whitespace-only input never reaches
            // onSaveCategory.
            if (category.isNotEmpty()) {
                dialog.dismiss()
                categoryAlertCallbacks.onSaveCategory(category)
            } else etCategory.error = getString(R.string.error_empty_category)
        }
    }

    val dialog = alertDialogBuilder.create()

    dialog.setOnShowListener {
        (dialog.getButton(AlertDialog.BUTTON_POSITIVE)).setTextColor(
            ContextCompat.getColor(this, R.color.colorAccent)
        )
        (dialog.getButton(AlertDialog.BUTTON_NEGATIVE)).setTextColor(
            ContextCompat.getColor(this, R.color.font_color)
        )
    }
    dialog.show()
}

/**
 * Function To Show Dialog For Download Alert Option.
 */
fun Context.showAlertForDownloadingOffline(
    downloadUrl: String,
    downloadAlertCallback: IDownloadAlertCallbacks
) {
    val builder = MaterialAlertDialogBuilder(this)
    builder.setMessage(getString(R.string.string_download_alert))
    builder.setCancelable(false)
    builder.setPositiveButton(
        getString(R.string.string_download),
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // The URL given to this function is passed back unchanged, so the callback knows which
            // item to download.
            downloadAlertCallback.onDownloadVideoClicked(downloadUrl)
        })
    builder.setNegativeButton(
        getString(R.string.string_later),
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // "Later" also gets the URL, so the caller can tell which item was postponed.
            downloadAlertCallback.onLaterClicked(downloadUrl)
        })
    val alert = builder.create()
    alert.show()
}
