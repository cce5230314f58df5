// Stand-in for the Facebook SDK's login: signs in the identity from FacebookSdk.identity() and posts the result on the main looper to the callback registered last; with no identity set it reports onCancel.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import org.json.JSONObject;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    // No current token is kept (see AccessToken), so there is nothing to clear.
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Posted, so a callback registered right after this call still gets the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> target = callback;
                if (target == null) {
                    return;
                }
                JSONObject me = FacebookSdk.identity();
                if (me == null) {
                    target.onCancel();
                    return;
                }
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), me.optString("id"));
                        target.onSuccess(new LoginResult(token));
            }
        });
    }
}
