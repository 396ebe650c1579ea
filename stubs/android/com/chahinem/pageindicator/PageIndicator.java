/*
 * Stand-in for PageIndicator (com.github.chahine:pageindicator, served only by jitpack): a row of
 * dots, one per page of the attached ViewPager, the current page's dot highlighted.
 */
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener follower = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelected(position);
        }
    };
    private ViewPager pager;
    private int selected;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager's pages from now on (and no longer those of an earlier pager). */
    public void attachTo(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(follower);
        pager = viewPager;
        pager.addOnPageChangeListener(follower);
        setSelected(pager.getCurrentItem());
    }

    /** Highlights the next dot (the pager itself does not move). */
    public void swipeNext() {
        setSelected(Math.min(selected + 1, getCount() - 1));
    }

    public void swipePrevious() {
        setSelected(Math.max(selected - 1, 0));
    }

    private void setSelected(int position) {
        selected = Math.max(position, 0);
        invalidate();
    }

    private int getCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 12 * density;
        float x = getWidth() / 2f - (count - 1) * gap / 2;
        for (int i = 0; i < count; i++, x += gap) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, i == selected ? radius * 1.25f : radius, paint);
        }
    }
}
