/*
 * Lets the user pick a feedback category and type a message, then posts both to the server with
 * the logged-in user's id. The spinner's selection listener stores the chosen label in
 * feedbackType, the button handler checks the choice and the text, and postMessage sends the form
 * and handles the reply. On a success status the screen navigates to the feedback screen, plays a
 * check animation and finishes one second later. Other outcomes restore the typed message.
 */
package com.veltemex.school.feedback;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.veltemex.school.R;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.ProgressBarUtil;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Validations;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendFeedbackMsgActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText feedbackMessage;
    Button btnButton;
    /**
     * strmsg holds the text as it was when sent, so it can be put back after a failed send;
     * feedbackType holds the current spinner label.
     */
    String strmsg, feedbackType, strType;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback_msg);


        feedbackMessage = findViewById(R.id.feedbackMessage);
        btnButton = findViewById(R.id.btnButton);
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // This first entry is a prompt, not a category. The send handler rejects it by comparing
        // this exact text, so both strings must change together.
        categories.add("Select Feedback Type");
        categories.add("General Feedback");
        categories.add("Assignment Feedback");
        categories.add("Homework Feedback");
        categories.add("Test/Exam Feedback");
        categories.add("Fees Feedback");
        categories.add("Holiday Feedback");
        categories.add("Bus Feedback");
        categories.add("Admission Feedback");
        categories.add("Any Other Feedback");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);

        btnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar is shown before validation, so each rejecting branch must close
                // it again.
                ProgressBarUtil.getInstance().showProgress(SendFeedbackMsgActivity.this);
                strmsg = feedbackMessage.getText().toString();

                // Checks the spinner's current item directly rather than feedbackType.
                if (spinner.getSelectedItem().toString().trim().equals("Select Feedback Type")) {
                    ProgressBarUtil.getInstance().closeProgressBar();
                    ToastUtil.getInstance().showToast(SendFeedbackMsgActivity.this, "Please Select Feedback Type...");
                } else if (Validations.getInstance().isStringEmpty(strmsg)) {
                    ProgressBarUtil.getInstance().closeProgressBar();
                    ToastUtil.getInstance().showToast(SendFeedbackMsgActivity.this, "Please Enter Message ");
                } else {
                    // postMessage reads strmsg and feedbackType, and both are set before this
                    // call.
                    postMessage();
                    // The message field is cleared once the message is sent; a failed validation
                    // keeps it.
                    feedbackMessage.setText("");
                }
            }
        });

    }

    private void postMessage() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Sent as form parameters, with the selected label as subject and the typed text as
        // description.
        params.put("user_id", LoginUserPreference.getInstance(this).getUserId());
        params.put("subject", feedbackType);
        params.put("description", strmsg);
        client.post("https://app.schoolportal.example/school_app/ws_api_v2/save_feedback", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                ProgressBarUtil.getInstance().closeProgressBar();

                // The body is decoded with the platform default charset.
                String response = new String(responseBody);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Depends on a "statusMsg" key; if it is missing, the JSONException path skips
                    // navigation and the closing animation. Any status other than success puts
                    // the message back instead.
                    Toast.makeText(SendFeedbackMsgActivity.this, obj.getString("statusMsg"), Toast.LENGTH_SHORT).show();
                    if (obj.getString("statusCode").equals("success")) {
                        Navigation.getInstance().feedback(SendFeedbackMsgActivity.this);
                        // checkAnimation closes this activity shortly after the animation starts.
                        checkAnimation();
                    } else {
                        feedbackMessage.setText(strmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProgressBarUtil.getInstance().closeProgressBar();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On network failure the progress bar is closed, a message shown and the text put
                // back.
                ProgressBarUtil.getInstance().closeProgressBar();
                ToastUtil.getInstance().showToast(SendFeedbackMsgActivity.this, "Please Try Again ...");
                feedbackMessage.setText(strmsg);
            }
        });
    }

    /**
     * The image's drawable must implement Animatable or the cast throws. Handler() binds to the
     * calling thread's looper, here the main thread, so finish runs there 1000 ms later, which
     * leaves time for the animation to play.
     */
    private void checkAnimation() {

        ImageView img = findViewById(R.id.imageViewAnimation);
        img.setVisibility(View.VISIBLE);
        ((Animatable) img.getDrawable()).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();

            }
        }, 1000);    //1 sec

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        feedbackType = parent.getItemAtPosition(position).toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
