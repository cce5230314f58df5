package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable pages: a zoomed TouchImageView reports through canScrollHorizontally
 * that it can still pan, and ViewPager then leaves the drag to it.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
