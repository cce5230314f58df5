/*
 * Binds each view field of HistoryDetailActivity to its widget in an inflated layout, then later
 * releases those references, following the ButterKnife Unbinder contract. Construction looks up
 * every listed id under a root view, casts it to the declared widget type and stores it straight
 * into the activity's fields, so the activity must expose those fields to this package. unbind()
 * reverses this by nulling the same fields and forgetting the activity, and it may run only once
 * per binding. Adding a field means adding a lookup in the constructor and a matching null
 * assignment in unbind().
 */
package com.app.oryxre_provider.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.oryxre_provider.R;

/**
 * Holds no views of its own: every reference lives on the target activity, and this object only
 * remembers which activity to clear.
 */
public class HistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value is how unbind() detects a repeated
     * call.
     */
    private HistoryDetailActivity target;

    /**
     * Convenience form for an activity that searches the window's decor view, which holds the
     * whole content hierarchy, so it must run after setContentView or the required lookups below
     * find nothing and throw.
     */
    public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view that contains the listed ids, such as a view inflated separately; the
     * lookups search only beneath source.
     */
    public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target, View source) {
        // Stored before the lookups, but if any lookup throws, construction fails and the caller
        // never receives this object, so a partly bound activity has no binding to unbind.
        this.target = target;

        // Each lookup is required: a missing id or a widget of another class makes ButterKnife
        // throw, with the quoted description naming the field in the message, instead of leaving
        // the field null. Views are looked up in this order, so the first missing one is the one
        // reported.
        target.toolbarHistoryDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_history_detail, "field 'toolbarHistoryDetail'", Toolbar.class);
        target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
        target.llMedia = Utils.findRequiredViewAsType(source, R.id.ll_media, "field 'llMedia'", LinearLayout.class);
        target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
        target.llOuter = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'llOuter'", LinearLayout.class);
        target.llFields = Utils.findRequiredViewAsType(source, R.id.ll_fields, "field 'llFields'", LinearLayout.class);
        target.txtServiceName = Utils.findRequiredViewAsType(source, R.id.txt_service_name, "field 'txtServiceName'", TextView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        // rbTotal is bound to rating_bar_total, not to an id shaped like its field name; field
        // names here do not always follow their ids, so trace a view by its R.id entry.
        target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rating_bar_total, "field 'rbTotal'", RatingBar.class);
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
        target.imgOptions = Utils.findRequiredViewAsType(source, R.id.img_options, "field 'imgOptions'", ImageView.class);
        target.llRatingView = Utils.findRequiredViewAsType(source, R.id.ll_rating_view, "field 'llRatingView'", LinearLayout.class);
        target.txtYouRated = Utils.findRequiredViewAsType(source, R.id.txt_you_rated, "field 'txtYouRated'", TextView.class);
        target.rbRated = Utils.findRequiredViewAsType(source, R.id.rating_bar_rated, "field 'rbRated'", RatingBar.class);
        target.txtYouReceived = Utils.findRequiredViewAsType(source, R.id.txt_you_received, "field 'txtYouReceived'", TextView.class);
        target.rbReceived = Utils.findRequiredViewAsType(source, R.id.rating_bar_received, "field 'rbReceived'", RatingBar.class);
        target.imgRatingInfo = Utils.findRequiredViewAsType(source, R.id.img_rating_info, "field 'imgRatingInfo'", ImageView.class);
        target.llJobStatus = Utils.findRequiredViewAsType(source, R.id.ll_job_status, "field 'llJobStatus'", LinearLayout.class);
        target.txtJobStatus = Utils.findRequiredViewAsType(source, R.id.txt_job_status, "field 'txtJobStatus'", TextView.class);
        target.txtCancelled = Utils.findRequiredViewAsType(source, R.id.txt_cancelled, "field 'txtCancelled'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.llWorkDetail = Utils.findRequiredViewAsType(source, R.id.ll_work_detail, "field 'llWorkDetail'", LinearLayout.class);
        target.txtWorkDate = Utils.findRequiredViewAsType(source, R.id.txt_work_date, "field 'txtWorkDate'", TextView.class);
        target.llTimeDetail = Utils.findRequiredViewAsType(source, R.id.ll_time_detail, "field 'llTimeDetail'", LinearLayout.class);
        target.imgStartTime = Utils.findRequiredViewAsType(source, R.id.img_start_time, "field 'imgStartTime'", ImageView.class);
        target.imgEndTime = Utils.findRequiredViewAsType(source, R.id.img_end_time, "field 'imgEndTime'", ImageView.class);
        target.txtStartTitle = Utils.findRequiredViewAsType(source, R.id.txt_start_title, "field 'txtStartTitle'", TextView.class);
        target.txtEndTitle = Utils.findRequiredViewAsType(source, R.id.txt_end_title, "field 'txtEndTitle'", TextView.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
        target.txtPriceBreakdown = Utils.findRequiredViewAsType(source, R.id.txt_price_breakdown, "field 'txtPriceBreakdown'", TextView.class);
        target.llBreakdown = Utils.findRequiredViewAsType(source, R.id.ll_breakdown, "field 'llBreakdown'", LinearLayout.class);
        // From here most price lines are bound as a LinearLayout plus a title TextView and an
        // amount TextView, for example llPricePerHour, txtPricePerHour and txtPricePerHourAmount.
        // findViewById also finds views that are GONE, so a line the activity does not show must
        // still exist in the layout or binding fails.
        target.llPricePerHour = Utils.findRequiredViewAsType(source, R.id.ll_price_per_hour, "field 'llPricePerHour'", LinearLayout.class);
        target.txtPricePerHour = Utils.findRequiredViewAsType(source, R.id.txt_price_per_hour, "field 'txtPricePerHour'", TextView.class);
        target.txtPricePerHourAmount = Utils.findRequiredViewAsType(source, R.id.txt_price_per_hour_amount, "field 'txtPricePerHourAmount'", TextView.class);
        target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
        target.txtJobDuration = Utils.findRequiredViewAsType(source, R.id.txt_job_duration, "field 'txtJobDuration'", TextView.class);
        target.txtJobDurationTime = Utils.findRequiredViewAsType(source, R.id.txt_job_duration_time, "field 'txtJobDurationTime'", TextView.class);
        target.llInconvenience = Utils.findRequiredViewAsType(source, R.id.ll_inconvenience, "field 'llInconvenience'", LinearLayout.class);
        target.txtInconvenience = Utils.findRequiredViewAsType(source, R.id.txt_inconvenience, "field 'txtInconvenience'", TextView.class);
        target.txtInconvenienceAmount = Utils.findRequiredViewAsType(source, R.id.txt_inconvenience_amount, "field 'txtInconvenienceAmount'", TextView.class);
        target.llSubTotal = Utils.findRequiredViewAsType(source, R.id.ll_sub_total, "field 'llSubTotal'", LinearLayout.class);
        target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubTotal'", TextView.class);
        target.txtSubTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_sub_total_amount, "field 'txtSubTotalAmount'", TextView.class);
        target.llOryxHubFee = Utils.findRequiredViewAsType(source, R.id.ll_oryxhub_fee, "field 'llOryxHubFee'", LinearLayout.class);
        target.txtOryxHubFee = Utils.findRequiredViewAsType(source, R.id.txt_oryxhub_fee, "field 'txtOryxHubFee'", TextView.class);
        target.txtOryxHubFeeAmount = Utils.findRequiredViewAsType(source, R.id.txt_oryxhub_fee_amount, "field 'txtOryxHubFeeAmount'", TextView.class);
        target.llTotalReceiveAmount = Utils.findRequiredViewAsType(source, R.id.ll_total_receive_amount, "field 'llTotalReceiveAmount'", LinearLayout.class);
        target.txtTotalReceive = Utils.findRequiredViewAsType(source, R.id.txt_total_receive, "field 'txtTotalReceive'", TextView.class);
        target.txtTotalReceiveAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_receive_amount, "field 'txtTotalReceiveAmount'", TextView.class);
        target.llPaymentStatus = Utils.findRequiredViewAsType(source, R.id.ll_payment_status, "field 'llPaymentStatus'", LinearLayout.class);
        target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'txtPaymentStatus'", TextView.class);
        target.llRefundView = Utils.findRequiredViewAsType(source, R.id.ll_refund_view, "field 'llRefundView'", LinearLayout.class);
        target.llRefundAmount = Utils.findRequiredViewAsType(source, R.id.ll_refund_amount, "field 'llRefundAmount'", LinearLayout.class);
        target.txtRefund = Utils.findRequiredViewAsType(source, R.id.txt_refund, "field 'txtRefund'", TextView.class);
        target.txtRefundAmount = Utils.findRequiredViewAsType(source, R.id.txt_refund_amount, "field 'txtRefundAmount'", TextView.class);
        target.llAdjustAmount = Utils.findRequiredViewAsType(source, R.id.ll_adjust_amount, "field 'llAdjustAmount'", LinearLayout.class);
        target.txtAdjust = Utils.findRequiredViewAsType(source, R.id.txt_adjust, "field 'txtAdjust'", TextView.class);
        target.txtAdjustAmount = Utils.findRequiredViewAsType(source, R.id.txt_adjust_amount, "field 'txtAdjustAmount'", TextView.class);
        // The tax fields llTax, txtTax and txtTaxAmount drop part of their ids' names, so a rename
        // in the layout must be matched here by id, not by field name.
        target.llTax = Utils.findRequiredViewAsType(source, R.id.ll_oryxhub_tax, "field 'llTax'", LinearLayout.class);
        target.txtTax = Utils.findRequiredViewAsType(source, R.id.txt_oryxhub_tax, "field 'txtTax'", TextView.class);
        target.txtTaxAmount = Utils.findRequiredViewAsType(source, R.id.txt_oryxhub_tax_amount, "field 'txtTaxAmount'", TextView.class);
        target.txtPaymentType = Utils.findRequiredViewAsType(source, R.id.txt_payment_type, "field 'txtPaymentType'", TextView.class);
        // These three ids are written in camelCase rather than the underscore style used above,
        // and the fields share those exact names; R.id entries are matched literally, so the
        // layout must use the same spelling.
        target.llSubtotalTaxes = Utils.findRequiredViewAsType(source, R.id.llSubtotalTaxes, "field 'llSubtotalTaxes'", LinearLayout.class);
        target.txtSubTotalTaxes = Utils.findRequiredViewAsType(source, R.id.txtSubTotalTaxes, "field 'txtSubTotalTaxes'", TextView.class);
        target.txtSubTotalAmountTaxes = Utils.findRequiredViewAsType(source, R.id.txtSubTotalAmountTaxes, "field 'txtSubTotalAmountTaxes'", TextView.class);
    }

    /**
     * Releases the activity's view references; after it returns every bound field reads null, so
     * the activity must not touch these views afterwards.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the same activity stays
        // reachable through the copy for the assignments below.
        HistoryDetailActivity target = this.target;
        // A second call, or any call after the reference was cleared, throws rather than silently
        // doing nothing, matching ButterKnife's Unbinder behaviour.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that, once this line runs, any further unbind() call fails
        // at the check above even if a later step were to throw.
        this.target = null;

        // Nulls exactly the fields assigned in the constructor, in the same order; a field bound
        // there but left out here would keep its view reachable after unbind().
        target.toolbarHistoryDetail = null;
        target.txtHeading = null;
        target.llMedia = null;
        target.rvMedia = null;
        target.llOuter = null;
        target.llFields = null;
        target.txtServiceName = null;
        target.imgPic = null;
        target.rbTotal = null;
        target.txtId = null;
        target.txtDateTime = null;
        target.txtName = null;
        target.txtAmount = null;
        target.imgOptions = null;
        target.llRatingView = null;
        target.txtYouRated = null;
        target.rbRated = null;
        target.txtYouReceived = null;
        target.rbReceived = null;
        target.imgRatingInfo = null;
        target.llJobStatus = null;
        target.txtJobStatus = null;
        target.txtCancelled = null;
        target.txtAddress = null;
        target.llWorkDetail = null;
        target.txtWorkDate = null;
        target.llTimeDetail = null;
        target.imgStartTime = null;
        target.imgEndTime = null;
        target.txtStartTitle = null;
        target.txtEndTitle = null;
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.txtPriceBreakdown = null;
        target.llBreakdown = null;
        target.llPricePerHour = null;
        target.txtPricePerHour = null;
        target.txtPricePerHourAmount = null;
        target.llDuration = null;
        target.txtJobDuration = null;
        target.txtJobDurationTime = null;
        target.llInconvenience = null;
        target.txtInconvenience = null;
        target.txtInconvenienceAmount = null;
        target.llSubTotal = null;
        target.txtSubTotal = null;
        target.txtSubTotalAmount = null;
        target.llOryxHubFee = null;
        target.txtOryxHubFee = null;
        target.txtOryxHubFeeAmount = null;
        target.llTotalReceiveAmount = null;
        target.txtTotalReceive = null;
        target.txtTotalReceiveAmount = null;
        target.llPaymentStatus = null;
        target.txtPaymentStatus = null;
        target.llRefundView = null;
        target.llRefundAmount = null;
        target.txtRefund = null;
        target.txtRefundAmount = null;
        target.llAdjustAmount = null;
        target.txtAdjust = null;
        target.txtAdjustAmount = null;
        target.llTax = null;
        target.txtTax = null;
        target.txtTaxAmount = null;
        target.txtPaymentType = null;
        target.llSubtotalTaxes = null;
        target.txtSubTotalTaxes = null;
        // Last of the bound fields; the activity object itself is neither cleared nor finished
        // here, only its view fields.
        target.txtSubTotalAmountTaxes = null;
    }
}
