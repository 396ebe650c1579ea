/*
 * Admin screen that fetches the feedback list for the logged-in user and shows it through
 * FeedbackCompAdapter. initViews sets up the layout manager and sends a request tagged
 * GET_STUDENT_MESSAGES, and onRequestSuccess handles only that tag. A successful reply is read
 * twice: once into MessageModel objects for display, and once through Gson into raw map rows in
 * dataObj, which the adapter uses for ids on click. The raw response text also goes to the adapter
 * to be passed on to the conversation screen.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackAdminActivity extends CommonBaseActivity {
    /**
     * Static, so the list outlives each instance of this screen; it is cleared before each refill
     * so old rows do not stay.
     */
    private static ArrayList<MessageModel> messageModels = new ArrayList<>();
    /**
     * Holds the same feedback entries as Gson-parsed maps, in the same order as messageModels, so
     * one row position indexes both lists.
     */
    ArrayList<Object> dataObj = new ArrayList<>();

    @BindView(R.id.homeworkList)
    RecyclerView homeworkList;
    private FeedbackCompAdapter feedbackAdapter;
    @BindView(R.id.homewrkTxt)
    TextView homewrkTxt;
    /**
     * The whole response as text, handed through the adapter to FeedbackConversationActivity along
     * with the row position.
     */
    String responseData;
    Context context;


    @Override
    public int setView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {
        Toast.makeText(this, "If we click here.it should go to feed back message", Toast.LENGTH_LONG).show();
        // Kept for the adapter, which starts activities and reads resources with it.
        context=this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homeworkList.setLayoutManager(layoutManager);
        setMessages();
    }

    private void setMessages() {

        try {
            JSONObject request = new JSONObject();
            request.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            request.put("users_type_id", LoginUserPreference.getInstance(this).getusers_type_id());
            // The tag string must match the one checked in onRequestSuccess; user_id and
            // users_type_id both come from the stored login.
            requestPost(request, "https://app.school-portal.example/ws_api_v2/feedback_list", "GET_STUDENT_MESSAGES");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleIntent() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onServiceResponse(JSONObject responseObj) {

    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {

        // Other tags are ignored, and the progress is hidden only for this tag.
        if (tag.equalsIgnoreCase("GET_STUDENT_MESSAGES")) {
            hideProgress();
            try {
                responseData = String.valueOf(response);
                // getString throws if statusCode is missing, which lands in the catch and shows
                // the retry dialog.
                if (response.getString("statusCode").equals("success")) {
                    JSONArray messageArry = response.getJSONObject("data").getJSONArray("feedback");
                    // An empty array hides the list and shows homewrkTxt instead; any adapter
                    // attached earlier stays attached.
                    if (messageArry.length() == 0) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    } else {
                        homeworkList.setVisibility(View.VISIBLE);
                        homewrkTxt.setVisibility(View.INVISIBLE);
                        if (messageModels.size() > 0)
                            messageModels.clear();

                        // getString throws on any missing key, so one incomplete entry stops the
                        // loop, shows the retry dialog and sets no new adapter.
                        for (int i = 0; i < messageArry.length(); i++) {
                            JSONObject messageObj = messageArry.getJSONObject(i);
                            MessageModel messageModel = new MessageModel();
                            messageModel.setMessageTpe(messageObj.getString("subject"));
                            messageModel.setMessageDate(messageObj.getString("date_added"));
                            messageModel.setMessageText(messageObj.getString("description"));
                            messageModel.setSession_user_name(messageObj.getString("name"));
                            messageModel.setMessageSemName(messageObj.getString("sem_name"));
                            messageModel.setMessageSecName(messageObj.getString("section_name"));
                            messageModel.setIsClick(messageObj.getString("is_read_by_admin"));
                            messageModels.add(messageModel);
                        }


                        // Gson turns each JSON object in the array into a map, which the adapter
                        // casts to Map<String, Object>; JSON numbers come back as Double and JSON
                        // strings as String.
                        dataObj.addAll((Collection<Object>) new Gson().fromJson((response.optJSONObject("data").optString("feedback")), new TypeToken<ArrayList<Object>>() {
                        }.getType()));
                        // A new adapter is built on each successful load instead of notifying an
                        // existing one.
                        feedbackAdapter = new FeedbackCompAdapter(messageModels, context,dataObj,responseData);
                        homeworkList.setAdapter(feedbackAdapter);
                    }
                } else {
                    // Shown when statusCode is anything other than success.
                    Utilities.showDialog(FeedbackAdminActivity.this, "", "Please try again...");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Utilities.showDialog(FeedbackAdminActivity.this, "", "Please try again...");
            }
        }
    }
}
