/*
 * Lists the pending job requests held by DataHolder and sends the provider's answer to each one.
 * onCreateStuff copies the shared list, fills in any missing countdown and hands the copy to
 * JobRequestsAdapter. acceptRequestHitApi and declineJobHitApi both post changeJobStatus, with
 * status "1" or "2". A successful accept empties the shared list and hands over to
 * LandingActivity, while a refused accept removes that row. The two foreground flags in utils stay
 * true from onResume until onDestroy.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.JobRequestsAdapter;
import com.app.oryxre_provider.database.DataHolder;
import com.app.oryxre_provider.model.AcceptedJobModel;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.services.GetJobs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Incoming job requests collected by GetJobs, each with its countdown. Accept opens the job on
 * LandingActivity; decline and expiry refuse the request.
 */
public class JobRequestsActivity extends BaseActivity {

    /**
     * 1 while an accept call is in flight, so the adapter does not close the screen meanwhile.
     */
    public static int apiStatus = 0;

    RecyclerView rvJobRequests;
    JobRequestsAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_job_requests;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        rvJobRequests = findViewById(R.id.rv_job_requests);
        rvJobRequests.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreateStuff() {
        // Cleared on each start, because the static value outlives any earlier instance of this
        // screen.
        apiStatus = 0;
        // A copy of DataHolder's list, so rows removed here leave the shared list as it is; the
        // beans are shared, so countdowns set below are written into them too.
        ArrayList<JobRequestsModel.ResponseBean> list = new ArrayList<>(DataHolder.getDataHolder().getjobsList());
        for (JobRequestsModel.ResponseBean bean : list) {
            // A request with no countdown yet gets one from expire_in minus getEndTime, both
            // scaled by 1000: expire_in "60" and end time 15 give 45000.
            if (bean.getTimeRemaining() <= 0) {
                bean.setTimeRemaining(Long.parseLong(bean.getExpire_in()) * 1000 - bean.getEndTime() * 1000L);
            }
        }
        mAdapter = new JobRequestsAdapter(this, mScreenWidth, mScreenHeight, list);
        rvJobRequests.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags stay true until onDestroy; onPause leaves them set.
        utils.setBoolean("request_forground", true);
        utils.setBoolean("request_forground_for_job", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        utils.setBoolean("request_forground", false);
        utils.setBoolean("request_forground_for_job", false);
        // Silences the request sound held by DataHolder, however the screen closes.
        DataHolder.getDataHolder().stopSound();
    }

    public void acceptRequestHitApi(final String requestId, final String jobId) {
        apiStatus = 1;
        showProgress();
        // Status "1" accepts; declineJobHitApi sends the same call with "2" and otherwise the same
        // arguments.
        RetrofitClient.getInstance().changeJobStatus(utils.getString("access_token", ""), requestId, jobId, "1", "0",
                "1", utils.getString("version_name", ""), "2", utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AcceptedJobModel>() {
                    @Override
                    public void onResponse(Call<AcceptedJobModel> call, Response<AcceptedJobModel> response) {
                        hideProgress();
                        // Reset before any branch, so a finish or an alert never leaves the flag
                        // at 1.
                        apiStatus = 0;
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else if (response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                            DataHolder.getDataHolder().stopSound();
                            // An accepted job ends the other requests, so the shared list is
                            // emptied before leaving; job_id and request_id go to utils for the
                            // landing screen.
                            DataHolder.getDataHolder().setJobsList(new ArrayList<JobRequestsModel.ResponseBean>());
                            utils.setString("job_id", jobId);
                            utils.setString("request_id", requestId);
                            Intent intent = new Intent(JobRequestsActivity.this, LandingActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP a LandingActivity already in the task
                            // is reused; it receives the intent in onNewIntent and refetches in
                            // onResume.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else if (response.body() != null && response.body().error != null) {
                            // "421" ends the session; any other server error shows its message and
                            // drops that request's row.
                            if (response.body().error.getCode().equals("421")) {
                                moveToSplash();
                            } else {
                                showAlert(rvJobRequests, response.body().error.getMessage());
                                removeRequest(requestId);
                            }
                        } else {
                            showAlert(rvJobRequests, getString(R.string.failed_to_connect_server));
                        }
                    }

                    @Override
                    public void onFailure(Call<AcceptedJobModel> call, Throwable t) {
                        hideProgress();
                        apiStatus = 0;
                        showAlert(rvJobRequests, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * No progress, no apiStatus change and failures are ignored; only a "421" reply is acted on.
     */
    public void declineJobHitApi(String requestId, String jobId) {
        RetrofitClient.getInstance().changeJobStatus(utils.getString("access_token", ""), requestId, jobId, "2", "0",
                "1", utils.getString("version_name", ""), "2", utils.getString("current_language_code", "en"))
                .enqueue(new Callback<AcceptedJobModel>() {
                    @Override
                    public void onResponse(Call<AcceptedJobModel> call, Response<AcceptedJobModel> response) {
                        if (response.body() != null && response.body().error != null && "421".equals(response.body().error.getCode())) {
                            moveToSplash();
                        }
                    }

                    @Override
                    public void onFailure(Call<AcceptedJobModel> call, Throwable t) {
                    }
                });
    }

    /**
     * Drops a request the server refused; with none left the screen closes and polling resumes.
     */
    private void removeRequest(String requestId) {
        // Removes only the first row with that request id; an unknown id leaves the list as it was
        // but still refreshes the view.
        for (int i = 0; i < mAdapter.mData.size(); i++) {
            if (mAdapter.mData.get(i).getRequest_id().equals(requestId)) {
                mAdapter.mData.remove(i);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mAdapter.mData.isEmpty()) {
            new GetJobs().getInstance(getApplicationContext());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back restarts GetJobs, as the empty-list path in removeRequest does.
        new GetJobs().getInstance(getApplicationContext());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }
}
