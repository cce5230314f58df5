/*
 * Shows a screen that invites others to the app and sends one fixed share message through a
 * Facebook share dialog, a send intent aimed at WhatsApp, an email intent or an SMS intent. The
 * base activity's hooks set it up in stages: initUI sizes text and padding from the screen width,
 * onCreateStuff prepares the Facebook share objects, loads the message text and calls hitApi, and
 * initListener routes the four row clicks to onClick. shareMsg is the state all four options
 * share, and each one appends the same professionals link to it. Facebook results come back
 * through onActivityResult, which hands them to callbackManager so the share callback can run.
 */
package com.app.oryxre_provider.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.TellAFriendModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TellAFriendActivity extends BaseActivity {
    @BindView(R.id.toolbar_tell_a_friend)
    Toolbar toolbarTellAFriend;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.txt_facebook)
    TextView txtFacebook;
    @BindView(R.id.ll_whatsapp)
    LinearLayout llWhatsapp;
    @BindView(R.id.txt_whatsapp)
    TextView txtWhatsapp;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;

    /**
     * Both are created in onCreateStuff, and shareFacebook and onActivityResult use them directly,
     * so they must exist before any click or activity result arrives.
     */
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    /**
     * Share text without the link: it starts empty, is set from R.string.share_msg in
     * onCreateStuff, and is set again after a successful API reply.
     */
    String shareMsg= "";

    @Override
    protected int getContentView() {
        return R.layout.activity_tell_a_friend;
    }

    @Override
    protected Context getContext() {
        return TellAFriendActivity.this;
    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolbarTellAFriend);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_grey);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // Sizes scale with the screen width in pixels. On a 1080 px wide screen the heading and
        // name are 54 px and the description 32.4 px.
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        // Integer division: at 1080 px this gives 33 px side padding and 41 px top padding.
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 26, mScreenWidth / 32, 0);

        llValues.setPadding(mScreenWidth / 40, mScreenWidth / 20, mScreenWidth / 40,
                mScreenWidth / 22);
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));

        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtDesc.setPadding(0, mScreenWidth / 96, 0, mScreenWidth / 20);

        // All four share rows get the same spacing. Each row has a top gap of width/32 (33 px at
        // 1080) and label text at 3% of the width.
        llFacebook.setPadding(0, mScreenWidth/32, 0, 0);
        txtFacebook.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtFacebook.setPadding(0, mScreenWidth/32, 0, mScreenWidth/32);

        llWhatsapp.setPadding(0, mScreenWidth/32, 0, 0);
        txtWhatsapp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtWhatsapp.setPadding(0, mScreenWidth/32, 0, mScreenWidth/32);

        llEmail.setPadding(0, mScreenWidth/32, 0, 0);
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtEmail.setPadding(0, mScreenWidth/32, 0, mScreenWidth/32);

        llMessage.setPadding(0, mScreenWidth/32, 0, 0);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.03));
        txtMessage.setPadding(0, mScreenWidth/32, 0, mScreenWidth/32);
    }

    @Override
    protected void onCreateStuff() {
        // The SDK is initialised before the CallbackManager and ShareDialog that depend on it are
        // created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        txtDesc.setText(getResources().getString(R.string.tell_friend_text));
        shareMsg = getResources().getString(R.string.share_msg);
        // The description and message are filled in before the request, so the share rows work
        // while it is still pending or if it fails.
        hitApi();
    }

    @Override
    protected void initListener() {
        llFacebook.setOnClickListener(this);
        llWhatsapp.setOnClickListener(this);
        llEmail.setOnClickListener(this);
        llMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_facebook:
                shareFacebook(shareMsg + " https://www.shareapp.example/professionals");
                break;

            case R.id.ll_whatsapp:
                // The app icon is written once to share.png in an OryxHub_Pro folder on external
                // storage. An existing file is reused as it is, and write errors are only logged.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + "OryxHub_Pro");
                if (!file.exists()) {
                    file.mkdirs();
                }

                File file1 = new File(file, "share.png");
                if (!file1.exists()) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file1);
                        bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Only the message and link are sent, because the intent type is text/plain.
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    String path = Environment.getExternalStorageDirectory().toString() + "/" + "OryxHub_Pro" + "/share.png";
                    File sendMedia = new File(path);
                    waIntent.putExtra(Intent.EXTRA_TEXT, shareMsg + " https://www.shareapp.example/professionals");
                    waIntent.setType("text/plain");

                    // Direct the share intent to WhatsApp if an activity of it can handle it
                    boolean found = false;
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> list = pm.queryIntentActivities(waIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // The first resolved activity whose class name contains "whatsapp" becomes the
                    // explicit target. If none matches, a toast asks the user to install it and
                    // nothing is started.
                    for (final ResolveInfo app : list) {
                        if ((app.activityInfo.name).contains("whatsapp")) {
                            waIntent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Toast.makeText(this, getResources().getString(R.string.install_whatsapp), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!found)
                            waIntent = Intent.createChooser(waIntent, "Choose one");
                        startActivity(waIntent);
                    }

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_email:
                try {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    emailIntent.putExtra(Intent.EXTRA_TEXT, shareMsg + " https://www.shareapp.example/professionals");
                    // The message/rfc822 type limits the candidates to apps that handle mail. Any
                    // failure to start is only logged.
                    emailIntent.setType("message/rfc822");
                    startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_message:
                // An empty smsto: address opens a message composer with no recipient, with the
                // text passed in sms_body.
                Uri uri = Uri.parse("smsto:");
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.putExtra("sms_body", shareMsg + " https://www.shareapp.example/professionals");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes with the same slide-out animation as back. There is no break, so
                // the item still reaches the superclass.
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // finish and the slide animation run after the superclass has handled back, so the exit
        // animation matches the home button.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Requests the tell-a-friend data using the stored access token, the fixed value "1", the app
     * version name and the language code, which defaults to "en". The progress indicator is hidden
     * on every outcome.
     */
    void hitApi(){
        showProgress();
        Call<TellAFriendModel> call = RetrofitClient.getInstance().tellAFriend(utils.getString("access_token",""),
                "1", utils.getString("version_name", ""),
                utils.getString("current_language_code", "en"));
        call.enqueue(new Callback<TellAFriendModel>() {
            @Override
            public void onResponse(Call<TellAFriendModel> call, Response<TellAFriendModel> response) {
                hideProgress();
                // HTTP 429 is checked first. A body whose response code is "200" resets the
                // description and message from string resources. Error code "421" sends the user
                // to the splash screen. Other error bodies show the server's message, and a
                // missing body shows a connection error.
                if (response.code() == 429) {
                    showApiLimitError();
                } else if (response != null && response.body() != null && response.body().getResponse() != null &&
                        response.body().getResponse().getCode().equals("200")) {
                    txtDesc.setText(getResources().getString(R.string.tell_friend_text));
                    shareMsg = getResources().getString(R.string.share_msg);

                } else if (response != null && response.body() != null) {
                    if (response.body().error.getCode().equals("421")) {
                        moveToSplash();
                    } else {
                        showAlert(txtName, response.body().error.getMessage());
                    }
                } else {
                    showAlert(txtName, getString(R.string.failed_to_connect_server));
                }
            }

            @Override
            public void onFailure(Call<TellAFriendModel> call, Throwable t) {
                hideProgress();
                showAlert(txtName, getString(R.string.failed_to_connect_server));
            }
        });
    }

    private void shareFacebook(String link) {
        // The professionals link is both the content URL and the end of the quote, and the hashtag
        // is "#" followed by the app name.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(" https://www.shareapp.example/professionals"))
                .setQuote(link)
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#" + getResources().getString(R.string.app_name))
                        .build())
                .build();
        shareDialog.show(content);
        // This callback fires only when onActivityResult passes the dialog's result to
        // callbackManager. A cancel is ignored, and errors are logged and shown as a toast.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(TellAFriendActivity.this, "Shared on your facebook wall", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                Toast.makeText(TellAFriendActivity.this, "Error in shared", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this hand-off the Facebook share callback would never receive the dialog's
        // outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
