/*
 * Asks the user to redraw a stored unlock pattern and reports the outcome to the caller through
 * the activity result. Each drawn pattern is hashed by PatternUtils.patternToSha1String and
 * compared with the hash saved under pref_key_pattern_sha1. A match finishes with RESULT_OK, and
 * five mismatches finish with RESULT_CANCELED. After a mismatch the wrong pattern stays on screen
 * for 1500 ms before a posted runnable clears it, and starting a new drawing cancels that pending
 * clear.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.patternlock.PatternUtils;
import com.app.oryxre_provider.patternlock.PatternView;

import java.util.List;

/**
 * Activity used to confirm password with pattern.
 */
public class ConfirmPatternActivity extends BaseActivity implements PatternView.OnPatternListener {
    /**
     * Delay in milliseconds before a wrong pattern is wiped from the view.
     */
    private static final int CLEAR_PATTERN_DELAY_MILLI = 1500;
    /**
     * Counts mismatches in this instance only. It starts at zero and is not stored, so a newly
     * created screen starts counting again.
     */
    int numFailedAttempts;

    @BindView(R.id.txt_pattern_header)
    TextView txtPatternHeader;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.pl_pattern)
    PatternView plPattern;

    @Override
    protected void initUI() {
        // Sizes are in pixels scaled from mScreenWidth. With a width of 1080 the header text is 54
        // px and its padding is 1080 / 28 = 38 px after integer division.
        txtPatternHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtPatternHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtMessage.setPadding(0, (mScreenWidth / 32), 0, 0);
    }

    @Override
    protected void onCreateStuff() {
        // Initialize listeners
        this.plPattern.setOnPatternListener(this);
        this.txtMessage.setText(getString(R.string.pl_draw_pattern_to_unlock));
    }

    @Override
    protected void initListener() {
    }

    /**
     * With back ignored, the screen closes only through a match or the fifth mismatch.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPatternStart() {
        // Cancels a clear still pending from the last mismatch, which would otherwise wipe the new
        // pattern while it is being drawn.
        removeClearPatternRunnable();
        plPattern.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String hashedPattern = PatternUtils.patternToSha1String(pattern);
        // If nothing is stored under the key, the drawn hash is compared with
        // PatternUtils.DEFAULT_PATTERN_SHA1 instead.
        String storedHashedPattern = utils.getString("pref_key_pattern_sha1", PatternUtils.DEFAULT_PATTERN_SHA1);

        if (TextUtils.equals(hashedPattern, storedHashedPattern)) {
            // User passed their pattern: finish and return OK
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
            this.txtMessage.setText(R.string.pl_wrong_pattern);
            // Marks the drawn pattern as wrong until the delayed clear runs.
            plPattern.setDisplayMode(PatternView.DisplayMode.Wrong);
            postClearPatternRunnable();

            // Increment attempts number
            numFailedAttempts++;

            // Check if too much attempts to automatically return
            if (numFailedAttempts == 5) {
                // Finish and return FAIL
                Toast.makeText(ConfirmPatternActivity.this, R.string.too_much_attempts, Toast.LENGTH_SHORT).show();
                // Reached on exactly the fifth mismatch. Earlier mismatches leave the user on the
                // screen to try again.
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_pattern;
    }

    @Override
    protected Context getContext() {
        return ConfirmPatternActivity.this;
    }

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            plPattern.clearPattern();
        }
    };

    protected void removeClearPatternRunnable() {
        plPattern.removeCallbacks(clearPatternRunnable);
    }

    protected void postClearPatternRunnable() {
        // Removing first keeps at most one clear queued on the view.
        removeClearPatternRunnable();
        plPattern.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }
}
