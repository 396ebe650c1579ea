package com.veltemex.school.util

import android.content.Context

/**
 * The part of the URL after its last "/", used as the local file name and as a title.
 */
fun Context.getUrlLastSegment(url: String): String {
    // Without any "/" this is the whole URL; a trailing "/" gives an empty string.
    return url.substringAfterLast('/')
}
