package com.app.oryxre_provider.services;

import android.content.Context;
import android.util.Log;

import com.app.oryxre_provider.model.AcceptedJobModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declines a job request whose countdown ran out. The request is already gone from the screen,
 * so the reply is only logged.
 */
public class DeclineJob {

    // request_status of change_job_status: "1" accepts a request, "2" declines it.
    private static final String DECLINED = "2";

    public DeclineJob(Context context, String requestId, String jobId) {
        Utils utils = new Utils(context);
        RetrofitClient.getInstance().changeJobStatus(utils.getString("access_token", ""), requestId, jobId, DECLINED, "0",
                "1", utils.getString("version_name", ""), "2", utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AcceptedJobModel>() {
                    @Override
                    public void onResponse(Call<AcceptedJobModel> call, Response<AcceptedJobModel> response) {
                        Log.d("DeclineJob", "request " + requestId + " declined: HTTP " + response.code());
                    }

                    @Override
                    public void onFailure(Call<AcceptedJobModel> call, Throwable t) {
                        Log.e("DeclineJob", "request " + requestId + " not declined", t);
                    }
                });
    }
}
