/*
 * Shows a confirmation dialog and then ends the session. The dialog's only button runs logout(),
 * which clears every stored value and cancels all scheduled jobs. It then stops the location
 * service, drops GetJobs' static reference and reopens the splash screen in a fresh task.
 */
package com.app.oryxre_provider.utils;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.SplashActivity;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.services.LocationUpdate;

/**
 * Shown when the server rejects the access token: after OK the session is wiped the way a logout
 * does it, and the app starts again at the splash screen.
 */
public class InvalidAccessTokenAlert extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) blocks back presses and outside taps, so the OK button is the only
        // way out and logout always runs.
        new AlertDialog.Builder(this)
                .setTitle(R.string.session_expired)
                .setMessage(R.string.session_expired_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> logout())
                .show();
    }

    private void logout() {
        Utils utils = new Utils(this);
        utils.clear_shf();
        // This is written after clear_shf, because the clear would otherwise remove it; true
        // matches the fact that this screen is the resumed one at that moment.
        utils.setBoolean("fourground", true);
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getSystemService may return null, so the cancel is guarded.
        if (jobScheduler != null)
            jobScheduler.cancelAll();
        stopService(new Intent(getApplicationContext(), LocationUpdate.class));
        GetJobs.mGetJobs = null;
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to a
        // screen of the ended session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra is a String "1", not a boolean, so it has to be read with getStringExtra.
        intent.putExtra("from_logout", "1");
        startActivity(intent);
        finish();
    }
}
