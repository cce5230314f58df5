/*
 * A Butter Knife binding for HistoryDetailOptionsDialog that finds the three option TextViews and
 * the divider, assigns them to its fields, and wires clicks to onBlockUnblock, onHelp and
 * onCancel. The clickable views are kept so unbind can detach their listeners after clearing the
 * target's fields, and unbind may run only once.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class HistoryDetailOptionsDialog_ViewBinding implements Unbinder {
  private HistoryDetailOptionsDialog target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View blockView;
  private View helpView;
  private View cancelView;

  @UiThread
  public HistoryDetailOptionsDialog_ViewBinding(HistoryDetailOptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailOptionsDialog_ViewBinding(final HistoryDetailOptionsDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.txt_block, "field 'txtBlock' and method 'onBlockUnblock'");
    target.txtBlock = Utils.castView(view, R.id.txt_block, "field 'txtBlock'", TextView.class);
    blockView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap calls onBlockUnblock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockUnblock();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "field 'txtHelp' and method 'onHelp'");
    target.txtHelp = Utils.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The divider is only bound and gets no listener, so unbind has no listener to remove for it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    HistoryDetailOptionsDialog target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlock = null;
    target.txtHelp = null;
    target.txtCancel = null;
    target.vDivider = null;

    blockView.setOnClickListener(null);
    blockView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
