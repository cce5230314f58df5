/*
 * Binds the eleven history-screen views onto HistoryActivity's fields by resource id, including
 * the load-more list and the two tab labels and underline views, and sets them all back to null on
 * unbind. The one-argument constructor searches the activity window's decor view, so it needs the
 * content view to be set first. A binding can be cleared only once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.costum.android.widget.LoadMoreListView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.toolbarHistory = Utils.findRequiredViewAsType(source, R.id.toolbar_history, "field 'toolbarHistory'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.rlOuter = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rlOuter'", RelativeLayout.class);
    target.llNoHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_history, "field 'llNoHistory'", LinearLayout.class);
    target.txtNoHistory = Utils.findRequiredViewAsType(source, R.id.txt_no_history, "field 'txtNoHistory'", TextView.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", LoadMoreListView.class);
    target.llServiceProductTab = Utils.findRequiredViewAsType(source, R.id.llServiceProductTab, "field 'llServiceProductTab'", LinearLayout.class);
    // The two tab underlines are bound as plain View with no cast, since the activity only changes
    // their visibility.
    target.viewService = Utils.findRequiredView(source, R.id.viewService, "field 'viewService'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txtProduct, "field 'txtProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Calling unbind twice is an error because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHistory = null;
    target.txtHeading = null;
    target.rlOuter = null;
    target.llNoHistory = null;
    target.txtNoHistory = null;
    target.lvHistory = null;
    target.llServiceProductTab = null;
    target.viewService = null;
    target.viewProduct = null;
    target.txtService = null;
    target.txtProduct = null;
  }
}
