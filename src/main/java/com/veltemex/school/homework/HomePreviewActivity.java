package com.veltemex.school.homework;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.veltemex.school.R;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen preview of one homework attachment passed in the "imageUrl" extra. PDFs go to the
 * WebView and anything else goes to the zoomable ImageView.
 */
public class HomePreviewActivity extends AppCompatActivity {

    private ImageView imageView;

    String GoogleDocs = "https://docs.google.com/gview?embedded=true&url=";
    private File filename;
    private WebView webView;
    private PhotoViewAttacher pAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_preview);

        getSupportActionBar().setTitle("Homework");
        imageView = findViewById(R.id.img);
        webView  = findViewById(R.id.assWebview);

        // Pinch-zoom is attached before any image is loaded, so Picasso's result lands in a view
        // that can already zoom; the attacher is updated once that image has loaded.
        usingSimpleImage(imageView);

        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("imageUrl")!=null){
                String fromString = getIntent().getExtras().getString("imageUrl");

                // Only a literal ".pdf" suffix routes to the WebView. The URL is URL-encoded into
                // the Google Docs viewer's query; the viewer needs JavaScript.
                if(fromString.endsWith(".pdf")){
                    webView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(GoogleDocs+Uri.encode(getIntent().getExtras().getString("imageUrl")));

                }else{

                    webView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(getIntent().getExtras().getString("imageUrl")).placeholder(R.drawable.progress_animation).into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            pAttacher.update();
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
            }

        }

    }

    private void usingSimpleImage(ImageView imageView) {
        pAttacher = new PhotoViewAttacher(imageView);
        pAttacher.update();
    }
}
