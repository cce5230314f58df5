// Stand-in for the Facebook SDK's share dialog: logs the post as the identity from FacebookSdk.identity() and posts the result on the main looper; with no identity set it reports onCancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import org.json.JSONObject;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(final ShareLinkContent content) {
        // Posted, so a callback registered right after this call still gets the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = FacebookSdk.identity();
                if (me == null) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                Log.i("FacebookShare", me.optString("id") + " shared " + content);
                if (callback != null) {
                    callback.onSuccess(new Sharer.Result());
                }
            }
        });
    }
}
