/*
 * Shows a bottom-anchored popup of photo choices and reports the chosen one to the calling
 * activity through setResult. The caller's "type" extra decides whether the view and delete rows
 * appear. View and delete finish at once with a marker string under "filePath". Camera and gallery
 * start another activity, and onActivityResult copies the image it returns into a timestamped JPEG
 * in the cache directory and sends back that file's absolute path. Cancelling, touching outside or
 * a failed copy ends with RESULT_CANCELED.
 */
package com.app.oryxre_provider.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom popup to take, pick, view or delete a photo. Returns "filePath": "null" for delete,
 * "show" for view, else the path of a local copy of the new photo.
 */
public class OptionPhotoSelectionDialog extends Activity {

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.txt_delete_photo)
    TextView txtDeletePhoto;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.txt_view_photo)
    TextView txtViewPhoto;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.txt_take_photo)
    TextView txtTakePhoto;
    @BindView(R.id.txt_option_gallery)
    TextView txtOptionGallery;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.llChoosePhoto)
    LinearLayout llChoosePhoto;
    @BindView(R.id.imgTakePhoto)
    ImageView imgTakePhoto;
    @BindView(R.id.imgChoosePhoto)
    ImageView imgChoosePhoto;

    /**
     * Request codes passed to startActivityForResult and told apart again in onActivityResult.
     */
    final int CAMERA = 1, GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Touching outside finishes with no result set, which the caller sees as RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_option_photo_selection);
        // Full width and only as tall as the content; this is set after the content view.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding needs the views created by setContentView to exist.
        ButterKnife.bind(this);
        // "2" means a photo already exists, so it can also be viewed or deleted.
        int existing = "2".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE;
        txtDeletePhoto.setVisibility(existing);
        viewOne.setVisibility(existing);
        txtViewPhoto.setVisibility(existing);
        viewTwo.setVisibility(existing);
    }

    void onDelete() {
        // This is the literal string "null", not a null reference, so callers must compare it with
        // equals.
        sendResult("null");
    }

    void onViewPhoto() {
        sendResult("show");
    }

    void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    void onGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY);
    }

    void onCamera() {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail Bitmap under
        // the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
    }

    private void sendResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("filePath", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick sends nothing and leaves the popup open for another choice.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A millisecond timestamp names each copy, so two copies made in the same millisecond
        // would share a file.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // instanceof is false for null, so this also rejects a missing "data" extra.
            if (requestCode == CAMERA && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == GALLERY && data.getData() != null) {
                // The gallery returns a content Uri, which is read through the content resolver.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read signals the end with -1.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // Any failure removes the partial file and finishes as cancelled.
            file.delete();
            onCancel();
            return;
        }
        // Reached only after both streams have closed, so the file is complete.
        sendResult(file.getAbsolutePath());
    }
}
