/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by jitpack): the pie
 * chart members the fee screen calls, written from its caller.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 13f;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        dataSet.setValueTextColor(color);
    }

    public int getValueTextColor() {
        return dataSet.valueTextColor;
    }
}
