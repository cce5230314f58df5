/*
 * Renders the provider's home from the active-job reply and drives the active job from acceptance
 * to payment. hitActiveJob runs on every resume, on each broadcast in ACTIONS and after returning
 * screens. Its reply goes to showData, which stores profile values in utils and sets availability.
 * It then picks one of four states from mJob: no job, ended job (status "4"), accepted or near-by
 * job, or started job (status "3"). nextJobStep and cancelJob call the server and, on success,
 * fetch the active job again instead of editing the cards.
 */
package com.app.oryxre_provider.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.oryxre_provider.ChatModule.ChatActivity;
import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.MediaAdapter;
import com.app.oryxre_provider.customviews.CirclePageIndicator;
import com.app.oryxre_provider.customviews.CircleTransform;
import com.app.oryxre_provider.customviews.RegularTextView;
import com.app.oryxre_provider.dialogs.FixedPriceDialog;
import com.app.oryxre_provider.fragments.LandingTipFragment;
import com.app.oryxre_provider.model.DefaultModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.model.LandingApiModel;
import com.app.oryxre_provider.model.RouteEtaModel;
import com.app.oryxre_provider.model.StartJobModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.services.GetJobs;
import com.app.oryxre_provider.services.LocationUpdate;
import com.app.oryxre_provider.utils.Consts;
import com.squareup.picasso.Picasso;
import com.uber.sdk.android.rides.RideRequestButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a provider with a finished profile: drawer, availability toggle, banners, tips and the
 * active job (accepted, near by, started) from users/get_active_job.
 */
public class LandingActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.img_nav)
    ImageView imgNav;
    @BindView(R.id.txt_landing_heading)
    TextView txtLandingHeader;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.img_change_map_view)
    ImageView imgChangeMapView;
    @BindView(R.id.img_other_service)
    ImageView imgOtherService;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.txt_edit_invisible)
    TextView txtEditInvisible;
    @BindView(R.id.img_profile_pic)
    ImageView imgProfilePic;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_tap_to_see)
    TextView txtTapToSee;
    @BindView(R.id.ll_items)
    LinearLayout llItems;
    @BindView(R.id.ll_home_outer)
    LinearLayout llHomeOuter;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.ll_history_outer)
    LinearLayout llHistoryOuter;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.txt_history)
    TextView txtHistory;
    @BindView(R.id.ll_my_money_outer)
    LinearLayout llMyMoneyOuter;
    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;
    @BindView(R.id.txt_my_money)
    TextView txtMyMoney;
    @BindView(R.id.ll_payments_outer)
    LinearLayout llPaymentsOuter;
    @BindView(R.id.ll_payments)
    LinearLayout llPayments;
    @BindView(R.id.txt_payments)
    TextView txtPayments;
    @BindView(R.id.ll_targets_outer)
    LinearLayout llTargetsOuter;
    @BindView(R.id.ll_targets)
    LinearLayout llTargets;
    @BindView(R.id.txt_targets)
    TextView txtTargets;
    @BindView(R.id.ll_tell_a_friend_outer)
    LinearLayout llTellFriendOuter;
    @BindView(R.id.ll_tell_a_friend)
    LinearLayout llTellFriend;
    @BindView(R.id.txt_tell_a_friend)
    TextView txtTellFriend;
    @BindView(R.id.ll_settings_outer)
    LinearLayout llSettingsOuter;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;
    @BindView(R.id.txt_settings)
    TextView txtSettings;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.img_close_tip)
    ImageView imgCloseTip;
    @BindView(R.id.ll_tip_text)
    LinearLayout llTipText;
    @BindView(R.id.txt_welcome)
    TextView txtWelcome;
    @BindView(R.id.txt_name_tip)
    TextView txtNameTip;
    @BindView(R.id.txt_message_tip)
    TextView txtMessageTip;
    @BindView(R.id.ll_not_verified)
    LinearLayout llNotVerified;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.ll_available)
    LinearLayout llAvailable;
    @BindView(R.id.ll_available_inner)
    LinearLayout llAvailableInner;
    @BindView(R.id.txt_available)
    TextView txtAvailable;
    @BindView(R.id.img_toggle)
    ImageView imgToggle;
    @BindView(R.id.ll_marker_heading)
    LinearLayout llMarkerHeading;
    @BindView(R.id.txt_marker_heading)
    TextView txtMarkerHeading;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.ll_job_detail)
    LinearLayout llJobDetail;
    @BindView(R.id.ll_user_detail)
    LinearLayout llUserDetail;
    @BindView(R.id.img_user_pic)
    ImageView imgUserPic;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.rating_bar_user_rating)
    RatingBar rbUserRating;
    @BindView(R.id.txt_user_rating)
    TextView txtUserRating;
    @BindView(R.id.txt_payment_type)
    TextView txtPaymentType;
    @BindView(R.id.txt_Service_name)
    TextView txtServiceName;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.ll_per_hour_price)
    LinearLayout llPerHourPrice;
    @BindView(R.id.txt_per_hour_price)
    TextView txtPerHourPrice;
    @BindView(R.id.txt_per_hour_price_value)
    TextView txtPerHourPriceValue;
    @BindView(R.id.txt_my_earning)
    TextView txtMyEarning;
    @BindView(R.id.txt_my_earning_amount)
    TextView txtMyEarningValue;
    @BindView(R.id.ll_eta)
    LinearLayout llEta;
    @BindView(R.id.txt_eta)
    TextView txtEta;
    @BindView(R.id.pb_getting_eta)
    ProgressBar pbGettingEta;
    @BindView(R.id.txt_eta_value)
    TextView txtEtaValue;
    @BindView(R.id.txt_route_status)
    TextView txtRouteStatus;
    @BindView(R.id.v_notes)
    View vNotes;
    @BindView(R.id.ll_job_desc)
    LinearLayout llJobDesc;
    @BindView(R.id.txt_note)
    TextView txtNotes;
    @BindView(R.id.txt_job_desc)
    TextView txtJobDesc;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.txt_user_address)
    TextView txtUserAddress;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.view_address_divider)
    View viewAddressDivider;
    @BindView(R.id.txt_additional_address_heading)
    TextView txtAdditionalAddressHeading;
    @BindView(R.id.txt_additional_address)
    TextView txtAdditionalAddress;
    @BindView(R.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_send_fix_price)
    TextView txtSendFixPrice;
    @BindView(R.id.ll_start_job)
    LinearLayout llStartJob;
    @BindView(R.id.txt_start_job)
    TextView txtStartJob;
    @BindView(R.id.ll_navigate)
    LinearLayout llNavigate;
    @BindView(R.id.uber_button)
    RideRequestButton uberButton;
    @BindView(R.id.txt_nevigation)
    TextView txtNevigation;
    @BindView(R.id.txt_uber)
    TextView txtUber;
    @BindView(R.id.coordinator_active_job)
    CoordinatorLayout coordinatorActiveJob;
    @BindView(R.id.ll_active_job_detail)
    LinearLayout llActiveJobDetail;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.txt_active_job)
    TextView txtActiveJob;
    @BindView(R.id.chrono_timer)
    Chronometer chronoTimer;
    @BindView(R.id.txt_calculate_time)
    TextView txtCalculateTime;
    @BindView(R.id.ll_active_user_detail)
    LinearLayout llActiveUserDetail;
    @BindView(R.id.img_active_user_pic)
    ImageView imgActiveUserPic;
    @BindView(R.id.txt_active_user_name)
    TextView txtActiveUserName;
    @BindView(R.id.txt_active_user_category)
    TextView txtActiveUserCategory;
    @BindView(R.id.rating_bar_active_user_rating)
    RatingBar rbActiveUserRating;
    @BindView(R.id.txt_user_active_user_rating)
    TextView txtActiveUserUserRating;
    @BindView(R.id.txt_active_user_payment_type)
    TextView txtActiveUserPaymentType;
    @BindView(R.id.img_active_user_call)
    ImageView imgActivieUserCall;
    @BindView(R.id.v_notes_active)
    View vNotesActive;
    @BindView(R.id.ll_job_desc_active)
    LinearLayout llJobDescActive;
    @BindView(R.id.txt_note_active)
    TextView txtNotesActive;
    @BindView(R.id.txt_job_desc_active)
    TextView txtJobDescActive;
    @BindView(R.id.ll_address_active)
    LinearLayout llAddressActive;
    @BindView(R.id.txt_active_user_address)
    TextView txtActiveUserAddress;
    @BindView(R.id.img_info_active)
    ImageView imgInfoActive;
    @BindView(R.id.view_active_user_address_divider)
    View viewActiveuserAddressDivider;
    @BindView(R.id.txt_active_user_additional_address_heading)
    TextView txtActiveUserAdditionalAddressHeading;
    @BindView(R.id.txt_active_user_additional_address)
    TextView txtActiveUserAdditionalAddress;
    @BindView(R.id.txt_active_cancel)
    TextView txtActiveCancel;
    @BindView(R.id.txt_active_user_send_fix_price)
    TextView txtActiveuserSendFixPrice;
    @BindView(R.id.ll_job_done)
    LinearLayout llJobDone;
    @BindView(R.id.txt_job_done)
    TextView txtJobDone;
    @BindView(R.id.ll_add_bank_account)
    LinearLayout llAddBankAccount;
    @BindView(R.id.textview_add_bank)
    TextView txtAddBank;
    @BindView(R.id.txt_add_bank_alert)
    TextView txtAddBankMsg;
    @BindView(R.id.ll_how_it_works)
    LinearLayout llHowItWorks;
    @BindView(R.id.ll_vp_txt)
    LinearLayout llVpTxt;
    @BindView(R.id.txt_how)
    TextView txtHow;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.indicator)
    CirclePageIndicator circleIndicator;
    @BindView(R.id.vpager)
    ViewPager viewPager;
    @BindView(R.id.ll_payouts_outer)
    LinearLayout llPayoutsOuter;
    @BindView(R.id.ll_payouts)
    LinearLayout llPayouts;
    @BindView(R.id.txt_payouts)
    TextView txtPayouts;
    @BindView(R.id.txt_version_name)
    RegularTextView txtVersionNAme;

    /**
     * Request codes for startActivityForResult; only CANCEL_REASON has its own branch in
     * onActivityResult, the other results just refetch, and COLLECT_CASH serves every payment step
     * finishJob opens.
     */
    final int CANCEL_REASON = 11, FIXED_PRICE = 12, COLLECT_CASH = 13;
    /**
     * Local broadcast actions registered in onCreateStuff; each one makes mReceiver refetch the
     * active job, and duty_off and sp_block switch availability off first.
     */
    static final String[] ACTIONS = {"certificate_change_happen", "connected_to_user", "declined_bank_account",
            "document_verify", "duty_off", "duty_on", "fix_price_accepted", "fix_price_rejected", "job_completed_by_admin",
            "job_started_by_admin", "request_canceled", "sp_block", "sp_got_free_by_admin", "user_paid_job_amount",
            "verify_bank_account", "feedback_done", "account_added"};
    /**
     * Active job from the last successful reply; null before the first one or when the reply has
     * none, and every job button in onClick is skipped while it is null.
     */
    LandingApiModel.ResponseBean.ActiveJobBean mJob;
    /**
     * isAvailable mirrors the duty toggle as last set by setAvailable; mOpenChat holds a chat
     * request until showData knows the active job.
     */
    boolean isAvailable, mOpenChat;
    /**
     * Key of the last payment step opened, the job id followed by the activity class name.
     */
    String mFinishStep;

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("duty_off".equals(intent.getAction())) {
                setAvailable(false);
            } else if ("sp_block".equals(intent.getAction())) {
                setAvailable(false);
                // The block text comes from utils under block_message; showMessage skips it when
                // that is empty.
                showMessage("", utils.getString("block_message", ""));
            }
            // Runs for every registered action, including the two handled above.
            hitActiveJob();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_landing;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        // Cached name, version and photo show at once; showData replaces name and photo when the
        // reply arrives.
        txtName.setText(utils.getString("user_name", ""));
        txtVersionNAme.setText(utils.getString("version_name", ""));
        if (!TextUtils.isEmpty(utils.getString("user_image", ""))) {
            Picasso.with(this).load(utils.getString("user_image", "")).transform(new CircleTransform()).into(imgProfilePic);
        }
        // Horizontal strip for the job's images, filled by showData.
        rvMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Five tip pages; txtNext wraps with the same count, so both must change together.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LandingTipFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
        circleIndicator.setViewPager(viewPager);
        // Stays hidden once closed, since imgCloseTip stores false under tip_visibility.
        llTip.setVisibility(utils.getBoolean("tip_visibility", true) ? View.VISIBLE : View.GONE);
        txtNameTip.setText(utils.getString("user_name", ""));
    }

    @Override
    protected void initListener() {
        // Every click goes to onClick, which tells the views apart by identity; a view left out of
        // this array never reaches it.
        View[] views = {imgNav, txtEdit, imgProfilePic, llHome, llHistory, llMyMoney, llPayments, llTargets, llTellFriend,
                llSettings, llPayouts, imgCloseTip, llAvailable, imgToggle, imgCall, imgActivieUserCall, txtCancel,
                txtActiveCancel, txtSendFixPrice, txtActiveuserSendFixPrice, txtStartJob, txtJobDone, llAddBankAccount, txtNext, llNavigate};
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreateStuff() {
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        // Registered before handleExtras runs and unregistered in onDestroy, so broadcasts are
        // heard for the whole life of the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running screen, such as JobRequestsActivity's launch after an
        // accept, is handled like the first one.
        handleExtras(intent);
    }

    /**
     * Extras from pushes and other screens: a new request opens the request list, chat opens the
     * chat, anything carrying title/message is shown as an alert.
     */
    private void handleExtras(Intent intent) {
        // Only the presence of new_request counts, not its value; a chat request cannot open yet
        // because mJob may be unknown, so it waits for showData.
        if (intent.hasExtra("new_request")) {
            startActivity(new Intent(this, JobRequestsActivity.class));
        } else if (intent.getBooleanExtra("navigate_to_chat", false)) {
            mOpenChat = true;
        }
        // Checked separately, so an alert can come together with either branch above.
        if (intent.hasExtra("title") || intent.hasExtra("message")) {
            showMessage(intent.getStringExtra("title"), intent.getStringExtra("message"));
        }
    }

    private void showMessage(String title, String message) {
        // A title with no message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // landing_forground is cleared in onPause, but fourground stays true after this.
        utils.setBoolean("landing_forground", true);
        utils.setBoolean("fourground", true);
        // Refetches on every resume, which is also how changes made on other screens reach the
        // cards.
        hitActiveJob();
    }

    @Override
    protected void onPause() {
        super.onPause();
        utils.setBoolean("landing_forground", false);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private String token() {
        return utils.getString("access_token", "");
    }

    /**
     * Language code sent with each call, "en" when none is stored.
     */
    private String lang() {
        return utils.getString("current_language_code", "en");
    }

    /**
     * Common handling of an error body: "421" ends the session, else the message is shown.
     */
    private void onError(Response<?> response, com.app.oryxre_provider.model.BaseModel.ErrorBean error) {
        // A 429 takes precedence over any error body.
        if (response.code() == 429) {
            showApiLimitError();
        } else if (error != null) {
            // Code "421" leaves through moveToSplash instead of showing an alert.
            if ("421".equals(error.getCode())) {
                moveToSplash();
            } else {
                showAlert(llHome, error.getMessage());
            }
        } else {
            showAlert(llHome, getString(R.string.failed_to_connect_server));
        }
    }

    void hitActiveJob() {
        // Offline, nothing is requested and the current cards stay as they are.
        if (!connectedToInternet()) {
            showInternetAlert(llHome);
            return;
        }
        RetrofitClient.getInstance().getActiveJob(token(), utils.getString("refreshedToken", ""), "1",
                utils.getString("version_name", ""), lang()).enqueue(new Callback<LandingApiModel>() {
            @Override
            public void onResponse(Call<LandingApiModel> call, Response<LandingApiModel> response) {
                // A 429 goes to onError even when the body is valid, where it shows the limit
                // error.
                if (response.code() != 429 && response.body() != null && response.body().getCode() == 200 && response.body().getResponse() != null) {
                    showData(response.body().getResponse());
                } else {
                    onError(response, response.body() == null ? null : response.body().error);
                }
            }

            @Override
            public void onFailure(Call<LandingApiModel> call, Throwable t) {
                // A failed fetch keeps the cards from the previous reply.
                showAlert(llHome, getString(R.string.failed_to_connect_server));
            }
        });
    }

    private void showData(LandingApiModel.ResponseBean data) {
        // The reply's name and photo are saved to utils so initUI can show them first next time.
        utils.setString("user_name", data.getUsername());
        txtName.setText(data.getUsername());
        txtNameTip.setText(data.getUsername());
        if (!TextUtils.isEmpty(data.getUser_image())) {
            utils.setString("user_image", data.getUser_image());
            Picasso.with(this).load(data.getUser_image()).transform(new CircleTransform()).into(imgProfilePic);
        }
        // The not-verified banner hides only when qualifications is exactly "1"; a null value
        // shows it.
        llNotVerified.setVisibility("1".equals(data.getQualifications()) ? View.GONE : View.VISIBLE);
        txtInfo.setText(data.getMessage());
        utils.setString("IS_BANK_ACCOUNT_ADDED", data.getIs_bank_account_added());
        // The add-bank row shows only for "0"; the raw value is stored in utils as returned.
        llAddBankAccount.setVisibility("0".equals(data.getIs_bank_account_added()) ? View.VISIBLE : View.GONE);
        // Duty mode "1" means available; anything else, null included, switches the toggle off.
        setAvailable("1".equals(data.getDuty_mode()));
        mJob = data.getActive_job();
        // No job means a null active_job or an empty job id; job_id in utils is cleared, and job
        // polling restarts only while available.
        if (mJob == null || TextUtils.isEmpty(mJob.getJob_id())) {
            utils.setString("job_id", "");
            coordinator.setVisibility(View.GONE);
            coordinatorActiveJob.setVisibility(View.GONE);
            llHowItWorks.setVisibility(View.VISIBLE);
            // stopService just returns false when LocationUpdate is not running.
            stopService(new Intent(this, LocationUpdate.class));
            if (isAvailable) {
                new GetJobs().getInstance(getApplicationContext());
            }
            return;
        }
        // Stored before the branches below, so openChat reads this job's id.
        utils.setString("job_id", mJob.getJob_id());
        utils.setString("request_id", mJob.getRequest_id());
        // A chat request saved by handleExtras opens now that a job is known.
        if (mOpenChat) {
            mOpenChat = false;
            openChat();
        }
        // Status "4" hides both cards and lets finishJob open the next payment step; the rest of
        // the method is skipped.
        if ("4".equals(mJob.getJob_status())) {
            coordinator.setVisibility(View.GONE);
            coordinatorActiveJob.setVisibility(View.GONE);
            finishJob();
            return;
        }
        // Location updates run for any accepted, near-by or started job.
        startService(new Intent(this, LocationUpdate.class));
        llHowItWorks.setVisibility(View.GONE);
        // Status "3" shows the started card with its timer; any other status shows the accepted
        // card.
        boolean started = "3".equals(mJob.getJob_status());
        coordinator.setVisibility(started ? View.GONE : View.VISIBLE);
        coordinatorActiveJob.setVisibility(started ? View.VISIBLE : View.GONE);
        // A non-empty fixed price replaces the hourly rate in label and value: fixed price "50"
        // with currency "USD" shows "USD " plus roundOffValue's result under the fixed-price
        // label.
        boolean fixed = !TextUtils.isEmpty(mJob.getFixed_price());
        String price = mJob.getCurrency() + " " + Consts.roundOffValue(fixed ? mJob.getFixed_price() : mJob.getPrice_per_hour());
        txtPerHourPrice.setText(fixed ? R.string.fixed_price : R.string.per_hour_price);
        // While is_near_by is not 1 this button is labelled for marking near by, and nextJobStep
        // sends markNearBy for an accepted job in that case.
        txtStartJob.setText(mJob.getIs_near_by() == 1 ? R.string.start_job : R.string.mark_near_by);
        // The ETA is only fetched before the job starts.
        if (!started) {
            getEta();
        }
        String payment = "1".equals(mJob.getPayment_method()) ? getString(R.string.cash) : getString(R.string.card);
        // An empty rating shows as 0 stars.
        float rating = TextUtils.isEmpty(mJob.getAverage_rating()) ? 0 : Float.parseFloat(mJob.getAverage_rating());
        // Index 0 of each array is a view on the accepted card and index 1 its twin on the started
        // card, so both cards are filled whichever one is showing.
        TextView[] names = {txtUserName, txtActiveUserName}, categories = {txtCategory, txtActiveUserCategory},
                ratings = {txtUserRating, txtActiveUserUserRating}, payments = {txtPaymentType, txtActiveUserPaymentType},
                notes = {txtJobDesc, txtJobDescActive}, addresses = {txtUserAddress, txtActiveUserAddress},
                additional = {txtAdditionalAddress, txtActiveUserAdditionalAddress};
        ImageView[] pics = {imgUserPic, imgActiveUserPic};
        RatingBar[] bars = {rbUserRating, rbActiveUserRating};
        for (int i = 0; i < 2; i++) {
            names[i].setText(mJob.getUsername());
            categories[i].setText(mJob.getCategory_name());
            ratings[i].setText(mJob.getAverage_rating());
            bars[i].setRating(rating);
            payments[i].setText(payment);
            // Notes are shown when present; the description appears only when notes are empty.
            notes[i].setText(TextUtils.isEmpty(mJob.getNotes()) ? mJob.getDescription() : mJob.getNotes());
            addresses[i].setText(mJob.getAddress());
            additional[i].setText(mJob.getAdditional_address());
            // A job without a user photo keeps whatever image the view already has.
            if (!TextUtils.isEmpty(mJob.getUser_image())) {
                Picasso.with(this).load(mJob.getUser_image()).transform(new CircleTransform()).into(pics[i]);
            }
        }
        txtServiceName.setText(mJob.getCategory_name());
        txtPerHourPriceValue.setText(price);
        txtActiveJob.setText(mJob.getCategory_name());
        // The images are copied into a new list, and a missing list gives an empty strip.
        rvMedia.setAdapter(new MediaAdapter(this, mScreenWidth, mScreenHeight,
                mJob.getImages() == null ? new ArrayList<LandingApiModel.ResponseBean.ActiveJobBean.ImagesBean>() : new ArrayList<>(mJob.getImages())));
        // The timer counts from the server's start time, not from now: if the job started 90 s ago
        // the base is elapsedRealtime minus 90000 and the chronometer shows 01:30.
        if (started && !TextUtils.isEmpty(mJob.getStart_job_time())) {
            long startMillis = Consts.parseApiTime(mJob.getStart_job_time());
            chronoTimer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startMillis));
            chronoTimer.start();
        }
    }

    private void setAvailable(boolean available) {
        isAvailable = available;
        // Stored inverted under Consts.is_duty_off, so available true writes false.
        utils.setBoolean(Consts.is_duty_off, !available);
        imgToggle.setImageResource(available ? R.mipmap.ic_e_swich_on : R.mipmap.ic_e_swich_off);
    }

    private void changeDutyMode() {
        // Asks for the opposite of the current state; the toggle only flips once the server
        // confirms.
        final boolean wanted = !isAvailable;
        showProgress();
        RetrofitClient.getInstance().changeDutyMode(token(), wanted ? "1" : "0", "1", utils.getString("version_name", ""), lang())
                .enqueue(new Callback<DemoModel>() {
                    @Override
                    public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                        hideProgress();
                        if (response.code() != 429 && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                            setAvailable(wanted);
                            // Only going on duty restarts GetJobs.
                            if (wanted) {
                                new GetJobs().getInstance(getApplicationContext());
                            }
                        } else {
                            onError(response, response.body() == null ? null : response.body().error);
                        }
                    }

                    @Override
                    public void onFailure(Call<DemoModel> call, Throwable t) {
                        hideProgress();
                        showAlert(llHome, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * Accepted job: mark near by; near by: start; started: finish ("2"), then the ended job's payment.
     */
    private void nextJobStep() {
        // Nothing to advance before a reply has brought a job.
        if (mJob == null) {
            return;
        }
        showProgress();
        // Accepted and not yet near by: markNearBy sends whatever text the ETA field currently
        // shows.
        if ("1".equals(mJob.getJob_status()) && mJob.getIs_near_by() != 1) {
            RetrofitClient.getInstance().markNearBy(token(), mJob.getJob_id(), 1, txtEtaValue.getText().toString(), lang()).enqueue(new Callback<DefaultModel>() {
                @Override
                public void onResponse(Call<DefaultModel> call, Response<DefaultModel> response) {
                    hideProgress();
                    // This reply's code is a string compared with "200", unlike the int codes
                    // checked by the other calls.
                    if (response.code() != 429 && response.body() != null && response.body().response != null && "200".equals(response.body().response.getCode())) {
                        hitActiveJob();
                    } else {
                        onError(response, response.body() == null ? null : response.body().error);
                    }
                }

                @Override
                public void onFailure(Call<DefaultModel> call, Throwable t) {
                    hideProgress();
                    showAlert(llHome, getString(R.string.failed_to_connect_server));
                }
            });
            return;
        }
        // Status "3" sends "2" to finish the job; any other status reaching here sends "1" to
        // start it.
        final boolean finishing = "3".equals(mJob.getJob_status());
        RetrofitClient.getInstance().startStopJob(token(), mJob.getJob_id(), mJob.getRequest_id(), finishing ? "2" : "1", "2", "1",
                utils.getString("version_name", ""), lang()).enqueue(new Callback<StartJobModel>() {
            @Override
            public void onResponse(Call<StartJobModel> call, Response<StartJobModel> response) {
                hideProgress();
                if (response.code() != 429 && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    if (finishing) {
                        // The timer stops at once; the refetch that follows shows the state the
                        // server now reports.
                        chronoTimer.stop();
                    }
                    hitActiveJob();
                } else {
                    onError(response, response.body() == null ? null : response.body().error);
                }
            }

            @Override
            public void onFailure(Call<StartJobModel> call, Throwable t) {
                hideProgress();
                showAlert(llHome, getString(R.string.failed_to_connect_server));
            }
        });
    }

    /**
     * Driving time from the device's last known location to the customer, from the directions host.
     */
    private void getEta() {
        // Without a last known location or a customer latitude nothing is requested and the ETA
        // text stays as it was.
        Location here = LocationUpdate.lastKnownLocation(this);
        if (here == null || TextUtils.isEmpty(mJob.getLatitude())) {
            return;
        }
        pbGettingEta.setVisibility(View.VISIBLE);
        // Both points go as "lat,lng" strings, for example "25.28,51.52", with metric units and
        // driving mode.
        RetrofitClient.getInstance().getDistanceDuration("metric", here.getLatitude() + "," + here.getLongitude(),
                mJob.getLatitude() + "," + mJob.getLongitude(), "driving").enqueue(new Callback<RouteEtaModel>() {
            @Override
            public void onResponse(Call<RouteEtaModel> call, Response<RouteEtaModel> response) {
                pbGettingEta.setVisibility(View.GONE);
                RouteEtaModel body = response.body();
                // Only the first leg of the first route is used; any other status or an empty
                // route or leg list leaves the text unchanged.
                if (body != null && "OK".equals(body.getStatus()) && !body.getRoutes().isEmpty() && !body.getRoutes().get(0).getLegs().isEmpty()) {
                    txtEtaValue.setText(body.getRoutes().get(0).getLegs().get(0).getDuration().getText());
                }
            }

            @Override
            public void onFailure(Call<RouteEtaModel> call, Throwable t) {
                // A failure only hides the spinner.
                pbGettingEta.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An ended job goes on to the cash, or to the card payment that failed, then to the
     * customer's signature, which leads to feedback. Each step is opened once.
     */
    private void finishJob() {
        // Cash ("1") not yet collected goes to CollectCashActivity; otherwise payment_status "1"
        // goes to SignatureActivity and anything else to PaymentFailedActivity. A cash job with
        // cash_collected "1" and payment_status "1" opens the signature.
        Class<?> next = "1".equals(mJob.getPayment_method()) && !"1".equals(mJob.getCash_collected()) ? CollectCashActivity.class
                : "1".equals(mJob.getPayment_status()) ? SignatureActivity.class : PaymentFailedActivity.class;
        // showData calls this on every refetch while the job stays at status "4", so a repeated
        // step is skipped; a new step or a new job passes.
        if ((mJob.getJob_id() + next.getName()).equals(mFinishStep)) {
            return;
        }
        mFinishStep = mJob.getJob_id() + next.getName();
        Intent intent = new Intent(this, next);
        intent.putExtra("user_id", mJob.getUser_id());
        intent.putExtra("job_id", mJob.getJob_id());
        intent.putExtra("request_id", mJob.getRequest_id());
        // The category id comes from utils, not from the job reply.
        intent.putExtra("category_id", utils.getString("job_category_id", ""));
        intent.putExtra("pic", mJob.getUser_image());
        intent.putExtra("name", mJob.getUsername());
        intent.putExtra("address", mJob.getAddress());
        intent.putExtra("amount", mJob.getTotal_amount());
        intent.putExtra("fixed_price", mJob.getFixed_price());
        intent.putExtra("end_time", mJob.getJob_end_time());
        intent.putExtra("currency", mJob.getCurrency());
        intent.putExtra("payment_type", mJob.getPayment_method());
        intent.putExtra("job_cancelled", false);
        // Every step returns under COLLECT_CASH, which onActivityResult answers with a refetch
        // that may open the following step.
        startActivityForResult(intent, COLLECT_CASH);
    }

    /**
     * Callers check that mJob is set; sends status "3" with the reason text and id returned by
     * CancelReasonActivity.
     */
    private void cancelJob(String reason, int reasonId) {
        showProgress();
        RetrofitClient.getInstance().cancelJob(token(), mJob.getRequest_id(), mJob.getJob_id(), "3", reason, "1",
                utils.getString("version_name", ""), reasonId, "2", lang()).enqueue(new Callback<DemoModel>() {
            @Override
            public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                hideProgress();
                if (response.code() != 429 && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                    // Success refetches, so the cards follow the server's state after the cancel.
                    hitActiveJob();
                } else {
                    onError(response, response.body() == null ? null : response.body().error);
                }
            }

            @Override
            public void onFailure(Call<DemoModel> call, Throwable t) {
                hideProgress();
                showAlert(llHome, getString(R.string.failed_to_connect_server));
            }
        });
    }

    private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        // Reads job_id from utils, which showData sets before it calls this.
        intent.putExtra("job_id", utils.getString("job_id", ""));
        // A null mJob sends an empty user name.
        intent.putExtra("user_name", mJob == null ? "" : mJob.getUsername());
        startActivity(intent);
    }

    private void open(Class<?> screen) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, screen));
        // Closes the drawer first, so it is shut when the user comes back.
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void onClick(View v) {
        if (v == imgNav) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        } else if (v == llHome) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (v == txtEdit || v == imgProfilePic) {
            open(ViewProfileActivity.class);
        } else if (v == llHistory) {
            open(HistoryActivity.class);
        } else if (v == llMyMoney) {
            open(WalletActivity.class);
        } else if (v == llPayments || v == llPayouts) {
            // Payments and payouts open the same screen; mena_user "1" picks the orxyMena variant,
            // as for the bank account below.
            open("1".equals(utils.getString("mena_user", "")) ? com.app.oryxre_provider.activities.orxyMena.PayoutsActivity.class : PayoutsActivity.class);
        } else if (v == llTargets) {
            open(ReportAndTargetActivity.class);
        } else if (v == llTellFriend) {
            open(TellAFriendActivity.class);
        } else if (v == llSettings) {
            open(SettingActivity.class);
        } else if (v == imgCloseTip) {
            utils.setBoolean("tip_visibility", false);
            llTip.setVisibility(View.GONE);
        } else if (v == txtNext) {
            // Wraps from the last of the five tips back to the first: page 4 goes to 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % 5);
        } else if (v == llAvailable || v == imgToggle) {
            changeDutyMode();
        } else if (v == llAddBankAccount) {
            open("1".equals(utils.getString("mena_user", "")) ? com.app.oryxre_provider.activities.orxyMena.AddBankAccountActivity.class : AddBankAccountActivity.class);
        } else if (mJob == null) {
            return;
        } else if (v == imgCall || v == imgActivieUserCall) {
            // ACTION_DIAL opens the dialer with the number filled in; the call starts only when
            // the user confirms.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mJob.getPhone())));
        } else if (v == txtCancel || v == txtActiveCancel) {
            // The chosen reason comes back in onActivityResult, which calls cancelJob.
            startActivityForResult(new Intent(this, CancelReasonActivity.class), CANCEL_REASON);
        } else if (v == txtSendFixPrice || v == txtActiveuserSendFixPrice) {
            Intent intent = new Intent(this, FixedPriceDialog.class);
            intent.putExtra("currency", mJob.getCurrency());
            intent.putExtra("request_id", mJob.getRequest_id());
            // An empty hourly price is sent as "0"; fee and tax fall back to "0" when not stored,
            // and the key convience_fee is read as it stands.
            intent.putExtra("min_price", TextUtils.isEmpty(mJob.getPrice_per_hour()) ? "0" : mJob.getPrice_per_hour());
            intent.putExtra("job_id", mJob.getJob_id());
            intent.putExtra("convenience_fee", utils.getString("convience_fee", "0"));
            intent.putExtra("tax", utils.getString("tax", "0"));
            intent.putExtra("delivery_fee", "0");
            startActivityForResult(intent, FIXED_PRICE);
        } else if (v == llNavigate) {
            // Starts navigation to the customer's coordinates through the google.navigation
            // scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + mJob.getLatitude() + "," + mJob.getLongitude())));
        } else if (v == txtStartJob || v == txtJobDone) {
            // The buttons on both cards advance the job; nextJobStep picks the call from the job
            // status.
            nextJobStep();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted cancel reason with data and a job cancels; every other result,
        // including a dismissed reason screen, a fixed-price answer or a payment step, just
        // refetches.
        if (requestCode == CANCEL_REASON && resultCode == RESULT_OK && data != null && mJob != null) {
            cancelJob(data.getStringExtra(Consts.job_cancellation_reason), data.getIntExtra(Consts.job_cancellation_reason_id, 0));
        } else {
            hitActiveJob();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it can leave the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
