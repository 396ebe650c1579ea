package com.veltemex.school.admin.gallery.models;

/**
 * One photo of an album: the file name and the folder URL (ending with "/") it is served from.
 */
public class GalleryModel {
    private String name;
    /**
     * Since path ends with "/", path plus name gives the photo URL.
     */
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
