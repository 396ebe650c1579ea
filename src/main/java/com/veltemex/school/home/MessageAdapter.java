/*
 * Binds messages to rows showing type, text, date and sender. A row shows a video button when its
 * message has a non-empty video_url. A tap on that button reaches the IDownloadClick callback,
 * which is set separately after construction. loadmore swaps in a new list and redraws every row.
 */
package com.veltemex.school.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adprogressbarlib.AdCircleProgress;
import com.veltemex.school.R;
import com.veltemex.school.models.MessageApiModel;
import com.veltemex.school.util.IDownloadClick;

import java.util.ArrayList;

/**
 * Home message rows; a message with a video_url offers the video through the IDownloadClick callback.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private ArrayList<MessageApiModel> messageModels;
    private Context context;
    private String mode;
    /**
     * Null until setCallBack; taps on the video button are ignored while null.
     */
    private IDownloadClick callBack;

    public MessageAdapter(ArrayList<MessageApiModel> messageModels, Context context, String mode) {
        this.messageModels = messageModels;
        this.context = context;
        this.mode = mode;
    }

    public void setCallBack(IDownloadClick callBack) {
        this.callBack = callBack;
    }

    /**
     * Takes the whole list (the caller passes the one it appended to) and redraws.
     */
    public void loadmore(ArrayList<MessageApiModel> list) {
        // The reference is replaced, not copied, so later changes to the caller's list show after
        // the next notify.
        messageModels = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MessageApiModel model = messageModels.get(position);
        // A non-empty subject is appended after the name; name "Homework" and subject "Maths" give
        // "Homework Maths".
        holder.msgType.setText(model.getSubject() == null || model.getSubject().isEmpty() ? model.getName() : model.getName() + " " + model.getSubject());
        holder.msgText.setText(model.getMessage());
        holder.msgDate.setText(model.getDate_added());
        holder.msgSender.setText("Sent By : " + model.getSession_user_name());
        // Both null and empty count as no video.
        boolean video = model.getVideo_url() != null && !model.getVideo_url().isEmpty();
        holder.msgVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even when the button is hidden, so a recycled holder
        // never keeps an earlier message. The holder's own progress view is passed so the callback
        // can show progress in that row.
        holder.msgVideo.setOnClickListener(v -> {
            if (callBack != null) callBack.onVideoDownloadClicked(model.getVideo_url(), model.getId(), holder.msgProgress);
        });
    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msgType, msgText, msgDate, msgSender;
        Button msgVideo;
        AdCircleProgress msgProgress;

        ViewHolder(View view) {
            super(view);
            msgType = view.findViewById(R.id.msgType);
            msgText = view.findViewById(R.id.msgText);
            msgDate = view.findViewById(R.id.msgDate);
            msgSender = view.findViewById(R.id.msgSender);
            msgVideo = view.findViewById(R.id.msgVideo);
            msgProgress = view.findViewById(R.id.msgProgress);
        }
    }
}
