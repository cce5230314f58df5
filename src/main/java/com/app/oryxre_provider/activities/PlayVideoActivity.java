/*
 * Plays the video whose URI arrives in the "path" extra inside a VideoView with a MediaController
 * attached. A cancelable buffering dialog stays up until the player reports it is prepared. The
 * screen closes when playback completes or Done is tapped, and onDestroy pauses the view and
 * dismisses the dialog if it is still showing.
 */
package com.app.oryxre_provider.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.app.oryxre_provider.R;

/**
 * This activity is used to play video
 */
public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.video_view)
    VideoView mVideoView;


    Uri mVideopath;
    ProgressDialog progDailog;

    MediaController mc;
    int mVideoseek = 0;
    int mUpdatestatic = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initUI() {
        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * .04));
        txtDone.setPadding(mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48, mScreenWidth / 48);
    }

    @Override
    protected void onCreateStuff() {
        // The "path" extra is required; Uri.parse throws on null.
        mVideopath = Uri.parse(getIntent().getStringExtra("path"));
        mc = new MediaController(this);
        mc.setAnchorView(mVideoView);
        progDailog = ProgressDialog.show(this, "Please wait ...", "Buffering Video ...", true);
        // Cancelable so the user can dismiss the buffering dialog before the video is ready.
        progDailog.setCancelable(true);
        mVideoView.setMediaController(mc);
        mVideoView.setVideoURI(mVideopath);
        mVideoView.requestFocus();
        mVideoView.start();
        // The prepared callback is the only place that hides the buffering dialog during normal
        // playback.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                progDailog.dismiss();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reaching the end of the video closes the screen, like tapping Done.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        txtDone.setOnClickListener(this);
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

        mVideoView.pause();
        mVideoView = null;

        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (progDailog != null && progDailog.isShowing()) {
            progDailog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected Context getContext() {
        return PlayVideoActivity.this;
    }
}
