/*
 * Shows a centred, title-less activity styled as a dialog that fetches pending withdraw requests
 * and lists them. onCreate sets the window features before setContentView, measures the screen in
 * getDefaults so the window width can be set from it, binds views, then starts the request in
 * hitApi. On a successful reply the items are appended to mList and setAdapter attaches a vertical
 * list. Other outcomes show a toast, or open the token-alert screen on error code 421. The close
 * icon finishes the activity.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.WithdrawRequestAdapter;
import com.app.oryxre_provider.model.PendingRequestModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.utils.LoadingAnimationDialog;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRequestsDialog extends Activity {
    /**
     * Screen size in pixels, filled by getDefaults and passed on to the adapter.
     */
    int mScreenwidth,mScreenheight;
    Utils utils;
    @BindView(R.id.imgCross)
    ImageView imgCross;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    WithdrawRequestAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the requests from the reply; the adapter is given this same list, so items are
     * appended here before setAdapter runs.
     */
    ArrayList<PendingRequestModel.Response> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle  savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_pending_request);
        // getDefaults must run before setLayout because the width depends on mScreenwidth. For
        // example, a 1080-pixel-wide screen gives a window (int)(1080*0.92)=993 pixels wide and as
        // tall as its content.
        getDefaults();
        getWindow().setLayout((int) (mScreenwidth * 0.92), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding happens before hitApi so rvResult is set by the time the reply arrives.
        ButterKnife.bind(this);
        hitApi();
    }
    void getDefaults(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenwidth = displaymetrics.widthPixels;
        mScreenheight = displaymetrics.heightPixels;
        utils = new Utils(this);
    }

    @OnClick(R.id.imgCross)
    void onCloseClick(){
        finish();
    }

    void hitApi(){
        // Sends the stored access token, or an empty string when none is saved, and runs the
        // request asynchronously. On Android, Retrofit delivers the callbacks on the main thread,
        // so they can touch views.
        Call<PendingRequestModel> call = RetrofitClient.getInstance().getPendingRequests(utils.getString("access_token", ""));
        call.enqueue(new Callback<PendingRequestModel>() {
            @Override
            public void onResponse(Call<PendingRequestModel> call, Response<PendingRequestModel> response) {
                // The shared loader is dismissed whatever the outcome.
                LoadingAnimationDialog.getLoader().dismissLoader();
                // HTTP 429 is checked first and gets the rate-limit message. After that, a body
                // code of "200" with a non-null list fills the view.
                if (response.code() == 429) {
                    Toast.makeText(WithdrawRequestsDialog.this,""+getResources().getString(R.string.error_api_limiter),Toast.LENGTH_SHORT).show();
                } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode().equals("200")) {
                    mList.addAll(response.body().getResponse());
                    setAdapter();
                } else if (response != null && response.body() != null && response.body().error != null) {
                    // Error code "421" opens InvalidAccessTokenAlert in a new task and returns
                    // without a toast; any other error code shows the server's message.
                    if (response.body().error.getCode().equals("421")) {
                        Intent in = new Intent(getApplicationContext(), InvalidAccessTokenAlert.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        return;
                    } else {
                        Toast.makeText(WithdrawRequestsDialog.this,""+response.body().error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Replies with neither usable data nor an error object end here.
                    Toast.makeText(WithdrawRequestsDialog.this,""+getString(R.string.failed_to_connect_server),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<PendingRequestModel> call, Throwable t) {
                LoadingAnimationDialog.getLoader().dismissLoader();
                Toast.makeText(WithdrawRequestsDialog.this,""+getString(R.string.failed_to_connect_server),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter over mList with the screen size and attaches it with a vertical
     * LinearLayoutManager.
     */
    void setAdapter(){
        mAdapter = new WithdrawRequestAdapter(WithdrawRequestsDialog.this, mScreenwidth, mScreenheight, mList);
        layoutManager = new LinearLayoutManager(this);
        rvResult.setLayoutManager(layoutManager);
        rvResult.setAdapter(mAdapter);
    }
}
