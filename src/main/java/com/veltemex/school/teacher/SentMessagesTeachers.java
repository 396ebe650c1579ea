/*
 * Loads the messages sent by the stored user id and shows them from one shared list of raw JSON
 * rows. Both the list answer and the delete answer arrive in onRequestSuccess, which updates that
 * list by tag. It then refreshes the adapter and the empty text together. A delete remembers its
 * message id until its answer arrives.
 */
package com.veltemex.school.teacher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages the logged-in teacher or admin sent, newest as the server orders them; Delete on a
 * row removes it on the server and then from the list.
 */
public class SentMessagesTeachers extends CommonBaseActivity {
    private static final String TAG_SENT = "SENT_MSGS", TAG_DELETE = "DELETE_SENT_MSG";
    /**
     * Shared by the adapter and the handlers; final, so the adapter always reads this same list.
     */
    private final ArrayList<JSONObject> messages = new ArrayList<>();
    private RecyclerView sentList;
    private TextView txtNoMessages;
    /**
     * Only the latest delete's id is kept, so a delete answer removes the row of the last Delete
     * pressed.
     */
    private String deletingId;

    @Override
    public int setView() {
        return R.layout.activity_sent_messages;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("Sent Messages");
        sentList = findViewById(R.id.sent_list);
        txtNoMessages = findViewById(R.id.txt_no_messages);
        txtNoMessages.setText(Constants.NO_MESSAGES);
        sentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any data, showing an empty list until the answer arrives.
        sentList.setAdapter(new SentAdapter());
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()), Apis.API_GET_STAFF_SENT_MSGS, TAG_SENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        // Any statusCode other than the success constant counts as failure for both requests.
        boolean success = Constants.SUCCESS.equals(json.optString("statusCode"));
        if (TAG_SENT.equals(requestTag)) {
            // Cleared first, so a failed or empty answer leaves an empty list and shows the
            // no-messages text.
            messages.clear();
            JSONArray data = json.optJSONArray("data");
            // success is part of the loop test, so on failure no row is added.
            for (int i = 0; success && data != null && i < data.length(); i++) {
                messages.add(data.optJSONObject(i));
            }
        } else if (TAG_DELETE.equals(requestTag)) {
            if (!success) {
                // Returns before the refresh, so a failed delete leaves the list as it was.
                ToastUtil.getInstance().showToast(this, Constants.ERROR);
                return;
            }
            // Removes only the first row whose message id equals the remembered one; nothing is
            // removed when no row matches.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).optString(Constants.MESSAGE_ID).equals(deletingId)) {
                    messages.remove(i);
                    break;
                }
            }
        }
        // Runs for both tags, keeping the list and the empty text in step.
        sentList.getAdapter().notifyDataSetChanged();
        txtNoMessages.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void delete(String messageId) {
        try {
            deletingId = messageId;
            showProgress();
            requestPost(new JSONObject().put(Constants.MESSAGE_ID, messageId), Apis.API_GET_STAFF_SENT_MSGS_DELETE, TAG_DELETE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }

    private class SentAdapter extends RecyclerView.Adapter<SentAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_message_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject message = messages.get(position);
            holder.type.setText(message.optString("name"));
            holder.sentTo.setText("To : " + message.optString("sent_to"));
            holder.date.setText(message.optString("sent_date"));
            holder.text.setText(message.optString(Constants.MESSAGE));
            // Each row's Delete sends that row's own message id, read when the row is bound.
            holder.delete.setOnClickListener(v -> delete(message.optString(Constants.MESSAGE_ID)));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView type, sentTo, date, text, delete;

            Holder(View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.txt_type);
                sentTo = itemView.findViewById(R.id.txt_sent_to);
                date = itemView.findViewById(R.id.txt_sent_date);
                text = itemView.findViewById(R.id.txt_message);
                delete = itemView.findViewById(R.id.btn_delete);
            }
        }
    }
}
