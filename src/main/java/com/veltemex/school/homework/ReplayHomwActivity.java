/*
 * Lets a student reply to a homework message, identified by the batch and teacher ids passed in,
 * with a text and optionally with images picked from the gallery. Picked image uris accumulate in
 * mUriArray, and their names are shown. On submit, the reply goes out as one plain request when no
 * image was picked, or as one PhotoUploadHomework upload per image. The plain request's answer
 * arrives in onRequestSuccess and each upload's answer in onImageUpload. A success plays an
 * animation and closes the screen a second later; a failure puts the typed text back.
 */
package com.veltemex.school.homework;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.util.PhotoUploadHomework;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.Validations;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class ReplayHomwActivity extends CommonBaseActivity implements PhotoUploadHomework.IImageUpload, View.OnClickListener{

    private String msgId, sessionID, strComposeMsg;
    private Button btnSubmit;
    private EditText composeMsg;
    private RelativeLayout chooseOption;
    private ImageView imageview;
    private TextView todayDate, txtSubject, txtTo;
    private Bitmap bitmap;
    private File destination = null;
    private InputStream inputStreamImg;
    private String imgPath = null;
    private String date;
    private LinearLayout mGalleryLayout;
    private TextView mtxtSelectedPhoto;
    private Button btnSelectImage;
    Uri tempUri;
    String mCameraFileName;
    private File cameraFile;
    AlertDialog.Builder builder;
    private int totalGalleryCount = -1;
    private int currentCount = -1;
    private final int PICK_IMAGE_CAMERA = 1, PICK_IMAGE_GALLERY = 2;
    /**
     * Holds every picked image's uri. The list only grows, so a second pick is added to the first.
     */
    private ArrayList<Uri> mUriArray = new ArrayList<>();

    @Override
    public int setView() {
        return R.layout.activity_rly_home_work;
    }

    @Override
    public void handleIntent() {

    }

    @Override
    public void initViews() {

        btnSubmit = findViewById(R.id.btnSubmit);
        composeMsg = findViewById(R.id.composeMsg);
        chooseOption = findViewById(R.id.chooseOption);
        imageview = findViewById(R.id.imageview);
        mGalleryLayout = findViewById(R.id.galleryLayout);
        mtxtSelectedPhoto = findViewById(R.id.txtSelectedPhoto);

        getSupportActionBar().setTitle("Home Works");

        // Both extras come from HomeWorkAdapter's reply button. If getExtras() returned null here,
        // the call would throw, so this screen must be started with them.
        msgId = getIntent().getExtras().getString("batchId");
        sessionID = getIntent().getExtras().getString("teacherId");

        btnSubmit.setOnClickListener(this);

        mGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With EXTRA_ALLOW_MULTIPLE, the picker can return one image as the data uri or
                // several as clip data; onActivityResult handles both.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent,PICK_IMAGE_GALLERY);
            }
        });
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, including a cancel, skips straight to setText, which redraws the
        // names already held.
        if (requestCode == PICK_IMAGE_GALLERY && resultCode == RESULT_OK) {
            if (cameraFile != null) {
                // The scan reports back later, so its uri is added through runOnUiThread after
                // setText below has already run. Its name appears only on the next setText.
                MediaScannerConnection.scanFile(ReplayHomwActivity.this, new String[]{cameraFile.getPath()}, new String[]{"image/jpeg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, final Uri uri) {
                                ReplayHomwActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (uri != null) {
                                            mUriArray.add(uri);
                                        }
                                    }
                                });
                            }
                        });
            }
            else if (data != null) {
                Uri uri = data.getData();

                if (uri != null) {
                    mUriArray.add(uri);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Multiple selection arrives as clip data instead of a single uri
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                mUriArray.add(clipData.getItemAt(i).getUri());
                            }
                        }
                    }
                }
            }
        }
        setText();
        // Reset after each result so that a stale camera file is not scanned again on the next
        // result.
        cameraFile = null;
    }

    /**
     * Joins the names of all held uris with single spaces. For example, two picks named a.jpg and
     * b.jpg show as "a.jpg b.jpg". An empty list clears the text.
     */
    private void setText()
    {
        String fileNames = "";
        for(Uri uri : mUriArray)
        {
            if(fileNames.length() == 0)
            {
                fileNames = getFileNameFromUri(uri);
            }
            else {
                fileNames += " " + getFileNameFromUri(uri);
            }
        }
        mtxtSelectedPhoto.setText(fileNames);
    }

    /**
     * Takes the last segment of the uri's path. For a content uri, that is the provider's path
     * segment, not necessarily the file's display name. A uri with a null path makes the File
     * constructor throw.
     */
    private String getFileNameFromUri(Uri uri)
    {
        return new File(uri.getPath()).getName();
    }

    @Override
    public void onRequestSuccess(JSONObject json, String reqType) {
        // Every response shows the status text; a success closes the screen, any other status shows
        // the server's message and puts the typed reply back.
        hideProgress();

        try {
            ToastUtil.getInstance().showToast(this, json.getString("statusCode"));
            hideProgress();
            if (json.getString("statusCode").equals("success")) {
                checkAnimation();
            } else {
                ToastUtil.getInstance().showToast(this, json.optString("statusMsg"));
                composeMsg.setText(strComposeMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

    }

    /**
     * The image's drawable must be an Animatable, or the cast throws. The Handler is created on
     * the UI thread, so finish runs there 1000 ms after the animation starts.
     */
    private void checkAnimation() {

        ImageView imageView = findViewById(R.id.imageViewAnimation);
        imageView.setVisibility(View.VISIBLE);
        ((Animatable) imageView.getDrawable()).start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onServiceResponse(JSONObject json) {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnSubmit) {

            // Kept in a field so that the failure handlers can restore it after the input is
            // cleared.
            strComposeMsg = composeMsg.getText().toString();

            // An empty message is refused with both a toast and a dialog, and nothing is sent.
            if (Validations.getInstance().isStringEmpty(strComposeMsg)) {
                ToastUtil.getInstance().showToast(ReplayHomwActivity.this, "Please Enter Home Work Message..");
                Utilities.showDialog(this, "", "Please Enter Home Work Message..");
            } else {
                postHomework();
                // Cleared once the reply is sent; a refused empty message keeps the picked images'
                // names. mUriArray is not cleared.
                composeMsg.setText("");
                mtxtSelectedPhoto.setText("");
            }
        }
    }

    private void postHomework() {
        JSONObject params = new JSONObject();
        // The same params object is handed to every upload.
        try {
            params.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            params.put("batch_id", msgId);
            params.put("teacher_id", sessionID);
            params.put("reply", strComposeMsg);

            // One upload per image, each with the same params, so the reply text goes out once per
            // image. onImageUpload then fires per upload, and each accepted one triggers
            // checkAnimation.
            if(!mUriArray.isEmpty()) {
                for (Uri uri : mUriArray) {

                    currentCount++;
                    PhotoUploadHomework photoUpload = new PhotoUploadHomework(ReplayHomwActivity.this, this, "https://api.schoolportal.example/ws_api_v2/student_msgs_reply", uri);
                    photoUpload.setParams(params);
                    photoUpload.startExexcution();
                }
            }else {
                // Sent under the tag "REPLAY HOME WORK". onRequestSuccess does not check the tag,
                // so its handling applies to this answer.
                requestPost(params, "https://api.schoolportal.example/ws_api_v2/student_msgs_reply", "REPLAY HOME WORK");
                Log.e("params", params.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

    }

    @Override
    public void onImageUpload(String responce) {
        // An upload that failed (an empty answer) or was refused shows why, puts the typed reply and
        // the picked images' names back and keeps the screen open.
        JSONObject answer = new JSONObject();
        try {
            // A body that is not JSON, such as an empty string, leaves answer as the empty object.
            // Its optString("statusCode") is then "", which counts as a failure.
            answer = new JSONObject(responce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!"success".equals(answer.optString("statusCode"))) {
            // The fallback text is used only when the answer has no statusMsg value.
            ToastUtil.getInstance().showToast(this, answer.optString("statusMsg", "Please Try Again ..."));
            // setText restores the names from mUriArray, which still holds every picked uri.
            composeMsg.setText(strComposeMsg);
            setText();
            return;
        }
        ToastUtil.getInstance().showToast(this, "Homework Sent Successfully");
        checkAnimation();
    }

}
