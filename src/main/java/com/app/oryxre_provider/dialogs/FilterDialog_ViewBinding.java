/*
 * Links the four date-range text views of a FilterDialog to its fields and click handlers, and
 * later undoes that link. The constructor finds each view by id in the source view, casts it into
 * the dialog's field, keeps its own reference to it, and attaches a click listener that calls the
 * matching handler on the dialog. unbind can succeed only once; it clears the dialog's fields and
 * removes each listener so the views stop referring to the dialog.
 */
package com.app.oryxre_provider.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View txtTodayView;

  private View txtLast7View;

  private View txtLast30View;

  private View txtAllView;

  public FilterDialog_ViewBinding(FilterDialog target) {
    // The one-argument form searches the whole window decor view, so the dialog's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.txt_today, "field 'txtToday' and method 'onTodayClick'");
    target.txtToday = Utils.castView(view, R.id.txt_today, "field 'txtToday'", TextView.class);
    txtTodayView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onTodayClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_last_7, "field 'txtLast7' and method 'onLast7Click'");
    target.txtLast7 = Utils.castView(view, R.id.txt_last_7, "field 'txtLast7'", TextView.class);
    txtLast7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLast7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_last_30, "field 'txtLast30' and method 'onLast30Click'");
    target.txtLast30 = Utils.castView(view, R.id.txt_last_30, "field 'txtLast30'", TextView.class);
    txtLast30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLast30Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onAllClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterDialog target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToday = null;
    target.txtLast7 = null;
    target.txtLast30 = null;
    target.txtAll = null;

    // Removing the listener drops the anonymous class, which holds a reference to the dialog
    // through the captured target.
    txtTodayView.setOnClickListener(null);
    txtTodayView = null;
    txtLast7View.setOnClickListener(null);
    txtLast7View = null;
    txtLast30View.setOnClickListener(null);
    txtLast30View = null;
    txtAllView.setOnClickListener(null);
    txtAllView = null;
  }
}
