/*
 * Tries the Uri kinds in turn: a file Uri gives its own path, and a document Uri is resolved by
 * the provider named in its authority. Any other content Uri is asked for its media data column.
 * For a media document, its type and row id come from the document id, and the path is looked up
 * in that media table.
 */
package com.veltemex.school.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a file, media or document Uri to a file system path; null when it has none.
 */
public final class RealPathUtil {

    /**
     * Holds only static helpers, so it has no instances.
     */
    private RealPathUtil() {
    }

    public static String getRealPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id has the form "type:rest", e.g. "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (split.length < 2) {
                return null;
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume maps to a path: "primary:DCIM/a.jpg" gives the external
                // storage directory plus "/DCIM/a.jpg", and other volumes give null.
                return "primary".equalsIgnoreCase(split[0])
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Any type other than image or video is looked up in the audio table.
                Uri mediaUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // E.g. "image:42" queries the images table for the row whose _ID is 42.
                return getDataColumn(context, mediaUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and skips closing when query returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // the provider has no data column for this Uri
        }
        // Also reached when the query has no rows.
        return null;
    }
}
