package com.veltemex.school.fee;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner rows for the academic years, one per year in list order, each showing the year's name.
 */
public class FeeAcademicSpinnerAdapter extends ArrayAdapter<FeeAcademicYearsModel.AcademicYears> {

    public FeeAcademicSpinnerAdapter(Context context, ArrayList<FeeAcademicYearsModel.AcademicYears> list) {
        // ArrayAdapter shows each item's toString, which is the academic_year text.
        super(context, android.R.layout.simple_spinner_item, list);
        // Dropdown rows use the platform dropdown layout rather than the closed spinner layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
