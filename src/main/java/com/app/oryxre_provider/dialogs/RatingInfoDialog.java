/*
 * Runs as a window-sized activity anchored to the bottom of the screen and shows a read-only
 * rating: a star value, an optional one-line comment, and optional feedback chips. onCreate sets
 * up the window, measures the screen, sizes the window, binds views, reads the "comment", "rating"
 * and "options" extras, and only then calls initUI. initUI derives every text size, padding and
 * margin from the screen width. The "options" extra is a comma-separated list, and createChips
 * turns each entry into a chip. Tapping Done is the only way to close it, because touches outside
 * the window are ignored.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.FlowLayout;
import com.app.oryxre_provider.utils.Utils;

public class RatingInfoDialog extends Activity {

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    Utils utils;

    // get device resolutions
    int mScreenwidth;
    int mScreenheight;

    Typeface typefaceRegular;

    @BindView(R.id.fl_feedback)
    FlowLayout flFeedback;

    @BindView(R.id.txt_comment)
    TextView txtComment;

    @BindView(R.id.txt_done)
    TextView txtDone;

    /**
     * These defaults are always replaced in onCreate by the intent extras, which may be null when
     * a key is absent.
     */
    String comment = "";
    String rating = "";
    String ratingType  = "";

    /**
     * Filled only when ratingType holds real options; createChips reads it and relies on that.
     */
    String options[];

    FlowLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because the platform rejects
        // window features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.setFinishOnTouchOutside(false);
        this.setContentView(R.layout.dialog_rating_info);

        // getDefaults fills mScreenwidth and mScreenheight, so it has to run before setLayout: for
        // example, 1080 x 1920 gives a 1026 x 960 window.
        getDefaults();
        getWindow().setLayout((int) (mScreenwidth * 0.95), (int) (mScreenheight * 0.50));
        ButterKnife.bind(this);

        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and this line would then throw.
        comment = this.getIntent().getExtras().getString("comment");
        rating = this.getIntent().getExtras().getString("rating");
        ratingType = this.getIntent().getExtras().getString("options");

        initUI();

    }

    void getDefaults() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mScreenwidth = displaymetrics.widthPixels;
        mScreenheight = displaymetrics.heightPixels;
        utils = new Utils(this);
        typefaceRegular = Typeface.createFromAsset(getAssets(), "Colfax-Regular.ttf");

    }

    void initUI(){

        // The stock rating bar drawable is a LayerDrawable: layer 2 (filled stars) becomes yellow,
        // and layers 1 and 0 become dark grey. The cast throws if the bar uses a different
        // drawable.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_ATOP);
        // Integer division with a width of 1080 gives 27 px of top padding and 38 px of bottom
        // padding.
        ratingBar.setPadding(0, mScreenwidth / 40, 0, mScreenwidth / 28);

        // For example, 1080 * 0.035 = 37.8, which is truncated to 37 px.
        txtComment.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.035));
        txtComment.setPadding(mScreenwidth / 32, mScreenwidth / 28, mScreenwidth / 28, mScreenwidth / 40);

        txtDone.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth * 0.04));
        txtDone.setPadding(0, mScreenwidth / 28, 0, mScreenwidth / 28);

        params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(mScreenwidth/96, mScreenwidth/96, mScreenwidth/96, mScreenwidth/96);

        // Both an empty value and "0" mean there is no feedback, and the chip area is then removed
        // from the layout.
        if (!TextUtils.isEmpty(ratingType) && !ratingType.equals("0")) {
            flFeedback.setVisibility(View.VISIBLE);
            // For example, "Fast,Polite" gives two chips; spaces after commas are kept, and
            // String.split drops trailing empty entries.
            options = ratingType.split(",");
            createChips();
        } else
            flFeedback.setVisibility(View.GONE);

        // rating must be a numeric string, because Float.parseFloat throws on null or non-numeric
        // input.
        ratingBar.setRating(Float.parseFloat(rating));
        if (TextUtils.isEmpty(comment))
            txtComment.setVisibility(View.GONE);
        else {
            txtComment.setVisibility(View.VISIBLE);
            // Newlines are replaced with spaces so a multi-line comment shows as a single run of
            // text.
            comment = comment.replaceAll("\n", " ");
            txtComment.setText(comment);
        }
    }

    @OnClick(R.id.txt_done)
    void onDone(){
        finish();
    }

    void createChips() {

        // Clearing the layout first keeps chips from piling up if this is called again.
        flFeedback.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            final TextView txtOptions = new TextView(this);
            // Every chip shares the same params object, so all chips get the same margins: 1080 /
            // 96 = 11 px per side.
            txtOptions.setLayoutParams(params);
            txtOptions.setTypeface(typefaceRegular);
            // For example, 1080 * 0.04 = 43.2 px of text size, kept as a float.
            txtOptions.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenwidth * 0.04));
            txtOptions.setPadding(mScreenwidth / 64, mScreenwidth / 64, mScreenwidth / 64, mScreenwidth / 64);
            txtOptions.setText(options[i]);
            txtOptions.setTextColor(Color.BLACK);
            txtOptions.setBackgroundResource(R.drawable.chips_background);
            flFeedback.addView(txtOptions);
        }

    }

}
