// Replacement for spinnerwheel's wheel: shows the adapter's items around the current one, which is framed; dragging up or down moves between them.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

public class AbstractWheel extends LinearLayout {

    private final Paint framePaint = new Paint();
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        framePaint.setColor(Color.GRAY);
        framePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /**
     * Jumps straight to the clamped index and rebuilds the children. Unlike the library's wheel,
     * this stub has no animated scrolling and no changing or scrolling listeners to notify.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            View item = i >= 0 && i < adapter.getItemsCount()
                    ? adapter.getItem(i, null, this) : adapter.getEmptyItem(null, this);
            if (item == null) {
                item = new View(getContext());
            }
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View center = getChildCount() > visibleItems / 2 ? getChildAt(visibleItems / 2) : null;
        if (center != null) {
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), framePaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), framePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getHeight() > 0) {
            float itemHeight = (float) getHeight() / visibleItems;
            int steps = (int) ((lastY - event.getY()) / itemHeight);
            if (steps != 0) {
                lastY -= steps * itemHeight;
                setCurrentItem(currentItem + steps);
            }
        }
        return true;
    }
}
