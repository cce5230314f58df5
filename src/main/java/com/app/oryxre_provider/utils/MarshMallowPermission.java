/*
 * Checks and requests two runtime permissions for one activity. The check methods return true only
 * when the permission is granted. The request methods return at once, and the user's answer
 * arrives later in the activity's onRequestPermissionsResult.
 */
package com.app.oryxre_provider.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests, with the request codes that the callers handle in
 * onRequestPermissionsResult: 5 for phone state, 4 for calls.
 */
public class MarshMallowPermission {

    /**
     * These values must match the codes the callers compare against; changing one silently breaks
     * their result handling.
     */
    private static final int PHONE_STATE_PERMISSION_REQUEST_CODE = 5;
    private static final int CALL_PERMISSION_REQUEST_CODE = 4;

    private final Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * This is false both when denied and when never asked, and the caller then requests.
     */
    public boolean checkPermissionForPhoneState() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPhoneStatePermission() {
        // This is asynchronous: a check made right after the call still reports the old state.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_REQUEST_CODE);
    }

    public boolean checkPermissionForCall() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCallPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
    }
}
