package com.app.oryxre_provider.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's regular font (assets/Colfax-Regular.ttf, as BaseActivity uses).
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "Colfax-Regular.ttf"));
        } catch (RuntimeException e) {
            // Font asset missing: keep the default typeface.
        }
    }
}
