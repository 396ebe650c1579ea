/*
 * Lists the logged-in user's feedback threads and offers a button that opens the screen for new
 * feedback. initViews sets up the list and calls setMessages, which posts the user id and user
 * type under the tag GET_STUDENT_MESSAGES; onRequestSuccess handles only that tag. A successful
 * reply with entries is turned into MessageModel objects and, separately, into Gson-parsed raw
 * entries. Both go, with the whole response string, into a new FeedbackNewAdapter. An empty
 * feedback array hides the list and shows homewrkTxt instead.
 */
package com.veltemex.school.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackActivity extends CommonBaseActivity {

    Context context;
    String responseData;
    /**
     * Raw feedback entries, parsed by Gson into maps in the order of the feedback array.
     */
    ArrayList<Object> dataObj = new ArrayList<>();
    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.homeworkList)
    RecyclerView homeworkList;
    @BindView(R.id.homewrkTxt)
    TextView homewrkTxt;
    /**
     * Static, so one list is shared by every instance of this activity. It is cleared before each
     * refill, so after a successful non-empty reply it holds only that reply's entries.
     */
    private static ArrayList<MessageModel> messageModels = new ArrayList<>();
    private FeedbackNewAdapter feedbackAdapter;

    @Override
    public void initViews() {
        context = this;
        floatingActionButton.setVisibility(View.VISIBLE);
        Toast.makeText(this, "If we click here.it should go to feed back message", Toast.LENGTH_LONG).show();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homeworkList.setLayoutManager(layoutManager);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.getInstance().sendfeed(FeedbackActivity.this);

            }
        });
        setMessages();
    }

    @Override
    public int setView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void handleIntent() {

    }

    @Override
    public void onViewClick(View v) {

    }

    private void setMessages() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            params.put("users_type_id", LoginUserPreference.getInstance(this).getusers_type_id());
            // The last argument is the tag that onRequestSuccess compares, ignoring case, to pick
            // its handler.
            requestPost(params, "https://app.school-services.example/sample_school/ws_api_v2/feedback_list", "GET_STUDENT_MESSAGES");
            System.out.println("params==>" + params);
            // The progress indicator is hidden again when the tagged response arrives, or in the
            // catch if building the params throws.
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
                // The full response text is kept so the adapter receives it along with the parsed
                // lists.
                responseData = String.valueOf(response);
                if (response.getString("statusCode").equals("success")) {
                    // getJSONObject and getJSONArray throw when data or feedback is missing; the
                    // catch below only logs and hides progress, leaving the screen as it was.
                    JSONArray data = response.getJSONObject("data").getJSONArray("feedback");
                    if (data.length() == 0) {
                        homeworkList.setVisibility(View.INVISIBLE);
                        homewrkTxt.setVisibility(View.VISIBLE);
                    } else {
                        homeworkList.setVisibility(View.VISIBLE);
                        homewrkTxt.setVisibility(View.INVISIBLE);
                        if (messageModels.size() > 0) {
                            messageModels.clear();
                        }
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            MessageModel messageModel = new MessageModel();
                            // All five keys are required. A missing one throws, ends the loop and
                            // skips the new adapter, leaving messageModels with only the entries
                            // read so far.
                            messageModel.setMessageTpe(jsonObject.getString("subject"));
                            messageModel.setMessageDate(jsonObject.getString("date_added"));
                            messageModel.setMessageText(jsonObject.getString("description"));
                            messageModel.setSession_user_name(jsonObject.getString("name"));
                            messageModel.setIsClick(jsonObject.getString("is_read"));
                            messageModels.add(messageModel);
                        }
                        // Parses the same feedback array again from its text, into one map per
                        // entry in server order.
                        dataObj.addAll((Collection<Object>) new Gson().fromJson(response.optJSONObject("data").optString("feedback"), new TypeToken<ArrayList<Object>>() {
                        }.getType()));
                        feedbackAdapter = new FeedbackNewAdapter(messageModels, context, dataObj, responseData);
                        homeworkList.setAdapter(feedbackAdapter);
                    }
                } else {
                    // A status that is not exactly "success" (case-sensitive here) shows a retry
                    // dialog and leaves the current list unchanged.
                    Utilities.showDialog(FeedbackActivity.this, "", "Please try again...");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        }
    }
}
