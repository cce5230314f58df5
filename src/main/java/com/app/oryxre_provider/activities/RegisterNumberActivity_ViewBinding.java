/*
 * Connects RegisterNumberActivity's view fields to the views found by id under a root view, and
 * later sets them back to null. Each field is assigned from Utils.findRequiredViewAsType, which
 * fails at once if the id is absent or the view has another type. The activity's layout must
 * therefore contain every id used here. unbind clears the target first and then each field, and it
 * may run just once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class RegisterNumberActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second call is detected.
     */
    private RegisterNumberActivity target;

    public RegisterNumberActivity_ViewBinding(RegisterNumberActivity registerNumberActivity) {
        // Takes the decor view as the root, so the layout must already be set on the activity.
        this(registerNumberActivity, registerNumberActivity.getWindow().getDecorView());
    }

    public RegisterNumberActivity_ViewBinding(RegisterNumberActivity registerNumberActivity, View view) {
        this.target = registerNumberActivity;
        registerNumberActivity.llOuter = Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        registerNumberActivity.txtVerifyYourNumber = Utils.findRequiredViewAsType(view, R.id.txt_verify_your_number, "field 'txtVerifyYourNumber'", TextView.class);
        registerNumberActivity.txtDesc = Utils.findRequiredViewAsType(view, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        registerNumberActivity.txtSelectYourCountry = Utils.findRequiredViewAsType(view, R.id.txt_select_your_country, "field 'txtSelectYourCountry'", TextView.class);
        registerNumberActivity.llSelectCountry = Utils.findRequiredViewAsType(view, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
        registerNumberActivity.txtCountry = Utils.findRequiredViewAsType(view, R.id.txt_country, "field 'txtCountry'", TextView.class);
        registerNumberActivity.txtEnterPhoneNumber = Utils.findRequiredViewAsType(view, R.id.txt_enter_phone_number, "field 'txtEnterPhoneNumber'", TextView.class);
        registerNumberActivity.txtCountryCode = Utils.findRequiredViewAsType(view, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
        registerNumberActivity.edNumber = Utils.findRequiredViewAsType(view, R.id.ed_number, "field 'edNumber'", EditText.class);
        registerNumberActivity.txtNext = Utils.findRequiredViewAsType(view, R.id.txt_next, "field 'txtNext'", TextView.class);
        // cardView is bound to the ll_card id and checked as a CardView, not a LinearLayout.
        registerNumberActivity.cardView = Utils.findRequiredViewAsType(view, R.id.ll_card, "field 'cardView'", CardView.class);
        registerNumberActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterNumberActivity registerNumberActivity = this.target;
        if (registerNumberActivity != null) {
            // Setting target to null first makes any later unbind fall through to the exception.
            this.target = null;
            registerNumberActivity.llOuter = null;
            registerNumberActivity.txtVerifyYourNumber = null;
            registerNumberActivity.txtDesc = null;
            registerNumberActivity.txtSelectYourCountry = null;
            registerNumberActivity.llSelectCountry = null;
            registerNumberActivity.txtCountry = null;
            registerNumberActivity.txtEnterPhoneNumber = null;
            registerNumberActivity.txtCountryCode = null;
            registerNumberActivity.edNumber = null;
            registerNumberActivity.txtNext = null;
            registerNumberActivity.cardView = null;
            // After this the activity must not touch these fields, as each one is now null.
            registerNumberActivity.imgBack = null;
            return;
        }
        // Thrown only when unbind runs again on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
