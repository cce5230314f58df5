/*
 * Draws a row of dots for an attached ViewPager's pages, the current one larger and filled, the
 * rest smaller outlines. setViewPager records the current page and redraws on each page change;
 * the count is read from the pager's adapter on every measure and draw, so nothing shows until a
 * pager with an adapter is set.
 */
package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius is 4 dp in pixels; the outline stroke is a third of it.
        radius = 4 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.DKGRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // Width depends on the page count, so a new layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Dots are 2 radii wide with 2 radii of gap: 3 pages at radius 8 px give 48 + 32 = 80 px,
        // plus padding and one pixel.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * radius * 2) + getPaddingLeft() + getPaddingRight() + 1;
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) return;
        float step = 4 * radius;
        // Centres are 4 radii apart and the row is centred on the full width: at width 80 and
        // radius 8, startX is (80 - 64) / 2 = 8, giving centres at 8, 40 and 72.
        float startX = (getWidth() - (count - 1) * step) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, i == current ? radius : radius * 5 / 6, i == current ? fillPaint : strokePaint);
        }
    }
}
