/*
 * Connects BlockedUsersActivity's @BindView fields to views. The constructor looks up each id in
 * the source view and stores the result in the matching field, and unbind sets every field back to
 * null. ButterKnife.bind finds this class from the target's class name, so ids and field names
 * must match the activity.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class BlockedUsersActivity_ViewBinding implements Unbinder {
  private BlockedUsersActivity target;

  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target) {
    // Activities bind against the window decor view, which holds the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target, View source) {
    this.target = target;

    target.toolbarBlockedUsers = Utils.findRequiredViewAsType(source, R.id.toolbar_blocked_users, "field 'toolbarBlockedUsers'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.lvUsers = Utils.findRequiredViewAsType(source, R.id.lv_users, "field 'lvUsers'", ListView.class);
    target.txtNoBlockedUser = Utils.findRequiredViewAsType(source, R.id.txt_no_blocked_user, "field 'txtNoBlockedUser'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersActivity target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBlockedUsers = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.lvUsers = null;
    target.txtNoBlockedUser = null;
  }
}
