package com.app.oryxre_provider.customviews.StickyListRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class KmRecyclerView extends RecyclerView {

    private KmHeaderItemDecoration stickyItemDecoration;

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
        // The previous adapter's sticky headers go, and other adapters get a plain list.
        super.setAdapter(adapter);
        if (stickyItemDecoration != null) {
            removeItemDecoration(stickyItemDecoration);
            stickyItemDecoration = null;
        }
        if (getAdapter() instanceof KmStickyListener) {
            setStickyItemDecoration();
        }
    }

    private void setStickyItemDecoration() {
        stickyItemDecoration = new KmHeaderItemDecoration((KmStickyListener) getAdapter());
        addItemDecoration(stickyItemDecoration);
    }

}
