/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, which no
 * registry here serves): the members the ID card screen calls, written from its caller.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's outcome carried by the result intent of CropImageActivity; null without one. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        /** Opens CropImageActivity; its answer comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Holds only the cropped Uri and the error, unlike the library's ActivityResult, which also
     * reports the original Uri, the crop rectangle and the rotation.
     */
    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** A file Uri of the cropped JPEG. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
