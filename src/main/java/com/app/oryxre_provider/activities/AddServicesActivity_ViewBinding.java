/*
 * Finds the views of the service-selection screen in a view tree and assigns them to fields of an
 * AddServicesActivity. These include the search box, the clear icon and the two RecyclerViews for
 * available and selected services. The constructor binds every field in one pass, and unbind()
 * nulls them all and forgets the activity, so a binding is good for a single bind and a single
 * unbind.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class AddServicesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); its null value marks the binding as already
     * released.
     */
    private AddServicesActivity target;

    public AddServicesActivity_ViewBinding(AddServicesActivity target) {
        // Uses the window's decor view as root, which only contains these ids once the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each call throws if the id is missing or its view is not assignable to the given class,
     * stopping construction at that field; the quoted text names the field in that error.
     */
    public AddServicesActivity_ViewBinding(AddServicesActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
        target.llSelectServices = Utils.findRequiredViewAsType(source, R.id.ll_select_service, "field 'llSelectServices'", LinearLayout.class);
        target.txtChooseYourServices = Utils.findRequiredViewAsType(source, R.id.txt_choose_your_service, "field 'txtChooseYourServices'", TextView.class);
        target.txtSelectServiceDesc = Utils.findRequiredViewAsType(source, R.id.txt_select_service_desc, "field 'txtSelectServiceDesc'", TextView.class);
        target.edSearchServices = Utils.findRequiredViewAsType(source, R.id.ed_search_services, "field 'edSearchServices'", EditText.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
        target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
        target.llSelectedServices = Utils.findRequiredViewAsType(source, R.id.ll_selected_services, "field 'llSelectedServices'", LinearLayout.class);
        target.txtSelectedServices = Utils.findRequiredViewAsType(source, R.id.txt_selected_service, "field 'txtSelectedServices'", TextView.class);
        target.txtSelectedDesc = Utils.findRequiredViewAsType(source, R.id.txt_selected_desc, "field 'txtSelectedDesc'", TextView.class);
        target.rvSelectedServices = Utils.findRequiredViewAsType(source, R.id.rv_selected_services, "field 'rvSelectedServices'", RecyclerView.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    }

    @Override
    public void unbind() {
        AddServicesActivity target = this.target;
        // A repeated unbind() hits this check because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the activity no longer references the views after unbinding; any code in the
        // activity that runs later sees null.
        target.imgBack = null;
        target.llOuter = null;
        target.imgOne = null;
        target.imgTwo = null;
        target.llValues = null;
        target.llSelectServices = null;
        target.txtChooseYourServices = null;
        target.txtSelectServiceDesc = null;
        target.edSearchServices = null;
        target.imgClear = null;
        target.rvServices = null;
        target.llSelectedServices = null;
        target.txtSelectedServices = null;
        target.txtSelectedDesc = null;
        target.rvSelectedServices = null;
        target.txtNext = null;
    }
}
