/*
 * Connects FullViewActivity's Done text and pager fields to views looked up by id under a root
 * view, and unbind sets both back to null. Unbinding a second time throws.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.ExtendedViewPager;

public class FullViewActivity_ViewBinding implements Unbinder {
  private FullViewActivity target;

  /**
   * Searching from the window's decor view covers the whole activity layout.
   */
  public FullViewActivity_ViewBinding(FullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullViewActivity_ViewBinding(FullViewActivity target, View source) {
    this.target = target;

    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    target.extendedViewPager = Utils.findRequiredViewAsType(source, R.id.extended_view_pager, "field 'extendedViewPager'", ExtendedViewPager.class);
  }

  @Override
  public void unbind() {
    FullViewActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDone = null;
    target.extendedViewPager = null;
  }
}
