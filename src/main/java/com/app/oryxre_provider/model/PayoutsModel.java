/*
 * Holds a payouts reply: an int code and a ResponseBean split into two lists, pending entries and
 * paid entries, each with its own bean shape. Pending entries carry an id, category, currency,
 * service charge and creation time; paid entries carry a transaction id, amount, currency and
 * creation time. Every nested value is a String.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class PayoutsModel extends BaseModel {

    /**
     * Primitive int, so a missing code reads as 0.
     */
    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * Either list is null, not empty, when its key is absent from the reply, so check before
         * iterating.
         */
        private List<PendingBean> pending;
        private List<PaidBean> paid;

        public List<PendingBean> getPending() {
            return pending;
        }

        public List<PaidBean> getPaid() {
            return paid;
        }

        public static class PendingBean {

            /**
             * Pending entries are keyed by id while PaidBean uses transaction_id, so the two lists
             * do not share an identifier field.
             */
            private String id;
            private String category_name;
            private String currency_name;
            private String service_charge;
            private String created_at;

            public String getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public String getService_charge() {
                return service_charge;
            }

            public String getCreated_at() {
                return created_at;
            }
        }

        public static class PaidBean {

            private String transaction_id;
            private String amount;
            private String currency_name;
            private String created_at;

            public String getTransaction_id() {
                return transaction_id;
            }

            public String getAmount() {
                return amount;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
