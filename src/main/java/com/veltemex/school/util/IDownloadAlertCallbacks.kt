/*
 * Two callbacks, each given the download URL: one for later, one for video download.
 */
package com.veltemex.school.util

interface IDownloadAlertCallbacks {
    fun onLaterClicked(downloadUrl: String)
    fun onDownloadVideoClicked(downloadUrl: String)
}
