/*
 * Fills SetPatternActivity's annotated view fields with the views that have matching ids under a
 * given root, by default the window's decor view, and clears them again on unbind. Each lookup
 * uses ButterKnife's required-view helper, which fails when a view is missing or has the wrong
 * type.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.patternlock.PatternView;

public class SetPatternActivity_ViewBinding implements Unbinder {
  private SetPatternActivity target;

  public SetPatternActivity_ViewBinding(SetPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPatternActivity_ViewBinding(SetPatternActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPatternHeader = Utils.findRequiredViewAsType(source, R.id.txt_pattern_header, "field 'txtPatternHeader'", TextView.class);
    target.txtRetry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txtRetry'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.plPattern = Utils.findRequiredViewAsType(source, R.id.pl_pattern, "field 'plPattern'", PatternView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SetPatternActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.imgBack = null;
    target.txtPatternHeader = null;
    target.txtRetry = null;
    target.txtMessage = null;
    target.plPattern = null;
    target.txtNext = null;
    target.cardView = null;
  }
}
