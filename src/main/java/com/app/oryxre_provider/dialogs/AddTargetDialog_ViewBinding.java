/*
 * Connects AddTargetDialog to its layout. Each bound field is looked up by id in a root view and
 * checked against its expected class. Five of those views also get click listeners that call the
 * matching handler. The clickable views are kept in private fields so that unbind can remove their
 * listeners before it clears every field it set on the dialog. A binding is unbound once; a second
 * unbind throws.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class AddTargetDialog_ViewBinding implements Unbinder {
  private AddTargetDialog target;

  /**
   * Held only so unbind can detach the click listeners; the dialog's own fields are cleared
   * separately.
   */
  private View llMonthView;

  private View llQuarterView;

  private View llYearView;

  private View txtCancelView;

  private View txtDoneView;

  @UiThread
  public AddTargetDialog_ViewBinding(AddTargetDialog target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTargetDialog_ViewBinding(final AddTargetDialog target, View source) {
    this.target = target;

    View view;
    // Utils here is ButterKnife's helper, not the app's class; each lookup throws with the given
    // description when the id is missing or the view has another class, so a layout change fails
    // at bind time rather than later.
    target.llFields = Utils.findRequiredViewAsType(source, R.id.ll_fields, "field 'llFields'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onMonthSelection'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // calls the handler once; this matters most for Done, where onSend starts a network call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthSelection();
      }
    });
    target.imgMonth = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'imgMonth'", ImageView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quarter, "field 'llQuarter' and method 'onQuarterSelection'");
    target.llQuarter = Utils.castView(view, R.id.ll_quarter, "field 'llQuarter'", LinearLayout.class);
    llQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuarterSelection();
      }
    });
    target.imgQuarter = Utils.findRequiredViewAsType(source, R.id.img_quarter, "field 'imgQuarter'", ImageView.class);
    target.txtQuarter = Utils.findRequiredViewAsType(source, R.id.txt_quarter, "field 'txtQuarter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onYearSelection'");
    target.llYear = Utils.castView(view, R.id.ll_year, "field 'llYear'", LinearLayout.class);
    llYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYearSelection();
      }
    });
    target.imgYear = Utils.findRequiredViewAsType(source, R.id.img_year, "field 'imgYear'", ImageView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onSend'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTargetDialog target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFields = null;
    target.llMonth = null;
    target.imgMonth = null;
    target.txtMonth = null;
    target.llQuarter = null;
    target.imgQuarter = null;
    target.txtQuarter = null;
    target.llYear = null;
    target.imgYear = null;
    target.txtYear = null;
    target.txtHeading = null;
    target.edAmount = null;
    target.txtCancel = null;
    target.txtDone = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // dialog.
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llQuarterView.setOnClickListener(null);
    llQuarterView = null;
    llYearView.setOnClickListener(null);
    llYearView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
