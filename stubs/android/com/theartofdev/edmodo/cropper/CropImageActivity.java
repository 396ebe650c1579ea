/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, which no
 * registry here serves): the members the ID card screen calls, written from its caller.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image it was given to the asked aspect: "Crop" returns RESULT_OK with a file Uri of
 * the JPEG in the cache folder; back returns RESULT_CANCELED; an unreadable image returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap;
        try {
            bitmap = decode(intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        // This single Crop button is the only control, unlike the library's activity, whose menu
        // also offers rotation.
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * The bitmap is decoded as stored, and its EXIF orientation is not applied, unlike the
     * library, which rotates the loaded image to match that tag.
     */
    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) throw new IOException("not an image: " + source);
            return bitmap;
        }
    }

    private void crop() {
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException | RuntimeException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        finishWith(RESULT_OK, Uri.fromFile(out), null);
    }

    private void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT_URI, uri);
        data.putExtra(CropImage.EXTRA_RESULT_ERROR, error);
        setResult(resultCode, data);
        finish();
    }
}
