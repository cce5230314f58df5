/*
 * Displays a web page in a WebView under a toolbar, taking the address from the "url" intent
 * extra. JavaScript is on, the progress bar shows from each page start to its finish, and the
 * heading follows the title the page reports. The toolbar's up arrow and the back key share one
 * path: the WebView's history is walked back first, and only when it is empty does the screen
 * close with a slide-out animation.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.network.RetrofitClient;


/**
 * Shows the page in "url" with the page title as heading.
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Text size is in raw pixels at 5% of mScreenWidth, so a 1080 px width gives 54 px; the
        // action bar title is blanked above so only this heading shows.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreateStuff() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Both callbacks fire for each page load, so the bar reappears for every new page,
        // including links followed inside the page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                txtHeading.setText(title);
            }
        });
        // The page's host is swapped for the app's base URL.
        webView.loadUrl(RetrofitClient.onBaseUrl(getIntent().getStringExtra("url")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Stepping back within the page history keeps the screen open; the slide animation is
        // applied only when the activity actually leaves.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
