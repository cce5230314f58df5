/*
 * Once startRippleAnimation runs, draws three translucent blue circles from the centre that grow
 * to half the shorter side and fade, evenly staggered and looping every 3 seconds. Detaching
 * cancels the animator, and nothing is drawn until it is started again.
 */
package com.app.oryxre_provider.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws rings growing out of its centre and fading, behind its children.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this no ring would appear.
        setWillNotDraw(false);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    public void startRippleAnimation() {
        // A second call while running is ignored, so one animator drives the phase.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Rings are a third of a cycle apart: at phase 0.5 the fractions are 0.5, 0.83 and
            // 0.17, giving alpha 60, 20 and 100 and those shares of maxRadius.
            float f = (phase + i / (float) RIPPLE_COUNT) % 1f;
            paint.setAlpha((int) (120 * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}
