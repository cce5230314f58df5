/*
 * Links the seven views of a FixedPriceDialog to its fields and connects the cancel and send
 * buttons to onCancel and onSend. The constructor finds each view by id in the source view and
 * fails if any is missing. The two buttons also get click listeners that ignore rapid repeat
 * clicks. unbind works only once; it clears every field and removes both listeners so the views
 * stop referring to the dialog.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

public class FixedPriceDialog_ViewBinding implements Unbinder {
  private FixedPriceDialog target;

  private View txtCancelView;

  private View txtSendView;

  public FixedPriceDialog_ViewBinding(FixedPriceDialog target) {
    // The one-argument form searches the window decor view, so setContentView must already have
    // run; the dialog binds only after it.
    this(target, target.getWindow().getDecorView());
  }

  public FixedPriceDialog_ViewBinding(final FixedPriceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails right away.
    target.llFields = Utils.findRequiredViewAsType(source, R.id.ll_fields, "field 'llFields'", LinearLayout.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", MaterialEditText.class);
    target.txtEarnedAmount = Utils.findRequiredViewAsType(source, R.id.txt_earned_amount, "field 'txtEarnedAmount'", TextView.class);
    // The buttons are looked up as plain views first so the same view can both be stored in the
    // field and get a listener.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onSend'");
    target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
    txtSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  public void unbind() {
    FixedPriceDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFields = null;
    target.txtHeading = null;
    target.txtDesc = null;
    target.edPrice = null;
    target.txtEarnedAmount = null;
    target.txtCancel = null;
    target.txtSend = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the dialog.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSendView.setOnClickListener(null);
    txtSendView = null;
  }
}
