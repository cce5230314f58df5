// Replacement for achartengine's chart view: draws the dataset as bars with the renderer's text labels on a Canvas, and pans within the pan limits.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

/**
 * Unlike achartengine's GraphicalView, which is built from a chart object and draws that chart's
 * own type with its legend and titles when the renderer asks for them, this stub takes the dataset
 * and renderer itself and draws every chart as bars, labelled only with the renderer's text
 * labels.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint();
    private float lastX, lastY;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = renderer;
        int[] m = r.getMargins();
        float text = r.getLabelsTextSize();
        float left = m[1], top = m[0];
        float right = getWidth() - m[3];
        float bottom = getHeight() - m[2] - text - r.getXLabelsPadding();
        if (right <= left || bottom <= top) {
            return;
        }
        double[] range = range();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];
        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = (float) ((bottom - top) / (yMax - yMin));

        paint.reset();
        paint.setAntiAlias(r.isAntialiasing());
        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getMarginsColor());
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setTypeface(r.getTextTypeface());
        paint.setTextSize(text);

        // y labels and horizontal grid lines
        paint.setTextAlign(r.getYLabelsAlign());
        for (Map.Entry<Double, String> e : r.getYTextLabels().entrySet()) {
            if (e.getKey() < yMin || e.getKey() > yMax) {
                continue;
            }
            float y = bottom - (float) (e.getKey() - yMin) * yScale;
            if (r.isShowGridY()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(r.getYLabelsColor());
            canvas.drawText(e.getValue(), left - r.getYLabelsPadding(), y + text / 3, paint);
        }

        canvas.save();
        canvas.clipRect(left, top, right, getHeight());
        // x labels and vertical grid lines
        paint.setTextAlign(r.getXLabelsAlign());
        for (Map.Entry<Double, String> e : r.getXTextLabels().entrySet()) {
            float x = left + (float) (e.getKey() - xMin) * xScale;
            if (r.isShowGridX()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(r.getXLabelsColor());
            canvas.drawText(e.getValue(), x, bottom + r.getXLabelsPadding() + text, paint);
        }

        // bars: one slot per x unit, shared side by side by the series
        canvas.clipRect(left, top, right, bottom);
        int seriesCount = dataset.getSeriesCount();
        float slot = xScale / (float) (1 + r.getBarSpacing());
        float barWidth = seriesCount == 0 ? 0 : slot / seriesCount;
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(s < r.getSeriesRendererCount() ? r.getSeriesRendererAt(s).getColor() : Color.BLUE);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) (series.getX(i) - xMin) * xScale - slot / 2 + s * barWidth;
                float y = bottom - (float) (series.getY(i) - yMin) * yScale;
                if (y < bottom) {
                    canvas.drawRect(x, y, x + barWidth, bottom, paint);
                }
            }
        }
        canvas.restore();

        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
    }

    /** {xMin, xMax, yMin, yMax}: the renderer's, or else the data's. */
    private double[] range() {
        double[] d = {Double.MAX_VALUE, -Double.MAX_VALUE, 0, -Double.MAX_VALUE};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                d[0] = Math.min(d[0], series.getX(i) - 0.5);
                d[1] = Math.max(d[1], series.getX(i) + 0.5);
                d[2] = Math.min(d[2], series.getY(i));
                d[3] = Math.max(d[3], series.getY(i));
            }
        }
        double[] set = {renderer.getXAxisMin(), renderer.getXAxisMax(), renderer.getYAxisMin(), renderer.getYAxisMax()};
        for (int i = 0; i < 4; i++) {
            if (!Double.isNaN(set[i])) {
                d[i] = set[i];
            }
        }
        if (!(d[1] > d[0])) {
            d[0] = 0;
            d[1] = 1;
        }
        if (!(d[3] > d[2])) {
            d[3] = d[2] + 1;
        }
        return d;
    }

    /**
     * Touches here only pan; achartengine's view also zooms on a two-finger pinch when zoom is
     * enabled, which this stub never does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!renderer.isPanXEnabled() && !renderer.isPanYEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            double[] d = range();
            int[] m = renderer.getMargins();
            float width = getWidth() - m[1] - m[3];
            float height = getHeight() - m[0] - m[2];
            double[] limits = renderer.getPanLimits();
            if (renderer.isPanXEnabled() && width > 0) {
                double shift = (lastX - event.getX()) * (d[1] - d[0]) / width;
                shift = limit(shift, d[0], d[1], limits == null ? null : new double[]{limits[0], limits[1]});
                renderer.setXAxisMin(d[0] + shift);
                renderer.setXAxisMax(d[1] + shift);
            }
            if (renderer.isPanYEnabled() && height > 0) {
                double shift = (event.getY() - lastY) * (d[3] - d[2]) / height;
                shift = limit(shift, d[2], d[3], limits == null ? null : new double[]{limits[2], limits[3]});
                renderer.setYAxisMin(d[2] + shift);
                renderer.setYAxisMax(d[3] + shift);
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The shift of [min, max] kept inside limits when it starts inside them. */
    private static double limit(double shift, double min, double max, double[] limits) {
        if (limits == null) {
            return shift;
        }
        if (min + shift < limits[0]) {
            shift = Math.min(0, limits[0] - min);
        }
        if (max + shift > limits[1]) {
            shift = Math.max(0, limits[1] - max);
        }
        return shift;
    }
}
