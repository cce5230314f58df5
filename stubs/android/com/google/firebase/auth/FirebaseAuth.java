// Stand-in for Firebase Auth: signs in with a phone credential only when its code matches the one issued for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("The custom token is empty."));
        }
        return Tasks.forResult(new AuthResult());
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.matches(credential)) {
            return Tasks.forException(new FirebaseAuthException("The verification code is invalid."));
        }
        return Tasks.forResult(new AuthResult());
    }
}
