/*
 * Backs a grid of gallery albums from a list of plain objects. Each item must be a Map with name
 * and img_name entries, read at draw time. Item ids are positions.
 */
package com.veltemex.school.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltemex.school.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Grid of gallery albums; each item is one album map of data.albums (name, img_name).
 */
public class MediaAlbumsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference; items are cast to Map in getView.
     */
    private ArrayList<Object> albums;

    public MediaAlbumsAdapter(Context context, ArrayList<Object> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled view is reused and only its texts and image change.
        if (v == null) v = LayoutInflater.from(context).inflate(R.layout.home_album_item, parent, false);
        // A missing key makes String.valueOf return "null", which is then shown as text.
        Map<?, ?> album = (Map<?, ?>) getItem(position);
        ((TextView) v.findViewById(R.id.albumName)).setText(String.valueOf(album.get("name")));
        // The placeholder drawable shows until Glide loads the image.
        Glide.with(context).load(String.valueOf(album.get("img_name"))).placeholder(R.drawable.ic_image_placeholder).into((ImageView) v.findViewById(R.id.albumImg));
        return v;
    }
}
