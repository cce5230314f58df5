/*
 * Holds the wallet summary for one currency: total earnings, amount received and balance, plus the
 * list of transactions behind them. The summary amounts are kept as strings.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class EWalletModel extends BaseModel {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * All amounts are text, so any sum or comparison needs parsing first. transaction_details
     * stays null, not empty, unless it is filled.
     */
    public static class ResponseBean {

        private String total_earnings;
        private String received;
        private String balance;
        private String currency;
        private List<TransactionDetails> transaction_details;

        public String getTotal_earnings() {
            return total_earnings;
        }

        public String getReceived() {
            return received;
        }

        public String getBalance() {
            return balance;
        }

        public String getCurrency() {
            return currency;
        }

        public List<TransactionDetails> getTransaction_details() {
            return transaction_details;
        }
    }

    /**
     * One transaction: its id, the job amount and two earnings shares, the payment type and the
     * update time, all as the server's strings.
     */
    public static class TransactionDetails {

        private String id;
        private String job_amount;
        private String sp_earnings;
        private String oryxhub_earning;
        private String payment_type;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getJob_amount() {
            return job_amount;
        }

        public String getSp_earnings() {
            return sp_earnings;
        }

        public String getOryxhub_earning() {
            return oryxhub_earning;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
