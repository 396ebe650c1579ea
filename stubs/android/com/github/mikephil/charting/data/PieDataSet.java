/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by jitpack): the pie
 * chart members the fee screen calls, written from its caller.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    int valueTextColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Slices take these colours in turn, starting again at the first when there are more slices. */
    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
