/*
 * Adapter showing each bus as a row with its name and a checkbox that mirrors the model's checked
 * flag. Data arrives through addItems and a click callback through the constructor. Tapping a row
 * only reports its position to the callback, so any change to the checked state must come from the
 * caller updating the models.
 */
package com.veltemex.school.loadmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veltemex.school.R;

import java.util.ArrayList;

public class BusAdapter extends BaseAdapter {

    IBusClick mClick;
    private Context mContext;
    private ArrayList<BusModel> mArrayBus = new ArrayList<>();

    public BusAdapter(Context mContext, IBusClick click) {
        this.mContext = mContext;
        setCallback(click);
    }

    private void setCallback(IBusClick click) {
        this.mClick = click;
    }


    public int getCount() {

        return this.mArrayBus.size();
    }

    public BusModel getItem(int position) {
        return mArrayBus.get(position);
    }


    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.bus_row, null);
            holder.mtxtBusName = view.findViewById(R.id.txtBusName);
            holder.mCheckBus = view.findViewById(R.id.checkBus);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        BusModel bus = getItem(position);
        if (bus != null) {
            holder.mtxtBusName.setText(bus.getBusName());
            // Both branches are needed because a recycled row still shows the previous bus's
            // checkbox state.
            if (bus.isChecked()) {
                holder.mCheckBus.setChecked(true);
            } else {
                holder.mCheckBus.setChecked(false);
            }

        }
        // A fresh listener on every bind captures this row's current position, so a reused view
        // never reports a stale one.
        view.setOnClickListener(new onBusClick(position));
        return view;
    }

    class onBusClick implements View.OnClickListener {
        int pos;

        public onBusClick(int position) {
            pos = position;
        }

        @Override
        public void onClick(View v) {
            if (mClick != null) {
                mClick.onbusClicked(pos);
            }
        }
    }

    /**
     * Keeps the passed list itself rather than a copy. It must not be null, since getCount calls
     * size on it.
     */
    public void addItems(ArrayList<BusModel> mBus) {
        this.mArrayBus = mBus;
        notifyDataSetChanged();
    }


    public long getItemId(int i) {
        return 0;
    }

    public interface IBusClick {
        void onbusClicked(int pos);
    }

    class Holder {
        private TextView mtxtBusName;
        private CheckBox mCheckBus;
    }


}
