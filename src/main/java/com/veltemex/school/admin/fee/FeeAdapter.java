package com.veltemex.school.admin.fee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;

import java.util.ArrayList;

/**
 * Binds the fee rows as given; every amount is shown as the raw string from the model, so no
 * formatting or arithmetic happens here.
 */
public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.ViewHolder> {
    private ArrayList<FeeModel> feeModels;

    /**
     * The list is kept by reference, so later additions by the owner show up only after a notify
     * call.
     */
    FeeAdapter(ArrayList<FeeModel> feeModels){
        this.feeModels = feeModels;
    }

    @Override
    public FeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feelist,parent, false);
        FeeAdapter.ViewHolder viewHolder = new FeeAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeeAdapter.ViewHolder holder, int position) {
        FeeModel messageModel = getItem(position);
        holder.studentName.setText(messageModel.getStudentName());
        // setText(CharSequence) is used since these getters return String; a numeric int here
        // would be read as a resource id.
        holder.totalAmount.setText(messageModel.getStudentTotalAmount());
        holder.todayReceivedAmount.setText(messageModel.getStudentTodayPay());
        holder.totalreceivedAmount.setText(messageModel.getStudentTotalPay());
        holder.totalDueAmount.setText(messageModel.getStudentDue());
        holder.totalDiscountAmount.setText(messageModel.getStudentDis());

    }

    @Override
    public int getItemCount() {
        return feeModels.size();
    }

    private FeeModel getItem(int position) {
        return feeModels.get(position);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView studentName, totalAmount, todayReceivedAmount,totalreceivedAmount,totalDueAmount,totalDiscountAmount;
        public ViewHolder(View itemView) {
            super(itemView);
            studentName = (TextView) itemView.findViewById(R.id.studentName);
            totalAmount = (TextView) itemView.findViewById(R.id.totalAmount);
            todayReceivedAmount = (TextView) itemView.findViewById(R.id.todayReceivedAmount);
            totalreceivedAmount = (TextView) itemView.findViewById(R.id.totalreceivedAmount);
            totalDueAmount = (TextView) itemView.findViewById(R.id.totalDueAmount);
            totalDiscountAmount = (TextView) itemView.findViewById(R.id.totalDiscountAmount);
        }
    }
}
