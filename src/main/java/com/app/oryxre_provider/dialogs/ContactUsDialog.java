/*
 * Shows a centered, translucent contact popup sized from the screen, with email, call and cancel
 * rows. onCreate measures the display in getDefaults, sizes the window, binds the views and scales
 * their text and padding in initUI. Calling checks the call permission first; if it is missing, it
 * requests it and dials from onRequestPermissionsResult once granted. The static con field and the
 * "contact_forground" flag track the live instance, so the nested ContactOpen receiver can close
 * it from outside.
 */
package com.app.oryxre_provider.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.MarshMallowPermission;
import com.app.oryxre_provider.utils.Utils;

public class ContactUsDialog extends Activity {
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;

    /**
     * Display size in pixels, filled by getDefaults; every size in the window and in initUI is a
     * fraction of these.
     */
    int mScreenwidth,mScreenheight;
    Utils utils;
    String number = "+15555550100";
    /**
     * Live instance, set in onCreate and onResume and cleared in onDestroy; ContactOpen reads it,
     * and null means no popup is open.
     */
    public static ContactUsDialog con = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the window styling
        // come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_contact_us);
        con = this;
        // getDefaults must run before setLayout and utils.setBoolean, since it fills the screen
        // size and creates utils; ButterKnife.bind must run before initUI, which uses the bound
        // views.
        getDefaults();
        // On a 1080 x 1920 screen the window becomes 810 x 1344 pixels.
        getWindow().setLayout((int) (mScreenwidth *0.75), (int) (mScreenheight*0.7));
        ButterKnife.bind(this);
        utils.setBoolean("contact_forground",true);
        initUI();
    }

    void getDefaults() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenwidth = displayMetrics.widthPixels;
        mScreenheight = displayMetrics.heightPixels;
        utils = new Utils(this);
    }

    void initUI() {
        // Integer division truncates: on a 1080 px wide screen the outer padding is 38 px, the
        // text 43 px and the row padding 22 px.
        llOuter.setPadding(mScreenwidth /28,mScreenwidth/28,mScreenwidth/28,mScreenwidth/28);

        txtContact.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth*0.04));
        txtContact.setPadding(0,mScreenwidth/48,0,mScreenwidth/48);

        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth*0.04));
        txtEmail.setPadding(0,mScreenwidth/48,0,mScreenwidth/48);

        txtCall.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth*0.04));
        txtCall.setPadding(0,mScreenwidth/48,0,mScreenwidth/48);

        txtCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mScreenwidth*0.04));
        txtCancel.setPadding(mScreenwidth/32,mScreenwidth/32,mScreenwidth/32,mScreenwidth/32);
    }

    @OnClick(R.id.txt_cancel)
    void onCancel() {
        finish();
    }

    @OnClick(R.id.txt_email)
    void onEmail() {
        try {

            // If no app handles the send intent, startActivity throws, the catch logs it and
            // finish is skipped, so the popup stays open.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@contact.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.send_us_feedback));

            //need this to prompts email client only
            email.setType("message/rfc822");

            startActivity(email);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.txt_call)
    void onCall() {
        MarshMallowPermission marshMallowPermission =new MarshMallowPermission(ContactUsDialog.this);
        // Without permission the call is placed later from onRequestPermissionsResult, and the
        // popup stays open until then.
        if (marshMallowPermission.checkPermissionForCall()) {
            onCallCustomer(number);
            finish();
        }else {
            marshMallowPermission.requestCallPermission();
        }
    }

    void onCallCustomer(String customerNumber) {
        String telUrl = "tel:" + customerNumber;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(telUrl));
        // ACTION_CALL needs CALL_PHONE, so without it the method returns quietly instead of
        // dialing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 4 is the request code used for the call permission request
        if (requestCode == 4) {
            // grantResults is empty when the request is interrupted, so the length is checked; on
            // denial nothing happens and the popup stays open.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCallCustomer(number);
                finish();
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        con = this;
        utils.setBoolean("contact_forground",true);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag and the static reference keeps ContactOpen from calling a destroyed
        // instance.
        utils.setBoolean("contact_forground",false);
        con = null;

        super.onDestroy();
    }

    void closeScreen() {
        finish();
    }

    public static class ContactOpen extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("Contact Screen Open");

            // Any broadcast this receiver gets closes the open popup; with none open, con is null
            // and nothing happens.
            if (con!=null) {
                con.closeScreen();
            }

        }
    }
}
