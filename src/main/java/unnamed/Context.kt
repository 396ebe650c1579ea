package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Offers the content Uri to the apps that can view its type, with read access granted to them.
 */
fun Context.openFile(uri: Uri) {
    val viewIntent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, contentResolver.getType(uri))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK allows the call from a context that is not an Activity, such as the application.
    startActivity(Intent.createChooser(viewIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
