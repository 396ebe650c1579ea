/*
 * Fetches the logged-in user's messages from the server and lists only the homework ones in a
 * RecyclerView, or shows a placeholder text when there are none. initViews wires the adapter to
 * the static messageModels list and starts the request. onRequestSuccess later refills that same
 * list in place, so the adapter shows the new rows without being recreated. Because the list is
 * static, every instance of this screen shares it, and its contents outlive the screen.
 */
package com.veltemex.school.homework;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

public class HomeWorkActivity extends CommonBaseActivity {

    Context context;
    @BindView(R.id.homeworkList)
    RecyclerView homeworkList;
    @BindView(R.id.homewrkTxt)
    TextView homewrkTxt;

    /**
     * HomeWorkAdapter keeps this exact list by reference. It must be changed in place with clear
     * and add, not reassigned, or the adapter would keep showing the old list.
     */
    private static ArrayList<MessageModel> messageModels = new ArrayList<>();
    private HomeWorkAdapter homeWorkAdapter;

    @Override
    public int setView() {
        return R.layout.activity_home_work;
    }

    @Override
    public void handleIntent() {

    }

    @Override
    public void initViews() {

        context = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeworkList.setLayoutManager(linearLayoutManager);
        // The adapter is created before any data arrives, over a list that is either empty or
        // still holds a previous screen's rows; it is refreshed from onRequestSuccess.
        homeWorkAdapter = new HomeWorkAdapter(messageModels, context);
        homeworkList.setAdapter(homeWorkAdapter);
        setMessages();
    }

    @Override
    public void onViewClick(View v) {

    }

    /**
     * Sends the user id and the user type id. onRequestSuccess checks for the tag
     * "GET_STUDENT_MESSAGES" to recognise this request's result. If building the request throws,
     * the progress indicator is hidden again.
     */
    private void setMessages() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            object.put("users_type_id", LoginUserPreference.getInstance(this).getusers_type_id());
            requestPost(object, "https://api.schoolportal.example/ws_api_v2/get_student_messages", "GET_STUDENT_MESSAGES");
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }



    @Override
    public void onServiceResponse(JSONObject json) {

    }

    @Override
    public void onRequestSuccess(JSONObject json, String reqType) {

        // The tag is compared ignoring case, and results with any other tag are ignored here.
        if (reqType.equalsIgnoreCase("GET_STUDENT_MESSAGES")) {
            hideProgress();
            try {
                if (json.getString("statusCode").equals("success")) {
                    JSONArray getMessages = json.getJSONArray("data");
                    // An empty data array hides the list but leaves messageModels untouched, so
                    // the previous entries stay in the list while it is hidden.
                    if (getMessages.length() == 0) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    } else {
                        homeworkList.setVisibility(View.VISIBLE);
                        homewrkTxt.setVisibility(View.INVISIBLE);
                    // The list is cleared only here, after a non-empty response, so the refill
                    // replaces the old rows instead of appending to them.
                    if (messageModels.size()>0) {
                        messageModels.clear();
                    }
                    // Each homework item needs all eight keys. A missing key makes getString
                    // throw, the catch below ends the loop, and any rows already added stay
                    // listed.
                    for (int i = 0; i < getMessages.length(); i++) {
                        JSONObject jsonObject = getMessages.getJSONObject(i);

                        // Other message types are skipped. A response holding only other types
                        // shows the placeholder text, as an empty one does.
                        if(jsonObject.getString("name").equals("Homework Message")) {


                            MessageModel messageModel = new MessageModel();
                            messageModel.setMessageTpe(jsonObject.getString("name"));
                            messageModel.setMessageDate(jsonObject.getString("sent_date"));
                            messageModel.setMessageText(jsonObject.getString("message"));
                            messageModel.setSubject(jsonObject.getString("subject"));
                            messageModel.setSession_user_name(jsonObject.getString("session_user_name"));
                            messageModel.setAttachments(jsonObject.getString("attachments"));
                            messageModel.setSessionuserID(jsonObject.getString("session_user_id"));
                            messageModel.setMessageID(jsonObject.getString("batch_id"));
                            messageModels.add(messageModel);
                            if (homeWorkAdapter != null) {
                                homeWorkAdapter.notifyDataSetChanged();
                            }
                            hideProgress();
                        }

                    }
                    if (messageModels.isEmpty()) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    }
                }
                } else {
                    Utilities.showDialog(HomeWorkActivity.this, "", "Please try again...");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        }

    }
}
