/*
 * RecyclerView adapter that shows one fee row per FeeModel: the student's name and five amounts,
 * each copied as text into its own TextView. Rows are built from the feelist layout, and each
 * ViewHolder looks up its six TextViews once, so binding a row only sets text. Row count and order
 * come straight from the list passed to the constructor.
 */
package com.veltemex.school.admin.gallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;
import com.veltemex.school.admin.fee.FeeModel;

import java.util.ArrayList;

public class AdminFeeAdapter extends RecyclerView.Adapter<AdminFeeAdapter.ViewHolder>
{

    /**
     * The constructor stores the caller's list reference; later changes to it show only after the
     * caller notifies this adapter.
     */
    private ArrayList<FeeModel> feeModels;

    public AdminFeeAdapter(ArrayList<FeeModel>feeModels)
    {
        this.feeModels=feeModels;
    }

    @Override
    public AdminFeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // still supplies layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.feelist,parent,false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdminFeeAdapter.ViewHolder holder, int position)
    {
        // position must lie within the list; get throws otherwise, and the binding runs in the
        // same order as the layout's six fields.
        FeeModel adminFeeModel=getItem(position);
        holder.studentName.setText(adminFeeModel.getStudentName());
        holder.totalAmount.setText(adminFeeModel.getStudentTotalAmount());
        holder.todayReceivedAmount.setText(adminFeeModel.getStudentTodayPay());
        holder.totalreceivedAmount.setText(adminFeeModel.getStudentTotalPay());
        holder.totalDueAmount.setText(adminFeeModel.getStudentDue());
        holder.totalDiscountAmount.setText(adminFeeModel.getStudentDis());

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw as soon as the RecyclerView asks
        // for the count.
        return feeModels.size();
    }

    private FeeModel getItem(int position)
    {
        return feeModels.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Looked up once per holder, so rebinding a recycled row only sets text.
         */
        TextView studentName,totalAmount,todayReceivedAmount,totalreceivedAmount,totalDueAmount,totalDiscountAmount;

        public ViewHolder(View itemView)
        {
            super(itemView);
            studentName=itemView.findViewById(R.id.studentName);
            totalAmount=itemView.findViewById(R.id.totalAmount);
            todayReceivedAmount=itemView.findViewById(R.id.todayReceivedAmount);
            totalreceivedAmount=itemView.findViewById(R.id.totalreceivedAmount);
            totalDueAmount=itemView.findViewById(R.id.totalDueAmount);
            totalDiscountAmount=itemView.findViewById(R.id.totalDiscountAmount);
        }
    }
}
