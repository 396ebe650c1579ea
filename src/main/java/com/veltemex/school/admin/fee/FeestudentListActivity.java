/*
 * Shows the fee rows held in DataManager.feeList as a vertical list. onCreate first turns each
 * JSON entry into a FeeModel in feeModels, then builds FeeAdapter over that same list and attaches
 * it to the RecyclerView. No request is made here, so the screen shows only what DataManager held
 * when it opened.
 */
package com.veltemex.school.admin.fee;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;
import com.veltemex.school.util.loginuserdata.DataManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeestudentListActivity extends AppCompatActivity {
private FeeAdapter feeAdapter;
    /**
     * Shared with FeeAdapter by reference and filled once per activity instance.
     */
    private ArrayList<FeeModel> feeModels=new ArrayList<>();
RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feestudent_list);
// Runs before the adapter exists, so the rows are already in the list when FeeAdapter is built.
setFeeList();
        recyclerView = findViewById(R.id.feeList);


        LinearLayoutManager layoutManager = new LinearLayoutManager(FeestudentListActivity.this);
        feeAdapter = new FeeAdapter(feeModels);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feeAdapter);


    }

    private void setFeeList() {

        // A null feeList leaves the list empty, and the screen shows no rows.
        if (DataManager.feeList != null) {


            // A missing key shows as an empty value; every row is kept.
            try {
                for (int i = 0; i < DataManager.feeList.length(); i++) {

                    JSONObject jsonObject = DataManager.feeList.getJSONObject(i);

                    FeeModel feeModel=new FeeModel();
                    feeModel.setStudentName(jsonObject.optString("name"));
                    feeModel.setStudentTotalAmount(jsonObject.optString("fee_amount"));
                    feeModel.setStudentTodayPay(jsonObject.optString("total_paid_amount"));
                    feeModel.setStudentTotalPay(jsonObject.optString("total_received_amount"));
                    feeModel.setStudentDue(jsonObject.optString("total_due_amount"));
                    feeModel.setStudentDis(jsonObject.optString("total_discount_amount"));
                    feeModels.add(feeModel);
                    // This refreshes only when an adapter already exists; when called from
                    // onCreate it is still null.
                    if (feeAdapter != null) {
                        feeAdapter.notifyDataSetChanged();


                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
