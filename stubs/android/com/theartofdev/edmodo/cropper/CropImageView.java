/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, which no
 * registry here serves): the members the ID card screen calls, written from its caller.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image with a crop frame of the asked aspect (the largest that fits, centred at
 * first); dragging moves the frame over the image.
 */
public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shown = new RectF();
    private Bitmap bitmap;
    /** The frame in the bitmap's pixels. */
    private final RectF crop = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean touching;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    /**
     * The aspect comes in with the bitmap, unlike the library's setImageBitmap(Bitmap), which
     * leaves the aspect to setAspectRatio and setFixedAspectRatio.
     */
    public void setImageBitmap(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            float scale = Math.min(w / aspectX, h / aspectY);
            w = aspectX * scale;
            h = aspectY * scale;
        }
        float left = (bitmap.getWidth() - w) / 2;
        float top = (bitmap.getHeight() - h) / 2;
        crop.set(left, top, left + w, top + h);
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        crop.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    /**
     * A drag only moves the frame and keeps it inside the image, unlike the library's view, which
     * has corner and edge handles to resize the frame and lets the user zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                float dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, (event.getX() - lastX) / s));
                float dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, (event.getY() - lastY) / s));
                crop.offset(dx, dy);
                break;
            default:
                touching = false;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float s = scale();
        float left = (getWidth() - bitmap.getWidth() * s) / 2;
        float top = (getHeight() - bitmap.getHeight() * s) / 2;
        shown.set(left, top, left + bitmap.getWidth() * s, top + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, shown, null);
        RectF frame = new RectF(left + crop.left * s, top + crop.top * s, left + crop.right * s, top + crop.bottom * s);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(shown.left, shown.top, shown.right, frame.top, paint);
        canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(frame, paint);
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && touching) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }
}
