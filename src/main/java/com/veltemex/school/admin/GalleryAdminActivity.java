/*
 * One GridView switches between two adapters: the albums adapter, filled from the gallery request,
 * and a fresh photos adapter built from the album that was tapped. Which adapter is attached
 * decides whether a tap opens an album. loadAlbums reattaches the albums adapter and refetches.
 * Adding an album posts the name, and a successful reply calls loadAlbums again. onRequestSuccess
 * tells the two replies apart by request tag.
 */
package com.veltemex.school.admin;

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
import com.veltemex.school.onlineexam.ext.AlertDialogsKt;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.ICategoryAlertCallbacks;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The school's albums in a grid, an album's photos on tapping it, and "Add Album", which saves a
 * new album by name and reloads the albums.
 */
public class GalleryAdminActivity extends CommonBaseActivity implements ICategoryAlertCallbacks {
    /**
     * Marks the add-album reply; any reply with another tag is treated as the album listing.
     */
    private static final String TAG_ADD_ALBUM = "ADD_ALBUM";
    private GridView gridView;
    private TextView noGallery;
    private CGalleryAdapter albumsAdapter;

    @Override
    public int setView() {
        return R.layout.activity_gallery_admin;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("Gallery");
        gridView = findViewById(R.id.albums_grid);
        noGallery = findViewById(R.id.txt_no_albums);
        albumsAdapter = new CGalleryAdapter(this);
        gridView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // While photos are showing, the attached adapter is not albumsAdapter, so taps on
            // photos do nothing here.
            if (gridView.getAdapter() == albumsAdapter) {
                CategoryModel album = albumsAdapter.getItem(position);
                GalleryAdapter photosAdapter = new GalleryAdapter(this);
                photosAdapter.addItems(album.getPhotos());
                gridView.setAdapter(photosAdapter);
                getSupportActionBar().setTitle(album.getName());
            }
        });
        loadAlbums();
    }

    private void loadAlbums() {
        // Reattaching the albums adapter and title before the fetch returns the grid from a photo
        // view to albums, for instance after an album is added while photos were shown.
        gridView.setAdapter(albumsAdapter);
        getSupportActionBar().setTitle("Gallery");
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()), Apis.API_GET_GALLERY, Apis.Tag.GET_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_add_album) {
            // This activity is passed as the ICategoryAlertCallbacks, whose onSaveCategory
            // override posts the entered name.
            AlertDialogsKt.showAddCategoryAlert(this, "", this);
        }
    }

    @Override
    public void onSaveCategory(String categoryName) {
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()).put("name", categoryName),
                    Apis.BASE_PATH + "add_media_album", TAG_ADD_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        if (TAG_ADD_ALBUM.equals(requestTag)) {
            ToastUtil.getInstance().showToast(this, json.optString("statusMsg"));
            // The toast shows the server message in both outcomes, but the albums are refetched
            // only when the status is success.
            if (Constants.SUCCESS.equals(json.optString("statusCode"))) loadAlbums();
            return;
        }
        // When "data" is absent, or the albums parse to null, the grid is emptied and the
        // no-albums text is shown.
        JSONObject data = json.optJSONObject("data");
        ArrayList<CategoryModel> albums = data == null ? null : new Gson().<ArrayList<CategoryModel>>fromJson(
                data.optString("albums"), new TypeToken<ArrayList<CategoryModel>>() {
                }.getType());
        // Clearing before adding makes a reload replace the albums rather than append a second
        // copy.
        albumsAdapter.clearList();
        albumsAdapter.addItems(albums == null ? new ArrayList<>() : albums);
        noGallery.setVisibility(albumsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
