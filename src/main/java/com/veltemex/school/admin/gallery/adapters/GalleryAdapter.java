/*
 * BaseAdapter for the gallery list. Each row shows an item's name and an image that Glide loads
 * from the item's path joined to its name. Rows are appended with addItems, which refreshes the
 * view. clearList empties the data without a refresh, so a following addItems call is what redraws
 * the list. Row views are reused through a tag holder.
 */
package com.veltemex.school.admin.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltemex.school.R;
import com.veltemex.school.admin.gallery.models.GalleryModel;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until addItems runs.
     */
    private ArrayList<GalleryModel> mArrayHomeList = new ArrayList<>();
    private Context mContext;

    @Override
    public int getCount() {
        return mArrayHomeList.size();
    }

    public GalleryAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Appends after any existing rows instead of replacing them; the same list added twice shows
     * each item twice.
     */
    public void addItems(ArrayList<GalleryModel> items) {
        for (int i = 0; i < items.size(); i++) {
            mArrayHomeList.add(items.get(i));
        }

        notifyDataSetChanged();
    }

    /**
     * No notifyDataSetChanged here, so the view keeps its old rows until the next addItems call.
     */
    public void clearList() {
        if (mArrayHomeList != null)
            mArrayHomeList.clear();
        else
            mArrayHomeList = new ArrayList<>();
    }

    @Override
    public GalleryModel getItem(int position) {
        return mArrayHomeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;

        // A new row is inflated only when no recycled view is offered; otherwise the holder in its
        // tag is reused.
        if (v == null) {
            holder = new Holder();
            v = LayoutInflater.from(mContext).inflate(R.layout.home_item, null);
            holder.mItemName = v.findViewById(R.id.item_name);
            holder.mItemImg = v.findViewById(R.id.itemImg);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        final GalleryModel home_item = getItem(position);

        holder.mItemName.setText(home_item.getName());
        // The source is a plain string join with no separator added, e.g. path "photos/" and name
        // "a.jpg" give "photos/a.jpg", so the path must end with its own separator.
        Glide.with(mContext).load(home_item.getPath() + home_item.getName()).into(holder.mItemImg);


        return v;
    }

    private class Holder {
        TextView mItemName;
        ImageView mItemImg;
    }
}
