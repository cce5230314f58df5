/*
 * Lets the user set an unlock pattern in two passes on a PatternView: the first drawn pattern of
 * at least minPatternSize cells is kept in pattern, then the user must draw the same cells again
 * to confirm it. mPatternRecordedFlag selects which pass onPatternDetected handles. The txt_next
 * button moves from the first pass to the second, and on the second it stores a SHA-1 string of
 * the pattern under pref_key_pattern_sha1 and finishes with RESULT_OK. The back icon and the back
 * button finish with RESULT_CANCELED. A wrong or too-short pattern is shown in Wrong mode and
 * cleared after a delay.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.patternlock.PatternView;

import java.util.ArrayList;
import java.util.List;

public class SetPatternActivity extends BaseActivity implements PatternView.OnPatternListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_pattern_header)
    TextView txtPatternHeader;
    @BindView(R.id.txt_retry)
    TextView txtRetry;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.pl_pattern)
    PatternView plPattern;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.ll_card)
    CardView cardView;
    /**
     * Delay in milli seconds for clearing the pattern when a wrong one was entered.
     */
    private static final int CLEAR_PATTERN_DELAY_MILLI = 1500;
    /**
     * The minimum number of cells that need to be hit to form a pattern.
     */
    private int minPatternSize = 4;
    /**
     * The pattern entered by the user.
     */
    private List<PatternView.Cell> pattern;
    /**
     * 0 while the pattern is being recorded, 1 while it is being confirmed.
     */
    int mPatternRecordedFlag = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_pattern;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // Sizes and spacing scale with mScreenWidth instead of fixed values; on a 1080 px wide
        // screen the padding is 1080/32 = 33 px (integer division) and the header text is 54 px.
        imgBack.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtPatternHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtPatternHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        txtRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtRetry.setPadding(mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32, mScreenWidth / 32);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtMessage.setPadding(0, mScreenWidth / 32, 0, 0);
        // The card takes 92% of the screen width, for example 993 px at 1080 px, with top and
        // bottom margins of width/32.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) (mScreenWidth * 0.92)), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (mScreenWidth / 32), 0, (mScreenWidth / 32));
        txtNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtNext.setPadding(0, mScreenWidth / 32, 0, mScreenWidth / 32);
        cardView.setLayoutParams(params);
    }

    @Override
    protected void onCreateStuff() {
        // Starts in the record pass with Next disabled and greyed until a long-enough pattern is
        // drawn.
        plPattern.setOnPatternListener(this);
        txtPatternHeader.setText(getResources().getString(R.string.create_pattern));
        txtNext.setText(getResources().getString(R.string.next));
        txtNext.setEnabled(false);
        txtNext.setTextColor(ContextCompat.getColor(SetPatternActivity.this, R.color.light_grey_text_color));
        mPatternRecordedFlag = 0;
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        txtRetry.setOnClickListener(this);
        txtNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
            case R.id.txt_next:
                // The button's label decides the pass: while it reads Next, in any letter case, a
                // click moves to the confirm pass; once it is relabelled with the done string, a
                // click saves.
                if (txtNext.getText().toString().equalsIgnoreCase("Next")) {
                    plPattern.clearPattern();
                    txtPatternHeader.setText(getResources().getString(R.string.re_create_pattern));
                    txtNext.setText(getResources().getString(R.string.done));
                    txtRetry.setVisibility(View.GONE);
                    txtNext.setEnabled(false);
                    txtNext.setTextColor(ContextCompat.getColor(SetPatternActivity.this, R.color.light_grey_text_color));
                    // Setting the flag to 1 makes the next onPatternDetected compare against the
                    // saved pattern instead of recording a new one.
                    mPatternRecordedFlag = 1;
                    txtMessage.setText("");
                } else {
                    utils.setString("", "");
                    // Only the SHA-1 string of the cells is stored, not the cells themselves; Next
                    // is enabled in this pass only after the confirmation matched.
                    String pattern1 = PatternUtils.patternToSha1String(pattern);
                    utils.setString("pref_key_pattern_sha1", pattern1);
                    Intent returnIntent1 = new Intent();
                    setResult(RESULT_OK, returnIntent1);
                    finish();
                    overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                }
                break;
            case R.id.txt_retry:
                // Retry drops the recorded pattern so the user draws a fresh first pass; Retry is
                // hidden once the confirm pass begins.
                pattern = null;
                plPattern.clearPattern();
                txtMessage.setText("");
                txtNext.setEnabled(false);
                txtNext.setTextColor(ContextCompat.getColor(SetPatternActivity.this, R.color.light_grey_text_color));
                break;
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> list) {
        if (mPatternRecordedFlag == 0) {
            // With minPatternSize 4, a three-cell pattern is rejected and cleared after 1.5 s,
            // while a four-cell one is accepted.
            if (list.size() < minPatternSize) {
                txtMessage.setText(getString(R.string.pl_pattern_too_short, minPatternSize));
                plPattern.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                txtRetry.setVisibility(View.GONE);
                txtNext.setEnabled(false);
                txtNext.setTextColor(ContextCompat.getColor(this, R.color.light_grey_text_color));

            } else {
                // Copied into a new list so the saved pattern does not share the list object the
                // view passed in.
                pattern = new ArrayList<>(list);
                txtMessage.setText(getString(R.string.pl_pattern_recorded));
                txtRetry.setVisibility(View.VISIBLE);
                txtNext.setEnabled(true);
                txtNext.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            // List.equals compares position by position, so the same cells drawn in another order
            // count as a mismatch.
            if (pattern.equals(list)) {
                txtMessage.setText(getString(R.string.pl_pattern_confirmed));
                txtNext.setEnabled(true);
                txtNext.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                txtMessage.setText(getString(R.string.pl_wrong_pattern));
                plPattern.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                txtNext.setEnabled(false);
                txtNext.setTextColor(ContextCompat.getColor(this, R.color.light_grey_text_color));
            }
        }
    }

    /**
     * Asynchronous clear pattern runnable to remove callbacks if necessary
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            plPattern.clearPattern();
        }
    };

    protected void removeClearPatternRunnable() {
        plPattern.removeCallbacks(clearPatternRunnable);
    }

    /**
     * Removing any pending clear before posting restarts the 1.5 s delay, so two quick wrong
     * entries give one clear, 1.5 s after the latest.
     */
    protected void postClearPatternRunnable() {
        removeClearPatternRunnable();
        plPattern.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }

    @Override
    public void onBackPressed() {
        // Same cancel path as the back icon, so leaving this way never saves a pattern.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
