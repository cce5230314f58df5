/*
 * Draws a light grey ring with a green round-capped arc whose sweep is progress over max, starting
 * at the top. setMax and setProgress store the value and redraw; stroke and ring size are
 * recomputed from the view size on each draw.
 */
package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing progress / max as an arc drawn clockwise from the top.
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(76, 175, 80));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // The ring shrinks by one stroke so each half stroke stays inside the view: at 120 x 120
        // the stroke is 10 and the oval spans 5 to 115.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawOval(oval, trackPaint);
        // No arc when max is zero or negative; otherwise the fraction is clamped to 0..1, so 30 of
        // 120 sweeps 90 degrees.
        if (max > 0) {
            float fraction = Math.max(0f, Math.min(1f, progress / (float) max));
            canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
        }
    }
}
