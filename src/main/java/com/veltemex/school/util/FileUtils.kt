/*
 * Copies an app-private file into a shared "Documents/<app name>" folder and builds content URIs
 * for sharing files. On Android Q and later it goes through MediaStore:
 * checkIfFileAlreadyDownloaded looks for a row with the same relative path and display name, and
 * only if none exists does downloadFileInMobile insert a row and write the bytes through its file
 * descriptor. Older versions copy the file straight into getOldFilePath(). Sharing wraps the file
 * in a FileProvider URI and hands it to openFile.
 */
package com.veltemex.school.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.veltemex.school.R
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import unnamed.openFile

/**
 * The insert and the duplicate lookup both use this path, so they must build it the same way.
 */
fun Context.getFolderPath():String{
    return "Documents/"+getString(R.string.app_name)
}

private fun getContentUri() =
    MediaStore.Files.getContentUri("external")

private fun getRelativePath() =
    MediaStore.Files.FileColumns.RELATIVE_PATH

/**
 * Returns true when the file was already there or was written. Returns false when the insert fails
 * or yields no descriptor, or when the copy leaves no file.
 */
fun Context.downloadFileInMobile(file: File):Boolean{
    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            if(checkIfFileAlreadyDownloaded(file)){
                return true
            }
            val values = ContentValues()
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, file.getMimeType())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(getRelativePath(), getFolderPath())
            }
            // A null row from insert skips the write, and the method returns false.
            contentResolver.insert(getContentUri(), values)?.apply {
                contentResolver.openFileDescriptor(this, "w", null)?.use {
                    FileOutputStream(it.fileDescriptor).use { outStream ->
                        outStream.write(file.readBytes())
                    }
                    return true
                }
            }
            return false
    }else{
        val newFile = File(getOldFilePath()+"/"+file.name)
        if(newFile.exists()){
            return true
        }
        // copyTo without overwrite throws if the target exists, which is why the exists check must
        // run first.
        file.copyTo(newFile).apply {
            if(this.exists())return true
        }
        return false
    }
}

/**
 * For example, "report.PDF" gives the extension "pdf" after lowercasing, which maps to
 * "application/pdf". A missing or unknown extension returns the fallback.
 */
fun File.getMimeType(fallback:String = "*/*"): String {
    return MimeTypeMap.getFileExtensionFromUrl(toString())?.run {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercase(Locale.getDefault()))
    } ?: fallback
}

fun Context.openShareView(file: File){
    openFile(getContentUriFromInternalStorage(file))
}

/**
 * FileProvider requires this authority to match a provider declared in the manifest.
 */
fun Context.getContentUriFromInternalStorage(file: File): Uri {
    return FileProvider.getUriForFile(applicationContext,
        "com.prerna_school.school", file)
}

fun Context.checkIfFileAlreadyDownloaded(file: File): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return File(getOldFilePath(), file.name).exists()
    val contentUri = getContentUri()
    val selection = "${getRelativePath()}=?"
    // MediaStore stores relative paths with a trailing slash, so the query adds one to match.
    val selectionArgs = arrayOf(getFolderPath() + "/")
    // Scans the rows in the folder for one whose display name equals the file's name. A null
    // cursor or no match returns false.
    contentResolver.query(contentUri, null, selection, selectionArgs, null)?.apply {
        if (count != 0) {
            var uri:Uri? = null
            while (moveToNext()) {
                val displayName =
                    getString(getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                if (displayName == file.name) {
                    uri = ContentUris.withAppendedId(contentUri,
                        getLong(getColumnIndex(MediaStore.Files.FileColumns._ID)))
                    break
                }
            }
            close()
            return uri!=null
        }
        close()
    }
    return false
}
