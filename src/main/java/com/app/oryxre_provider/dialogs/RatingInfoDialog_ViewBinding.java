/*
 * Binds RatingInfoDialog's rating bar, feedback layout, comment text and Done button from a root
 * view, and sends clicks on Done to onDone. unbind clears all four fields and the Done listener,
 * and throws if it is called again.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.FlowLayout;

public class RatingInfoDialog_ViewBinding implements Unbinder {
  private RatingInfoDialog target;

  private View txtDoneView;

  public RatingInfoDialog_ViewBinding(RatingInfoDialog target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RatingInfoDialog_ViewBinding(final RatingInfoDialog target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.flFeedback = Utils.findRequiredViewAsType(source, R.id.fl_feedback, "field 'flFeedback'", FlowLayout.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onDone'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    // The debouncing listener ignores rapid repeat taps, so onDone, and with it finish, is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    RatingInfoDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.flFeedback = null;
    target.txtComment = null;
    target.txtDone = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
