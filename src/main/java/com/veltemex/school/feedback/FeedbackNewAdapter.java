/*
 * Lists a student's feedback items in a RecyclerView; each card shows date, sender, type, text
 * with a "View More" toggle, and an optional picture. Two parallel lists are used. messageModels
 * drives the display, while dataObj holds Map rows whose "id", "subject" and "is_read" values feed
 * the click handlers, so both lists must hold the same items in the same order. Tapping a card
 * marks an unread item as read on the server through markAsRead and opens the conversation screen.
 * The reply label opens the admin reply screen, and the picture opens a full preview.
 */
package com.veltemex.school.feedback;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.veltemex.school.R;
import com.veltemex.school.admin.feedbackadmin.AdminReplayActivity;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.homework.HomePreviewActivity;
import com.veltemex.school.util.DateUtils;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackNewAdapter extends RecyclerView.Adapter<FeedbackNewAdapter.ViewHolder> {


    private ArrayList<MessageModel> messageModels;
    private Context context;
    /**
     * Raw rows, cast to Map when a card or the reply label is clicked, and indexed by the same
     * position as messageModels.
     */
    ArrayList<Object> dataObj = new ArrayList<>();
    /**
     * The whole server response, passed unchanged to the conversation screen on every card tap.
     */
    String responseData;
    /**
     * Shared by all rows; the row click writes them and markAsRead then reads feedback_id, so the
     * write must come before the call.
     */
    String feedback_id,subject,isreadStatus;

    public FeedbackNewAdapter(ArrayList<MessageModel> messageModels, Context context, ArrayList<Object> dataObj, String responseData) {
        this.messageModels = messageModels;
        this.dataObj = dataObj;
        this.context = context;
        this.responseData = responseData;

    }

    boolean replay = true;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_student_adapter,
                        parent,
                        false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture this bind-time position and model, so a click acts on the
        // row the holder was last bound to.
        final MessageModel messageModel = getItem(position);
        holder.messageDate.setText(DateUtils.INSTANCE.formatNotificationDate(messageModel.getMessageDate()));
        // The message text must be non-null here, since addReadMore calls length() on it.
        addReadMore(messageModel.getMessageText(), holder.messageText);
        holder.sentText.setText("Sent By : " + messageModel.getSession_user_name());
        holder.messageType.setText(messageModel.getMessageTpe());
        // Null and empty picture URLs both hide the image view. Otherwise Picasso shows the
        // progress placeholder until the load finishes.
        if (messageModel.getMessagePic() != null && !messageModel.getMessagePic().isEmpty()) {
            holder.homeWorkPic.setVisibility(View.VISIBLE);
            Picasso.get().load(messageModel.getMessagePic()).
                    placeholder(R.drawable.progress_animation).into(holder.homeWorkPic);
        } else {
            holder.homeWorkPic.setVisibility(View.GONE);
        }

        holder.replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id and subject are read for the reply screen; the unread flag is not
                // touched.
                Map row = (Map) dataObj.get(position);
                String feedback_id = (String) row.get("id");
                String feedback_subject = (String) row.get("subject");
                context.startActivity(new Intent(context, AdminReplayActivity.class)
                        .putExtra("feedback_id", feedback_id)
                        .putExtra("feedbackType", feedback_subject));

            }
        });
        holder.homeWorkPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(messageModel.getMessagePic()!=null){
                    // Opens the preview with the picture URL and a "home_msgs" origin tag.
                    context.startActivity(new Intent(context,
                            HomePreviewActivity.class)
                            .putExtra("imageUrl",messageModel.getMessagePic())
                            .putExtra("from","home_msgs"));
                }    else {

                    ToastUtil.getInstance().showToast(context, "please load image");
                }


            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception while reading the row, including a missing "is_read" value, is
                // caught and printed, and the conversation screen is then not opened.
                try {

                    Map row = (Map) dataObj.get(position);
                    feedback_id = (String) row.get("id");
                    subject = (String) row.get("subject");
                    isreadStatus = (String) row.get("is_read");


                    // Only rows whose is_read is "0" trigger the server update, and markAsRead
                    // reads the feedback_id field assigned just above.
                    if (isreadStatus.equals("0")){

                        markAsRead();
                    }


                    // The position is sent as a string under feedback_pos, next to the full
                    // response data.
                    context.startActivity(new Intent(context, FeedbackConversationStuActivity.class)
                            .putExtra("itemData",responseData)
                            .putExtra("feedback_id",feedback_id)
                            .putExtra("feedback_pos",String.valueOf(position))
                            .putExtra("feedback_subject",subject));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Items whose click flag is "0" get a pale red card and all others a white one; getIsClick
        // must not return null here.
        if (messageModel.getIsClick().equals("0")) {
            holder.viewMessage.setBackgroundColor(Color.parseColor("#FFCDD2"));
        } else {
            holder.viewMessage.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Posts is_read "1" with the current feedback_id. The callback ignores the result, so this
     * call changes neither the local row nor the card colour. A JSON error while building the body
     * is caught and printed.
     */
    private void markAsRead() {
        try {

            JSONObject jsonObject=new JSONObject();
            jsonObject.put("is_read","1");
            jsonObject.put("feedback_id",feedback_id);
            Utilities.JsonRequestPost(context, jsonObject, "https://app.schoolportal.example/school_app/ws_api_v2/feedback_readStatus_update", new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }


    public MessageModel getItem(int position) {
        return messageModels.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView messageDate, messageType, messageText, replay, sentText;
        CardView viewMessage;
        ImageView homeWorkPic;
        LinearLayout replayLayout;


        /**
         * Every view looked up here must exist in feedback_student_adapter, because
         * onBindViewHolder writes to them.
         */
        public ViewHolder(View view) {
            super(view);

            messageType = view.findViewById(R.id.messageType);
            messageDate = view.findViewById(R.id.messageDate);
            messageText = view.findViewById(R.id.messageText);
            sentText = view.findViewById(R.id.txt_sent);
            homeWorkPic = view.findViewById(R.id.homeWorkPic);
            viewMessage = view.findViewById(R.id.viewMessage);
            replay = view.findViewById(R.id.replay);
            replayLayout = view.findViewById(R.id.replayLayout);

        }
    }


    /**
     * Works the same way as in the individual adapter: text over 100 characters shows its first 95
     * plus "... View More", with the link on the final 10 characters.
     */
    private void addReadMore(final String text, final TextView textView) {
        if (text.length() > 100) {
            SpannableString spannableString = new SpannableString(text.substring(0,
                    95) +
                    "... View More");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    addReadLess(text, textView);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                }

            };
            spannableString.setSpan(clickableSpan, spannableString.length() -
                            10,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
    }

    /**
     * Shows the whole text plus " View Less"; that link switches back to the shortened form.
     */
    private void addReadLess(final String text, final TextView textView) {
        final SpannableString spannableString = new SpannableString(text + " View Less");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                addReadMore(text, textView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() -
                        10,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
