// Stand-in for Firebase phone auth: issues a random 6-digit code per number, "sent" to the log (tag PhoneAuth) and to lastCode(number).
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** verification id -> code */
    private static final Map<String, String> issued = new ConcurrentHashMap<>();
    /** number -> last code issued for it */
    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Firebase, no SMS is sent and the timeout is ignored: the code goes only to the log
     * and lastCode, and onCodeSent is the only callback ever made, never onVerificationCompleted
     * or onVerificationFailed.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        final String code = String.format("%06d", RANDOM.nextInt(1000000));
        issued.put(verificationId, code);
        lastCodes.put(phoneNumber, code);
        Log.i("PhoneAuth", "code for " + phoneNumber + ": " + code);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The last code issued for the number, as the SMS would carry it; null if none. */
    public static String lastCode(String phoneNumber) {
        return lastCodes.get(phoneNumber);
    }

    static boolean matches(PhoneAuthCredential credential) {
        String code = credential.getVerificationId() == null ? null : issued.get(credential.getVerificationId());
        return code != null && code.equals(credential.getSmsCode());
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
