/*
 * Connects each view field of SettingActivity to a view looked up by resource id, and later drops
 * those references. The constructors fill the activity's fields in one pass from a root view;
 * unbind then sets every one of those fields back to null. The binding holds its own reference to
 * the activity only between these two steps, and that reference also guards against unbinding
 * twice. A field added to the activity and bound here must be assigned in the constructor and also
 * cleared in unbind.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and null afterwards to mark
   * the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * Searches the activity's window decor view, so the activity's layout must already be in the
   * window before this runs, or the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field from a view found under source by id. The quoted field text is what Butter
   * Knife puts in the exception it throws when a required view is absent or has another type.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", Toolbar.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
    target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'txtChangePassword'", TextView.class);
    // Stored as a plain View with no type check, so a view of any class with this id is accepted.
    target.vChangePassword = Utils.findRequiredView(source, R.id.v_change_password, "field 'vChangePassword'");
    target.llNotifications = Utils.findRequiredViewAsType(source, R.id.ll_notifications, "field 'llNotifications'", LinearLayout.class);
    target.txtNotifications = Utils.findRequiredViewAsType(source, R.id.txt_notifications, "field 'txtNotifications'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.llEmailNotifications = Utils.findRequiredViewAsType(source, R.id.ll_email_notifications, "field 'llEmailNotifications'", LinearLayout.class);
    target.txtEmailNotifications = Utils.findRequiredViewAsType(source, R.id.txt_email_notifications, "field 'txtEmailNotifications'", TextView.class);
    target.imgEmailNotification = Utils.findRequiredViewAsType(source, R.id.img_email_notification, "field 'imgEmailNotification'", ImageView.class);
    target.txtEnableSecurity = Utils.findRequiredViewAsType(source, R.id.txt_enable_security, "field 'txtEnableSecurity'", TextView.class);
    target.llTurnPattern = Utils.findRequiredViewAsType(source, R.id.ll_turn_pattern, "field 'llTurnPattern'", LinearLayout.class);
    target.txtTurnPattern = Utils.findRequiredViewAsType(source, R.id.txt_turn_pattern, "field 'txtTurnPattern'", TextView.class);
    target.imgTurnPattern = Utils.findRequiredViewAsType(source, R.id.img_turn_pattern, "field 'imgTurnPattern'", ImageView.class);
    target.txtChangePattern = Utils.findRequiredViewAsType(source, R.id.txt_change_pattern, "field 'txtChangePattern'", TextView.class);
    target.txtChangePatternMessage = Utils.findRequiredViewAsType(source, R.id.txt_change_pattern_message, "field 'txtChangePatternMessage'", TextView.class);
    target.llBlockedUsers = Utils.findRequiredViewAsType(source, R.id.ll_blocked_users, "field 'llBlockedUsers'", LinearLayout.class);
    target.txtBlockedUsers = Utils.findRequiredViewAsType(source, R.id.txt_blocked_users, "field 'txtBlockedUsers'", TextView.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txtAbout'", TextView.class);
    target.llTermCondition = Utils.findRequiredViewAsType(source, R.id.ll_term_condition, "field 'llTermCondition'", LinearLayout.class);
    target.txtTermCondition = Utils.findRequiredViewAsType(source, R.id.txt_term_condition, "field 'txtTermCondition'", TextView.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txt_privacy_policy, "field 'txtPrivacyPolicy'", TextView.class);
    target.llSendFeedback = Utils.findRequiredViewAsType(source, R.id.ll_send_feedback, "field 'llSendFeedback'", LinearLayout.class);
    target.txtSendFeedback = Utils.findRequiredViewAsType(source, R.id.txt_send_feedback, "field 'txtSendFeedback'", TextView.class);
    target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txtLogout'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    // These two fields keep the underscore names the activity declares them with; renaming either
    // one there means renaming it here in both places.
    target.ll_change_language = Utils.findRequiredViewAsType(source, R.id.ll_change_language, "field 'll_change_language'", LinearLayout.class);
    target.txt_change_language = Utils.findRequiredViewAsType(source, R.id.txt_change_language, "field 'txt_change_language'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local so the fields can still be cleared after the binding's own
    // reference is dropped.
    SettingActivity target = this.target;
    // A second call finds target null and throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of these views, so code that touches them
    // after unbind sees null.
    target.toolbarSetting = null;
    target.txtHeading = null;
    target.llOuter = null;
    target.llChangePassword = null;
    target.txtChangePassword = null;
    target.vChangePassword = null;
    target.llNotifications = null;
    target.txtNotifications = null;
    target.imgNotification = null;
    target.llEmailNotifications = null;
    target.txtEmailNotifications = null;
    target.imgEmailNotification = null;
    target.txtEnableSecurity = null;
    target.llTurnPattern = null;
    target.txtTurnPattern = null;
    target.imgTurnPattern = null;
    target.txtChangePattern = null;
    target.txtChangePatternMessage = null;
    target.llBlockedUsers = null;
    target.txtBlockedUsers = null;
    target.llAbout = null;
    target.txtAbout = null;
    target.llTermCondition = null;
    target.txtTermCondition = null;
    target.llPrivacyPolicy = null;
    target.txtPrivacyPolicy = null;
    target.llSendFeedback = null;
    target.txtSendFeedback = null;
    target.txtLogout = null;
    target.txtVersion = null;
    target.ll_change_language = null;
    target.txt_change_language = null;
  }
}
