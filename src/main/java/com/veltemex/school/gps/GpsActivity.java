/*
 * Lists the school buses and, when one is tapped, shows its recorded positions as text. The mode
 * is fixed once from the intent's arg extra. Two requests share onRequestSuccess: the bus list
 * fills the adapter, and a bus's GPS answer fills txtPosition. The buses field must keep the order
 * the adapter shows, because onbusClicked indexes it by row position.
 */
package com.veltemex.school.gps;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.loadmap.BusAdapter;
import com.veltemex.school.loadmap.BusModel;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The school buses; picking one shows its latest recorded position (extra arg "gps") or all its
 * recorded positions, newest first (arg "gps_history"), as text.
 */
public class GpsActivity extends CommonBaseActivity implements BusAdapter.IBusClick {
    /**
     * onRequestSuccess treats any tag other than TAG_BUSES as a GPS answer.
     */
    private static final String TAG_BUSES = "BUSES", TAG_GPS = "GPS_VALUES";
    private boolean history;
    private BusAdapter busAdapter;
    private ArrayList<BusModel> buses = new ArrayList<>();
    private TextView txtPosition;

    @Override
    public int setView() {
        return R.layout.activity_gps;
    }

    @Override
    public void handleIntent() {
        // Only the exact value "gps_history" turns on history; any other value or a missing extra
        // gives the latest-position mode.
        history = "gps_history".equals(getIntent().getStringExtra("arg"));
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle(history ? "Bus History" : "School Bus");
        txtPosition = findViewById(R.id.txt_position);
        busAdapter = new BusAdapter(this, this);
        ((ListView) findViewById(R.id.bus_list)).setAdapter(busAdapter);
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()), Apis.API_GET_BUSES, TAG_BUSES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onbusClicked(int pos) {
        // Exactly one bus ends up checked. For example, pos 2 checks index 2 and unchecks all the
        // others.
        for (int i = 0; i < buses.size(); i++) buses.get(i).setChecked(i == pos);
        busAdapter.notifyDataSetChanged();
        try {
            showProgress();
            // The body carries only bus_id and no user id.
            requestPost(new JSONObject().put("bus_id", buses.get(pos).getId()), Apis.API_GET_GPS_VALUES, TAG_GPS);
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
        JSONArray data = json.optJSONArray("data");
        if (TAG_BUSES.equals(requestTag)) {
            // The list is replaced only when data is present; otherwise the existing list, empty
            // at first, is handed to the adapter.
            if (data != null) buses = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<BusModel>>() {
            }.getType());
            busAdapter.addItems(buses);
            return;
        }
        StringBuilder text = new StringBuilder();
        // History reads every entry. The other mode reads min(1, length) entries, that is 0 or 1,
        // so with 5 entries only index 0 is shown.
        for (int i = 0; data != null && i < (history ? data.length() : Math.min(1, data.length())); i++) {
            JSONObject gps = data.optJSONObject(i);
            text.append(history ? gps.optString("date_added") + "    " + gps.optString("latitude") + ", " + gps.optString("longitude") + "\n"
                    : "Latitude : " + gps.optString("latitude") + "\nLongitude : " + gps.optString("longitude") + "\nTime : " + gps.optString("date_added"));
        }
        // trim drops the trailing newline that each history line adds. No entries gives "No
        // Positions Recorded".
        txtPosition.setText(text.length() == 0 ? "No Positions Recorded" : text.toString().trim());
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
