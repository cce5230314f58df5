/*
 * Holds a ledger reply: a String status code plus a ResponseBean with balance, currency, server
 * time, pending withdrawal count, fee and a list of TransactionDetail entries. Gson maps
 * snake_case JSON keys onto camelCase fields through @SerializedName, and unannotated fields such
 * as pending_withdraws use their own names as keys under Gson's default naming. Every member is a
 * getter with no setter, so a parsed instance is read as it arrived.
 */
package com.app.oryxre_provider.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LedgerApiModel extends BaseModel {

    /**
     * Kept as a String, unlike the int codes of several other models, so compare it with equals
     * rather than numerically.
     */
    private String code;
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String balance;
        private String currency;
        @SerializedName("current_time")
        private String currentTime;
        /**
         * Primitive int, so an absent key leaves 0, which cannot be told apart from zero pending
         * withdrawals.
         */
        private int pending_withdraws;
        private String transaction_fee;
        @SerializedName("transaction_details")
        private List<TransactionDetail> transactionDetails;

        public String getBalance() {
            return balance;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public int getPending_withdraws() {
            return pending_withdraws;
        }

        public String getTransaction_fee() {
            return transaction_fee;
        }

        public List<TransactionDetail> getTransactionDetails() {
            return transactionDetails;
        }
    }

    public static class TransactionDetail {

        @SerializedName("job_id")
        private Integer jobId;
        @SerializedName("request_id")
        private Integer requestId;
        @SerializedName("payment_type")
        private String paymentType;
        @SerializedName("transaction_amount")
        private String transactionAmount;
        @SerializedName("sp_balance")
        private String spBalance;
        @SerializedName("transaction_date")
        private String transactionDate;

        public Integer getJobId() {
            return jobId;
        }

        public Integer getRequestId() {
            return requestId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getSpBalance() {
            return spBalance;
        }

        public String getTransactionDate() {
            return transactionDate;
        }
    }
}
