/*
 * Both functions download a URL with PRDownloader into getRootDirPath(), naming the file after the
 * URL's last segment, and return the download id from start(). Progress goes to the progress
 * listener, and completion or errors go to the download listener.
 */
package com.veltemex.school.util

import android.content.Context
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader

fun Context.downloadPdf(
    pdfUrl:String,
    progressListener: OnProgressListener,
    downloadListener: OnDownloadListener
):Int{
    val fileName = getUrlLastSegment(pdfUrl)

    return PRDownloader.download(pdfUrl, getRootDirPath(), fileName)
        .build()
        .setOnProgressListener(progressListener)
        .start(downloadListener)
}

fun Context.downloadFile(
    fileUrl:String,
    progressListener: OnProgressListener,
    downloadListener: OnDownloadListener
):Int{
    val fileName = getUrlLastSegment(fileUrl)
    return PRDownloader.download(fileUrl, getRootDirPath(), fileName)
        .build()
        .setOnProgressListener(progressListener)
        .start(downloadListener)
}
