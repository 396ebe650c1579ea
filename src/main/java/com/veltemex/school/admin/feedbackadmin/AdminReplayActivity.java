/*
 * Lets an admin write a reply to one feedback item and post it to the save_feedback_reply service.
 * The feedback id and subject arrive as intent extras, and the subject prefills the editable type
 * field. The button handler checks that both fields are non-empty, then postMessage sends the user
 * id, subject, text and feedback id. The reply callback either returns to the admin feedback list
 * or puts the typed text back.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veltemex.school.R;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.Validations;
import com.veltemex.school.util.VolleyCallback;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminReplayActivity extends AppCompatActivity {
    EditText feedbackTypeRly, feedbackMessageRly;
    Button btnButtonRly;
    String feedbackType;
    String strType;
    String feedback_id;
    String strmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_replay);
feedbackTypeRly=findViewById(R.id.feedbackTypeRly);
feedbackMessageRly=findViewById( R.id.feedbackMessageRly);
btnButtonRly =findViewById(R.id.btnButtonRly);
        // Set by FeedbackCompAdapter's reply click and sent back unchanged; a missing extra
        // becomes null here.
        feedback_id=getIntent().getStringExtra("feedback_id");
        feedbackType=getIntent().getStringExtra("feedbackType");
feedbackTypeRly.setText(feedbackType);
init();
    }

    private void init() {
    btnButtonRly.setOnClickListener(v -> {
        // Read into fields on each click because postMessage and its callback use them after the
        // input box is cleared.
        strType = feedbackTypeRly.getText().toString();
        strmsg = feedbackMessageRly.getText().toString();

        // The type is checked before the message, so when both are empty only the type toast
        // shows.
        if (Validations.getInstance().isStringEmpty(strType))
            ToastUtil.getInstance().showToast(AdminReplayActivity.this, "Please Enter Message Type...");

        else if (Validations.getInstance().isStringEmpty(strmsg)) {
            ToastUtil.getInstance().showToast(AdminReplayActivity.this, "Please Enter Message ");


        } else {
            // postMessage returns before the reply arrives, so the box is emptied at once and only
            // the callback refills it from strmsg.
            postMessage();
            // Cleared once the message is sent; a rejected message stays.
            feedbackMessageRly.setText("");
        }
    });

    }

    private void postMessage() {
        JSONObject requestObj = new JSONObject();
        try {

            // The user id comes from the stored login, and feedback_id ties the reply to the
            // feedback item.
            requestObj.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            requestObj.put("subject", strType);
            requestObj.put("description", strmsg);
            requestObj.put("feedback_id", feedback_id);

            Utilities.JsonRequestPost(this, requestObj, "https://app.school-portal.example/ws_api_v2/save_feedback_reply", new VolleyCallback() {
                @Override
                public void onSuccessResponse(String response) {
                    try {

                        // A response without "statusMsg" throws here, so navigation back to the
                        // list is skipped; any status other than success puts the message back.
                        JSONObject answer = new JSONObject(response);
                        // The server's statusMsg is shown for every parsed reply, whether it is a
                        // success or not.
                        Toast.makeText(AdminReplayActivity.this, answer.getString("statusMsg"), Toast.LENGTH_SHORT).show();
                        if (answer.getString("statusCode").equals("success"))
                            Navigation.getInstance().feedbackAdmin(AdminReplayActivity.this);
                        else
                            feedbackMessageRly.setText(strmsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {

            // Any exception while building or sending the request is only logged.
            e.printStackTrace();

        }
    }
}
