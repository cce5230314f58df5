/*
 * Binds eight views of the email-editing screen's layout onto the activity's fields, and later
 * clears them. Either constructor looks up each required view by id and assigns it. unbind nulls
 * those same fields and drops the target reference, so it can succeed only once per binding.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class EditEmailActivity_ViewBinding implements Unbinder {
    private EditEmailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or the lookups fail.
     */
    public EditEmailActivity_ViewBinding(EditEmailActivity editEmailActivity) {
        this(editEmailActivity, editEmailActivity.getWindow().getDecorView());
    }

    public EditEmailActivity_ViewBinding(EditEmailActivity editEmailActivity, View view) {
        this.target = editEmailActivity;
        // Each lookup throws if the id is absent from the view tree or its view has another type;
        // the quoted field name appears in that error message.
        editEmailActivity.imgBack = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        editEmailActivity.llOuter = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        editEmailActivity.txtChangeEmail = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_change_email, "field 'txtChangeEmail'", TextView.class);
        editEmailActivity.edCurrentEmail = (MaterialEditText) Utils.findRequiredViewAsType(view, R.id.ed_current_email, "field 'edCurrentEmail'", MaterialEditText.class);
        editEmailActivity.edCurrentPassword = (MaterialEditText) Utils.findRequiredViewAsType(view, R.id.ed_current_password, "field 'edCurrentPassword'", MaterialEditText.class);
        editEmailActivity.edNewEmail = (MaterialEditText) Utils.findRequiredViewAsType(view, R.id.ed_new_email, "field 'edNewEmail'", MaterialEditText.class);
        editEmailActivity.txtDone = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_done, "field 'txtDone'", TextView.class);
        // The field is filled from the id ll_card, so whatever that id marks in the layout must be
        // a CardView.
        editEmailActivity.cardView = (CardView) Utils.findRequiredViewAsType(view, R.id.ll_card, "field 'cardView'", CardView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        EditEmailActivity editEmailActivity = this.target;
        // A null target means unbind already ran; the exception below makes a second call fail
        // instead of passing silently.
        if (editEmailActivity != null) {
            this.target = null;
            editEmailActivity.imgBack = null;
            editEmailActivity.llOuter = null;
            editEmailActivity.txtChangeEmail = null;
            editEmailActivity.edCurrentEmail = null;
            editEmailActivity.edCurrentPassword = null;
            editEmailActivity.edNewEmail = null;
            editEmailActivity.txtDone = null;
            editEmailActivity.cardView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
