/*
 * Holds the provider's past jobs as a list with one entry per job request, plus a top-level code.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class HistoryModel extends BaseModel {

    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One past job: ids, customer name, image and rating, category, address, money fields and
     * statuses, nearly all kept as raw strings.
     */
    public static class ResponseBean {

        private String request_id;
        private String job_id;
        private String user_id;
        private String username;
        private String user_image;
        private String average_rating;
        private String category_name;
        private String address;
        private String currency;
        private String job_amount;
        private String fixed_price;
        /**
         * Boxed Integer that stays null when unset; unboxing it then throws NullPointerException,
         * so check it before comparing with an int.
         */
        private Integer job_type;
        private String job_status;
        private String payment_method;
        /**
         * Status flags like these are strings, so tests compare text rather than numbers.
         */
        private String block_status;
        private String dispute_disable;
        /**
         * Kept as the server's string; turning it into a time is left to the reader.
         */
        private String created_at;

        public String getRequest_id() {
            return request_id;
        }

        public String getJob_id() {
            return job_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getAverage_rating() {
            return average_rating;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getAddress() {
            return address;
        }

        public String getCurrency() {
            return currency;
        }

        public String getJob_amount() {
            return job_amount;
        }

        public String getFixed_price() {
            return fixed_price;
        }

        public Integer getJob_type() {
            return job_type;
        }

        public String getJob_status() {
            return job_status;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getBlock_status() {
            return block_status;
        }

        public String getDispute_disable() {
            return dispute_disable;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
