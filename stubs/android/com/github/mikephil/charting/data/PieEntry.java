/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by jitpack): the pie
 * chart members the fee screen calls, written from its caller.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
