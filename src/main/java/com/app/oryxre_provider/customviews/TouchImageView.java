/*
 * Shows a drawable scaled to fit the view, then lets the user pinch-zoom it between the fitted
 * size and four times that, and drag it while zoomed. One Matrix holds the whole transform.
 * fitImage rebuilds it whenever the drawable or the view size changes, and the scale listener and
 * onTouchEvent post scales and shifts onto it. Every change ends in applyMatrix, which centres or
 * clamps the image and then hands the matrix to the view. The scale field counts zoom relative to
 * the fitted size, not the matrix's absolute scale.
 */
package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its image, zooms with a pinch (1x to 4x) and pans with a drag.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Relative to the fitted size, since fitImage resets scale to 1.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size; kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Previous pointer position; each single-finger move pans by the distance from it.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView only applies setImageMatrix when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the wanted zoom: scale 3.5 with a gesture factor of 1.5 gives 5.25, which
                // is cut to 4.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The factor applied is only what is left to reach the clamped value, e.g. 4 / 3.5
                // ≈ 1.14; at either limit it is 1 and the matrix is unchanged.
                float factor = newScale / scale;
                scale = newScale;
                // Scaling about the focus keeps the point between the fingers still on screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Before layout the width is usually still 0, so this returns early and the first real fit
        // comes from onSizeChanged.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image drops any zoom or pan and starts fitted again.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resizing also resets zoom and pan to the fitted state.
        fitImage();
    }

    private void fitImage() {
        // Also called from the super constructor, before the fields are set.
        Drawable d = getDrawable();
        // Drawables with no intrinsic size report -1, and an unlaid view has no width, so neither
        // can be fitted.
        if (imageMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit: a 2000x1000 image in a 1080x1920 view gets
        // min(0.54, 1.92) = 0.54, so it becomes 1080x540.
        float s = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        // setScale replaces the whole matrix, dropping any earlier pan. In the example,
        // applyMatrix then centres the 540 px height by shifting it down 690.
        imageMatrix.setScale(s, s);
        scale = 1f;
        applyMatrix();
    }

    /**
     * Maps the drawable's own rectangle through the matrix to find where the image sits in view
     * coordinates; with no drawable this is an empty rectangle.
     */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        imageMatrix.mapRect(r);
        return r;
    }

    /**
     * Returns the shift along one axis. Content no larger than the view is centred: start 10, end
     * 510 and size 1080 give 280. Otherwise a gap at the start or at the end is closed, and a
     * fully covered view gets 0.
     */
    private static float fix(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    /**
     * Centres the image where it is smaller than the view, else keeps the view covered.
     */
    private void applyMatrix() {
        RectF r = imageBounds();
        // Posting the correction after the zoom or pan makes it work in view coordinates.
        imageMatrix.postTranslate(fix(r.left, r.right, getWidth()), fix(r.top, r.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF r = imageBounds();
        // True while the image lies past the edge in that direction, so a parent that checks this
        // can leave the drag to this view. The half-pixel margin stops float error at the fitted
        // size from counting as scrollable.
        return direction < 0 ? r.left < -0.5f : r.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so its isInProgress state is current for the check
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch under way, by the distance moved since
                // the last event.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                // Returning here skips the update below, which reads pointer 0, possibly the
                // finger that just lifted.
                return true;
        }
        // Every other action, DOWN included, records pointer 0 as the origin for the next move.
        lastX = event.getX();
        lastY = event.getY();
        // Consuming DOWN is what lets the view go on receiving the rest of the gesture.
        return true;
    }
}
