/*
 * Locates downloaded files in the app's internal files directory, naming each one by the last
 * segment of its URL, and inspects the MIME types of picked URIs. The availability checks and the
 * getters build the same File path, so a file counts as present only under that name.
 */
package com.veltemex.school.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

fun Context.isPdfAvailable(pdfUrl: String): Boolean {
    return File(getRootDirPath(), getUrlLastSegment(pdfUrl)).exists()
}

fun Context.getPdfFile(pdfUrl: String): File? {
    return if (isPdfAvailable(pdfUrl)) File(getRootDirPath(), getUrlLastSegment(pdfUrl)) else null
}

fun Context.getFileFromInternalDirectory(fileUrl: String): File? {
    return if (isFileAvailable(fileUrl)) File(getRootDirPath(), getUrlLastSegment(fileUrl)) else null
}

fun Context.getRootDirPath(): String {
    return applicationContext.filesDir.absolutePath
}

fun Context.isImageFile(fileUri: Uri): Boolean {
    val type = getMimeType(fileUri)
    // Uses substring matching, so "image/jpeg" passes while "image/webp" does not.
    return type != null && (type.contains("gif") || type.contains("jpeg") || type.contains("png"))
}

fun Context.getMimeType(uri: Uri): String? {
    // Content URIs ask the ContentResolver. Other URIs guess from the extension in the URI text,
    // lowercased before lookup.
    return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        contentResolver.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            fileExtension.lowercase(Locale.getDefault())
        )
    }
}

fun Context.getOldFilePath(): String {
    // A directory under the external storage root, created if it does not exist.
    var file = File(Environment.getExternalStorageDirectory(), getFolderPath())
    if (!file.exists()) {
        file.mkdirs()
    }
    return file.absolutePath
}

fun Context.isFileAvailable(fileUrl: String): Boolean {
    return File(getRootDirPath(), getUrlLastSegment(fileUrl)).exists()
}

fun Context.getFile(pdfUrl: String): File? {
    return if (isPdfAvailable(pdfUrl)) File(getRootDirPath(), getUrlLastSegment(pdfUrl)) else null
}
