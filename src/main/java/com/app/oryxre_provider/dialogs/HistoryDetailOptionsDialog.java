/*
 * An Activity shown as a bottom dialog offering three actions for a history item: toggle a user's
 * block status, open help for a job, or close. Intent extras read in getDefaults choose the block
 * label and whether help is visible. Choosing block or unblock opens a confirmation AlertDialog,
 * and confirming sends the request through RetrofitClient while a loader is shown. A successful
 * reply sets RESULT_OK and finishes; errors show a toast or, for error code "421", start
 * InvalidAccessTokenAlert.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.HelpActivity;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.InvalidAccessTokenAlert;
import com.app.oryxre_provider.utils.LoadingAnimationDialog;
import com.app.oryxre_provider.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryDetailOptionsDialog extends Activity {

    @BindView(R.id.txt_block)
    TextView txtBlock;
    @BindView(R.id.txt_help)
    TextView txtHelp;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.v_divider)
    View vDivider;

    int mScreenwidth, mScreenheight;
    /**
     * Raw string extras; dispute holds the "disable" extra, and blockStatus "0" is treated as not
     * yet blocked.
     */
    String blockStatus, userId, dispute, jobId;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Unlike the accept-only alert, touching outside finishes this dialog.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_history_detail_options);

        getDefaults();
        // At 1080x1920 px this gives a 1026x960 px window.
        getWindow().setLayout(
                (int) (mScreenwidth * 0.95),
                (int) (mScreenheight * 0.50));

        ButterKnife.bind(this);
        initUI();
    }


    void getDefaults() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        mScreenwidth = mDisplayMetrics.widthPixels;
        mScreenheight = mDisplayMetrics.heightPixels;
        utils = new Utils(this);

        // getStringExtra returns null for an absent extra, and initUI calls equals on blockStatus
        // and dispute, so those two extras must be supplied.
        blockStatus = getIntent().getStringExtra("block_status");
        userId = getIntent().getStringExtra("user_id");
        dispute = getIntent().getStringExtra("disable");
        jobId = getIntent().getStringExtra("job_id");
    }

    void initUI() {
        // The int cast drops fractions, so 1080 px gives 43 px text (from 43.2) and 38 px vertical
        // padding (1080/28).
        txtBlock.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtBlock.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);
        txtHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtHelp.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtCancel.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

        // "0" shows the block label; every other value shows unblock.
        if (blockStatus.equals("0")) {
            txtBlock.setText(getString(R.string.block));
        } else {
            txtBlock.setText(getString(R.string.unblock));
        }

        // Only "1" shows the help option.
        if (dispute.equals("1")) {
            txtHelp.setVisibility(View.VISIBLE);
        } else {
            txtHelp.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.txt_block)
    void onBlockUnblock() {

        // val is the status to set, the opposite of the current one: current "0" sends "1".
        if (blockStatus.equals("0")) {
            blockUnblockAlert("1");
        } else {
            blockUnblockAlert("0");
        }
    }


    /**
     * val "0" asks to unblock and any other value asks to block; the same val is passed on to
     * hitApi.
     */
    void blockUnblockAlert(final String val) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside touch cannot dismiss the confirmation; the user
        // must choose Yes or No.
        builder.setCancelable(false);

        if (val.equals("0")) {
            builder
                    .setMessage(getResources().getString(R.string.unblock_user))
                    .create();
        } else {
            builder
                    .setMessage(getResources().getString(R.string.block_user))
                    .create();
        }

        // Yes starts the request; No has a null listener, so it only closes the confirmation and
        // nothing is sent.
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                hitApi(val);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        builder.show();
    }

    @OnClick(R.id.txt_help)
    void onHelp() {

        // The job id is forwarded, and finish removes this dialog so it does not stay behind the
        // help screen.
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("job_id", jobId);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.txt_cancel)
    void onCancel() {
        finish();
    }

    //-----------------------hitApi service-------------------
    void hitApi(final String val) {

        // The loader is shown before the call is queued and is dismissed in both onResponse and
        // onFailure.
        LoadingAnimationDialog.getLoader().showLoader(this);
        // Sends the stored access token, the target user, the new status val, a fixed "1", the app
        // version name and the language code, which defaults to "en".
        Call<DemoModel> call = RetrofitClient.getInstance()
                .blockUnblock(utils.getString("access_token", ""), userId, val, "1",
                        utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views and start activities.
        call.enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call,
                                   Response<DemoModel> response) {

                LoadingAnimationDialog.getLoader().dismissLoader();
                // A 429 reply is checked first and shows the rate-limit message; the dialog stays
                // open.
                if (response.code() == 429) {
                    Toast.makeText(HistoryDetailOptionsDialog.this, getResources().getString(R.string.error_api_limiter), Toast.LENGTH_SHORT).show();
                } else if (response != null && response.body() != null && response.body().getResponse() != null
                        && response.body().getResponse().getCode() == 200) {
                    // Success requires a nested response code of 200; an empty intent carries
                    // RESULT_OK back before finishing.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response != null && response.body() != null) {
                    // Error code "421" launches the session alert; FLAG_ACTIVITY_NEW_TASK is
                    // needed because it is started from the application context, not an Activity.
                    if (response.body().error.getCode().equals("421")) {
                        Intent nosession = new Intent(getApplicationContext(), InvalidAccessTokenAlert.class);
                        nosession.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(nosession);
                    } else {
                        Toast.makeText(HistoryDetailOptionsDialog.this, "" + response.body().error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when there is no parsed body, for example a non-2xx reply other than
                    // 429.
                    Toast.makeText(HistoryDetailOptionsDialog.this, "" + getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                // Called on network or conversion failure; the dialog stays open, so the user can
                // try again.
                LoadingAnimationDialog.getLoader().dismissLoader();
                Toast.makeText(HistoryDetailOptionsDialog.this, "" + getString(R.string.failed_to_connect_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
