/*
 * Shows the messages of one feedback thread in a RecyclerView, choosing a sender or a receiver row
 * layout by comparing each message's user id with the logged-in user's id. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the
 * date, sender name, type and text. Long message text is cut short with a tappable "View More"
 * link. Tapping it swaps in the full text with a "View Less" link, and the two helpers call each
 * other so the same TextView toggles back and forth.
 */
package com.veltemex.school.feedback;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.DateUtils;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;
import java.util.Objects;

public class FeedbackIndividualAdapter extends RecyclerView.Adapter<FeedbackIndividualAdapter.ViewHolder> {

    private Context context;
    /**
     * View type returned for rows written by the logged-in user. onCreateViewHolder treats exactly
     * this value as the sender layout and any other value as the receiver layout.
     */
    private int SELF = 786;
    /**
     * The constructor stores the caller's list as is; getItemCount and getItem index straight into
     * it.
     */
    private ArrayList<MessageModel> messageModels;

    public FeedbackIndividualAdapter(ArrayList<MessageModel> messageModels, Context context) {
        this.messageModels = messageModels;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than SELF, including every SELF + 1 + position value, gets the receiver
        // layout.
        View itemView = viewType == SELF ?

                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sender_msg_info_item,
                                parent,
                                false)
                :
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.receiver_msg_info_item,
                                parent,
                                false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each view below is written only when its model value is non-null.
        final MessageModel model = getItem(position);
        if (model.getMessageDate() != null) {
            Log.v("date_added", "" + model.getMessageDate());
            holder.senderDate.setText(DateUtils.INSTANCE.formatNotificationDate(model.getMessageDate()));
        }

        if (model.getMessageText() != null) {
            // addReadMore decides whether to show the full text or the shortened form with a link.
            addReadMore(Objects.requireNonNull(model.getMessageText()), holder.senderDes);
        }

        if (model.getSession_user_name() != null) {
            holder.senderName.setText("Sent By : " + model.getSession_user_name());
        }
        if (model.getMessageTpe() != null) {
            holder.senderMsgTyp.setText(model.getMessageTpe());
        }
    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the row's user id with the logged-in user's id; getUserId() on the row must not
        // be null or this throws. Non-own rows get a distinct type per position, above SELF, so their
        // holders are not shared between positions.
        return getItem(position).getUserId().equals(LoginUserPreference.getInstance(context).getUserId()) ? SELF : SELF + 1 + position;
    }


    public MessageModel getItem(int position) {

        return messageModels.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView messageText, senderName, senderDes, senderMsgTyp, senderDate;


        /**
         * Both inflated layouts must contain these four ids, because the same holder class binds
         * either layout and onBindViewHolder writes to all four views.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            senderMsgTyp = itemView.findViewById(R.id.senderMsgTyp);
            senderDate = itemView.findViewById(R.id.senderDate);
            senderDes = itemView.findViewById(R.id.senderDes);
            senderName = itemView.findViewById(R.id.senderName);
        }
    }

    /**
     * Texts over 100 characters keep their first 95 and gain "... View More" (13 characters), and
     * the span covers the last 10, " View More". For example, a 120-character message becomes 108
     * characters with the link at offsets 98 to 108. Texts of 100 characters or fewer are shown
     * whole with no link.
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
                    // The link is drawn in the app's primary colour with no underline, instead of
                    // the default link style.
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                }

            };
            spannableString.setSpan(clickableSpan, spannableString.length() -
                            10,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // LinkMovementMethod is what makes the ClickableSpan react to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(text);
        }
    }

    /**
     * Shows the full text followed by " View Less", which is exactly 10 characters, so the span
     * covers just that suffix. Tapping it calls addReadMore to shorten the text again.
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
