/*
 * Draws a sticky section header over a RecyclerView. On each draw it takes the first visible
 * child, asks the KmStickyListener for its header position, gets a bound and measured header view,
 * and checks which child sits at that header's bottom edge. If that child is another header, the
 * sticky header is shifted up to meet it.
 */
package com.app.oryxre_provider.customviews.StickyListRecyclerView;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of the list over the list, pushed up by the next
 * section's header as that one scrolls into its place.
 */
public class KmHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final KmStickyListener mListener;
    // Header views by layout id, inflated once and rebound on each draw.
    private final SparseArray<View> mHeaders = new SparseArray<>();

    public KmHeaderItemDecoration(KmStickyListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0);
        if (topChild == null) return;
        int topPosition = parent.getChildAdapterPosition(topChild);
        if (topPosition == RecyclerView.NO_POSITION) return;

        Integer headerPosition = mListener.getHeaderPositionForItem(topPosition);
        View header = getHeader(parent, headerPosition);
        // The header is laid out at the top, so its bottom equals its height.
        View contact = childInContact(parent, header.getBottom());
        float offset = 0;
        if (contact != null) {
            int contactPosition = parent.getChildAdapterPosition(contact);
            if (contactPosition != RecyclerView.NO_POSITION && contactPosition != headerPosition
                    && mListener.isHeader(contactPosition)) {
                // The contact child's top is at most the header's height, so offset is zero or
                // negative: a 60 px header with the next header's top at 40 is drawn from -20 to
                // 40.
                offset = contact.getTop() - header.getHeight();
            }
        }
        // Save and restore keep the shift out of later drawing on this canvas.
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    private View getHeader(RecyclerView parent, Integer headerPosition) {
        int layout = mListener.getHeaderLayout(headerPosition);
        View header = mHeaders.get(layout);
        if (header == null) {
            // Inflating with the parent but not attaching gives the view its XML layout params,
            // which the measure below reads.
            header = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            mHeaders.put(layout, header);
        }
        mListener.bindHeaderData(header, headerPosition);
        // Width is fixed to the list's inner width and height is left to the header, so one cached
        // view can be rebound and resized for each section.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, lp.width), ViewGroup.getChildMeasureSpec(heightSpec, 0, lp.height));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private View childInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTop() <= contactPoint && child.getBottom() > contactPoint) return child;
        }
        return null;
    }
}
