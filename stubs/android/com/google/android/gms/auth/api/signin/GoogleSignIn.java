// Stand-in for Google Sign-In: signs in the identity named by the system properties google.identity.id, .email and .name.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = System.getProperty("google.identity.id");
        if (id == null || id.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        // Public factory of play-services-base: id, idToken, email, displayName, givenName,
        // familyName, photoUrl, expiry, obfuscated id, granted scopes.
        return Tasks.forResult(GoogleSignInAccount.zaa(id, null, System.getProperty("google.identity.email"),
                System.getProperty("google.identity.name"), null, null, null, 0L, id, new HashSet<Scope>()));
    }
}
