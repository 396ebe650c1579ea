/*
 * Shows recent notifications, one row each with type, message and date. The list is held by
 * reference, so the owner changes it and then calls a notify method to redraw.
 */
package com.veltemex.school.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;

import java.util.ArrayList;

/**
 * Recent notification rows; shows the caller's list, which the caller changes and then notifies.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

    private Context context;
    /**
     * It is not copied; getItemCount reads its current size.
     */
    private ArrayList<RecentModel> recentModels;

    public RecentAdapter(Context context, ArrayList<RecentModel> recentModels) {
        this.context = context;
        this.recentModels = recentModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows inflate with the parent's context rather than the stored one.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentModel model = recentModels.get(position);
        holder.recentType.setText(model.getRecentMtype());
        holder.recentText.setText(model.getRecentMessage());
        // The stored id and read flag are not shown.
        holder.recentDate.setText(model.getRecentMdate());
    }

    @Override
    public int getItemCount() {
        return recentModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView recentType, recentText, recentDate;

        ViewHolder(View view) {
            super(view);
            recentType = view.findViewById(R.id.recentType);
            recentText = view.findViewById(R.id.recentText);
            recentDate = view.findViewById(R.id.recentDate);
        }
    }
}
