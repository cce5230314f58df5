/*
 * Collects a handwritten signature for a job and sends it to the server, or records that signing
 * was skipped, before moving on to feedback. Job details arrive as intent extras and are kept in
 * fields so they can be passed unchanged to FeedbackActivity after a successful call. A gesture
 * listener on the overlay tracks whether a finished stroke exists. Done copies the overlay's
 * drawing cache into a bitmap, writes it as a PNG file and uploads it, while Skip asks for
 * confirmation and then calls the skip endpoint. Both paths go through hitApi, which shows
 * progress, handles a 429 status, a "421" error code and other errors, and finishes this screen
 * itself only on success.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.txt_clear)
    TextView txtClear;
    @BindView(R.id.txt_signature_heading)
    TextView txtSignatureHeader;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_sign_here)
    TextView txtSignHere;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.gesture_signature)
    GestureOverlayView gestureView;

    /**
     * True only after a stroke has ended, until the next stroke starts or is cancelled or the pad
     * is cleared. Done refuses to upload while it is false.
     */
    boolean isSigned = false;
    boolean gestureTouch = false;
    /**
     * These strings are read from the intent in onCreateStuff and forwarded to FeedbackActivity
     * after a successful call; jobId is also sent to the server.
     */
    String userId = "";
    String jobId = "";
    String requestId = "";
    String categoryId = "";
    String pic = "";
    String name = "";
    String address = "";
    String amount="";
    String fixedPrice = "";
    String endTime = "";
    String currency = "";
    /**
     * Set by Done just before hitApi(1). getFile reads it, so the upload path depends on this
     * assignment having happened first.
     */
    Bitmap bitmap;

    @Override
    protected int getContentView() {
        return R.layout.activity_signature;
    }

    @Override
    protected Context getContext() {
        return SignatureActivity.this;
    }

    @Override
    protected void initUI() {
        // Sizes scale with the screen width from the base activity. At 1080 px wide this text is
        // 37.8 px, and with integer division its padding is 33 px left and right and 27 px top and
        // bottom.
        txtClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtClear.setPadding(mScreenWidth / 32, mScreenWidth / 40, mScreenWidth / 32, mScreenWidth / 40);

        txtSignatureHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        txtSignatureHeader.setPadding(0, mScreenWidth / 28, 0, mScreenWidth / 28);

        txtSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.035));
        txtSkip.setPadding(mScreenWidth / 32, mScreenWidth / 40, mScreenWidth / 32, mScreenWidth / 40);

        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));
        txtDesc.setPadding(mScreenWidth / 64, mScreenWidth / 32, 0, mScreenWidth / 32);

        txtSignHere.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.04));

        txtDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.045));
        txtDone.setPadding(mScreenWidth / 9, mScreenWidth / 40, mScreenWidth / 9, mScreenWidth / 40);
    }

    /**
     * Empty override: the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreateStuff() {
        // getExtras() returns null when the intent carries no bundle, so the starting intent must
        // include extras. A missing key yields null rather than the empty default.
        userId = getIntent().getExtras().getString("user_id");
        jobId = getIntent().getExtras().getString("job_id");
        requestId = getIntent().getExtras().getString("request_id");
        categoryId = getIntent().getExtras().getString("category_id");
        pic = getIntent().getExtras().getString("pic");
        name = getIntent().getExtras().getString("name");
        address = getIntent().getExtras().getString("address");
        amount = getIntent().getExtras().getString("amount");
       fixedPrice = getIntent().getExtras().getString("fixed_price");
        endTime=getIntent().getExtras().getString("end_time");
        currency=getIntent().getExtras().getString("currency");



        gestureView.setDrawingCacheEnabled(true);
        // Stroke width is 1% of screen width, for example 10.8 px on a 1080 px screen.
        gestureView.setGestureStrokeWidth((float) (mScreenWidth * 0.01));
        gestureView.setAlwaysDrawnWithCacheEnabled(true);
        gestureView.setHapticFeedbackEnabled(false);
        gestureView.cancelLongPress();
        gestureView.cancelClearAnimation();
        // The listener's sequence (started, repeated onGesture calls, then ended or cancelled)
        // drives isSigned, so it becomes true only once a stroke has been completed.
        gestureView.addOnGestureListener(new GestureOverlayView.OnGestureListener() {
            @Override
            public void onGesture(GestureOverlayView overlay, MotionEvent event) {
                isSigned = false;
            }

            @Override
            public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
                isSigned = false;
            }

            @Override
            public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
                isSigned = true;
            }

            @Override
            public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
                // Hides the prompt as soon as drawing begins. gestureTouch records whether the
                // starting event is anything other than a move.
                txtSignHere.setVisibility(View.GONE);
                isSigned = false;
                if (event.getAction() == MotionEvent.ACTION_MOVE)
                    gestureTouch = false;
                else
                    gestureTouch = true;
            }
        });
    }

    @Override
    protected void initListener() {
        txtClear.setOnClickListener(this);
        txtSkip.setOnClickListener(this);
        txtDone.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Connection_Detector connection_detector;
        // Each action that needs the server checks connectivity first and shows the internet
        // message instead when offline.
        switch (view.getId()) {

            case R.id.txt_clear:
                clearSignature();
                break;

            case R.id.txt_skip:
                connection_detector = new Connection_Detector(this);
                if (connection_detector.isConnectingToInternet()) {
                    skipSignatureAlert();
                } else {
                    showAlert(txtDone, getString(R.string.internet));
                }
                break;

            case R.id.txt_done:
                if (isSigned) {
                    // Copies the overlay's drawing cache into a separate bitmap, so the upload
                    // uses a snapshot of what is drawn at this moment.
                    bitmap = Bitmap.createBitmap(gestureView.getDrawingCache());
                    if (bitmap != null) {
                        connection_detector = new Connection_Detector(this);
                        if (connection_detector.isConnectingToInternet()) {
                            hitApi(1);
                        } else {
                            showAlert(txtDone, getString(R.string.internet));
                        }
                    } else {
                        showAlert(txtDone, getString(R.string.please_sign_above));
                    }
                } else {
                    showAlert(txtDone, getString(R.string.please_sign_above));
                }
                break;
        }
    }

    /**
     * Wipes the drawn strokes and resets isSigned, so Done is rejected again until a fresh stroke
     * ends.
     */
    void clearSignature() {
        gestureView.cancelClearAnimation();
        gestureView.clear(true);
        gestureView.invalidate();
        gestureView.clearAnimation();
        isSigned = false;
    }

    // type 1 uploads the drawn signature, any other value skips signing
    void hitApi(int type) {
        Call<DemoModel> call;
        showProgress();

        // The upload sends every value as a multipart part. The skip call sends the same token,
        // job id, "1", version name and language code as plain strings. The language falls back to
        // "en" when none is stored.
        if (type == 1) {
            MultipartBody.Part filePart = prepareFilePart(getFile());
            call = RetrofitClient.getInstance().sendSignature(createPartFromString(utils.getString("access_token", "")),
                    createPartFromString(jobId), filePart,
                    createPartFromString("1"), createPartFromString(utils.getString("version_name", "")),
                    createPartFromString(utils.getString("current_language_code", "en")));
        }else {
            call = RetrofitClient.getInstance().skipSignature(utils.getString("access_token", ""),
                    jobId, "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"));
        }

            call.enqueue(new Callback<DemoModel>() {
                @Override
                public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                    // Progress is hidden first in both callbacks, so no outcome leaves the
                    // indicator showing.
                    hideProgress();

                    // A 429 status is checked before the body is inspected and shows the
                    // rate-limit message.
                    if (response.code() == 429) {
                        showApiLimitError();
                    } else if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                        // Success needs both a body and an inner response code of 200. Only then
                        // are the job details forwarded and this screen finished with the custom
                        // transition.
                        startActivity(new Intent(SignatureActivity.this, FeedbackActivity.class)
                                .putExtra("user_id", userId)
                                .putExtra("job_id", jobId)
                                .putExtra("request_id", requestId)
                                .putExtra("category_id", categoryId)
                                .putExtra("pic", pic)
                                .putExtra("name", name)
                                .putExtra("address", address)
                                .putExtra("amount", amount)
                                .putExtra("fixed_price", fixedPrice)
                                .putExtra("end_time", endTime)
                                .putExtra("currency", currency)

                        );
                        finish();
                        overridePendingTransition(R.anim.in, R.anim.out);
                    } else if (response != null && response.body() != null) {
                        // The error code is compared as the string "421", which sends the user to
                        // the splash screen. If the body itself is missing, the connection alert
                        // is shown.
                        if (response.body().error.getCode().equals("421")) {
                            moveToSplash();
                        } else {
                            showAlert(txtDone, response.body().error.getMessage());
                        }
                    } else {
                        // Reached when Retrofit parsed no body, as with an unsuccessful HTTP
                        // status other than 429.
                        showAlert(txtDone, getString(R.string.failed_to_connect_server));
                    }
                }

                @Override
                public void onFailure(Call<DemoModel> call, Throwable t) {
                    // Network or conversion failures show the same server-connection message.
                    hideProgress();
                    showAlert(txtDone, getString(R.string.failed_to_connect_server));
                }
            });

    }


    private MultipartBody.Part prepareFilePart(File file) {

        // Sent under the form field name "signature" with the file's own name, which getFile
        // always sets to "signature".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("signature", file.getName(), requestFile);
    }

    private RequestBody createPartFromString(String data) {
        // Wraps a plain string as a text/plain part for the multipart signature request.
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }

    private File getFile() {
        // Uses one fixed name in the cache directory, so each upload overwrites the previous
        // signature file. createNewFile does nothing if the file already exists, and the output
        // stream truncates it.
        File signatureFile = new File(mContext.getCacheDir(), "signature");
        try {
            signatureFile.createNewFile();

            //Convert bitmap to byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();

            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(signatureFile);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // An IOException is only printed. The file is still returned and may then be empty or
            // partly written.
            e.printStackTrace();
        }
        return signatureFile;
    }

    void skipSignatureAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SignatureActivity.this);
        // Not cancellable, so the user must press Skip or Cancel to close it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getResources().getString(R.string.alert));
        alertDialogBuilder.setMessage(getResources().getString(R.string.skip_signature_message)).create();
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.skip), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any type other than 1 takes the skip branch in hitApi.
                hitApi(2);
                dialog.dismiss();
            }
        });
        // A null listener means Cancel just closes the dialog and leaves the signature pad as it
        // was.
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), null);
        alertDialogBuilder.show();

    }
}
