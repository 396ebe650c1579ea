/*
 * Fetches the academic years once per ViewModel lifetime and publishes them as LiveData.
 * getAcademicYears creates the LiveData and starts the GET request only on its first call. Later
 * calls, such as from an activity recreated after rotation, return the same instance along with
 * any value already set. The Gson-parsed reply is published with setValue; if parsing throws,
 * nothing is published.
 */
package com.veltemex.school.fee;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;

public class FeePieChartActivityViewModel extends AndroidViewModel {

    private Application application;
    private MutableLiveData<FeeAcademicYearsModel> feeAcademicYearsModelMutableLiveData;

    public FeePieChartActivityViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * The activity is used only on the first call, for the request and the error toast, and the
     * callback holds it until the response arrives.
     */
    public MutableLiveData<FeeAcademicYearsModel> getAcademicYears(Activity activity) {
        if (feeAcademicYearsModelMutableLiveData == null) {
            feeAcademicYearsModelMutableLiveData = new MutableLiveData<FeeAcademicYearsModel>();
            loadAcademicYears(activity);
        }
        return feeAcademicYearsModelMutableLiveData;
    }

    private void loadAcademicYears(Activity activity) {
        Utilities.getVolleyResponse(activity, Request.Method.GET, "https://app.school-services.example/sample_school/ws_api_v2/get_tbls_data", null, true, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                try {
                    // strip a UTF-8 byte order mark that was decoded as Latin-1
                    FeeAcademicYearsModel academicYears = new Gson().fromJson(result.replace("\u00ef\u00bb\u00bf", ""), FeeAcademicYearsModel.class);
                    // If parsing fails, no value is set, so observers are never called and the
                    // spinner stays empty; a toast tells so.
                    feeAcademicYearsModelMutableLiveData.setValue(academicYears);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(activity, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
