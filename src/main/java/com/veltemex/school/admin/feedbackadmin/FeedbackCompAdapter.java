/*
 * Shows admin feedback entries as cards and routes taps to three screens. Display text comes from
 * the MessageModel list, while the click handlers read id, subject and read flag from the dataObj
 * rows at the same position, so both lists must hold the same entries in the same order. Tapping a
 * card opens FeedbackConversationActivity, first posting a read-status update when the row is
 * unread; the reply label opens AdminReplayActivity, and the picture opens HomePreviewActivity.
 * Long message text is cut, with a tappable View More link that toggles with View Less.
 */
package com.veltemex.school.admin.feedbackadmin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.veltemex.school.R;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.homework.HomePreviewActivity;
import com.veltemex.school.util.DateUtils;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackCompAdapter extends RecyclerView.Adapter<FeedbackCompAdapter.ViewHolder> {
private Context context;
    /**
     * Shared by all rows: each item click overwrites them before markAsRead reads feedback_id.
     */
    String feedback_id,subject,isreadStatus;
    private ArrayList<MessageModel> messageModels;

    /**
     * Gson map rows from the activity; the click handlers cast id, subject and is_read_by_admin
     * from them to String.
     */
    ArrayList<Object> dataObj = new ArrayList<>();
    boolean replay=true;
    /**
     * The full list response text, passed unchanged to each conversation screen.
     */
    String responseData;


    public FeedbackCompAdapter(ArrayList<MessageModel> messageModels, Context context, ArrayList<Object> dataObj,String responseData) {
        this.messageModels = messageModels;
        this.dataObj = dataObj;
        this.context = context;
        this.responseData = responseData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_adapter,parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageModel messageModel = getItem(position);
        // DateUtils turns the raw date_added text into display form.
        holder.messageDate.setText(DateUtils.INSTANCE.formatNotificationDate(messageModel.getMessageDate()));
        addReadMore(messageModel.getMessageText(), holder.messageText);
        holder.sentText.setText("Sent By : " + messageModel.getSession_user_name());
        holder.calss_stu.setText("Class : " + messageModel.getMessageSemName());
        holder.class_sec.setText("Section : " + messageModel.getMessageSecName());
        holder.messageType.setText(messageModel.getMessageTpe());


        // A null or empty picture hides the image view; GONE also removes its space, so recycled
        // cards do not keep a gap.
        if (messageModel.getMessagePic() != null && !messageModel.getMessagePic().isEmpty()) {

            holder.homeWorkPic.setVisibility(View.VISIBLE);


            // Picasso shows the progress_animation drawable until the image loads into the view.
            Picasso.get()
                    .load(messageModel.getMessagePic())
                    .placeholder(R.drawable.progress_animation)

                    .into(holder.homeWorkPic);
        } else
            holder.homeWorkPic.setVisibility(View.GONE);


        holder.replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when this listener was set, and it indexes
                // dataObj.
                Map<String, Object> row = (Map<String, Object>) dataObj.get(position);

            // Passed as extras that AdminReplayActivity reads under the same names.
            String feedback_id = (String) row.get("id");
                String  feedbackType = (String) row.get("subject");
                Intent intent = new Intent(context, AdminReplayActivity.class);
                intent.putExtra("feedback_id",feedback_id);
                intent.putExtra("feedbackType",feedbackType);
                context.startActivity(intent);

            
            }
        });
        holder.homeWorkPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // Only null is checked here; the view is GONE for empty values, so a click implies
                // a non-empty URL.
                if (messageModel.getMessagePic() != null) {
                    context.startActivity(new Intent(context, HomePreviewActivity.class).putExtra("imageUrl", messageModel.getMessagePic()).putExtra("from", "home_msgs"));
                } else
                    ToastUtil.getInstance().showToast(context, "please load image");
            }
        });

       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    // The shared fields are written before markAsRead, which reads feedback_id
                    // from the field, so the assignment must come first.
                    Map<String, Object> row = (Map<String, Object>) dataObj.get(position);

                     feedback_id = (String) row.get("id");
                        subject = (String) row.get("subject");
                isreadStatus = (String) row.get("is_read_by_admin");
                // unread feedback gets marked as read on the server when opened
                if (isreadStatus.equals("0")) {
                    markAsRead();
                }

                    // The screen gets the whole response plus the position as a string, so it can
                    // find this entry in the same array.
                    Intent intent = new Intent(context, FeedbackConversationActivity.class);
                    intent.putExtra("itemData", responseData);
                    intent.putExtra("feedback_id", feedback_id);
                    intent.putExtra("feedback_pos", String.valueOf(position));
                    intent.putExtra("feedback_subject", subject);
                    context.startActivity(intent);


                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
       });
        // The colour is set in both branches so a recycled card never keeps the unread tint; "0"
        // marks an unread item.
        if(messageModel.getIsClick().equals("0")) {
            holder.viewMessage.setBackgroundColor(Color.parseColor("#FFCDD2"));
        }else{
            holder.viewMessage.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Sends feedback_id with is_read_by_admin set to "1"; the reply is ignored and messageModels
     * is not changed, so the card keeps its tint until the list is reloaded.
     */
    private void markAsRead() {
        try {
            JSONObject request = new JSONObject();

            request.put("is_read_by_admin", "1");
            request.put("feedback_id", feedback_id);
            Utilities.JsonRequestPost(context, request, "https://app.school-portal.example/ws_api_v2/feedback_readStatus_update", new VolleyCallback() {
                @Override
                public void onSuccessResponse(String response) {

                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // The count comes from messageModels, and dataObj must hold at least as many rows for the
        // click handlers to index it.
        return messageModels.size();
    }

    public MessageModel getItem(int position) {
        return messageModels.get(position);
    }

    /**
     * Looks up the card's views once per inflated card, so binding only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView messageType,replay;
        TextView messageDate;
        TextView sentText;
        TextView calss_stu;
        TextView class_sec;
        TextView messageText;
        ImageView homeWorkPic;
        CardView viewMessage;
        LinearLayout replayLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            messageType = itemView.findViewById(R.id.messageType);
            messageDate = itemView.findViewById(R.id.messageDate);
            messageText = itemView.findViewById(R.id.messageText);
            sentText = itemView.findViewById(R.id.txt_sent);
            calss_stu = itemView.findViewById(R.id.calss_stu);
            class_sec = itemView.findViewById(R.id.class_sec);
            homeWorkPic = itemView.findViewById(R.id.homeWorkPic);
            viewMessage = itemView.findViewById(R.id.viewMessage);
            replay = itemView.findViewById(R.id.replay);
            replayLayout=itemView.findViewById(R.id.replayLayout);
        }
    }

    private void addReadMore(final String text, final TextView textView) {
        // Texts over 100 characters are cut, and one of exactly 100 shows in full; a 150-character
        // text becomes its first 95 characters plus "... View More", 108 characters in all.
        if (text.length() > 100) {
            SpannableString ss = new SpannableString(text.substring(0, 95) + "... View More");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    addReadLess(text, textView);   //what happens when you click the text
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    // Draws the link in colorPrimary with no underline.
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                }
            };
            // The span covers the last 10 characters, " View More" with its leading space, so only
            // that part is tappable; in the 108-character example it runs from 98 to 108.
            ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
    }
    private void addReadLess(final String text, final TextView textView) {
        // " View Less" is exactly 10 characters, so the span below covers just that suffix;
        // tapping it calls addReadMore, which cuts the text again.
        SpannableString spannableString = new SpannableString(text + " View Less");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addReadMore(text, textView);          //what happens when you click the text
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 10, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
