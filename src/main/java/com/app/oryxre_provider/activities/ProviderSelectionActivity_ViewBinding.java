/*
 * Butter Knife binding: the constructor finds the five views under a root view and writes them
 * into the activity's fields, and unbind sets those fields back to null.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ProviderSelectionActivity_ViewBinding implements Unbinder {
  private ProviderSelectionActivity target;

  public ProviderSelectionActivity_ViewBinding(ProviderSelectionActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderSelectionActivity_ViewBinding(ProviderSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given type. The
    // quoted field name appears in that error message.
    target.txtSelectionDesc = Utils.findRequiredViewAsType(source, R.id.txt_selection_desc, "field 'txtSelectionDesc'", TextView.class);
    target.llCompanyServiceProvider = Utils.findRequiredViewAsType(source, R.id.ll_company_service_provider, "field 'llCompanyServiceProvider'", LinearLayout.class);
    target.txtCompanyServiceProvider = Utils.findRequiredViewAsType(source, R.id.txt_company_service_provider, "field 'txtCompanyServiceProvider'", TextView.class);
    target.llFreelancerServiceProvider = Utils.findRequiredViewAsType(source, R.id.ll_freelancer_service_provider, "field 'llFreelancerServiceProvider'", LinearLayout.class);
    target.txtFreelancerServiceProvider = Utils.findRequiredViewAsType(source, R.id.txt_freelancer_service_provider, "field 'txtFreelancerServiceProvider'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderSelectionActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSelectionDesc = null;
    target.llCompanyServiceProvider = null;
    target.txtCompanyServiceProvider = null;
    target.llFreelancerServiceProvider = null;
    target.txtFreelancerServiceProvider = null;
  }
}
