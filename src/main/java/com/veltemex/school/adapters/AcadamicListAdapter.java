/*
 * Builds a spinner adapter whose rows are the academic-year names, one row per entry in list
 * order. A spinner position therefore indexes the same entry in the list that was passed in.
 */
package com.veltemex.school.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.veltemex.school.models.AcadamicApiRes;

import java.util.ArrayList;

/**
 * Spinner rows of academic years by name, in the list's order.
 */
public class AcadamicListAdapter extends ArrayAdapter<String> {

    public AcadamicListAdapter(ArrayList<AcadamicApiRes.Data> list, Context context, String type) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (AcadamicApiRes.Data data : list) {
            add(data.getName());
        }
    }
}
