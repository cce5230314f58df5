/*
 * Shows the app-update alert for a version status and, when the user postpones, reports that to
 * the server in the background. showAlert does nothing for a null or up-to-date status or for a
 * finishing activity. Any other status shows the dialog, and a forced status removes both
 * back-cancel and the Later button.
 */
package com.app.oryxre_provider.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.DefaultModel;
import com.app.oryxre_provider.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dialogs {

    // status of users/mobile_version: "0" up to date, "1" optional update, "2" forced update.
    private static final String UP_TO_DATE = "0";
    /**
     * Any status other than "0" and "2" is handled as an optional update.
     */
    private static final String FORCED = "2";

    /**
     * The app-update prompt. Update opens the store link; an optional update can be put off with
     * Later, which tells the server so it stops asking for this version.
     */
    public static void showAlert(final Activity activity, String status, String message, final String link) {
        if (activity == null || activity.isFinishing() || status == null || UP_TO_DATE.equals(status))
            return;
        boolean forced = FORCED.equals(status);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.alert)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    // The button closes the dialog either way; with an empty link nothing else
                    // happens.
                    if (TextUtils.isEmpty(link))
                        return;
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                });
        if (!forced)
            builder.setNegativeButton(R.string.later, (dialog, which) -> cancelUpdate(activity));
        builder.show();
    }

    private static void cancelUpdate(Activity activity) {
        Utils utils = new Utils(activity);
        // Fire-and-forget: the reply is ignored and a failure is only printed.
        RetrofitClient.getInstance().cancelUpdateApp(utils.getString("access_token", ""), utils.getString("version_name", ""),
                "1", utils.getString("current_language_code", "en")).enqueue(new Callback<DefaultModel>() {
            @Override
            public void onResponse(Call<DefaultModel> call, Response<DefaultModel> response) {
            }

            @Override
            public void onFailure(Call<DefaultModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
