/*
 * An Activity shown as a transparent, bottom-anchored dialog with a title, a message and an
 * optional accept button, all filled from launch intent extras. onCreate sets the window features
 * before the layout, measures the screen in getDefaults, sizes the window from it, binds views,
 * and then scales text and padding in initUI and fills content in createStuff. The back key is
 * ignored and outside touches do not close it, so within this class the accept button is the only
 * way to finish it.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

public class GenericAlertDialogActivty extends Activity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.txt_accept)
    TextView txtAccept;

    private int mScreenwidth, mScreenheight;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_generic_alert_dialog_activty);
        // getDefaults must run first because setLayout reads the screen size, which is 0 until
        // then; on a 1080 px wide screen the window is 864 px wide and as tall as the screen.
        getDefaults();
        getWindow().setLayout((int) (mScreenwidth * 0.80), (int) (mScreenheight));

        // Binding has to happen before initUI and createStuff, which use the view fields that stay
        // null until bound.
        ButterKnife.bind(this);
        initUI();
        createStuff();
    }


    private void createStuff() {
        txtAccept.setOnClickListener(this);
        if (getIntent().hasExtra("title")) {
            txtTitle.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("message")) {
            txtMessage.setText(getIntent().getStringExtra("message"));
        }
        if (getIntent().hasExtra("txt_button")) {
            txtAccept.setText(getIntent().getStringExtra("txt_button"));
        }
        // A missing extra or a false value hides the button.
        if (getIntent().hasExtra("show_button") && getIntent().getBooleanExtra("show_button", false)) {
            txtAccept.setVisibility(View.VISIBLE);
        } else {
            txtAccept.setVisibility(View.GONE);
        }
    }

    private void initUI() {
        // Sizes scale with screen width; at 1080 px the title text is 48.6 px, side padding is 33
        // px (integer 1080/32) and top padding is 49 px (1080/22).
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenwidth * 0.045));
        txtTitle.setPadding(mScreenwidth / 32, mScreenwidth / 22, mScreenwidth / 32, 0);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenwidth * 0.040));
        txtMessage.setPadding(mScreenwidth / 32, mScreenwidth / 22, mScreenwidth / 32, mScreenwidth / 22);
        txtAccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenwidth * 0.040));
        txtAccept.setPadding(mScreenwidth / 32, 0, mScreenwidth / 32, mScreenwidth / 22);
    }

    private void getDefaults() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        mScreenwidth = mDisplayMetrics.widthPixels;
        mScreenheight = mDisplayMetrics.heightPixels;
        utils = new Utils(this);
    }

    /**
     * Left empty so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Only txt_accept gets this listener, in createStuff.
        switch (view.getId()) {
            case R.id.txt_accept:
                finish();
                break;
        }
    }
}
