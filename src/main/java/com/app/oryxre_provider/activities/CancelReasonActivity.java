/*
 * Dialog-style screen where the provider picks one of four cancellation reasons and returns it
 * through the activity result. The adapter reports taps through call, which stores the reason text
 * and a 1-based id. The cancel button then returns both, except for the fourth reason, where it
 * first opens CancelReasonOptionActivity and returns the text that screen sends back. Closing by
 * No, Back or a touch outside gives RESULT_CANCELED.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.CancelReasonAdapter;
import com.app.oryxre_provider.interfaces.NotificationInterfaces;
import com.app.oryxre_provider.utils.Consts;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonActivity extends Activity implements NotificationInterfaces.onClick, View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_no)
    TextView txtNo;

    List<String> mOptionsArray;
    List<String> mSelectedArray;
    private CancelReasonAdapter mAdapter;
    private int mScreenWidth, mScreenHeight;
    private String reason;
    private int reason_id;
    Utils utils;
    /**
     * Identifies results from CancelReasonOptionActivity in onActivityResult.
     */
    private final int CancelReasonOptionRequestCode = 77;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. The transparent, centered window makes the layout
        // appear as a floating dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_cancel_reason);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        utils = new Utils(this);

        // The window is 85% of the screen width and full height; on a 1080px-wide screen it is
        // 918px wide.
        getWindow().setLayout((int) (mScreenWidth * 0.85), mScreenHeight);
        ButterKnife.bind(this);
        initUI();
        initListener();
        onCreateStuff();
    }

    protected void initUI() {
        // Sizes are cast to whole pixels, so 4.5% of 1080 gives 48 rather than 48.6.
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.05));
        txtTitle.setPadding(0, mScreenHeight / 32, 0, mScreenWidth / 32);
        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.045));
        txtCancel.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 22);
        txtNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenWidth * 0.045));
        txtNo.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 22, mScreenWidth / 22);

    }

    protected void onCreateStuff() {
        // Order matters here: position p becomes reason_id p + 1, so the fourth string maps to id
        // 4, which opens the free-text screen.
        mOptionsArray = new ArrayList<>();
        mOptionsArray.add(getString(R.string.cancel_job_reason1));
        mOptionsArray.add(getString(R.string.cancel_job_reason2));
        mOptionsArray.add(getString(R.string.cancel_job_reason3));
        mOptionsArray.add(getString(R.string.cancel_job_reason4));
        mAdapter = new CancelReasonAdapter(this, mOptionsArray, mSelectedArray, mScreenWidth);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    protected void initListener() {
        txtNo.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_no:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.txt_cancel:
                // reason stays null until a row is tapped, so pressing cancel first only shows the
                // toast.
                if (!TextUtils.isEmpty(reason)) {
                    // Reason id 4 needs extra text, so the result is deferred until
                    // CancelReasonOptionActivity replies.
                    if (reason_id == 4) {
                        startActivityForResult(new Intent(this, CancelReasonOptionActivity.class),CancelReasonOptionRequestCode);
                    } else {
                        utils.setBoolean("is_from_cancel_reason_screen", true);
                        Intent intent = new Intent();
                        intent.putExtra(Consts.job_cancellation_reason, reason);
                        intent.putExtra(Consts.job_cancellation_reason_id, reason_id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, R.string.please_select_reason, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Row taps reach call only through this registration on the adapter class.
        CancelReasonAdapter.setNotificationInterface(this);
    }

    /**
     * Clearing the callback stops taps from being delivered here while this screen is not in
     * front.
     */
    @Override
    protected void onPause() {
        // Registered again in onPostResume.
        CancelReasonAdapter.setNotificationInterface(null);
        super.onPause();
    }

    @Override
    public void call(int for_what, int pos) {
        // pos indexes mOptionsArray and for_what is ignored. For example, tapping the third row
        // stores the third string with reason_id 3.
        reason = mOptionsArray.get(pos);
        reason_id = pos + 1;
    }

    protected Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CancelReasonOptionRequestCode) {
            // The returned text replaces the chosen reason while reason_id stays 4. If the text
            // comes back empty, the screen stays open with an empty reason, so confirming shows
            // the toast until a row is picked again.
            reason = data.getStringExtra(Consts.job_cancellation_reason);
            if (!TextUtils.isEmpty(reason)) {
                utils.setBoolean("is_from_cancel_reason_screen", true);
                Intent intent = new Intent();
                intent.putExtra(Consts.job_cancellation_reason, reason);
                intent.putExtra(Consts.job_cancellation_reason_id, reason_id);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
