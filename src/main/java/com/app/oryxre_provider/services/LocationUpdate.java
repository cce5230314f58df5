/*
 * Background Android service that, once started, runs a repeating task on the main looper. Each
 * run takes the newest last-known fix from the enabled providers and posts it with the stored
 * access token, time zone, version and language, adding job_id only when one is stored. Each
 * onStartCommand restarts the cycle at once, and onDestroy stops it. Runs are skipped silently
 * when there is no token or no fix, and replies are only checked for logging.
 */
package com.app.oryxre_provider.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Utils;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * While running, reports the device's last known location to the server every 30 seconds, with
 * the stored job_id when a job is on.
 */
public class LocationUpdate extends Service {

    private static final long INTERVAL_MS = 30 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task reschedules itself after each send. Because the request is queued asynchronously,
     * the next report comes 30 seconds after the previous run whatever the network does.
     */
    private final Runnable sendLocation = new Runnable() {
        @Override
        public void run() {
            send();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting keeps a single chain alive when the service is started again;
        // otherwise each extra start would add another 30-second loop.
        handler.removeCallbacks(sendLocation);
        handler.post(sendLocation);
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the loop through onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendLocation);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void send() {
        // Settings are read afresh on every run, so a new token or job id takes effect on the next
        // report.
        Utils utils = new Utils(this);
        String token = utils.getString("access_token", "");
        Location location = lastKnownLocation(this);
        if (TextUtils.isEmpty(token) || location == null)
            return;
        String jobId = utils.getString("job_id", "");
        // An empty stored job_id is passed as null rather than as an empty string.
        RetrofitClient.getInstance().updateLocation(token, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), TimeZone.getDefault().getID(), "1",
                utils.getString("version_name", ""), TextUtils.isEmpty(jobId) ? null : jobId,
                utils.getString("current_language_code", "en"))
                .enqueue(new Callback<DemoModel>() {
                    @Override
                    public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                        // A reply without a parsed body, such as an HTTP error, is logged; a
                        // parsed body is not inspected.
                        if (response.body() == null)
                            Log.e("LocationUpdate", "location not sent: HTTP " + response.code());
                    }

                    @Override
                    public void onFailure(Call<DemoModel> call, Throwable t) {
                        Log.e("LocationUpdate", "location not sent", t);
                    }
                });
    }

    /**
     * Either fine or coarse permission is enough. With neither, null is returned before
     * LocationManager is asked, which would otherwise throw a SecurityException.
     */
    public static Location lastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return null;
        Location best = null;
        // Only enabled providers are asked, and the fix with the largest timestamp wins whatever
        // its accuracy. A network fix from 10 seconds ago beats a GPS fix from 5 minutes ago.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime()))
                best = location;
        }
        // Null when no enabled provider has a cached fix.
        return best;
    }
}
