// Replacement for achartengine's chart renderer: axis ranges, text labels, colours, margins and panning that GraphicalView draws with.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Only the settings that GraphicalView reads take effect in this stub, and it keeps one y axis
 * range, label colour and alignment, where achartengine's renderer keeps these for each y scale.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    private final Map<Double, String> yTextLabels = new TreeMap<>();
    private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    private double[] panLimits;
    private boolean panX = true, panY = true;
    private double barSpacing;
    private float labelsTextSize = 10;
    private float xLabelsPadding, yLabelsPadding;
    private int xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER, yLabelsAlign = Paint.Align.CENTER;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean showGridX, showGridY, antialiasing = true, applyBackgroundColor;
    private int backgroundColor = Color.BLACK, marginsColor = Color.TRANSPARENT;
    private int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    // Only the text labels are drawn, so the number of automatic labels is not used.
    public void setXLabels(int count) {
    }

    public void setYLabels(int count) {
    }

    // No chart or axis titles, zoom, clicks, legend or points are drawn by this replacement.
    public void setChartTitleTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean x, boolean y) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setScale(float scale) {
    }

    public void setPointSize(float size) {
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panX = x;
        panY = y;
    }

    public boolean isPanXEnabled() {
        return panX;
    }

    public boolean isPanYEnabled() {
        return panY;
    }

    /** {xMin, xMax, yMin, yMax} that panning may not leave. */
    public void setPanLimits(double[] limits) {
        panLimits = limits;
    }

    public double[] getPanLimits() {
        return panLimits;
    }

    public void setShowGrid(boolean show) {
        showGridX = show;
        showGridY = show;
    }

    public void setShowGridX(boolean show) {
        showGridX = show;
    }

    public void setShowGridY(boolean show) {
        showGridY = show;
    }

    public boolean isShowGridX() {
        return showGridX;
    }

    public boolean isShowGridY() {
        return showGridY;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    public void setTextTypeface(String familyName, int style) {
        typeface = Typeface.create(familyName, style);
    }

    public Typeface getTextTypeface() {
        return typeface;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public double getYAxisMax() {
        return yMax;
    }

    /** Space between bars, in bar widths. */
    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    /** {top, left, bottom, right} in pixels. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public Map<Double, String> getYTextLabels() {
        return yTextLabels;
    }

    public void setXLabelsPadding(float padding) {
        xLabelsPadding = padding;
    }

    public float getXLabelsPadding() {
        return xLabelsPadding;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return yLabelsPadding;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    /** The scale index is for charts with several y scales; this replacement has one. */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    public int getYLabelsColor() {
        return yLabelsColor;
    }
}
