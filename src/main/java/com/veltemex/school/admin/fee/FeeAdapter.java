/*
 * Binds a list of FeeModel rows to the R.layout.feelist row view, one row per entry with six text
 * fields. The adapter keeps the caller's list reference instead of a copy, so
 * FeestudentListActivity can add to that same list and call notifyDataSetChanged to refresh it.
 * ViewHolder looks up the six TextViews once per inflated row, and onBindViewHolder then only sets
 * their text.
 */
package com.veltemex.school.admin.fee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;

import java.util.ArrayList;

public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.ViewHolder> {
    private ArrayList<FeeModel> feeModels;

    FeeAdapter(ArrayList<FeeModel> feeModels){
        this.feeModels = feeModels;
    }

    @Override
    public FeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feelist,parent, false);
        FeeAdapter.ViewHolder viewHolder = new FeeAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FeeAdapter.ViewHolder holder, int position) {
        // All six fields are set on every bind, so a recycled row never shows the previous
        // student's figures; values appear as stored, with no number formatting.
        FeeModel feeModel = getItem(position);
        holder.studentName.setText(feeModel.getStudentName());
        holder.totalAmount.setText(feeModel.getStudentTotalAmount());
        holder.todayReceivedAmount.setText(feeModel.getStudentTodayPay());
        holder.totalreceivedAmount.setText(feeModel.getStudentTotalPay());
        holder.totalDueAmount.setText(feeModel.getStudentDue());
        holder.totalDiscountAmount.setText(feeModel.getStudentDis());

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it is zero until rows are added.
        return feeModels.size();
    }

    private FeeModel getItem(int position) {
        return feeModels.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView studentName, totalAmount, todayReceivedAmount,totalreceivedAmount,totalDueAmount,totalDiscountAmount;
        public ViewHolder(View itemView) {
            super(itemView);
            studentName = itemView.findViewById(R.id.studentName);
            totalAmount = itemView.findViewById(R.id.totalAmount);
            todayReceivedAmount = itemView.findViewById(R.id.todayReceivedAmount);
            totalreceivedAmount = itemView.findViewById(R.id.totalreceivedAmount);
            totalDueAmount = itemView.findViewById(R.id.totalDueAmount);
            totalDiscountAmount = itemView.findViewById(R.id.totalDiscountAmount);
        }
    }
}
