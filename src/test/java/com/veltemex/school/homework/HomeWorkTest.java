/*
 * Drives the homework list, its attachment and meeting-link clicks, the preview screen and the
 * reply screen under Robolectric, against the local server TestSupport starts before each test.
 * Each test builds an activity, waits with TestSupport.idleUntil for an asynchronous response or
 * toast, then checks views, started intents and toasts. The static helpers post and bind let a
 * test query the server directly and bind a single adapter row by hand, and row builds fixed
 * MessageModel rows so adapter behaviour can be checked without depending on server data. The
 * server keeps state across tests, so reply texts carry a nanoTime suffix to be told apart.
 */
package com.veltemex.school.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ui.pdf.view.PdfViewerActivity;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The student's homework list, its attachments and links, and the reply screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkTest {

    /**
     * Runs before every test so each one starts with the server up and the stored login set to the
     * same student, whose user id loadedList reads back from the preference.
     */
    @Before
    public void login() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
    }

    /** A direct call to the stand-in server (set-up and comparison). */
    public static JSONObject post(String endpoint, JSONObject body) throws Exception {
        // Uses the same base path as the app; setDoOutput(true) turns the default GET into a POST
        // carrying the JSON body written below.
        HttpURLConnection c = (HttpURLConnection) new URL(Apis.BASE_PATH + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the output stream, so the whole body is sent before the
        // response is read.
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // The \A delimiter makes Scanner return the entire response as one token; an empty
        // response body would make next() throw NoSuchElementException.
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /**
     * Creates and binds a holder by hand with view type 0, so a row can be inspected whether or
     * not the RecyclerView has laid it out; each call returns a fresh holder.
     */
    static HomeWorkAdapter.ViewHolder bind(RecyclerView list, int position) {
        HomeWorkAdapter adapter = (HomeWorkAdapter) list.getAdapter();
        HomeWorkAdapter.ViewHolder h = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(h, position);
        return h;
    }

    /**
     * Counts the homework entries in the user's full message list and requires it to hold some but
     * not only homework, so the screen's filtering is really exercised; then waits until the
     * adapter shows exactly that many rows.
     */
    private HomeWorkActivity loadedList() throws Exception {
        JSONArray all = post("get_student_messages", new JSONObject().put("user_id",
                LoginUserPreference.getInstance(RuntimeEnvironment.getApplication()).getUserId())).getJSONArray("data");
        int homework = 0;
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("name").equals("Homework Message")) homework++;
        assertTrue(homework > 0 && homework < all.length());
        HomeWorkActivity a = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.homeworkList);
        // Copied into an effectively final local because homework is reassigned in the loop and
        // the lambda cannot capture it.
        int expected = homework;
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == expected);
        return a;
    }

    @Test
    public void listShowsOnlyHomeworkMessages() throws Exception {
        RecyclerView list = loadedList().findViewById(R.id.homeworkList);
        // Every bound row must carry the homework label followed by a space and more text, hide
        // the meeting button and show a sender line.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            HomeWorkAdapter.ViewHolder h = bind(list, i);
            assertTrue(h.messageType.getText().toString().startsWith("Homework Message "));
            assertEquals(View.GONE, h.joinMeeting.getVisibility());
            assertTrue(h.sentText.getText().toString().startsWith("Sent By : "));
        }
    }

    /**
     * The attachment string decides what a click on the row's picture opens, and the message text
     * is where meeting links are looked for.
     */
    static MessageModel row(String type, String text, String attachment) {
        MessageModel m = new MessageModel();
        m.setMessageTpe(type);
        m.setMessageDate("2024-06-14 11:00:00");
        m.setMessageText(text);
        m.setAttachments(attachment);
        return m;
    }

    @Test
    public void attachmentsAndMeetingLinksOpenTheirTargets() throws Exception {
        HomeWorkActivity a = loadedList();
        RecyclerView list = a.findViewById(R.id.homeworkList);
        // the seeded attachments (later messages of other tests may push them off the first page)
        String pdf = "https://app.campus-portal.example/uploads/messages/english_worksheet.pdf";
        String image = "https://app.campus-portal.example/uploads/messages/maths_shapes.png";
        // Swaps in an adapter over two fixed rows so the click targets do not depend on which
        // server messages fall on the first page.
        ArrayList<MessageModel> rows = new ArrayList<>();
        rows.add(row("Homework Message", "Worksheet", pdf));
        rows.add(row("Homework Message", "Shapes", image));
        list.setAdapter(new HomeWorkAdapter(rows, a));
        // A .pdf attachment opens PdfViewerActivity with the URL in pdfUrl, while the image
        // attachment below opens HomePreviewActivity with it in imageUrl.
        bind(list, 0).homeWorkPic.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf, next.getStringExtra("pdfUrl"));
        bind(list, 1).homeWorkPic.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(image, next.getStringExtra("imageUrl"));

        // an "Online Class" row (the list keeps only homework): Join opens the first link whole, the text loses all six
        rows.clear();
        rows.add(row("Online Class", "Join https://meet.example/abc-defg-hij now; notes https://a.example/1 https://a.example/2"
                + " https://a.example/3 https://a.example/4 https://a.example/5", ""));
        list.setAdapter(new HomeWorkAdapter(rows, a));
        HomeWorkAdapter.ViewHolder h = bind(list, 0);
        assertEquals("Online Class", h.messageType.getText().toString());
        // All six URLs are removed from the text: the first leaves a double space between Join and
        // now, and nothing remains after notes.
        assertEquals("Join  now; notes", h.messageText.getText().toString());
        // Join fires an ACTION_VIEW intent carrying the first link whole, hyphenated path
        // included.
        h.joinMeeting.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://meet.example/abc-defg-hij", next.getDataString());

        // the preview: a pdf in the docs viewer, an image in the zoomable view
        HomePreviewActivity p = Robolectric.buildActivity(HomePreviewActivity.class,
                new Intent().putExtra("imageUrl", pdf)).setup().get();
        WebView web = p.findViewById(R.id.assWebview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Picasso.get().invalidate(image);      // not yet in memory, as on a first open
        p = Robolectric.buildActivity(HomePreviewActivity.class, new Intent().putExtra("imageUrl", image)).setup().get();
        ImageView img = p.findViewById(R.id.img);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));     // a frame lays it out before the image arrives
        // Kept so the wait below can tell when Picasso has replaced the placeholder with the
        // downloaded image.
        Drawable placeholder = img.getDrawable();
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.assWebview).getVisibility());
        // once loaded, the zoomable view fits the image itself (not the placeholder) in the view
        TestSupport.idleUntil(() -> {       // Picasso's dispatcher batches on the clock: let it run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return img.getDrawable() != placeholder;
        });
        // Maps the drawable's own bounds through the image matrix; fitting the image to the view
        // makes at least one mapped side equal the view's width or height after rounding, and the
        // rectangle is the failure message.
        RectF shown = new RectF(0, 0, img.getDrawable().getIntrinsicWidth(), img.getDrawable().getIntrinsicHeight());
        img.getImageMatrix().mapRect(shown);
        assertTrue(shown.toString(), Math.round(shown.width()) == img.getWidth() || Math.round(shown.height()) == img.getHeight());
    }

    /**
     * Opens the reply screen for batch 3 and teacher 2, which the server accepts;
     * refusedReplyIsToldAndKept uses batch 999 instead.
     */
    private ReplayHomwActivity replyScreen() {
        return Robolectric.buildActivity(ReplayHomwActivity.class, new Intent()
                .putExtra("batchId", "3").putExtra("teacherId", "2")).setup().get();
    }

    @Test
    public void emptyReplyIsRefusedAndTextAloneIsSent() {
        ReplayHomwActivity a = replyScreen();
        // With the compose field empty, submit only shows a toast and the screen stays open.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Home Work Message..", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.composeMsg)).setText("Worksheet done " + System.nanoTime());
        a.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // On success the animation view is shown, and after one second of clock time the screen
        // has finished.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewAnimation).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedReplyIsToldAndKept() throws Exception {
        // Batch 999 makes the server answer Message not found; the screen must show that, stay
        // open and keep the typed text.
        ReplayHomwActivity a = Robolectric.buildActivity(ReplayHomwActivity.class, new Intent()
                .putExtra("batchId", "999").putExtra("teacherId", "2")).setup().get();
        EditText compose = a.findViewById(R.id.composeMsg);
        compose.setText("Worksheet done");
        a.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil(() -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.isFinishing());
        assertEquals("Worksheet done", compose.getText().toString());

        // the same with a picked image, sent as an upload
        File png = File.createTempFile("answer", ".png");
        // A PNG signature plus three bytes, seven in all, the size the upload test later finds in
        // the server log.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The gallery click starts a picker for result; answering it with the file's URI selects
        // the image.
        a.findViewById(R.id.galleryLayout).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // Clears the earlier toast so the wait below passes only on the upload's own response.
        ShadowToast.reset();
        a.findViewById(R.id.btnSubmit).performClick();
        TestSupport.idleUntil(() -> "Message not found".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.isFinishing());
        // The picked file's name stays shown after the refusal, so the image is kept as well as
        // the text.
        assertEquals(png.getName(), ((TextView) a.findViewById(R.id.txtSelectedPhoto)).getText().toString());
    }

    @Test
    public void replyWithAPickedImageIsUploadedWithItsFields() throws Exception {
        ReplayHomwActivity a = replyScreen();
        File png = File.createTempFile("answer", ".png");
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        a.findViewById(R.id.galleryLayout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker is an ACTION_GET_CONTENT request, and its result makes the screen show the
        // chosen file's name.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(png.getName(), ((TextView) a.findViewById(R.id.txtSelectedPhoto)).getText().toString());

        String text = "Photo attached " + System.nanoTime();
        ((EditText) a.findViewById(R.id.composeMsg)).setText(text);
        a.findViewById(R.id.btnSubmit).performClick();
        // A reply with an image is answered with a different toast from the text-only reply's
        // success.
        TestSupport.idleUntil(() -> "Homework Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        // the server's request log: the multipart reached student_msgs_reply with the fields and the file
        String line = Files.readAllLines(Paths.get("target/server/server.log")).stream()
                .filter(l -> l.contains("student_msgs_reply") && l.contains("reply=" + text)).findFirst().orElse("");
        // The logged request must carry batch_id 3 and the file under the image field with its 7
        // bytes, and must have got a 200 answer with a success statusCode; the line itself is the
        // failure message.
        assertTrue(line, line.contains("batch_id=3") && line.contains("files [image=" + png.getName() + " (7 bytes)]")
                && line.contains("-> 200 {\"statusCode\":\"success\""));
    }
}
