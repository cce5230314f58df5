package com.app.oryxre_provider.customviews;

import android.view.View;

/**
 * Holds the listener interfaces of the circular invite layout; the screens implement them.
 */
public class InviteCircularLayout {

    public interface OnRotation {
        void onRotating(View view);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view);
    }

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view);
    }
}
