/*
 * Builds a multipart body on a worker thread, with one text part per params key and the image's
 * bytes last, then POSTs it to url and reads the whole answer. The worker hands the answer to the
 * main looper, so the listener runs on the main thread. Any exception while reading the image,
 * connecting or reading the answer is printed and ends as an empty answer. setParams must run
 * before startExexcution, because the worker reads params when it builds the body.
 */
package com.veltemex.school.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Uploads one image as the multipart part "image", together with every field of the params, on a
 * background thread; the answer text reaches the listener on the main thread (empty on failure).
 */
public class PhotoUploadHomework {

    private final Context context;
    private final IImageUpload listener;
    private final String url;
    private final Uri imageUri;
    /**
     * Starts as an empty object, so an upload without setParams sends the image part alone.
     */
    private JSONObject params = new JSONObject();

    public PhotoUploadHomework(Context context, IImageUpload listener, String url, Uri imageUri) {
        this.context = context;
        this.listener = listener;
        this.url = url;
        this.imageUri = imageUri;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void startExexcution() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String answer = upload();
                // The worker thread ends after this post; the listener call waits for the main
                // thread's queue.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageUpload(answer);
                    }
                });
            }
        }).start();
    }

    private String upload() {
        try {
            // The progress counts go nowhere.
            AndroidMultipartEntity entity = new AndroidMultipartEntity(new AndroidMultipartEntity.ProgressListener() {
                @Override
                public void transferred(long num) {
                }
            });
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString sends each value as text, so a number 5 goes out as "5".
                entity.addPart(key, new StringBody(params.optString(key), ContentType.TEXT_PLAIN.withCharset("UTF-8")));
            }
            // The part's file name is the Uri's last path segment.
            entity.addPart("image", new ByteArrayBody(readAll(context.getContentResolver().openInputStream(imageUri)),
                    ContentType.create("image/*"), imageUri.getLastPathSegment()));

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Fixed-length streaming needs the entity's exact byte length up front, and the
            // Content-Type value carries the multipart boundary the server splits on.
            connection.setFixedLengthStreamingMode(entity.getContentLength());
            connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
            entity.writeTo(connection.getOutputStream());
            // For an HTTP error status, getInputStream throws an IOException, which lands in the
            // catch as an empty answer.
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8192-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public interface IImageUpload {
        void onImageUpload(String responce);
    }
}
