package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that lays its children out evenly on a circle, the first one at the top.
 */
public class InviteCircularLayout extends ViewGroup {

    public interface OnRotation {
        void onRotating(View view);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view);
    }

    public InviteCircularLayout(Context context) {
        super(context);
    }

    public InviteCircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        float radius = Math.max(0, Math.min(cx, cy) - maxChild / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = (int) (cx + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = (int) (cy + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
