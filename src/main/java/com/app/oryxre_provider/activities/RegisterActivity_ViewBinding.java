/*
 * Connects RegisterActivity's view fields to the views found by id under a root view, and later
 * sets them all back to null. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails at once if a view is absent or has a different type. It assigns each result straight
 * into the activity's fields. unbind is the only way back: it clears the target and every field it
 * set, and it may run just once per binding.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;
import com.app.oryxre_provider.customviews.RippleBackground;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; it stays set until unbind, and null afterwards marks the
     * binding as already cleared.
     */
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity registerActivity) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity or the required lookups fail.
        this(registerActivity, registerActivity.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity registerActivity, View view) {
        this.target = registerActivity;
        // The quoted label only feeds the error message raised when the id is not found.
        registerActivity.llOuter = Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        registerActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        registerActivity.txtWelcome = Utils.findRequiredViewAsType(view, R.id.txt_welcome, "field 'txtWelcome'", TextView.class);
        registerActivity.txtAppName = Utils.findRequiredViewAsType(view, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
        registerActivity.edEmail = Utils.findRequiredViewAsType(view, R.id.ed_email, "field 'edEmail'", MaterialEditText.class);
        registerActivity.edPassword = Utils.findRequiredViewAsType(view, R.id.ed_password, "field 'edPassword'", MaterialEditText.class);
        registerActivity.txtForgotPassword = Utils.findRequiredViewAsType(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
        registerActivity.txtLogin = Utils.findRequiredViewAsType(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
        // viewMoving is typed as a plain View, so this lookup does no type check or cast.
        registerActivity.viewMoving = Utils.findRequiredView(view, R.id.view_move, "field 'viewMoving'");
        registerActivity.ripple = Utils.findRequiredViewAsType(view, R.id.ripple, "field 'ripple'", RippleBackground.class);
        registerActivity.ripple_home = Utils.findRequiredViewAsType(view, R.id.ripple_home, "field 'ripple_home'", RippleBackground.class);
        registerActivity.rlSP = Utils.findRequiredViewAsType(view, R.id.rl_ripple_SP, "field 'rlSP'", RelativeLayout.class);
        registerActivity.rlHome = Utils.findRequiredViewAsType(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RegisterActivity registerActivity = this.target;
        if (registerActivity != null) {
            // Cleared before the fields so that a repeated call reaches the exception below.
            this.target = null;
            registerActivity.llOuter = null;
            registerActivity.imgBack = null;
            registerActivity.txtWelcome = null;
            registerActivity.txtAppName = null;
            registerActivity.edEmail = null;
            registerActivity.edPassword = null;
            registerActivity.txtForgotPassword = null;
            registerActivity.txtLogin = null;
            registerActivity.viewMoving = null;
            registerActivity.ripple = null;
            registerActivity.ripple_home = null;
            registerActivity.rlSP = null;
            registerActivity.rlHome = null;
            return;
        }
        // Reached only on a second unbind, since the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
