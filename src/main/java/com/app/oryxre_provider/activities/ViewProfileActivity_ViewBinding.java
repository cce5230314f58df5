/*
 * Looks up the views of the ViewProfileActivity layout by id and stores each one in the matching
 * activity field. unbind sets all of those fields back to null. It attaches no listeners, so
 * binding and unbinding only assign fields. Every lookup is required: a missing id, or a view of
 * another class, throws during construction, and the error message names the field. unbind may run
 * only once per binding object, because the stored target is cleared first and a second call then
 * throws IllegalStateException.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ViewProfileActivity_ViewBinding implements Unbinder {
    private ViewProfileActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or every lookup will fail.
     */
    public ViewProfileActivity_ViewBinding(ViewProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains these ids. Lookups run top to bottom, and the first
     * failure ends the constructor, leaving the fields bound before it already set on target.
     */
    public ViewProfileActivity_ViewBinding(ViewProfileActivity target, View source) {
        this.target = target;

        // The quoted string only labels the exception raised when the id is absent or the view is
        // not a Toolbar. It plays no part in finding the view.
        target.toolbarViewProfile = Utils.findRequiredViewAsType(source, R.id.toolbar_view_profile, "field 'toolbarViewProfile'", Toolbar.class);
        target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
        target.llHeaderData = Utils.findRequiredViewAsType(source, R.id.ll_header_data, "field 'llHeaderData'", LinearLayout.class);
        target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.img_profile_pic, "field 'imgProfilePic'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", TextView.class);
        target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", TextView.class);
        target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.llChangeEmail = Utils.findRequiredViewAsType(source, R.id.ll_change_email, "field 'llChangeEmail'", LinearLayout.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.txtResend = Utils.findRequiredViewAsType(source, R.id.txt_resend, "field 'txtResend'", TextView.class);
        target.txtChangeEmail = Utils.findRequiredViewAsType(source, R.id.txt_change_email, "field 'txtChangeEmail'", TextView.class);
        target.llChangeNumber = Utils.findRequiredViewAsType(source, R.id.ll_change_number, "field 'llChangeNumber'", LinearLayout.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
        target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
        target.txtChangeNumber = Utils.findRequiredViewAsType(source, R.id.txt_change_number, "field 'txtChangeNumber'", TextView.class);
        target.llVerifyNumber = Utils.findRequiredViewAsType(source, R.id.ll_verify_number, "field 'llVerifyNumber'", LinearLayout.class);
        target.txtVerifyNumber = Utils.findRequiredViewAsType(source, R.id.txt_verify_number, "field 'txtVerifyNumber'", TextView.class);
        target.imgNextVerifyNumber = Utils.findRequiredViewAsType(source, R.id.img_next_verify_number, "field 'imgNextVerifyNumber'", ImageView.class);
        target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        target.txtAboutHeading = Utils.findRequiredViewAsType(source, R.id.txt_about_heading, "field 'txtAboutHeading'", TextView.class);
        target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtAbout'", TextView.class);
        // The field llAddServices pairs with id ll_add_service, singular. Renaming either side
        // must keep this pairing, or construction throws.
        target.llAddServices = Utils.findRequiredViewAsType(source, R.id.ll_add_service, "field 'llAddServices'", LinearLayout.class);
        target.txtServices = Utils.findRequiredViewAsType(source, R.id.txt_services, "field 'txtServices'", TextView.class);
        target.imgAddService = Utils.findRequiredViewAsType(source, R.id.img_add_service, "field 'imgAddService'", ImageView.class);
        target.lvServices = Utils.findRequiredViewAsType(source, R.id.lv_services, "field 'lvServices'", ListView.class);
        // These two ids are camelCase, unlike the rest. The R.id constant must match the layout's
        // id exactly.
        target.txtService = Utils.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
        target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txtProduct, "field 'txtProduct'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields below be cleared after this.target has been nulled.
        ViewProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling first makes a repeated unbind throw at the check above rather than clear the
        // fields a second time.
        this.target = null;

        // This drops the activity's references to the views so the old hierarchy can be collected.
        // Activity code that reads these fields after unbind will get null.
        target.toolbarViewProfile = null;
        target.txtHeading = null;
        target.llHeaderData = null;
        target.imgProfilePic = null;
        target.txtName = null;
        target.txtAge = null;
        target.txtGender = null;
        target.txtCountry = null;
        target.llOuter = null;
        target.sv = null;
        target.llEmail = null;
        target.llChangeEmail = null;
        target.txtEmail = null;
        target.txtResend = null;
        target.txtChangeEmail = null;
        target.llChangeNumber = null;
        target.llNumber = null;
        target.imgCall = null;
        target.txtNumber = null;
        target.txtChangeNumber = null;
        target.llVerifyNumber = null;
        target.txtVerifyNumber = null;
        target.imgNextVerifyNumber = null;
        target.llAbout = null;
        target.txtAboutHeading = null;
        target.txtAbout = null;
        target.llAddServices = null;
        target.txtServices = null;
        target.imgAddService = null;
        target.lvServices = null;
        target.txtService = null;
        target.txtProduct = null;
    }
}
