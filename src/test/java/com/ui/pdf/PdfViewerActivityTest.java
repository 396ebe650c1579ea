/*
 * Tests the PDF viewer's download-then-reuse behaviour and its save-a-copy menu action. The viewer
 * is always opened with the same "pdfUrl" extra, so both tests work on one file in filesDir. The
 * first test tells a fresh download from a reuse by the file's modification time. The second test
 * writes that file itself, then clicks the download menu item twice. The nested provider
 * registered under the "media" authority records each insert, so the test can count rows and
 * compare the saved bytes.
 */
package com.ui.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ui.pdf.view.PdfViewerActivity;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PDF viewer: one download into filesDir, then the local file; saving a copy to Documents. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {
    /**
     * Its last path segment, english_worksheet.pdf, is the name the tests expect for the local
     * file, the action bar title and the saved display name.
     */
    private static final String URL = "https://app.campus-portal.example/uploads/messages/english_worksheet.pdf";

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /**
     * setup() runs the activity through create, start and resume, so loading begins before the
     * caller gets the activity.
     */
    private static PdfViewerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class);
        return Robolectric.buildActivity(PdfViewerActivity.class, intent.putExtra("pdfUrl", URL)).setup().get();
    }

    /**
     * The file is looked up by name only in filesDir, which is where the first test expects the
     * download and where the second test puts its prepared copy.
     */
    private static File local() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "english_worksheet.pdf");
    }

    @Test
    public void downloadsOnceThenOpensTheLocalFile() {
        // With a copy already present, the first open would skip the download this test means to
        // watch.
        assertTrue(!local().exists());
        PdfViewerActivity first = open();
        View progress = first.findViewById(R.id.progressPercentageLayout);
        // Both conditions are needed: the file can have bytes while the download is still running,
        // and the progress view may be hidden before anything has been written.
        TestSupport.idleUntil(() -> local().length() > 0 && progress.getVisibility() == View.GONE);
        assertEquals("english_worksheet.pdf", first.getSupportActionBar().getTitle().toString());

        // The modification time marks the file. A second download would rewrite it and change the
        // time, which the last assertion would catch.
        assertTrue(local().setLastModified(1_000_000L));
        PdfViewerActivity second = open();
        // One simulated second gives the second viewer time to start a download, if it were going
        // to.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, second.findViewById(R.id.progressPercentageLayout).getVisibility());
        assertEquals(1_000_000L, local().lastModified());      // opened, not downloaded again
    }

    @Test
    public void savingTwiceSaysAlreadyDownloaded() throws Exception {
        // "media" is the MediaStore authority, so the viewer's save goes to this recording
        // provider. Its onCreate empties the shared rows list for this test.
        Robolectric.setupContentProvider(MediaStoreOnDevice.class, "media");
        // Because the file already exists, the viewer opens it without downloading, so the saved
        // bytes are exactly these.
        Files.write(local().toPath(), "%PDF-1.4 worksheet".getBytes());
        PdfViewerActivity viewer = open();

        shadowOf(viewer).clickMenuItem(R.id.download);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(viewer.getWindow().getDecorView(), "File Downloaded."));
        assertEquals(1, MediaStoreOnDevice.rows.size());
        ContentValues saved = MediaStoreOnDevice.rows.get(0);
        assertEquals("english_worksheet.pdf", saved.getAsString("_display_name"));
        // The provider adds a trailing '/' on insert, so this matches whether or not the viewer
        // sends one.
        assertEquals("Documents/" + viewer.getString(R.string.app_name) + "/", saved.getAsString("relative_path"));
        // The copied bytes land in the cache file media-1, because the first insert gets id 1 and
        // openFile maps that id to the file.
        assertArrayEquals(Files.readAllBytes(local().toPath()), Files.readAllBytes(MediaStoreOnDevice.file(1).toPath()));

        // On the second save the row count stays at 1, so the viewer reports the earlier copy and
        // does not insert again.
        shadowOf(viewer).clickMenuItem(R.id.download);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(viewer.getWindow().getDecorView(), "File Already Downloaded."));
        assertEquals(1, MediaStoreOnDevice.rows.size());
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given text.
     * Visibility is not checked, so a hidden view also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The device's MediaStore files table, as the save path uses it (it keeps relative paths with a trailing '/'). */
    public static class MediaStoreOnDevice extends ContentProvider {
        /**
         * Static so the test can read what the provider instance recorded. It is shared by every
         * instance and cleared in onCreate.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        static File file(long id) {
            // Maps a row id to its content file in the cache dir: id 1 becomes media-1.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-" + id);
        }

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Works on a copy, so normalising the path leaves the caller's ContentValues
            // unchanged.
            ContentValues row = new ContentValues(values);
            String path = row.getAsString("relative_path");
            if (path != null && !path.endsWith("/")) row.put("relative_path", path + "/");
            // Ids start at 1: the size before add plus one. The returned Uri appends the size
            // after add, which is the same number.
            row.put("_id", (long) rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_display_name", "relative_path"});
            for (ContentValues row : rows) {
                // Null args return every row. Otherwise only args[0] is compared with
                // relative_path, and the selection text itself is ignored.
                if (args == null || args[0].equals(row.getAsString("relative_path"))) {
                    cursor.addRow(new Object[] {row.get("_id"), row.get("_display_name"), row.get("relative_path")});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the cache file for the id in the Uri, in the requested mode. A write opens the
            // same file that the test later reads.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates and deletes are not recorded; both report zero affected rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
