/*
 * Binds LandingActivity's view fields to views in its inflated layout by resource id, and later
 * clears them. The single-argument constructor takes the window's decor view as the search root
 * and hands off to the two-argument constructor. That constructor looks up each id under the root,
 * checks the view's class, and writes the result straight into a field of the activity. The only
 * state kept here is the activity reference in target: the constructor sets it, and unbind nulls
 * it before nulling every field that was assigned. Build the binding only after the activity's
 * content view is in place, and call unbind at most once.
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.CirclePageIndicator;
import com.app.oryxre_provider.customviews.RegularTextView;
import com.uber.sdk.android.rides.RideRequestButton;

/**
 * Implements the Butter Knife Unbinder contract. Whoever keeps this object calls unbind once, when
 * the activity should stop holding its views.
 */
public class LandingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are written. It is non-null from construction until unbind and
   * null afterwards, and that null is how a repeated unbind is detected.
   */
  private LandingActivity target;

  /**
   * Entry point for an activity. Searching from the decor view covers the whole window, including
   * the content view set by setContentView. If no content has been set yet, the required lookups
   * below find nothing and throw.
   */
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below searches under source for one id. A missing id, or a view of the wrong
   * class, raises IllegalStateException with the quoted field description in its message, and the
   * constructor does not return. Fields assigned before the failing lookup keep their views.
   */
  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    // Stored before any lookup so unbind can reach the activity. Each field is written by name
    // from this class, so none of them can be private in LandingActivity.
    this.target = target;

    // The class passed last is the type the found view is cast to. The layout must put that class,
    // or a subclass of it, at the id, or binding fails here at startup instead of at first use.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.imgNav = Utils.findRequiredViewAsType(source, R.id.img_nav, "field 'imgNav'", ImageView.class);
    // The field and id names differ (txtLandingHeader against txt_landing_heading). What must
    // match is the id in R and the field name in the activity, not each other.
    target.txtLandingHeader = Utils.findRequiredViewAsType(source, R.id.txt_landing_heading, "field 'txtLandingHeader'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.imgChangeMapView = Utils.findRequiredViewAsType(source, R.id.img_change_map_view, "field 'imgChangeMapView'", ImageView.class);
    target.imgOtherService = Utils.findRequiredViewAsType(source, R.id.img_other_service, "field 'imgOtherService'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.txtEditInvisible = Utils.findRequiredViewAsType(source, R.id.txt_edit_invisible, "field 'txtEditInvisible'", TextView.class);
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.img_profile_pic, "field 'imgProfilePic'", ImageView.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTapToSee = Utils.findRequiredViewAsType(source, R.id.txt_tap_to_see, "field 'txtTapToSee'", TextView.class);
    // Only the reference is taken. No child views are added to or removed from this container
    // here.
    target.llItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'llItems'", LinearLayout.class);
    // From here down to txtSettings, the bindings come in trios: an outer LinearLayout, an inner
    // LinearLayout and a TextView. Adding another trio means adding its three ids to the layout
    // and three matching lines both here and in unbind.
    target.llHomeOuter = Utils.findRequiredViewAsType(source, R.id.ll_home_outer, "field 'llHomeOuter'", LinearLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.llHistoryOuter = Utils.findRequiredViewAsType(source, R.id.ll_history_outer, "field 'llHistoryOuter'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txtHistory'", TextView.class);
    target.llMyMoneyOuter = Utils.findRequiredViewAsType(source, R.id.ll_my_money_outer, "field 'llMyMoneyOuter'", LinearLayout.class);
    target.llMyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
    target.txtMyMoney = Utils.findRequiredViewAsType(source, R.id.txt_my_money, "field 'txtMyMoney'", TextView.class);
    target.llPaymentsOuter = Utils.findRequiredViewAsType(source, R.id.ll_payments_outer, "field 'llPaymentsOuter'", LinearLayout.class);
    target.llPayments = Utils.findRequiredViewAsType(source, R.id.ll_payments, "field 'llPayments'", LinearLayout.class);
    target.txtPayments = Utils.findRequiredViewAsType(source, R.id.txt_payments, "field 'txtPayments'", TextView.class);
    target.llTargetsOuter = Utils.findRequiredViewAsType(source, R.id.ll_targets_outer, "field 'llTargetsOuter'", LinearLayout.class);
    target.llTargets = Utils.findRequiredViewAsType(source, R.id.ll_targets, "field 'llTargets'", LinearLayout.class);
    target.txtTargets = Utils.findRequiredViewAsType(source, R.id.txt_targets, "field 'txtTargets'", TextView.class);
    target.llTellFriendOuter = Utils.findRequiredViewAsType(source, R.id.ll_tell_a_friend_outer, "field 'llTellFriendOuter'", LinearLayout.class);
    target.llTellFriend = Utils.findRequiredViewAsType(source, R.id.ll_tell_a_friend, "field 'llTellFriend'", LinearLayout.class);
    target.txtTellFriend = Utils.findRequiredViewAsType(source, R.id.txt_tell_a_friend, "field 'txtTellFriend'", TextView.class);
    target.llSettingsOuter = Utils.findRequiredViewAsType(source, R.id.ll_settings_outer, "field 'llSettingsOuter'", LinearLayout.class);
    target.llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    target.txtSettings = Utils.findRequiredViewAsType(source, R.id.txt_settings, "field 'txtSettings'", TextView.class);
    // Another group of bindings starts here. Visibility or text is not set by this class for any
    // of them, so the layout's initial state stays until the activity changes it.
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.imgCloseTip = Utils.findRequiredViewAsType(source, R.id.img_close_tip, "field 'imgCloseTip'", ImageView.class);
    target.llTipText = Utils.findRequiredViewAsType(source, R.id.ll_tip_text, "field 'llTipText'", LinearLayout.class);
    target.txtWelcome = Utils.findRequiredViewAsType(source, R.id.txt_welcome, "field 'txtWelcome'", TextView.class);
    target.txtNameTip = Utils.findRequiredViewAsType(source, R.id.txt_name_tip, "field 'txtNameTip'", TextView.class);
    target.txtMessageTip = Utils.findRequiredViewAsType(source, R.id.txt_message_tip, "field 'txtMessageTip'", TextView.class);
    target.llNotVerified = Utils.findRequiredViewAsType(source, R.id.ll_not_verified, "field 'llNotVerified'", LinearLayout.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.llAvailable = Utils.findRequiredViewAsType(source, R.id.ll_available, "field 'llAvailable'", LinearLayout.class);
    target.llAvailableInner = Utils.findRequiredViewAsType(source, R.id.ll_available_inner, "field 'llAvailableInner'", LinearLayout.class);
    target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txt_available, "field 'txtAvailable'", TextView.class);
    target.imgToggle = Utils.findRequiredViewAsType(source, R.id.img_toggle, "field 'imgToggle'", ImageView.class);
    target.llMarkerHeading = Utils.findRequiredViewAsType(source, R.id.ll_marker_heading, "field 'llMarkerHeading'", LinearLayout.class);
    target.txtMarkerHeading = Utils.findRequiredViewAsType(source, R.id.txt_marker_heading, "field 'txtMarkerHeading'", TextView.class);
    // The first of two CoordinatorLayout fields. The other, coordinatorActiveJob, is bound further
    // down from its own id.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.llJobDetail = Utils.findRequiredViewAsType(source, R.id.ll_job_detail, "field 'llJobDetail'", LinearLayout.class);
    target.llUserDetail = Utils.findRequiredViewAsType(source, R.id.ll_user_detail, "field 'llUserDetail'", LinearLayout.class);
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    // Typed as RatingBar. The id uses a rating_bar prefix, while the field uses rb.
    target.rbUserRating = Utils.findRequiredViewAsType(source, R.id.rating_bar_user_rating, "field 'rbUserRating'", RatingBar.class);
    target.txtUserRating = Utils.findRequiredViewAsType(source, R.id.txt_user_rating, "field 'txtUserRating'", TextView.class);
    target.txtPaymentType = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'txtPaymentType'", TextView.class);
    // This id is spelled with a capital S (txt_Service_name). Resource ids are case-sensitive, so
    // the layout must use exactly this spelling.
    target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txt_Service_name, "field 'txtServiceName'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.llPerHourPrice = Utils.findRequiredViewAsType(source, R.id.ll_per_hour_price, "field 'llPerHourPrice'", LinearLayout.class);
    target.txtPerHourPrice = Utils.findRequiredViewAsType(source, R.id.txt_per_hour_price, "field 'txtPerHourPrice'", TextView.class);
    target.txtPerHourPriceValue = Utils.findRequiredViewAsType(source, R.id.txt_per_hour_price_value, "field 'txtPerHourPriceValue'", TextView.class);
    target.txtMyEarning = Utils.findRequiredViewAsType(source, R.id.txt_my_earning, "field 'txtMyEarning'", TextView.class);
    // The field name ends in Value, but the id ends in amount. Both must be kept as written when
    // renaming.
    target.txtMyEarningValue = Utils.findRequiredViewAsType(source, R.id.txt_my_earning_amount, "field 'txtMyEarningValue'", TextView.class);
    target.llEta = Utils.findRequiredViewAsType(source, R.id.ll_eta, "field 'llEta'", LinearLayout.class);
    target.txtEta = Utils.findRequiredViewAsType(source, R.id.txt_eta, "field 'txtEta'", TextView.class);
    // Bound as ProgressBar. Its progress and visibility are not touched here.
    target.pbGettingEta = Utils.findRequiredViewAsType(source, R.id.pb_getting_eta, "field 'pbGettingEta'", ProgressBar.class);
    target.txtEtaValue = Utils.findRequiredViewAsType(source, R.id.txt_eta_value, "field 'txtEtaValue'", TextView.class);
    target.txtRouteStatus = Utils.findRequiredViewAsType(source, R.id.txt_route_status, "field 'txtRouteStatus'", TextView.class);
    // A plain View lookup with no cast, so any widget class at v_notes passes. The same holds for
    // viewAddressDivider, vLine, vNotesActive and viewActiveuserAddressDivider below. These fields
    // only give View-level access.
    target.vNotes = Utils.findRequiredView(source, R.id.v_notes, "field 'vNotes'");
    target.llJobDesc = Utils.findRequiredViewAsType(source, R.id.ll_job_desc, "field 'llJobDesc'", LinearLayout.class);
    // txtNotes is bound from the singular id txt_note. txtNotesActive below has the same mismatch
    // with txt_note_active.
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNotes'", TextView.class);
    target.txtJobDesc = Utils.findRequiredViewAsType(source, R.id.txt_job_desc, "field 'txtJobDesc'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.txtUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'txtUserAddress'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
    target.viewAddressDivider = Utils.findRequiredView(source, R.id.view_address_divider, "field 'viewAddressDivider'");
    target.txtAdditionalAddressHeading = Utils.findRequiredViewAsType(source, R.id.txt_additional_address_heading, "field 'txtAdditionalAddressHeading'", TextView.class);
    target.txtAdditionalAddress = Utils.findRequiredViewAsType(source, R.id.txt_additional_address, "field 'txtAdditionalAddress'", TextView.class);
    // Only the RecyclerView reference is bound here. No adapter or layout manager is attached by
    // this class.
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtSendFixPrice = Utils.findRequiredViewAsType(source, R.id.txt_send_fix_price, "field 'txtSendFixPrice'", TextView.class);
    target.llStartJob = Utils.findRequiredViewAsType(source, R.id.ll_start_job, "field 'llStartJob'", LinearLayout.class);
    target.txtStartJob = Utils.findRequiredViewAsType(source, R.id.txt_start_job, "field 'txtStartJob'", TextView.class);
    target.llNavigate = Utils.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    // Typed as the ride request button class from the rides SDK. The layout must use that SDK
    // widget at uber_button, and a plain Button there would fail the cast.
    target.uberButton = Utils.findRequiredViewAsType(source, R.id.uber_button, "field 'uberButton'", RideRequestButton.class);
    target.txtNevigation = Utils.findRequiredViewAsType(source, R.id.txt_nevigation, "field 'txtNevigation'", TextView.class);
    target.txtUber = Utils.findRequiredViewAsType(source, R.id.txt_uber, "field 'txtUber'", TextView.class);
    // A second CoordinatorLayout tree starts here. Many of its ids mirror earlier ones with an
    // active segment, for example txt_active_user_name beside txt_user_name. Each pair is two
    // separate views, and both ids must exist in the layout.
    target.coordinatorActiveJob = Utils.findRequiredViewAsType(source, R.id.coordinator_active_job, "field 'coordinatorActiveJob'", CoordinatorLayout.class);
    target.llActiveJobDetail = Utils.findRequiredViewAsType(source, R.id.ll_active_job_detail, "field 'llActiveJobDetail'", LinearLayout.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.txtActiveJob = Utils.findRequiredViewAsType(source, R.id.txt_active_job, "field 'txtActiveJob'", TextView.class);
    // Bound as Chronometer. It is not started, stopped or given a base time here.
    target.chronoTimer = Utils.findRequiredViewAsType(source, R.id.chrono_timer, "field 'chronoTimer'", Chronometer.class);
    target.txtCalculateTime = Utils.findRequiredViewAsType(source, R.id.txt_calculate_time, "field 'txtCalculateTime'", TextView.class);
    target.llActiveUserDetail = Utils.findRequiredViewAsType(source, R.id.ll_active_user_detail, "field 'llActiveUserDetail'", LinearLayout.class);
    target.imgActiveUserPic = Utils.findRequiredViewAsType(source, R.id.img_active_user_pic, "field 'imgActiveUserPic'", ImageView.class);
    target.txtActiveUserName = Utils.findRequiredViewAsType(source, R.id.txt_active_user_name, "field 'txtActiveUserName'", TextView.class);
    target.txtActiveUserCategory = Utils.findRequiredViewAsType(source, R.id.txt_active_user_category, "field 'txtActiveUserCategory'", TextView.class);
    target.rbActiveUserRating = Utils.findRequiredViewAsType(source, R.id.rating_bar_active_user_rating, "field 'rbActiveUserRating'", RatingBar.class);
    // This id, txt_user_active_user_rating, breaks the txt_active_user_ prefix its neighbours use.
    // Copy it exactly when editing the layout.
    target.txtActiveUserUserRating = Utils.findRequiredViewAsType(source, R.id.txt_user_active_user_rating, "field 'txtActiveUserUserRating'", TextView.class);
    target.txtActiveUserPaymentType = Utils.findRequiredViewAsType(source, R.id.txt_active_user_payment_type, "field 'txtActiveUserPaymentType'", TextView.class);
    // The field spelling imgActivieUserCall must match the activity's declaration, because this
    // line writes the field by that exact name.
    target.imgActivieUserCall = Utils.findRequiredViewAsType(source, R.id.img_active_user_call, "field 'imgActivieUserCall'", ImageView.class);
    target.vNotesActive = Utils.findRequiredView(source, R.id.v_notes_active, "field 'vNotesActive'");
    target.llJobDescActive = Utils.findRequiredViewAsType(source, R.id.ll_job_desc_active, "field 'llJobDescActive'", LinearLayout.class);
    target.txtNotesActive = Utils.findRequiredViewAsType(source, R.id.txt_note_active, "field 'txtNotesActive'", TextView.class);
    target.txtJobDescActive = Utils.findRequiredViewAsType(source, R.id.txt_job_desc_active, "field 'txtJobDescActive'", TextView.class);
    target.llAddressActive = Utils.findRequiredViewAsType(source, R.id.ll_address_active, "field 'llAddressActive'", LinearLayout.class);
    target.txtActiveUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_active_user_address, "field 'txtActiveUserAddress'", TextView.class);
    target.imgInfoActive = Utils.findRequiredViewAsType(source, R.id.img_info_active, "field 'imgInfoActive'", ImageView.class);
    // Another untyped lookup. Note the lower-case u in the field name
    // viewActiveuserAddressDivider, unlike the id, which has separate words.
    target.viewActiveuserAddressDivider = Utils.findRequiredView(source, R.id.view_active_user_address_divider, "field 'viewActiveuserAddressDivider'");
    target.txtActiveUserAdditionalAddressHeading = Utils.findRequiredViewAsType(source, R.id.txt_active_user_additional_address_heading, "field 'txtActiveUserAdditionalAddressHeading'", TextView.class);
    target.txtActiveUserAdditionalAddress = Utils.findRequiredViewAsType(source, R.id.txt_active_user_additional_address, "field 'txtActiveUserAdditionalAddress'", TextView.class);
    target.txtActiveCancel = Utils.findRequiredViewAsType(source, R.id.txt_active_cancel, "field 'txtActiveCancel'", TextView.class);
    // The field is txtActiveuserSendFixPrice, with a lower-case u. It is bound from
    // txt_active_user_send_fix_price.
    target.txtActiveuserSendFixPrice = Utils.findRequiredViewAsType(source, R.id.txt_active_user_send_fix_price, "field 'txtActiveuserSendFixPrice'", TextView.class);
    target.llJobDone = Utils.findRequiredViewAsType(source, R.id.ll_job_done, "field 'llJobDone'", LinearLayout.class);
    target.txtJobDone = Utils.findRequiredViewAsType(source, R.id.txt_job_done, "field 'txtJobDone'", TextView.class);
    target.llAddBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_add_bank_account, "field 'llAddBankAccount'", LinearLayout.class);
    // Both bank-related text fields come from ids whose names differ from the fields. txtAddBank
    // uses textview_add_bank, and txtAddBankMsg on the next line uses txt_add_bank_alert.
    target.txtAddBank = Utils.findRequiredViewAsType(source, R.id.textview_add_bank, "field 'txtAddBank'", TextView.class);
    target.txtAddBankMsg = Utils.findRequiredViewAsType(source, R.id.txt_add_bank_alert, "field 'txtAddBankMsg'", TextView.class);
    target.llHowItWorks = Utils.findRequiredViewAsType(source, R.id.ll_how_it_works, "field 'llHowItWorks'", LinearLayout.class);
    target.llVpTxt = Utils.findRequiredViewAsType(source, R.id.ll_vp_txt, "field 'llVpTxt'", LinearLayout.class);
    target.txtHow = Utils.findRequiredViewAsType(source, R.id.txt_how, "field 'txtHow'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    // CirclePageIndicator is a class in this app's customviews package. The layout must reference
    // that class at the indicator id, or the type check fails.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CirclePageIndicator.class);
    // The field viewPager comes from the id vpager. Only the reference is bound: no adapter is set
    // here, and the indicator above is not connected to this pager here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'viewPager'", ViewPager.class);
    // Another outer LinearLayout, inner LinearLayout and TextView trio, like the earlier ones. Its
    // lines in unbind are likewise near the end.
    target.llPayoutsOuter = Utils.findRequiredViewAsType(source, R.id.ll_payouts_outer, "field 'llPayoutsOuter'", LinearLayout.class);
    target.llPayouts = Utils.findRequiredViewAsType(source, R.id.ll_payouts, "field 'llPayouts'", LinearLayout.class);
    target.txtPayouts = Utils.findRequiredViewAsType(source, R.id.txt_payouts, "field 'txtPayouts'", TextView.class);
    // Typed as RegularTextView, not TextView. A plain TextView at txt_version_name would fail the
    // type check even though it shows text the same way.
    target.txtVersionNAme = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionNAme'", RegularTextView.class);
  }

  /**
   * Drops the activity's references to the views bound above. After this returns, every field this
   * binding set is null, so any code that reads those fields afterwards gets null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared first while the activity is still
    // reachable for the writes below.
    LandingActivity target = this.target;
    // A second call finds target null and throws. Each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes. From this point on, this binding no longer refers to the
    // activity.
    this.target = null;

    // Fields are nulled in the same order the constructor bound them, one line per binding. A
    // field added to the constructor needs a matching line here, or the activity keeps that view
    // after unbind.
    target.mDrawerLayout = null;
    target.imgNav = null;
    target.txtLandingHeader = null;
    target.txtAddress = null;
    target.imgChangeMapView = null;
    target.imgOtherService = null;
    target.llHeader = null;
    target.txtEditInvisible = null;
    target.imgProfilePic = null;
    target.txtEdit = null;
    target.txtName = null;
    target.txtTapToSee = null;
    target.llItems = null;
    target.llHomeOuter = null;
    target.llHome = null;
    target.txtHome = null;
    target.llHistoryOuter = null;
    target.llHistory = null;
    target.txtHistory = null;
    target.llMyMoneyOuter = null;
    target.llMyMoney = null;
    target.txtMyMoney = null;
    target.llPaymentsOuter = null;
    target.llPayments = null;
    target.txtPayments = null;
    target.llTargetsOuter = null;
    target.llTargets = null;
    target.txtTargets = null;
    target.llTellFriendOuter = null;
    target.llTellFriend = null;
    target.txtTellFriend = null;
    target.llSettingsOuter = null;
    target.llSettings = null;
    target.txtSettings = null;
    // The lines from here through txtMarkerHeading clear the bindings that came after the trios,
    // in the constructor's order.
    target.llTip = null;
    target.imgCloseTip = null;
    target.llTipText = null;
    target.txtWelcome = null;
    target.txtNameTip = null;
    target.txtMessageTip = null;
    target.llNotVerified = null;
    target.txtInfo = null;
    target.llAvailable = null;
    target.llAvailableInner = null;
    target.txtAvailable = null;
    target.imgToggle = null;
    target.llMarkerHeading = null;
    target.txtMarkerHeading = null;
    target.coordinator = null;
    target.llJobDetail = null;
    target.llUserDetail = null;
    target.imgUserPic = null;
    target.txtUserName = null;
    target.txtCategory = null;
    target.rbUserRating = null;
    target.txtUserRating = null;
    target.txtPaymentType = null;
    target.txtServiceName = null;
    target.imgCall = null;
    target.llPerHourPrice = null;
    target.txtPerHourPrice = null;
    target.txtPerHourPriceValue = null;
    target.txtMyEarning = null;
    target.txtMyEarningValue = null;
    target.llEta = null;
    target.txtEta = null;
    target.pbGettingEta = null;
    target.txtEtaValue = null;
    target.txtRouteStatus = null;
    // Untyped View fields such as this one are cleared the same way as the typed ones.
    target.vNotes = null;
    target.llJobDesc = null;
    target.txtNotes = null;
    target.txtJobDesc = null;
    target.llAddress = null;
    target.txtUserAddress = null;
    target.imgInfo = null;
    target.viewAddressDivider = null;
    target.txtAdditionalAddressHeading = null;
    target.txtAdditionalAddress = null;
    target.rvMedia = null;
    target.vLine = null;
    target.txtCancel = null;
    target.txtSendFixPrice = null;
    target.llStartJob = null;
    target.txtStartJob = null;
    target.llNavigate = null;
    // Clearing the field leaves the SDK button itself unchanged. Only the activity's reference to
    // it is dropped.
    target.uberButton = null;
    target.txtNevigation = null;
    target.txtUber = null;
    // Clearing for the second CoordinatorLayout tree starts here and follows the same order as its
    // lookups.
    target.coordinatorActiveJob = null;
    target.llActiveJobDetail = null;
    target.llTimer = null;
    target.txtActiveJob = null;
    target.chronoTimer = null;
    target.txtCalculateTime = null;
    target.llActiveUserDetail = null;
    target.imgActiveUserPic = null;
    target.txtActiveUserName = null;
    target.txtActiveUserCategory = null;
    target.rbActiveUserRating = null;
    target.txtActiveUserUserRating = null;
    target.txtActiveUserPaymentType = null;
    target.imgActivieUserCall = null;
    target.vNotesActive = null;
    target.llJobDescActive = null;
    target.txtNotesActive = null;
    target.txtJobDescActive = null;
    target.llAddressActive = null;
    target.txtActiveUserAddress = null;
    target.imgInfoActive = null;
    target.viewActiveuserAddressDivider = null;
    target.txtActiveUserAdditionalAddressHeading = null;
    target.txtActiveUserAdditionalAddress = null;
    target.txtActiveCancel = null;
    target.txtActiveuserSendFixPrice = null;
    target.llJobDone = null;
    target.txtJobDone = null;
    target.llAddBankAccount = null;
    target.txtAddBank = null;
    target.txtAddBankMsg = null;
    target.llHowItWorks = null;
    target.llVpTxt = null;
    target.txtHow = null;
    target.txtNext = null;
    // The indicator and pager are cleared separately. Neither line touches any link between them.
    target.circleIndicator = null;
    target.viewPager = null;
    target.llPayoutsOuter = null;
    target.llPayouts = null;
    target.txtPayouts = null;
    // The last binding is cleared here. None of the views are changed; only the activity's
    // references to them are removed.
    target.txtVersionNAme = null;
  }
}
