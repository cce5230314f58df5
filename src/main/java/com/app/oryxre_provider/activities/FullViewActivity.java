/*
 * A full-screen pager over a list of paths taken from the intent, opening at the page whose path
 * equals the display extra. Done closes the screen. On destroy, the view tree under fullview_main
 * is walked so that background drawables lose their view callbacks and every group is emptied
 * before the activity is torn down.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.FullViewAdapter;
import com.app.oryxre_provider.customviews.ExtendedViewPager;

import java.util.ArrayList;

public class FullViewActivity extends BaseActivity {

    FullViewAdapter mAdapter;
    ArrayList<String> paths = new ArrayList<>();
    String display;
    String video = "";
    String videoPosition = "";

    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.extended_view_pager)
    ExtendedViewPager extendedViewPager;

    @Override
    protected void onCreateStuff() {
        // getExtras() must be non-null and "paths" must be present. If either is missing, a null
        // is dereferenced here or at indexOf below.
        paths = getIntent().getExtras().getStringArrayList("paths");
        display = getIntent().getExtras().getString("display");
        video = getIntent().getExtras().getString("video");
        videoPosition = getIntent().getExtras().getString("video_position");
        // The adapter receives the application context rather than the activity, plus the screen
        // width and the video extras.
        mAdapter = new FullViewAdapter(getApplicationContext(), paths, mScreenWidth, video, videoPosition, display);
        extendedViewPager.setAdapter(mAdapter);
        // indexOf gives the first matching position, or -1 when display is not in paths.
        extendedViewPager.setCurrentItem(paths.indexOf(display));
    }

    @Override
    protected void initUI() {
        // At 1080 px width the text is 43.2 px and the padding is 1080/48 = 22 px on each side.
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDone.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
    }

    @Override
    protected void initListener() {
        txtDone.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_full_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_done:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The cleanup runs before super.onDestroy, while the views are still attached and findable
        // by id.
        unbindDrawables(findViewById(R.id.fullview_main));
        System.gc();
        super.onDestroy();
    }


    /**
     * The walk is depth-first and recursive. Each view's background callback is cleared so the
     * drawable no longer refers to the view, and a group's children are visited before the group
     * is emptied.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);

        if (view instanceof ViewGroup) {
            // removeAllViews comes after this loop. Removing first would make getChildCount return
            // 0 and skip the children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
