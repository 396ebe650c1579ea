/*
 * Logs in as the student account, opens the gallery, finds the Sports Day album by name, and taps
 * it. It checks that the grid now holds a GalleryAdapter with that album's three photos and that
 * the screen title is the album name.
 */
package com.veltemex.school.gallery;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.admin.gallery.adapters.GalleryAdapter;
import com.veltemex.school.admin.gallery.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Albums, and an album's photos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void tappingAnAlbumShowsItsPhotos() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.galleryGrid);
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() > 0);
        int album = 0;
        while (!((CategoryModel) grid.getAdapter().getItem(album)).getName().equals("Sports Day")) album++;
        // With a null view and id 0, performItemClick still calls the grid's item click listener
        // for that position.
        grid.performItemClick(null, album, 0);
        // The click swaps the grid's adapter from albums to photos, so the adapter is read again
        // afterwards.
        GalleryAdapter photos = (GalleryAdapter) grid.getAdapter();
        assertEquals("Sports Day", a.getTitle().toString());
        assertEquals(3, photos.getCount());
        assertEquals("sports_day_race.png", photos.getItem(0).getName());
        // The photo's path holds only the folder; the file name is kept separately in its name.
        assertEquals("https://app.campus-portal.example/uploads/gallery/", photos.getItem(0).getPath());
    }
}
