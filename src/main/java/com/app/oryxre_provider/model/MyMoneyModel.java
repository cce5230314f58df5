/*
 * Nests TransactionsBean inside ResponseBean inside this model; neither MyMoneyModel nor
 * ResponseBean declares fields here, so TransactionsBean is where the data sits.
 */
package com.app.oryxre_provider.model;

public class MyMoneyModel extends BaseModel {

    public static class ResponseBean {

        /**
         * One transaction record in which every value, including amount, card number and creation
         * time, is a raw String, so numeric or date use needs explicit parsing, and any absent key
         * leaves its field null.
         */
        public static class TransactionsBean {

            private String transaction_id;
            private String category_name;
            private String job_amount;
            private String currency_name;
            private String card_number;
            private String status;
            private String withdraw_status;
            private String message;
            private String created_at;

            public String getTransaction_id() {
                return transaction_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getJob_amount() {
                return job_amount;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public String getCard_number() {
                return card_number;
            }

            public String getStatus() {
                return status;
            }

            public String getWithdraw_status() {
                return withdraw_status;
            }

            public String getMessage() {
                return message;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
