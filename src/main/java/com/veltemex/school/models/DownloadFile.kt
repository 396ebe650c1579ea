/*
 * Mutable download record whose ids, file name and time default to empty or zero.
 */
package com.veltemex.school.models

class DownloadFile {

    var _id:String =""
    var _downloadId:String=""
    var _fileName:String  = ""
    var _downloadedTime:Long = 0
}
