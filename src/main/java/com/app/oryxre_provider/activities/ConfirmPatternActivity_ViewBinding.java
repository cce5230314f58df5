/*
 * Binds the header text, message text and PatternView of ConfirmPatternActivity from the layout
 * and nulls them on unbind. A second unbind throws because target is already cleared.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.patternlock.PatternView;

public class ConfirmPatternActivity_ViewBinding implements Unbinder {
  private ConfirmPatternActivity target;

  public ConfirmPatternActivity_ViewBinding(ConfirmPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPatternActivity_ViewBinding(ConfirmPatternActivity target, View source) {
    this.target = target;

    target.txtPatternHeader = Utils.findRequiredViewAsType(source, R.id.txt_pattern_header, "field 'txtPatternHeader'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // This lookup fails unless the view under pl_pattern is a PatternView, so the layout must
    // declare that type.
    target.plPattern = Utils.findRequiredViewAsType(source, R.id.pl_pattern, "field 'plPattern'", PatternView.class);
  }

  @Override
  public void unbind() {
    ConfirmPatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPatternHeader = null;
    target.txtMessage = null;
    target.plPattern = null;
  }
}
