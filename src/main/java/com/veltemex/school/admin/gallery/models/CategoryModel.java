package com.veltemex.school.admin.gallery.models;

import java.util.ArrayList;

/**
 * One album of the media_gallery answer (data.albums[i]): its name, cover image URL and photos.
 */
public class CategoryModel {
    /**
     * The field names match the JSON keys, because Gson fills them by name.
     */
    private String name;
    private String img_name;
    private ArrayList<GalleryModel> photos;

    public String getName() {
        return name;
    }

    public String getImg_name() {
        return img_name;
    }

    public ArrayList<GalleryModel> getPhotos() {
        return photos;
    }
}
