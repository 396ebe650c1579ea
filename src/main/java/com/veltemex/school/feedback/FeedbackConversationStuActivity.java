/*
 * Shows one feedback thread, the original message followed by its replies, and posts new replies
 * to it. initViews reads the thread's id and subject from the intent and requests the thread under
 * the tag GET_STUDENT_MESSAGES. onRequestSuccess rebuilds messageModels and a new
 * FeedbackIndividualAdapter from each response. Sending posts the typed text under the tag
 * SAVEREPLAY; a successful save clears the input and requests the thread again. setLast, set by
 * the send button, makes each rebuild after that scroll to the newest message.
 */
package com.veltemex.school.feedback;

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
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackConversationStuActivity extends CommonBaseActivity {

    Context context;

    String responseData;
    @BindView(R.id.homeworkList)
    RecyclerView homeworkList;
    @BindView(R.id.homewrkTxt)
    TextView homewrkTxt;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.replyAdaminET)
    EditText replyAdaminET;
    /**
     * Static, so the list is shared by every instance of this activity; it is rebuilt from scratch
     * on each successful thread response.
     */
    private static ArrayList<MessageModel> messageModels = new ArrayList<>();

    private FeedbackIndividualAdapter conversationAdapter;
    ArrayList<Object> dataArr = new ArrayList<>();
    /**
     * Read from intent extras in initViews. feedback_id names the thread in both requests, and
     * feedback_subject becomes the subject of every reply sent.
     */
    String feedback_id,feedback_pos,feedback_subject;
    /**
     * Stays false on the first load so the thread opens at the top; once send is tapped it stays
     * true.
     */
    boolean setLast=false;
    @Override
    public void initViews() {
        context = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homeworkList.setLayoutManager(layoutManager);
        responseData = getIntent().getStringExtra("itemData");
        feedback_id = getIntent().getStringExtra("feedback_id");
        feedback_pos = getIntent().getStringExtra("feedback_pos");
        feedback_subject = getIntent().getStringExtra("feedback_subject");
        getFeedbackRlyMsgs();
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request so that the thread reloaded after a saved reply scrolls
                // to its end.
                setLast=true;
                // The input is cleared once the server has saved the reply, so on failure the
                // typed text stays.
                sendReplayFeedback(replyAdaminET.getText().toString());
            }
        });
    }

    @Override
    public int setView() {
        return R.layout.activity_feed_back2;
    }

    @Override
    public void handleIntent() {

    }

    @Override
    public void onViewClick(View v) {

    }

    private void getFeedbackRlyMsgs() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            params.put("users_type_id", LoginUserPreference.getInstance(this).getusers_type_id());
            params.put("feedback_id", feedback_id);
            // Uses the same tag name as the list screen; here it marks the thread request.
            requestPost(params, "https://app.school-services.example/sample_school/ws_api_v2/feedback_reply_data", "GET_STUDENT_MESSAGES");
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }
    private void sendReplayFeedback(String stringmsg) {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            params.put("feedback_id", feedback_id);
            params.put("subject", feedback_subject);
            params.put("description", stringmsg);
            // The result of the save arrives in onRequestSuccess under the SAVEREPLAY tag.
            requestPost(params, "https://app.school-services.example/sample_school/ws_api_v2/save_feedback_reply", "SAVEREPLAY");
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    @Override
    public void onServiceResponse(JSONObject volleyResponse) {

    }

    @Override
    public void onRequestSuccess(JSONObject response, String requestString) {
        if (requestString.equalsIgnoreCase("GET_STUDENT_MESSAGES")) {
            hideProgress();
            try {
                responseData = String.valueOf(response);
                if (response.getString("statusCode").equals("success")) {
                    JSONObject alldatas = response.getJSONObject("data");
                    JSONArray feedback = alldatas.getJSONArray("feedback");
                    JSONArray feedback_reply = alldatas.getJSONArray("feedback_reply");
                    // Only the feedback array decides emptiness; when it is empty, any replies are
                    // not shown.
                    if (feedback.length() == 0) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    } else {
                        homeworkList.setVisibility(View.VISIBLE);
                        homewrkTxt.setVisibility(View.INVISIBLE);
                        if (messageModels.size() > 0) {
                            messageModels.clear();
                        }
                        // Only the first feedback entry is shown, as the head of the thread;
                        // replies follow in the order the server sent them.
                        JSONObject jsonObject = feedback.getJSONObject(0);
                        MessageModel messageModel = new MessageModel();
                        messageModel.setMessageTpe(jsonObject.getString("subject"));
                        messageModel.setMessageDate(jsonObject.getString("date_added"));
                        messageModel.setMessageText(jsonObject.getString("description"));
                        messageModel.setSession_user_name(jsonObject.getString("name"));
                        messageModel.setUserId(jsonObject.getString("user_id"));
                        messageModels.add(messageModel);
                        for (int i = 0; i < feedback_reply.length(); i++) {
                            JSONObject jsonObject1 = feedback_reply.getJSONObject(i);
                            MessageModel messageModelReply = new MessageModel();
                            messageModelReply.setMessageTpe(jsonObject1.getString("subject"));
                            messageModelReply.setMessageDate(jsonObject1.getString("date_added"));
                            messageModelReply.setMessageText(jsonObject1.getString("description"));
                            messageModelReply.setSession_user_name(jsonObject1.getString("name"));
                            messageModelReply.setUserId(jsonObject1.getString("user_id"));
                            messageModels.add(messageModelReply);
                        }
                        conversationAdapter = new FeedbackIndividualAdapter(messageModels, context);
                        homeworkList.setAdapter(conversationAdapter);
                        if(setLast){
                            // Scrolls to the last item: one feedback entry with three replies
                            // gives four items and a scroll to position 3.
                            homeworkList.smoothScrollToPosition(messageModels.size() - 1);
                        }


                    }
                } else {
                    Utilities.showDialog(FeedbackConversationStuActivity.this, "", "Please try again...");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }

        }else if (requestString.equalsIgnoreCase("SAVEREPLAY")) {
            hideProgress();
            try {
                responseData = String.valueOf(response);
                if (response.getString("statusCode").equals("success")) {
                    Toast.makeText(context,"Sent ",Toast.LENGTH_SHORT).show();
                    replyAdaminET.setText("");
                    // A fresh list is set before the reload, which rebuilds it from the new
                    // response.
                    messageModels = new ArrayList<>();
                    getFeedbackRlyMsgs();
                } else {
                    // On a failed save the status message is shown and the typed text stays;
                    // optString yields an empty string when statusMsg is absent.
                    Toast.makeText(context, response.optString("statusMsg"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }
}
