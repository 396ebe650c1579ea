/*
 * Binds message rows for a RecyclerView. Each row shows the type, the formatted date, the sender,
 * an attachment thumbnail and a text that is shortened behind a "View More" link. Rows of type
 * "Online Class" get a join button that opens the first link found in the text, and the links are
 * removed from the shown text. Homework rows show their subject after the type and a homework
 * background colour, while every other type gets the online colour. The thumbnail opens a viewer,
 * and the reply button opens ReplayHomwActivity.
 */
package com.veltemex.school.homework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ui.pdf.view.PdfViewerActivity;
import com.veltemex.school.R;
import com.veltemex.school.home.MessageModel;
import com.veltemex.school.util.DateUtils;
import com.veltemex.school.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {

    private String REGEX = "-|\\[|\\]|\\^|";

    /**
     * This is not a copy: HomeWorkActivity refills this same list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<MessageModel> messageModels;
    private Context context;

    public HomeWorkAdapter(ArrayList<MessageModel> messageModels, Context context) {
        this.messageModels = messageModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each bind sets the row's views anew, because holders are recycled between rows.
        final MessageModel messageModel = getItem(position);
        String.valueOf(messageModel.getMessageTpe().charAt(0));
        holder.messageDate.setText(DateUtils.INSTANCE.formatNotificationDate(messageModel.getMessageDate()));
        // Sets the full text first; Online Class rows overwrite it below with the links removed.
        addReadMore(messageModel.getMessageText(),  holder.messageText);

        holder.txt_sent_info.setVisibility(View.GONE);

        if (messageModel.getMessageTpe().equalsIgnoreCase("Online Class")) {
            holder.txt_sent_info.setVisibility(View.GONE);
            holder.joinMeeting.setVisibility(View.VISIBLE);

            List<String> meetUrls = extractUrls(messageModel.getMessageText());
            final String meetUrl = meetUrls.isEmpty() ? "" : meetUrls.get(0);

            System.out.println("meetUrl==>" + meetUrl);

            // removeUrl only drops links that carry a scheme, so a bare domain that extractUrls
            // accepted still shows in the text.
            String withOutUrl = removeUrl(messageModel.getMessageText());

            System.out.println("withOutUrl==>" + withOutUrl);

            addReadMore(withOutUrl, holder.messageText);

            // meetUrl is never null here. An empty result leaves whatever click listener the
            // holder already had.
            if(meetUrl != null && !meetUrl.isEmpty()) {
                holder.joinMeeting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(meetUrl));
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            holder.joinMeeting.setVisibility(View.GONE);
        }
        holder.sentText.setText("Sent By : "+messageModel.getSession_user_name());
        if (messageModel.getMessageTpe().equalsIgnoreCase("Homework Message")) {
            holder.messageType.setText(messageModel.getMessageTpe()+" "+ messageModel.getSubject());
            holder.viewMessage.setBackgroundColor(context.getResources().getColor(R.color.bg_homework_color));
        } else {
            holder.messageType.setText(messageModel.getMessageTpe());
            holder.viewMessage.setBackgroundColor(context.getResources().getColor(R.color.bg_online_color));
        }

        if (messageModel.getAttachments()!=null && !messageModel.getAttachments().isEmpty()){
            holder.homeWorkPic.setVisibility(View.VISIBLE);
            // A ".pdf" suffix, checked case-sensitively, gets a static PDF icon instead of a
            // preview. Any other string is loaded by Picasso as an image.
            if (messageModel.getAttachments().endsWith(".pdf")){
                System.out.println("pdf==>"+ messageModel.getAttachments());

                holder.homeWorkPic.setImageResource(R.drawable.pdf_img_3);
            }else {
                System.out.println("pic==>"+ messageModel.getAttachments());

                Picasso.get().load(messageModel.getAttachments()).placeholder(R.drawable.progress_animation).into(holder.homeWorkPic);
            }


        }else {
            holder.homeWorkPic.setVisibility(View.GONE);
        }

        // ReplayHomwActivity reads these two extras as the batch id and teacher id that it posts
        // back with the reply.
        holder.translateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReplayHomwActivity.class);
                intent.putExtra("batchId", messageModel.getMessageID());
                intent.putExtra("teacherId", messageModel.getSessionuserID());
                context.startActivity(intent);
            }
        });

        holder.homeWorkPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same suffix rule as the thumbnail. A ".pdf" attachment goes to
                // PdfViewerActivity under "pdfUrl"; anything else goes to HomePreviewActivity
                // under "imageUrl".
                if(messageModel.getAttachments()!=null){
                    if(messageModel.getAttachments().endsWith(".pdf")){
                        context.startActivity(new Intent(context, PdfViewerActivity.class).putExtra("pdfUrl",messageModel.getAttachments()).putExtra("from","home_msgs_homework"));
                    }else{
                        context.startActivity(new Intent(context, HomePreviewActivity.class).putExtra("imageUrl",messageModel.getAttachments()).putExtra("from","home_msgs_homework"));
                    }
                }else{
                    ToastUtil.getInstance().showToast(context,"please wait.....");
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return messageModels.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView messageType, messageDate, messageText, sentText;
        ImageView homeWorkPic;
        CardView viewMessage;
        TextView translateBtn;
        Button joinMeeting;
        TextView txt_sent_info;

        public ViewHolder(View itemView) {
            super(itemView);

            messageType = itemView.findViewById(R.id.messageType);
            messageDate = itemView.findViewById(R.id.messageDate);
            messageText = itemView.findViewById(R.id.messageText);
            sentText = itemView.findViewById(R.id.txt_sent);
            homeWorkPic = itemView.findViewById(R.id.homeWorkPic);
            viewMessage = itemView.findViewById(R.id.viewMessage);
            translateBtn = itemView.findViewById(R.id.translateBtn);
            joinMeeting = itemView.findViewById(R.id.joinMeeting);
            txt_sent_info = itemView.findViewById(R.id.txt_sent_info);
        }
    }

    public MessageModel getItem(int position) {
        return this.messageModels.get(position);
    }

    /**
     * A text over 100 characters is cut to its first 95 and followed by "... View More". The last
     * 10 characters, " View More", form the clickable span. Tapping it calls addReadLess, which
     * calls back here, so the two toggle. For example, a 150-character text shows as 95 + 13 = 108
     * characters. A text of 100 characters or fewer is set as it is. LinkMovementMethod is what
     * lets the span receive taps.
     */
    private void addReadMore(final String text, final TextView textView) {
        if (text.length() > 100) {
            SpannableString ss = new SpannableString(text.substring(0, 95) + "... View More");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    addReadLess(text, textView);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                }
            };
            ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            textView.setText(text);
        }
    }

    /**
     * Shows the whole text followed by " View Less"; the last 10 characters are again the span,
     * which is exactly " View Less".
     */
    private void addReadLess(final String text, final TextView textView) {
        SpannableString ss = new SpannableString(text + " View Less");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                addReadMore(text, textView);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<>();
        String[] words = input.split("\\s+");
        Pattern pattern = Patterns.WEB_URL;

        for (String word : words) {
            if (pattern.matcher(word).find()) {
                if (!word.toLowerCase().contains("http://") && !word.toLowerCase().contains("https://")) {
                    word = "http://" + word;
                    word.toCharArray();
                }
                result.add(word);
            }
        }

        return result;
    }

    /**
     * Removes link(s) inside a string
     */
    private String removeUrl(String text) {
        // This is the value returned when no link matches, so a text without links comes back
        // unchanged, with its ? and & characters kept.
        String finalNoMoreLinks = text;
        String stripped = text;
        stripped = stripped.replaceAll("\\?", "");
        stripped = stripped.replaceAll("\\&", "");

        // Matches a listed scheme followed by // or backslashes, then a run of URL characters.
        // Inside the class, "+-=" is a character range, so it also covers the comma, period,
        // slash, digits, colon, semicolon, less-than sign and equals sign.
        Pattern urlPattern = Pattern.compile(
                "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE);
        Matcher m = urlPattern.matcher(text);
        while (m.find()) {

            String link = m.group();
            link = link.replaceAll("\\?", "");
            link = link.replaceAll("\\&", "");
            stripped = stripped.replace(link, "");
            finalNoMoreLinks = stripped.trim();

        }

        return finalNoMoreLinks;
    }

}
