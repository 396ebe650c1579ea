/*
 * Exercises the student's feedback screens and the admin's feedback list, reply form and thread
 * screen against the test server. Tests mix screen actions with direct server calls through
 * HomeWorkTest.post, which create feedback and read its state. listed and feedback work on the
 * server as user 103. row, find and bind locate a message in a RecyclerView by its text and bind a
 * fresh view holder, so any row's views can be read. replyInThread is shared by the student and
 * admin thread tests. All new texts carry a nanoTime suffix, because lookups match by text on a
 * server that keeps earlier data.
 */
package com.veltemex.school.feedback;

import static com.veltemex.school.homework.HomeWorkTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.admin.feedbackadmin.AdminReplayActivity;
import com.veltemex.school.admin.feedbackadmin.FeedbackAdminActivity;
import com.veltemex.school.admin.feedbackadmin.FeedbackConversationActivity;
import com.veltemex.school.home.MessageModel;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Student feedback (list, send, read mark, thread) and the admin's list, reply and thread. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * STUDENT is the user id used in direct server calls for the student account; ADMIN is the id
     * used when replying as the admin.
     */
    static final String STUDENT = "103", ADMIN = "1";

    /** The student's feedback row (feedback_list) whose key has this value, or null. */
    static JSONObject listed(String key, String value) {
        // Checked exceptions are rethrown as AssertionError, so this method can be called inside
        // idleUntil lambdas.
        try {
            JSONArray all = post("feedback_list", new JSONObject().put("user_id", STUDENT)).getJSONObject("data").getJSONArray("feedback");
            // Returns the first row whose value matches. org.json's getString throws if a row
            // lacks the key, which surfaces as an AssertionError.
            for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString(key).equals(value)) return all.getJSONObject(i);
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new feedback of the student (made through the server); returns its id. */
    static String feedback(String text) throws Exception {
        // Every feedback made here has the subject Bus Feedback, and its id is found by
        // description, so each text must be unique.
        post("save_feedback", new JSONObject().put("user_id", STUDENT).put("subject", "Bus Feedback").put("description", text));
        return listed("description", text).getString("id");
    }

    static int row(RecyclerView list, String text) {
        // Waits for an adapter and for the text to appear, then searches once more to return the
        // index.
        TestSupport.idleUntil(() -> list.getAdapter() != null && find(list, text) >= 0);
        return find(list, text);
    }

    static int find(RecyclerView list, String text) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            try {
                // getItem is looked up by reflection because the adapters here have no shared
                // type. Each adapter must have a public getItem(int) returning a MessageModel; any
                // reflective failure becomes an AssertionError.
                if (text.equals(((MessageModel) a.getClass().getMethod("getItem", int.class).invoke(a, i)).getMessageText())) return i;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // -1 means no row's message text equals the given text; row relies on this while it polls.
        return -1;
    }

    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder take a concrete ViewHolder
        // type.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder, created and bound directly, can show any position, including rows the
        // RecyclerView has not laid out.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h;
    }

    static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void sentFeedbackIsRefusedIncompleteAndThenListed() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
        SendFeedbackMsgActivity a = Robolectric.buildActivity(SendFeedbackMsgActivity.class).setup().get();
        EditText message = a.findViewById(R.id.feedbackMessage);
        message.setText("Late bus");
        a.findViewById(R.id.btnButton).performClick();
        // The type is checked first: with text but no type, the form asks for a type and keeps the
        // text.
        assertEquals("Please Select Feedback Type...", ShadowToast.getTextOfLatestToast());
        assertEquals("Late bus", message.getText().toString());
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(7);
        // Lets the spinner's selection reach the screen before the next click, so index 7 gets
        // past the type check and the empty message is what gets refused.
        shadowOf(Looper.getMainLooper()).idle();
        message.setText("");
        a.findViewById(R.id.btnButton).performClick();
        assertEquals("Please Enter Message ", ShadowToast.getTextOfLatestToast());

        // a message that cannot reach the server is told and kept
        String text = "The bus was late again " + System.nanoTime();
        // With the server down, the send must fail with a toast and leave the message in place.
        // After a restart, the same click sends it.
        TestSupport.stopServer();
        message.setText(text);
        a.findViewById(R.id.btnButton).performClick();
        TestSupport.idleUntil(() -> "Please Try Again ...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, message.getText().toString());
        TestSupport.startServer();
        a.findViewById(R.id.btnButton).performClick();
        TestSupport.idleUntil(() -> "Feedback sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The form is expected to finish only after a second has passed, so the looper clock is
        // moved on before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());

        FeedbackActivity list = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.homeworkList);
        RecyclerView.ViewHolder h = bind(rv, row(rv, text));
        assertEquals("Bus Feedback", text(h, R.id.messageType));
        // The sender line carries the logged-in student's name.
        assertEquals("Sent By : Kiran Rao", text(h, R.id.txt_sent));
    }

    @Test
    public void openingAnUnreadFeedbackMarksItRead() throws Exception {
        TestSupport.startServer();
        String text = "Please check the bus timing " + System.nanoTime();
        String id = feedback(text);
        // An admin reply to a new feedback is what makes it show as unread to the student, with
        // the 0xFFFFCDD2 background checked below.
        post("save_feedback_reply", new JSONObject().put("user_id", ADMIN).put("feedback_id", id).put("description", "Checked"));
        TestSupport.loginAs("9000000004");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.homeworkList);
        RecyclerView.ViewHolder h = bind(rv, row(rv, text));
        assertEquals(0xFFFFCDD2, ((ColorDrawable) h.itemView.findViewById(R.id.viewMessage).getBackground()).getColor());
        h.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackConversationStuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("feedback_id"));
        // Opening the thread should set is_read to 1 on the server. The update happens in the
        // background, so the row is polled.
        TestSupport.idleUntil(() -> listed("id", id).optString("is_read").equals("1"));
    }

    /** Sends a reply from a thread screen and waits until the reloaded thread shows it as the user's own row. */
    static void replyInThread(Activity a, String reply) {
        RecyclerView rv = a.findViewById(R.id.homeworkList);
        TestSupport.idleUntil(() -> rv.getAdapter() != null);
        ((EditText) a.findViewById(R.id.replyAdaminET)).setText(reply);
        a.findViewById(R.id.sendBtn).performClick();
        int at = row(rv, reply);
        assertEquals("Sent ", ShadowToast.getTextOfLatestToast());
        // The reply must be the last row, so the reloaded thread lists messages oldest first.
        assertEquals(rv.getAdapter().getItemCount() - 1, at);
        assertEquals(786, rv.getAdapter().getItemViewType(at));
    }

    @Test
    public void studentThreadShowsTheSentReply() throws Exception {
        TestSupport.startServer();
        String text = "Can the bus wait five minutes " + System.nanoTime();
        String id = feedback(text);
        TestSupport.loginAs("9000000004");
        FeedbackConversationStuActivity a = Robolectric.buildActivity(FeedbackConversationStuActivity.class, new Intent()
                .putExtra("feedback_id", id).putExtra("feedback_subject", "Bus Feedback")).setup().get();
        RecyclerView rv = a.findViewById(R.id.homeworkList);
        // The original feedback is the first row of its own thread.
        assertEquals(0, row(rv, text));
        replyInThread(a, "Thank you " + System.nanoTime());
    }

    @Test
    public void refusedThreadReplyIsToldAndKept() {
        TestSupport.startServer();
        // One pass as the student and one as the admin. The number's last digit picks the
        // student's or the admin's thread screen.
        for (String mobile : new String[] {"9000000004", "9000000001"}) {
            TestSupport.loginAs(mobile);
            // Feedback id 999 is expected to match no feedback, so the server refuses the reply
            // and the typed text must stay.
            Intent thread = new Intent().putExtra("feedback_id", "999").putExtra("feedback_subject", "Bus Feedback");
            Class<? extends Activity> screen = mobile.endsWith("4") ? FeedbackConversationStuActivity.class : FeedbackConversationActivity.class;
            Activity a = Robolectric.buildActivity(screen, thread).setup().get();
            EditText box = a.findViewById(R.id.replyAdaminET);
            box.setText("Thank you");
            a.findViewById(R.id.sendBtn).performClick();
            TestSupport.idleUntil(() -> "Feedback not found".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Thank you", box.getText().toString());
            // Clears the toasts, so the second pass waits for its own refusal instead of matching
            // the first one's toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void adminListShowsClassAndSectionAndRepliesLandInTheThread() throws Exception {
        TestSupport.startServer();
        String text = "The bus needs a helper " + System.nanoTime();
        String id = feedback(text);
        TestSupport.loginAs("9000000001");
        FeedbackAdminActivity list = Robolectric.buildActivity(FeedbackAdminActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.homeworkList);
        RecyclerView.ViewHolder h = bind(rv, row(rv, text));
        // The admin row shows the sender's class and section, taken from the student's section.
        assertEquals("Class : V", text(h, R.id.calss_stu));
        assertEquals("Section : A", text(h, R.id.class_sec));
        // The reply button starts the reply form; the captured intent carries the data that
        // prefills the feedback type.
        h.itemView.findViewById(R.id.replay).performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(AdminReplayActivity.class.getName(), form.getComponent().getClassName());

        AdminReplayActivity r = Robolectric.buildActivity(AdminReplayActivity.class, form).setup().get();
        assertEquals("Bus Feedback", ((EditText) r.findViewById(R.id.feedbackTypeRly)).getText().toString());
        String answer = "A helper joins from Monday " + System.nanoTime();
        ((EditText) r.findViewById(R.id.feedbackMessageRly)).setText(answer);
        r.findViewById(R.id.btnButtonRly).performClick();
        TestSupport.idleUntil(() -> "Reply sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful reply, the form returns to the admin feedback list.
        assertEquals(FeedbackAdminActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        FeedbackConversationActivity t = Robolectric.buildActivity(FeedbackConversationActivity.class, new Intent()
                .putExtra("feedback_id", id).putExtra("feedback_subject", "Bus Feedback")).setup().get();
        RecyclerView thread = t.findViewById(R.id.homeworkList);
        // The admin's answer sits at index 1, right after the original feedback at index 0.
        assertEquals(1, row(thread, answer));
        replyInThread(t, "Noted " + System.nanoTime());
    }
}
