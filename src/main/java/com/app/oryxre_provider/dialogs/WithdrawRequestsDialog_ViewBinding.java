/*
 * Connects WithdrawRequestsDialog's annotated fields and click method to views in its window. The
 * constructor looks up imgCross and rvResult, failing with an error if either id is missing or of
 * the wrong type. It routes taps on imgCross to onCloseClick through a debouncing listener. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class WithdrawRequestsDialog_ViewBinding implements Unbinder {
  private WithdrawRequestsDialog target;

  private View imgCrossView;

  @UiThread
  public WithdrawRequestsDialog_ViewBinding(WithdrawRequestsDialog target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRequestsDialog_ViewBinding(final WithdrawRequestsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgCross, "field 'imgCross' and method 'onCloseClick'");
    target.imgCross = Utils.castView(view, R.id.imgCross, "field 'imgCross'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    imgCrossView = view;
    // The debouncing listener stops rapid repeat taps from each calling onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRequestsDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCross = null;
    target.rvResult = null;

    imgCrossView.setOnClickListener(null);
    imgCrossView = null;
  }
}
