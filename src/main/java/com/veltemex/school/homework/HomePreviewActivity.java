package com.veltemex.school.homework;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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

    String GoogleDocs = "http://docs.google.com/gview?embedded=true&url=";
    private File filename;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_preview);

        getSupportActionBar().setTitle("Homework");
        imageView = (ImageView)findViewById(R.id.img);
        webView  = (WebView)findViewById(R.id.assWebview);

        // Pinch-zoom is attached before any image is loaded, so Picasso's result lands in a view
        // that can already zoom.
        usingSimpleImage(imageView);

        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("imageUrl")!=null){
                String fromString = getIntent().getExtras().getString("imageUrl");

                // Only a literal ".pdf" suffix routes to the WebView. The URL is appended as-is to
                // the Google Docs viewer prefix, without encoding.
                if(fromString.endsWith(".pdf")){
                    webView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    webView.loadUrl(GoogleDocs+getIntent().getExtras().getString("imageUrl"));

                }else{

                    webView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(getIntent().getExtras().getString("imageUrl")).placeholder(R.drawable.progress_animation).into(imageView);
                }
            }

        }

    }

    private void usingSimpleImage(ImageView imageView) {
        PhotoViewAttacher pAttacher;
        pAttacher = new PhotoViewAttacher(imageView);
        pAttacher.update();
    }
}
