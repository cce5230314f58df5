/*
 * A Butter Knife binding that looks up the three TextViews in the activity's view tree and assigns
 * them to its package-visible fields; unbind clears them and may run only once.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class GenericAlertDialogActivty_ViewBinding implements Unbinder {
  private GenericAlertDialogActivty target;

  @UiThread
  public GenericAlertDialogActivty_ViewBinding(GenericAlertDialogActivty target) {
    // Uses the window's decor view, so the lookup covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenericAlertDialogActivty_ViewBinding(GenericAlertDialogActivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView; the
    // quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtAccept = Utils.findRequiredViewAsType(source, R.id.txt_accept, "field 'txtAccept'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericAlertDialogActivty target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.txtAccept = null;
  }
}
