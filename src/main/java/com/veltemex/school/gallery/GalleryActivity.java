/*
 * Shows the school's albums in one GridView after a POST with the user id. Tapping an album swaps
 * the grid's adapter to a new photos adapter filled with that album's photos and sets the album
 * name as the title. noGallery is shown when the albums adapter is empty.
 */
package com.veltemex.school.gallery;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.admin.gallery.adapters.CGalleryAdapter;
import com.veltemex.school.admin.gallery.adapters.GalleryAdapter;
import com.veltemex.school.admin.gallery.models.CategoryModel;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's albums in a grid; tapping an album shows its photos in the same grid.
 */
public class GalleryActivity extends CommonBaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private TextView noGallery;
    private CGalleryAdapter albumsAdapter;

    @Override
    public int setView() {
        return R.layout.activity_gallery;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        gridView = findViewById(R.id.galleryGrid);
        noGallery = findViewById(R.id.noGallery);
        albumsAdapter = new CGalleryAdapter(this);
        gridView.setAdapter(albumsAdapter);
        gridView.setOnItemClickListener(this);
        JSONObject body = new JSONObject();
        try {
            body.put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        // onRequestSuccess does not check this tag.
        requestPost(body, Apis.API_GET_GALLERY, Apis.Tag.GET_GALLERY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The identity check limits clicks to the album view. Once the photos adapter is set, taps
        // on photos do nothing here.
        if (gridView.getAdapter() == albumsAdapter) {
            CategoryModel album = albumsAdapter.getItem(position);
            GalleryAdapter photosAdapter = new GalleryAdapter(this);
            photosAdapter.addItems(album.getPhotos());
            gridView.setAdapter(photosAdapter);
            setTitle(album.getName());
        }
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        hideProgress();
        JSONObject data = jsonObject.optJSONObject("data");
        // data.albums is read as a string and parsed by Gson. When the key is missing, optString
        // gives "" and Gson returns null for empty input, so albums stays null.
        ArrayList<CategoryModel> albums = data == null ? null : new Gson().<ArrayList<CategoryModel>>fromJson(
                data.optString("albums"), new TypeToken<ArrayList<CategoryModel>>() {
                }.getType());
        // Nothing is added when data or albums is missing, which leaves the count unchanged for
        // the check below.
        if (albums != null) albumsAdapter.addItems(albums);
        noGallery.setVisibility(albumsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
