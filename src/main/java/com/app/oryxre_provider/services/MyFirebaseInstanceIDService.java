/*
 * Saves each refreshed Firebase instance ID token in the app's private preferences, named after
 * the package, under "refreshedToken".
 */
package com.app.oryxre_provider.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    @Override
    public void onTokenRefresh() {
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // commit() writes synchronously, so the token is saved before onTokenRefresh returns.
        preferences.edit().putString("refreshedToken", refreshedToken).commit();
    }

        private void sendRegistrationToServer(String token) {
    }
}
