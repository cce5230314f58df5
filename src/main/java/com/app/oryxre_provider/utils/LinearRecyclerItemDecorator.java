package com.app.oryxre_provider.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pixel gaps around the rows of a vertical list. The first row also gets the top gap, the last row
 * the bottom gap; spacing goes between rows.
 */
public class LinearRecyclerItemDecorator extends RecyclerView.ItemDecoration {

    private final int left, top, spacing, right, bottom;

    public LinearRecyclerItemDecorator(int left, int top, int spacing, int right, int bottom, Context context) {
        this.left = left;
        this.top = top;
        this.spacing = spacing;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = left;
        outRect.right = right;
        outRect.top = position == 0 ? top : 0;
        outRect.bottom = position == count - 1 ? bottom : spacing;
    }
}
