/*
 * Checks the library screen against the local server: the book list fills asynchronously,
 * reserving a book with no copies left only shows a toast, and reserving an available book removes
 * it from All books and shows it under My books with a reserved date and no reserve button. The
 * row helper finds a book view by matching its name and info joined with a bar, which narrows by
 * title and checks the info line's start at once.
 */
package com.veltemex.school.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reserving a book moves it from All books to My books; a book with no copies left stays. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    /**
     * Returns the first child whose name|info string starts with the prefix, or null; a prefix
     * ending in the bar matches a title exactly, not a longer title that begins with it.
     */
    static View row(LinearLayout list, String startingWith) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.bookName)).getText().toString();
            String info = ((TextView) row.findViewById(R.id.bookInfo)).getText().toString();
            if ((name + "|" + info).startsWith(startingWith)) return row;
        }
        return null;
    }

    @Test
    public void reservingABookMovesItToMyBooks() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
        LibraryActivity a = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        LinearLayout books = a.findViewById(R.id.bookList);
        TestSupport.idleUntil(() -> books.getChildCount() > 0);

        // The prefix requires a zero count, so if Heidi has copies the row is null and the click
        // throws at once.
        row(books, "Heidi|Available : 0").findViewById(R.id.btnReserve).performClick();   // its one copy is out
        TestSupport.idleUntil(() -> "No copies available".equals(ShadowToast.getTextOfLatestToast()));

        // Takes the first book whose info does not end in : 0, that is one with a copy left.
        View free = null;
        for (int i = 0; i < books.getChildCount() && free == null; i++)
            if (!((TextView) books.getChildAt(i).findViewById(R.id.bookInfo)).getText().toString().endsWith(": 0")) free = books.getChildAt(i);
        String title = ((TextView) free.findViewById(R.id.bookName)).getText().toString();
        free.findViewById(R.id.btnReserve).performClick();
        // Waits for both the confirmation toast and the book's removal from the all-books list.
        TestSupport.idleUntil(() -> "Book reserved".equals(ShadowToast.getTextOfLatestToast()) && row(books, title + "|") == null);

        // My books is shown in the same LinearLayout, so the helper is reused; Heidi, never
        // reserved, must be absent.
        a.findViewById(R.id.myBooks).performClick();
        TestSupport.idleUntil(() -> row(books, title + "|Reserved on : ") != null);
        assertNull(row(books, "Heidi|"));
        assertEquals(View.GONE, row(books, title + "|").findViewById(R.id.btnReserve).getVisibility());
    }
}
