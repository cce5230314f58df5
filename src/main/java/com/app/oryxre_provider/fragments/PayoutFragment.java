/*
 * Shows one payout list, pending or paid, inside PayoutsActivity and loads further pages as the
 * user scrolls. The host activity holds the paging state: the load-more listener increments its
 * offset and calls its HitApi. Setdata takes a reply's payouts and appends them to mPaid and
 * mPending. On offset 1 it builds a new adapter and shows either the list or the empty view; on
 * later pages it only refreshes the existing adapter. The host must be a PayoutsActivity, because
 * onCreateView casts to it.
 */
package com.app.oryxre_provider.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.orxyMena.PayoutsActivity;
import com.app.oryxre_provider.adapters.PayoutsAdapter;
import com.app.oryxre_provider.model.PayoutsModel;
import com.app.oryxre_provider.utils.Connection_Detector;
import com.app.oryxre_provider.utils.Utils;
import com.costum.android.widget.LoadMoreListView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class PayoutFragment extends Fragment {
    Context con;
    /**
     * Host activity, whose offset and filterType this fragment reads and changes.
     */
    PayoutsActivity mActivity;
    Utils util;
    @BindView(R.id.lv_pending)
    LoadMoreListView lvPending;
    @BindView(R.id.ll_no_transactions)
    LinearLayout llNoTransactions;
    @BindView(R.id.txt_no_money)
    TextView txtNoMoney;
    View itemView;
    private int mWidth, mHeight;
    /**
     * Last reply passed to Setdata; its own lists decide whether the first page is empty.
     */
    private PayoutsModel.ResponseBean mPayouts;
    /**
     * One adapter per type, kept so that later pages can refresh it.
     */
    private PayoutsAdapter mPendingAdapter, mPaidAdapter;

    /**
     * Both lists grow across pages and are cleared only when offset is 1; each adapter receives
     * both.
     */
    private List<PayoutsModel.ResponseBean.PaidBean> mPaid = new ArrayList<>();
    private List<PayoutsModel.ResponseBean.PendingBean> mPending = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_pending, null, false);
        ButterKnife.bind(this, itemView);
        con = getActivity();
        mActivity = (PayoutsActivity) getActivity();
        util = new Utils(con);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mWidth = displaymetrics.widthPixels;
        mHeight = displaymetrics.heightPixels;
        initUI();
        initListener();
        return itemView;
    }

    private void initListener() {

        lvPending.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // With a connection, the next page is requested through the host. The loading
                // state stays on until Setdata calls onLoadMoreComplete.
                if (new Connection_Detector(con).isConnectingToInternet()) {
                    mActivity.offset++;
                    mActivity.HitApi(mActivity.filterType, mActivity.offset);
                } else {
                    lvPending.onLoadMoreComplete();
                    showAlert(lvPending, getString(R.string.internet));
                }

            }
        });
    }

    private void initUI() {
        // On a 1080-pixel screen the text is 43.2 px, with 1080/28=38 px of top padding.
        txtNoMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mWidth * 0.04));
        txtNoMoney.setPadding(0, mWidth / 28, 0, 0);
    }

    /**
     * Type 1 selects the pending list and any other value selects paid. It reads mActivity.offset,
     * so the offset must be current before this runs.
     */
    public void Setdata(PayoutsModel.ResponseBean payouts, int type) {
        mPayouts = payouts;
        // Ends the load-more state first, whatever page this is.
        lvPending.onLoadMoreComplete();

        // Offset 1 is the first page, so earlier items are dropped before appending.
        if (mActivity.offset == 1) {
            mPaid.clear();
            mPending.clear();
        }
        mPaid.addAll(mPayouts.getPaid());
        mPending.addAll(mPayouts.getPending());
        // Only the first page creates an adapter. Emptiness is judged by this reply's list of the
        // chosen type: type 1 with no pending items shows llNoTransactions and hides the list.
        if (mActivity.offset == 1) {
            if (type == 1) {
                mPendingAdapter = new PayoutsAdapter(getActivity(), mWidth, mHeight, mPending, mPaid, type);
                if (mPayouts.getPending().size() > 0) {
                    llNoTransactions.setVisibility(View.GONE);
                    lvPending.setVisibility(View.VISIBLE);
                    lvPending.setAdapter(mPendingAdapter);
                } else {
                    llNoTransactions.setVisibility(View.VISIBLE);
                    lvPending.setVisibility(View.GONE);
                }
            } else {
                mPaidAdapter = new PayoutsAdapter(getActivity(), mWidth, mHeight, mPending, mPaid, type);
                if (mPayouts.getPaid().size() > 0) {
                    llNoTransactions.setVisibility(View.GONE);
                    lvPending.setVisibility(View.VISIBLE);
                    lvPending.setAdapter(mPaidAdapter);
                } else {
                    llNoTransactions.setVisibility(View.VISIBLE);
                    lvPending.setVisibility(View.GONE);
                }
            }

        } else {
            // Later pages reuse the adapter built on page one, which holds the lists appended
            // above, so a notify redraws them.
            if (type == 1) {
                mPendingAdapter.notifyDataSetChanged();
            } else {
                mPaidAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Allows the snackbar text up to six lines so that long messages are not cut short.
     */
    protected void showAlert(View coordinatorLayout, String message) {
        Snackbar snackbar1 = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        TextView tv = (TextView) snackbar1.getView().findViewById(R.id.snackbar_text);
        tv.setMaxLines(6);
        snackbar1.show();


    }

}
