/*
 * Keeps at most one loading dialog alive through a lazily created singleton. showLoader builds a
 * transparent, non-cancelable spinner owned by the given activity, and dismissLoader closes it and
 * forgets it.
 */
package com.app.oryxre_provider.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One progress dialog for the whole app: showing it on a new screen first closes the old one.
 */
public class LoadingAnimationDialog {

    private static LoadingAnimationDialog loader;
    private Dialog dialog;

    public static LoadingAnimationDialog getLoader() {
        if (loader == null)
            loader = new LoadingAnimationDialog();
        return loader;
    }

    public void showLoader(Activity activity) {
        // A finishing or missing activity cannot host a window, so nothing is shown.
        if (activity == null || activity.isFinishing())
            return;
        if (dialog != null && dialog.isShowing()) {
            // The same owner means the spinner is already up. A different owner gets the old
            // dialog closed before a new one is built.
            if (dialog.getOwnerActivity() == activity)
                return;
            dismissLoader();
        }
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissLoader() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            // The owner window may already be gone.
        }
        // The field is cleared even when dismiss threw, so the next showLoader starts from
        // scratch.
        dialog = null;
    }
}
