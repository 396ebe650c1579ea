/*
 * BaseAdapter for the category list. Each row shows a category's name and an image that Glide
 * loads from the category's image value. Rows are appended with addItems, which refreshes the
 * view. clearList empties the data without a refresh, so a following addItems call is what redraws
 * the list. Row views are reused through a tag holder to avoid repeated lookups.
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
import com.veltemex.school.admin.gallery.models.CategoryModel;

import java.util.ArrayList;

public class CGalleryAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until addItems runs.
     */
    private ArrayList<CategoryModel> mArrayHomeList = new ArrayList<>();
    private Context mContext;

    @Override
    public int getCount() {
        return mArrayHomeList.size();
    }

    public CGalleryAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Appends after any existing rows instead of replacing them; calling it twice with the same
     * list shows each item twice.
     */
    public void addItems(ArrayList<CategoryModel> items) {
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
    public CategoryModel getItem(int position) {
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

        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if (v == null) {
            holder = new Holder();
            v = LayoutInflater.from(mContext).inflate(R.layout.home_item_cat, null);
            holder.mItemName = v.findViewById(R.id.item_name);
            holder.mItemImg = v.findViewById(R.id.mItemImg);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        final CategoryModel home_item = getItem(position);

        holder.mItemName.setText(home_item.getName());
        // Glide is given the image value as is, and each bind starts a load into the reused
        // ImageView.
        Glide.with(mContext).load(home_item.getImg_name()).into(holder.mItemImg);


        return v;
    }

    private class Holder {
        TextView mItemName;
        ImageView mItemImg;
    }
}
