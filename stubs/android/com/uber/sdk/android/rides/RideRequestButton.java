// Replacement for the Uber rides SDK's ride request button: a plain button with a label.
package com.uber.sdk.android.rides;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class RideRequestButton extends Button {

    public RideRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("Request a ride");
        }
    }
}
