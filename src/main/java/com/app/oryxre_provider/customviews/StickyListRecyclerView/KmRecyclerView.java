package com.app.oryxre_provider.customviews.StickyListRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class KmRecyclerView extends RecyclerView {

    public KmRecyclerView(Context context) {
        super(context);
    }

    public KmRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KmRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        // Sticky headers are added only when the installed adapter implements KmStickyListener.
        // Other adapters get a plain list, and decorations added earlier stay attached.
        super.setAdapter(adapter);
        if (getAdapter() instanceof KmStickyListener) {
            setStickyItemDecoration();
        }
    }

    private void setStickyItemDecoration() {
        addItemDecoration(new KmHeaderItemDecoration((KmStickyListener) getAdapter()));
    }

}
