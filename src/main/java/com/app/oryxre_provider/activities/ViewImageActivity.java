/*
 * Shows the image named by the "display" intent extra in a zoomable TouchImageView loaded through
 * Picasso. A value starting with "http" is loaded as a URL; anything else is treated as a local
 * file path. Back closes the screen with no exit animation.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Full-screen zoomable view of the image in "display" (a URL or a local path).
 */
public class ViewImageActivity extends BaseActivity {

    @BindView(R.id.ll_change_color)
    LinearLayout llChangeColor;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.img_pic)
    TouchImageView imgPic;

    @Override
    protected int getContentView() {
        return R.layout.activity_view_image;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreateStuff() {
        String display = getIntent().getStringExtra("display");
        // A missing or empty extra, or the literal text "null", leaves the image view blank.
        if (display == null || display.isEmpty() || display.equals("null")) {
            return;
        }
        // A simple prefix test, so both http and https addresses take the URL branch.
        if (display.startsWith("http")) {
            Picasso.with(this).load(display).into(imgPic);
        } else {
            Picasso.with(this).load(new File(display)).into(imgPic);
        }
    }

    void closeFrame() {
        finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        closeFrame();
    }

    @Override
    public void onClick(View v) {
    }
}
