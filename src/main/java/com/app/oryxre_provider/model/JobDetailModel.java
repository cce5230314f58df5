/*
 * Holds the full record of one job behind a top-level code. It covers the customer, category and
 * address, the pricing and fee breakdown, the job and payment status, the start and end times, the
 * rating, and any attached images.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class JobDetailModel extends BaseModel {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Nearly every field is a read-only string as sent. Pricing fields such as job_amount,
     * service_charges, convenience_fee and tax must be parsed before any arithmetic.
     */
    public static class ResponseBean {

        private String job_id;
        private String user_id;
        private String transaction_id;
        private String username;
        private String user_image;
        private String average_rating;
        private String user_rating;
        private String sp_rating;
        private String category_name;
        private String address;
        private String currency;
        private String price_per_hour;
        private String job_amount;
        private String fixed_price;
        private String service_charges;
        private String convenience_fee;
        private String tax;
        private String sp_refund;
        /**
         * job_type and service_type are boxed Integers that stay null when unset, and unboxing
         * null throws NullPointerException.
         */
        private Integer job_type;
        private Integer service_type;
        private String job_status;
        private String payment_method;
        private String payment_status;
        private String created_at;
        private String start_job_time;
        private String job_end_time;
        private String block_status;
        private String dispute_disable;
        /**
         * Null unless the answer carries a rating object.
         */
        private RatingDetailsBean rating_details;
        /**
         * Stays null, not empty, if never filled.
         */
        private List<ImagesBean> images;

        public String getJob_id() {
            return job_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTransaction_id() {
            return transaction_id;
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

        public String getUser_rating() {
            return user_rating;
        }

        public String getSp_rating() {
            return sp_rating;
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

        public String getPrice_per_hour() {
            return price_per_hour;
        }

        public String getJob_amount() {
            return job_amount;
        }

        public String getFixed_price() {
            return fixed_price;
        }

        public String getService_charges() {
            return service_charges;
        }

        public String getConvenience_fee() {
            return convenience_fee;
        }

        public String getTax() {
            return tax;
        }

        public String getSp_refund() {
            return sp_refund;
        }

        public Integer getJob_type() {
            return job_type;
        }

        public Integer getService_type() {
            return service_type;
        }

        public String getJob_status() {
            return job_status;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStart_job_time() {
            return start_job_time;
        }

        public String getJob_end_time() {
            return job_end_time;
        }

        public String getBlock_status() {
            return block_status;
        }

        /**
         * block_status and dispute_disable are the only fields with setters, so only these two can
         * change on a copy that has already been parsed.
         */
        public void setBlock_status(String block_status) {
            this.block_status = block_status;
        }

        public String getDispute_disable() {
            return dispute_disable;
        }

        public void setDispute_disable(String dispute_disable) {
            this.dispute_disable = dispute_disable;
        }

        public RatingDetailsBean getRating_details() {
            return rating_details;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * The rating left for this job, with its value, message and rating_type all as strings.
         */
        public static class RatingDetailsBean {

            private String rating;
            private String message;
            private String rating_type;

            public String getRating() {
                return rating;
            }

            public String getMessage() {
                return message;
            }

            public String getRating_type() {
                return rating_type;
            }
        }

        /**
         * Each image is given by a full image name and a thumbnail.
         */
        public static class ImagesBean {

            private String image_name;
            private String thumbnail;

            public String getImage_name() {
                return image_name;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
