/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by jitpack): the pie
 * chart members the fee screen calls, written from its caller.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws each entry as a slice sized by its share of the total, clockwise from the top, with its
 * label and value; an optional hole (radii in percent of the pie's radius).
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int entryLabelColor = Color.WHITE;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Grows the slices in over the longer of the two durations (ms). */
    public void animateXY(int durationX, int durationY) {
        // One phase drives both axes over one duration. MPAndroidChart instead runs separate X and
        // Y phase animators, each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Removes the data; the chart then shows that it has none. */
    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(14 * density);
            canvas.drawText("No chart data available.", cx, cy, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) total += Math.max(0, entry.getValue());
        if (total <= 0) return;
        float radius = Math.min(cx, cy) * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(0, entries.get(i).getValue()) / total * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        float textRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.6f;
        paint.setTextSize(data.getValueTextSize() * density);
        start = -90;
        for (PieEntry entry : entries) {
            float sweep = 360f * Math.max(0, entry.getValue()) / total * phase;
            double middle = Math.toRadians(start + sweep / 2);
            float x = cx + (float) (textRadius * Math.cos(middle));
            float y = cy + (float) (textRadius * Math.sin(middle));
            paint.setColor(entryLabelColor);
            canvas.drawText(entry.getLabel(), x, y, paint);
            paint.setColor(data.getValueTextColor());
            canvas.drawText(String.valueOf(entry.getValue()), x, y + paint.getTextSize(), paint);
            start += sweep;
        }
    }
}
