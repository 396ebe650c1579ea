/*
 * Shows one feedback thread, the original entry followed by its replies, and lets the user post a
 * new reply. initViews reads the feedback id and subject from the launching intent and posts a
 * fetch. onRequestSuccess uses the request tag to pick a branch. A fetch rebuilds the shared
 * message list and attaches a new adapter. A successful save clears the input box and fetches
 * again. The setLast flag links the send button to the refetch: once a reply has been sent, each
 * later fetch scrolls the list.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.feedback.FeedbackIndividualAdapter;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackConversationActivity extends CommonBaseActivity {

    @BindView(R.id.homeworkList)
    RecyclerView homeworkList;
    @BindView(R.id.replyAdaminET)
    EditText replyAdaminET;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.homewrkTxt)
    TextView homewrkTxt;

    ArrayList<Object> dataArr = new ArrayList<>();
    private FeedbackIndividualAdapter conversationAdapter;
    /**
     * Static, so every instance of this activity shares this one list; it is cleared before each
     * rebuild and replaced after a successful save.
     */
    private static ArrayList<MessageModel> messageModels = new ArrayList<>();
    /**
     * responseData starts as the "itemData" extra and is overwritten with the raw text of each
     * response that arrives.
     */
    String responseData, feedback_id, feedback_pos,feedback_subject;
    Context context;
    /**
     * Stays false until the first send, then stays true, so every later fetch in this activity
     * scrolls the list.
     */
    boolean setLast = false;

    @Override
    public int setView() {
        return R.layout.activity_feed_back2;
    }

    @Override
    public void initViews() {
        context = FeedbackConversationActivity.this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeworkList.setLayoutManager(linearLayoutManager);

        // All four extras are read as strings; a missing extra gives null, which is then sent in
        // the request payloads.
        responseData = getIntent().getStringExtra("itemData");
        feedback_id = getIntent().getStringExtra("feedback_id");
        feedback_pos = getIntent().getStringExtra("feedback_pos");
        feedback_subject  = getIntent().getStringExtra("feedback_subject");
        // Only the thread is requested here; rows appear later, when the response reaches
        // onRequestSuccess.
        getFeedbackRlyMsgs();

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before sending so that the refetch after a successful save takes the scroll
                // branch.
                setLast = true;
                // The text is sent even when empty; the box is cleared once the server has saved
                // it.
                sendReplayFeedback(replyAdaminET.getText().toString());
            }
        });
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onServiceResponse(JSONObject jsonObject) {

    }

    @Override
    public void handleIntent() {

    }

    private void getFeedbackRlyMsgs() {
        JSONObject jObjMain = new JSONObject();
        try {
            jObjMain.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            jObjMain.put("users_type_id", LoginUserPreference.getInstance(this).getusers_type_id());
            jObjMain.put("feedback_id", feedback_id);
            // The tag "GET_STUDENT_MESSAGES" is what onRequestSuccess matches, ignoring case, to
            // route this response.
            requestPost(jObjMain, "https://app.schoolportal.example/branch_app/ws_api_v2/feedback_reply_data", "GET_STUDENT_MESSAGES");
            // The spinner is shown after the request is issued and hidden in the matching branch
            // of onRequestSuccess; the catch hides it if building the payload fails.
            showProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
    }

    private void sendReplayFeedback(String msg) {
        JSONObject jObjMain = new JSONObject();
        try {

            jObjMain.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            jObjMain.put("feedback_id", feedback_id);
            jObjMain.put("subject", feedback_subject);
            jObjMain.put("description", msg);
            // Tagged "SAVEREPLAY"; unlike the fetch, this payload has no users_type_id but carries
            // the thread's subject and the typed text.
            requestPost(jObjMain, "https://app.schoolportal.example/branch_app/ws_api_v2/save_feedback_reply", "SAVEREPLAY");
            showProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
    }

    @Override
    public void onRequestSuccess(JSONObject response, String type) {
        if (type.equalsIgnoreCase("GET_STUDENT_MESSAGES")) {
            hideProgress();
            try {
                responseData = String.valueOf(response);
                // getString throws if statusCode is absent, which lands in the catch with no
                // dialog; only the exact lowercase "success" counts.
                if (response.getString("statusCode").equals("success")) {

                    JSONObject messageObj = response.getJSONObject("data");
                    JSONArray messages = messageObj.getJSONArray("feedback");
                    JSONArray messages_reply = messageObj.getJSONArray("feedback_reply");

                    // An empty feedback array shows the placeholder text even if feedback_reply
                    // has entries, so those replies are never displayed.
                    if (messages.length() == 0) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    } else {
                        homeworkList.setVisibility(View.VISIBLE);
                        homewrkTxt.setVisibility(View.INVISIBLE);

                        if (messageModels.size() > 0) {
                            messageModels.clear();
                        }

                        // Only the first feedback entry is used, as row 0; replies follow in
                        // server order, so 1 entry and 3 replies give 4 rows.
                        JSONObject obj = messages.getJSONObject(0);
                        MessageModel messageModel = new MessageModel();
                        messageModel.setMessageTpe(obj.getString("subject"));
                        messageModel.setMessageDate(obj.getString("date_added"));
                        messageModel.setMessageText(obj.getString("description"));
                        messageModel.setSession_user_name(obj.getString("name"));
                        messageModel.setUserId(obj.getString("user_id"));
                        messageModels.add(messageModel);

                        for (int i = 0; i < messages_reply.length(); i++) {
                            // Any missing key makes getString throw, which skips to the catch
                            // before an adapter is set, so the list keeps its previous adapter.
                            obj = messages_reply.getJSONObject(i);
                            messageModel = new MessageModel();
                            messageModel.setMessageTpe(obj.getString("subject"));
                            messageModel.setMessageDate(obj.getString("date_added"));
                            messageModel.setMessageText(obj.getString("description"));
                            messageModel.setSession_user_name(obj.getString("name"));
                            messageModel.setUserId(obj.getString("user_id"));
                            messageModels.add(messageModel);
                        }

                        // A new adapter is built on every fetch instead of notifying the old one,
                        // so it always wraps the current list object.
                        conversationAdapter = new FeedbackIndividualAdapter(messageModels, context);
                        homeworkList.setAdapter(conversationAdapter);
                        // Scrolling runs only once a reply has been sent from this screen, never
                        // on the first load.
                        if(setLast){
                            homeworkList.smoothScrollToPosition(homeworkList.getBottom());
                        }
                    }

                } else {
                    Utilities.showDialog(this, "", "Please try again...");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        } else if (type.equalsIgnoreCase("SAVEREPLAY")) {
            hideProgress();
            try {
                responseData = String.valueOf(response);
                if (response.getString("statusCode").equals("success")) {
                    Toast.makeText(context, "Sent ", Toast.LENGTH_SHORT).show();
                    // The box is emptied only after the server confirms the save; on failure the
                    // typed text stays for another try.
                    replyAdaminET.setText("");
                    // The old adapter keeps the previous list; the refetch below fills this new
                    // list and attaches a new adapter to it.
                    messageModels=new ArrayList<>();
                    getFeedbackRlyMsgs();
                } else {
                    // optString gives an empty string when statusMsg is absent, so the toast may
                    // be blank.
                    Toast.makeText(context, response.optString("statusMsg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception w){

            }
        }
    }

}
