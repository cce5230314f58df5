/*
 * Supplies BaseActivity with the activity_main layout and with itself as context. It leaves the
 * UI, creation, listener and click hooks empty, so the screen shows only what the layout itself
 * declares.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.view.View;

import com.app.oryxre_provider.R;

public class MainActivity extends BaseActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void onCreateStuff() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

}
