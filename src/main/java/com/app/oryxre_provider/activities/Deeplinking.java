/*
 * Handles an incoming link URI. When its unique_id matches the stored user_id, user_type is 2 and
 * edit_type is not 2, it opens VerifyEmailActivity in a fresh task. A mismatched or missing id, or
 * any other user_type, closes the activity.
 */
package com.app.oryxre_provider.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.utils.Utils;

public class Deeplinking extends Activity {

    Utils util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_linking);
        util = new Utils(Deeplinking.this);
        String dataString = getIntent().getDataString();
        if (!TextUtils.isEmpty(dataString)) {

            Uri uri = Uri.parse(dataString);
            String userType = uri.getQueryParameter("user_type");
            String editType = uri.getQueryParameter("edit_type");
            String uniqueId = uri.getQueryParameter("unique_id");

            // The id is trimmed before comparing, so a link value of " 57 " matches a stored "57".
            if (uniqueId != null && uniqueId.trim().equals(util.getString("user_id", ""))) {
                // Calling equals on the constant treats a missing user_type as a mismatch, which
                // closes the screen.
                if ("2".equals(userType)) {
                    if (!"2".equals(editType)) {
                        Intent intent = new Intent(getApplicationContext(), VerifyEmailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so
                        // VerifyEmailActivity becomes its root.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("user_id", uniqueId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }

            } else {
                finish();
            }
        }
    }
}
