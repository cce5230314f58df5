/*
 * Custom Android view that turns a finger stroke over a 3x3 dot grid into an ordered list of cells
 * and reports it through a listener. Touch events feed handleMove, which hit-tests each point with
 * cellAt and appends new cells through addCell, filling in a skipped middle cell. The drawn grid
 * mirrors the pattern list, so a cell is taken at most once per stroke. Listeners get a copy of
 * the list after each added cell and on lift. onDraw paints connecting lines, a trailing line to
 * the finger while drawing, and dots, in red for Wrong mode.
 */
package com.app.oryxre_provider.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 pattern lock. The view is split into a 3x3 grid of equal cells; a touch within 35% of the
 * smaller cell side from a cell's centre selects that cell.
 */
public class PatternView extends View {
    /**
     * Grid side length; a cell's index row * SIZE + column runs from 0 to 8 and equals
     * Cell.hashCode.
     */
    public static final int SIZE = 3;

    public enum DisplayMode {Correct, Wrong}

    /**
     * Per stroke: onPatternStart fires once at the first hit cell and onPatternCellAdded after
     * each cell, including filled-in middles. The stroke then ends with onPatternDetected on lift,
     * or with onPatternCleared on cancel or clearPattern.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public static final class Cell {
        /**
         * Nine shared instances are built once, and the private constructor means of() is the only
         * source of cells.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * SIZE + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * Cells in stroke order, kept in step with drawn, which answers whether a cell is already
     * taken without scanning the list.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from the first hit cell of a stroke until lift or cancel; a touch-down on empty space
     * leaves it false.
     */
    private boolean inProgress;
    /**
     * Last touch position, used by onDraw for the line from the last cell to the finger.
     */
    private float touchX, touchY;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
        // Unlike resetPattern, which clears only stroke state, clearPattern also returns the view
        // to Correct mode.
        displayMode = DisplayMode.Correct;
        invalidate();
        if (listener != null) listener.onPatternCleared();
    }

    private void resetPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        inProgress = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 280dp in pixels; at density 2.0 that is 560 px.
        int def = (int) (280 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        // A side the parent does not fix exactly shrinks to the other side. With width AT_MOST 400
        // and height AT_MOST 1600 at density 2.0, w is 400, h starts at 560 and becomes 400,
        // giving a 400 by 400 view.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) h = Math.min(w, h);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) w = Math.min(w, h);
        setMeasuredDimension(w, h);
    }

    /**
     * Cells split the padded area evenly and are not square when width and height differ; hit
     * radius and dot sizes use the smaller side.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /**
     * Scans all nine centres and returns the first cell whose circle contains the point, or null
     * between dots. With 300 px cells the radius is 105 px, and since 2 * 105 < 300 no two circles
     * overlap.
     */
    private Cell cellAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float dx = x - centerX(c), dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) return Cell.of(r, c);
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A straight stroke over a middle cell (e.g. 0 -> 2 over 1) takes that cell too.
            Cell last = pattern.get(pattern.size() - 1);
            // Both cells are in the grid, so dr and dc each lie in -2..2.
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // Only a move with no step of 1 on either axis has a grid cell exactly between its
            // ends. (0,0) to (0,2) gives middle (0,1), and (0,0) to (2,2) gives (1,1). A move such
            // as (0,0) to (1,2) has |dr| 1 and is taken as is.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                Cell mid = Cell.of(last.row + dr / 2, last.column + dc / 2);
                // The middle is adjacent to both ends, so this recursion goes one level deep. It
                // lands in the list before the target and fires its own onPatternCellAdded; a
                // middle that is already used is simply crossed.
                if (!drawn[mid.row][mid.column]) addCell(mid);
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        // Each callback gets a fresh copy, so a listener can keep it while the stroke grows.
        if (listener != null) listener.onPatternCellAdded(new ArrayList<>(pattern));
    }

    private void handleMove(float x, float y) {
        Cell cell = cellAt(x, y);
        // Points off every dot, or on a dot already used, are ignored, so a stroke never repeats a
        // cell.
        if (cell == null || drawn[cell.row][cell.column]) return;
        if (!inProgress) {
            inProgress = true;
            // Starting a stroke clears a Wrong display left from the previous attempt.
            displayMode = DisplayMode.Correct;
            if (listener != null) listener.onPatternStart();
        }
        addCell(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view neither records strokes nor consumes touches.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always wipes the previous pattern, without calling onPatternCleared.
                resetPattern();
                handleMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched intermediate points are replayed in order, so a fast swipe still hits
                // every dot it passed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Lifting without having hit any dot reports nothing.
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel during a stroke drops it and reports onPatternCleared; the shared
                // redraw code below still runs.
                if (inProgress) clearPattern();
                break;
            default:
                // Other actions, such as extra pointers, are consumed without updating the touch
                // position or redrawing.
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(cellWidth(), cellHeight());
        // Wrong mode paints the path and used dots red; otherwise they are a fixed blue.
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(33, 150, 243);
        pathPaint.setColor(color);
        // Line width and dot radii scale with the smaller cell side: 300 px gives a 24 px line, 36
        // px used dots and 21 px idle dots.
        pathPaint.setStrokeWidth(side * 0.08f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
        }
        // The trailing segment to the finger appears only while a stroke is active.
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                dotPaint.setColor(drawn[r][c] ? color : Color.GRAY);
                canvas.drawCircle(centerX(c), centerY(r), side * (drawn[r][c] ? 0.12f : 0.07f), dotPaint);
            }
        }
    }
}
