/*
 * Binds ExperienceSelectionDialog's cancel and done buttons and its wheel, routing button clicks
 * to onCancel and onDone. The wheel gets no listener, so only the two button views are kept for
 * unbind to detach.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class ExperienceSelectionDialog_ViewBinding implements Unbinder {
  private ExperienceSelectionDialog target;

  private View txtCancelView;
  private View txtDoneView;

  public ExperienceSelectionDialog_ViewBinding(ExperienceSelectionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if an id is absent or the view type does not match, naming the field in the
   * message; the constructor must therefore run after setContentView.
   */
  public ExperienceSelectionDialog_ViewBinding(final ExperienceSelectionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // Debounced, so a quick double tap on Done does not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onDone'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", AbstractWheel.class);
  }

  @Override
  public void unbind() {
    ExperienceSelectionDialog target = this.target;
    // Fails on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.txtDone = null;
    target.wheelView = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
