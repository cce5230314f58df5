/*
 * Links LandingTipFragment's three view fields to views under the given root, and clears them
 * again in unbind. The constructor fails with an error if any id is absent or is not the expected
 * type. unbind sets the fields to null and refuses a second call.
 */
package com.app.oryxre_provider.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class LandingTipFragment_ViewBinding implements Unbinder {
  private LandingTipFragment target;

  @UiThread
  public LandingTipFragment_ViewBinding(LandingTipFragment target, View source) {
    this.target = target;

    // source is the inflated item view the fragment passes in, not the activity window.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.imgSlide = Utils.findRequiredViewAsType(source, R.id.img_slide, "field 'imgSlide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.imgSlide = null;
  }
}
