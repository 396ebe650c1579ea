package com.veltemex.school.videoplayer;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;

import org.json.JSONObject;

/**
 * The app's one video player: plays the content/file URI or the http(s) URL given as "videoUrl".
 */
public class VideoPlayerActivity extends CommonBaseActivity {

    private String videoUrl;

    @Override
    public void handleIntent() {
        if (getIntent().getExtras() != null) {
            // Stays null when the extra is missing, which initViews handles.
            videoUrl = getIntent().getExtras().getString("videoUrl");
        }
    }

    @Override
    public void initViews() {
        // With no URL there is nothing to play and the screen stays black.
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }
        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchored to the video so the play controls show over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Uri.parse does no checking, so content, file and http(s) strings are all taken as given.
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Calling start before the video is prepared is allowed: VideoView begins playing once it
        // is ready.
        videoView.start();
    }

    @Override
    public int setView() {
        return R.layout.activity_video_player;
    }

    /**
     * This screen does nothing on clicks or server answers, so these handlers stay empty.
     */
    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {

    }

    @Override
    public void onServiceResponse(JSONObject object) {

    }
}
