/*
 * Lists the users this provider has blocked and lets them be unblocked. onCreateStuff checks
 * connectivity and calls hitApi, which fills mUsersList and attaches a BlockedUserAdapter;
 * unblockHitApi later removes one entry from that same list once the server confirms. Both calls
 * handle responses the same way: HTTP 429 shows the rate-limit toast, error code "421" opens the
 * invalid-token screen, and other failures show a snackbar under the heading. After each reply,
 * either the list or the empty-state text is made visible and the other is hidden.
 */
package com.app.oryxre_provider.activities;

import android.content.Context;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.adapters.BlockedUserAdapter;
import com.app.oryxre_provider.model.BlockedUserModel;
import com.app.oryxre_provider.model.DemoModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.app.oryxre_provider.utils.Connection_Detector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersActivity extends BaseActivity {

    @BindView(R.id.toolbar_blocked_users)
    Toolbar toolbarBlockedUsers;
    @BindView(R.id.txt_heading)
    TextView txtHeading;
    @BindView(R.id.ll_outer)
    LinearLayout llOuter;
    @BindView(R.id.lv_users)
    ListView lvUsers;
    @BindView(R.id.txt_no_blocked_user)
    TextView txtNoBlockedUser;

    /**
     * Backing list shared with the adapter. hitApi clears and refills it, and unblockHitApi
     * shrinks it one entry at a time.
     */
    ArrayList<BlockedUserModel.ResponseBean> mUsersList = new ArrayList<>();
    BlockedUserAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_blocked_users;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        setSupportActionBar(toolbarBlockedUsers);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // All sizes are pixels derived from the width. On a 1080px screen the text is 54px and the
        // padding is 33px horizontally and 11px vertically, because integer division drops
        // fractions (1080/32 = 33.75 becomes 33).
        txtHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
        llOuter.setPadding(mScreenWidth / 32, mScreenWidth / 96, mScreenWidth / 32, mScreenWidth / 96);
        txtNoBlockedUser.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mScreenWidth * 0.05));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreateStuff() {
        // With no connection, no request is made and only the no-internet snackbar appears.
        if (new Connection_Detector(mContext).isConnectingToInternet()) {
            hitApi();
        } else {
            showAlert(txtHeading, getString(R.string.internet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen with the same slide-out animation used for
        // Back.
        if (item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    /**
     * Requests the blocked list using the saved access token, "1", the version name and the
     * language code. The loader stays up until a response or failure arrives.
     */
    void hitApi() {
        showProgress();
        RetrofitClient.getInstance()
                .getBlockedUsers(utils.getString("access_token", ""), "1", utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<BlockedUserModel>() {
                    @Override
                    public void onResponse(Call<BlockedUserModel> call, Response<BlockedUserModel> response) {
                        hideProgress();
                        // Rate limiting is checked first, before the body is inspected.
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else {
                            // Success requires a body, a non-null user list and code 200. A new
                            // adapter is built over the refreshed list on each success.
                            if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getCode() == 200) {
                                mUsersList.clear();
                                mUsersList.addAll(response.body().getResponse());
                                // An empty list hides the ListView and shows the no-blocked-users
                                // text instead.
                                if (mUsersList.size() > 0) {
                                    lvUsers.setVisibility(View.VISIBLE);
                                    mAdapter = new BlockedUserAdapter(BlockedUsersActivity.this, mScreenWidth, mScreenHeight, mUsersList);
                                    lvUsers.setAdapter(mAdapter);
                                    txtNoBlockedUser.setVisibility(View.GONE);
                                } else {
                                    lvUsers.setVisibility(View.GONE);
                                    txtNoBlockedUser.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (response != null && response.body() != null) {
                                    // Error code "421" opens the invalid-token screen instead of
                                    // showing the server message.
                                    if (response.body().error.getCode().equals("421")) {
                                        moveToSplash();
                                    } else {
                                        showAlert(txtHeading, response.body().error.getMessage());
                                    }
                                } else {
                                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BlockedUserModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * Unblocks the user at index pos by sending their other_user_id with "0" and "1". pos is read
     * again when the reply arrives, so the list must not change while the call is pending. hitApi
     * must already have created mAdapter.
     */
    public void unblockHitApi(final int pos) {
        showProgress();
        RetrofitClient.getInstance().blockUnblock(utils.getString("access_token", ""), mUsersList.get(pos).getOther_user_id() + "", "0", "1"
                , utils.getString("version_name", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<DemoModel>() {
                    @Override
                    public void onResponse(Call<DemoModel> call, Response<DemoModel> response) {
                        hideProgress();
                        if (response.code() == 429) {
                            showApiLimitError();
                        } else {
                            // DemoModel carries its status code inside its response object, unlike
                            // BlockedUserModel, which carries it on the body.
                            if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().getCode() == 200) {
                                // Removing the entry from the shared list and notifying the
                                // existing adapter refreshes the rows without rebuilding them.
                                // When the last user goes, the empty-state text replaces the list.
                                mUsersList.remove(pos);
                                mAdapter.notifyDataSetChanged();
                                if (mUsersList.size() > 0) {
                                    lvUsers.setVisibility(View.VISIBLE);
                                    txtNoBlockedUser.setVisibility(View.GONE);
                                } else {
                                    lvUsers.setVisibility(View.GONE);
                                    txtNoBlockedUser.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (response != null && response.body() != null) {
                                    if (response.body().error.getCode().equals("421")) {
                                        moveToSplash();
                                    } else {
                                        showAlert(txtHeading, response.body().error.getMessage());
                                    }
                                } else {
                                    showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DemoModel> call, Throwable t) {
                        hideProgress();
                        showAlert(txtHeading, getString(R.string.failed_to_connect_server));
                    }
                });
    }

}
