/*
 * Shows a web page inside a WebView that closes the screen when it reaches either of two
 * configured URLs. initUI builds the page URL from RetrofitClient's base URL, the stored access
 * token, the job_id extra and an optional is_free_me_up flag, and it also builds the error and
 * success URLs. onCreateStuff loads url, so the dispute page opens only if initUI ran before it,
 * because url starts empty. The progress bar is shown while a page loads and hidden when it
 * finishes.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.network.RetrofitClient;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar_help)
    Toolbar toolbarHelp;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.pbHeaderProgress)
    ProgressBar pbHeaderProgress;
    @BindView(R.id.wv_help)
    WebView wvHelp;
    String url = "";
    String errorUrl = "";
    String sucessUrl = "";
    String jobId = "";
    private boolean isFreeMeUp=false;

    /**
     * Being static, this value is shared by all instances and can be read from outside the class.
     * initUI sets it to 1.
     */
    public static int state;

    @Override
    protected void onCreateStuff() {

        // JavaScript is enabled for the loaded pages, and images load without extra calls.
        wvHelp.getSettings().setJavaScriptEnabled(true);
        wvHelp.getSettings().setLoadsImagesAutomatically(true);
        wvHelp.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvHelp.setWebViewClient(new MyBrowser());

        wvHelp.loadUrl(url);

    }

    /**
     * The client does three things: it routes every navigation into this WebView, it closes the
     * screen on the error or success URL, and it drives the progress bar.
     */
    private class MyBrowser extends WebViewClient {

        public MyBrowser() {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Matching is by exact string equality. A URL that differs only by a query string or a
            // trailing slash does not close the screen.
            if (url.equals(errorUrl)) {
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            } else if (url.equals(sucessUrl)) {
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
            }
            // super still runs after finish(), so the resource load is passed on either way.
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pbHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pbHeaderProgress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolbarHelp);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // getStringExtra returns null when job_id is missing, and string concatenation then puts
        // the text "null" into the URL.
        jobId = getIntent().getStringExtra("job_id");
        // Without the extra, isFreeMeUp keeps its default of false.
        if (getIntent().hasExtra("is_free_me_up")) {
            isFreeMeUp = getIntent().getBooleanExtra("is_free_me_up", false);
        }
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        if(isFreeMeUp){
            // The URL takes the form base + "dispute/?secure_token=" + token + "&transaction_id="
            // + jobId. The free-me-up variant appends "&is_free_me_up=true". The token defaults to
            // an empty string when none is stored.
            url = RetrofitClient.baseUrl() + "dispute/?secure_token=" + utils.getString("access_token", "") + "&transaction_id=" + jobId+"&is_free_me_up=true";
        }else {
            url = RetrofitClient.baseUrl() + "dispute/?secure_token=" + utils.getString("access_token", "") + "&transaction_id=" + jobId;
        }
        state = 1;
        // These two URLs are the values that MyBrowser.onLoadResource compares against to decide
        // when to close the screen.
        errorUrl = RetrofitClient.baseUrl() + getString(R.string.error_help);
        sucessUrl = RetrofitClient.baseUrl() + getString(R.string.help_success);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_help;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }
}
