/*
 * Binds the eight views of CollectCashActivity's layout into the activity's fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each binding allows exactly one unbind, because a
 * second call throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class CollectCashActivity_ViewBinding implements Unbinder {
  private CollectCashActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set or every
   * required lookup fails.
   */
  public CollectCashActivity_ViewBinding(CollectCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectCashActivity_ViewBinding(CollectCashActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent under source or the view
    // there has another type.
    target.txtServiceCompleted = Utils.findRequiredViewAsType(source, R.id.txt_service_completed, "field 'txtServiceCompleted'", TextView.class);
    target.ivCollectCash = Utils.findRequiredViewAsType(source, R.id.iv_collect_cash, "field 'ivCollectCash'", ImageView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtCollectCash = Utils.findRequiredViewAsType(source, R.id.txt_collect_cash, "field 'txtCollectCash'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.txtCollectedCash = Utils.findRequiredViewAsType(source, R.id.txt_collected_cash, "field 'txtCollectedCash'", TextView.class);
    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txtHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the fields can still be nulled after this.target is cleared.
    CollectCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.txtServiceCompleted = null;
    target.ivCollectCash = null;
    target.txtAmount = null;
    target.txtCollectCash = null;
    target.txtDesc = null;
    target.llBottom = null;
    target.txtCollectedCash = null;
    target.txtHelp = null;
  }
}
