/*
 * Drives message search for a logged-in student and checks what tapping a result starts. search()
 * types a query, waits for either results or the empty view, then lays out the list tall enough
 * for every row to get a view holder. tap() clicks the first matching row and returns the next
 * started intent. The tests follow that intent into PdfListingActivity, PdfViewerActivity or
 * VideoPlayerActivity. They also check that a row left over from an earlier search starts nothing.
 */
package com.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.school.skoolcom.search.model.MessageData;
import com.school.skoolcom.search.view.adapter.MessageAdapter;
import com.ui.pdf.view.PdfListingActivity;
import com.ui.pdf.view.PdfViewerActivity;
import com.ui.search.view.SearchActivity;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.util.Constants;
import com.veltemex.school.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Message search (student 9000000004) and what a found message opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Each test starts from a fresh login of this mobile number, so search runs with that
     * student's session.
     */
    @Before
    public void login() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
    }

    /**
     * Each call builds a new SearchActivity, so results from one query never mix with another's.
     */
    private static SearchActivity search(String text) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        activity.findViewById(R.id.btnSearch).performClick();
        RecyclerView list = activity.findViewById(R.id.rvMessages);
        View none = activity.findViewById(R.id.noMessages);
        // The wait ends on either outcome, so a query with no matches returns instead of hitting
        // the 20 s limit.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0 || none.getVisibility() == View.VISIBLE);
        // A 20000 px tall list lets the RecyclerView bind a view holder for every result, which
        // tap() relies on when it calls findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return activity;
    }

    /** Taps the card of the first found message that passes the test; returns what was started. */
    private static Intent tap(SearchActivity activity, java.util.function.Predicate<MessageData> which) {
        RecyclerView list = activity.findViewById(R.id.rvMessages);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                // The holder exists only because search() laid the list out tall enough; without
                // that, a row below the fold would give null here.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Returns null when the tap started no activity, for example when it showed a
                // dialog instead.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no such message found");
    }

    @Test
    public void searchShowsOnlyMatchingMessages() {
        SearchActivity activity = search("School");
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) activity.findViewById(R.id.rvMessages)).getAdapter();
        // At least two matches are expected, so the loop below checks a real filter and not just
        // one row.
        assertTrue(adapter.getItemCount() >= 2);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MessageData m = adapter.getItem(i);
            // A message counts as a match if the query appears, ignoring case, in its name, its
            // subject or its text.
            String text = m.getName() + " " + m.getSubject() + " " + m.getMessage();
            assertTrue(text, text.toLowerCase(Locale.ROOT).contains("school"));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.noMessages).getVisibility());

        SearchActivity nothing = search("zebra crossing");
        assertEquals(0, ((RecyclerView) nothing.findViewById(R.id.rvMessages)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, nothing.findViewById(R.id.noMessages).getVisibility());

        // a row tapped while a new search removes it opens nothing
        View row = ((RecyclerView) activity.findViewById(R.id.rvMessages)).getChildAt(0);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("zebra crossing");
        // The row was taken from the first activity's list before this new search, so it is stale
        // once the adapter empties.
        activity.findViewById(R.id.btnSearch).performClick();
        TestSupport.idleUntil(() -> adapter.getItemCount() == 0);
        // Clicking the stale row has to find no current item, so nothing is started.
        row.findViewById(R.id.cardMessageModel).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void multiDocumentMessageOpensPdfList() {
        // Picks a message with more than one attached document. Those open a list rather than the
        // viewer.
        Intent started = tap(search("worksheet"), m -> m.getDocs() != null && m.getDocs().size() > 1);
        assertEquals(PdfListingActivity.class.getName(), started.getComponent().getClassName());
        // The documents travel as a serializable list of URLs, and the test expects exactly two.
        ArrayList<?> docs = (ArrayList<?>) started.getSerializableExtra("docs");
        assertEquals(2, docs.size());

        PdfListingActivity listing = Robolectric.buildActivity(PdfListingActivity.class, started).setup().get();
        RecyclerView rows = listing.findViewById(R.id.rvPdf);
        // The list is laid out at phone size so that both rows exist as children before one is
        // clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Intent viewer = shadowOf(listing).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping the first row passes that document's URL to the viewer unchanged.
        assertEquals(docs.get(0), viewer.getStringExtra("pdfUrl"));
    }

    @Test
    public void videoMessagePlayerGetsTheVideoUrl() {
        SearchActivity activity = search("video");
        // A video message starts nothing at once; it shows an offer dialog first.
        assertEquals(null, tap(activity, m -> m.getNotification_type() == Constants.NotificationType.Video.getType()));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Later": stream it
        // Idling runs the button's action, which queues the player start.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("videoUrl");
        assertTrue(url, url.startsWith("https://") && url.endsWith(".mp4"));

        // The player is built from the very intent that was started, so it receives the same
        // "videoUrl" extra.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoURIString());
    }
}
