/*
 * Stand-in for AdCircleProgress (com.app.adprogressbarlib, a jitpack-only library no registry here
 * serves): a ring that fills clockwise with the progress (0..100) and shows it as a percentage.
 */
package com.app.adprogressbarlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AdCircleProgress extends View {
    private static final float MAX = 100f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public AdCircleProgress(Context context) {
        this(context, null);
    }

    public AdCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    /** Values outside 0..100 (or NaN, when the total size is unknown) are clamped. */
    public void setProgress(float progress) {
        this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x30, 0x7D, 0xC1));
        canvas.drawArc(bounds, -90, 360 * progress / MAX, false, ringPaint);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(progress) + "%", bounds.centerX(), baseline, textPaint);
    }
}
