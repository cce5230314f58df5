/*
 * Holds the pending job requests offered to the provider. Beside the list come top-level flags and
 * texts: a block state, duty availability, a message, and a push title and body.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class JobRequestsModel extends BaseModel {

    private int code;
    private String sp_block;
    private String duty_available;
    private String message;
    private String push_title;
    private String push_message;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getSp_block() {
        return sp_block;
    }

    public String getDuty_available() {
        return duty_available;
    }

    public String getMessage() {
        return message;
    }

    public String getPush_title() {
        return push_title;
    }

    public String getPush_message() {
        return push_message;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One request as the server sends it. endTime and timeRemaining are the only fields with
     * setters, so they can be changed after parsing.
     */
    public static class ResponseBean {

        private String request_id;
        private String job_id;
        private String username;
        private String user_image;
        private String average_rating;
        private String category_name;
        private String category_image;
        private String address;
        private String notes;
        private String description;
        private String price_per_hour;
        private String currency_name;
        /**
         * A string, so it must be parsed before use as a number.
         */
        private String expire_in;
        private Integer job_type;
        private Integer service_type;
        private String etaTime;
        /**
         * Primitive fields default to 0 when the answer does not set them, unlike the boxed
         * job_type and service_type, which stay null.
         */
        private int endTime;
        /**
         * Nothing here updates this by itself, so it is only as current as the last
         * setTimeRemaining call.
         */
        private long timeRemaining;

        public String getRequest_id() {
            return request_id;
        }

        public String getJob_id() {
            return job_id;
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

        public String getCategory_image() {
            return category_image;
        }

        public String getAddress() {
            return address;
        }

        public String getNotes() {
            return notes;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice_per_hour() {
            return price_per_hour;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public String getExpire_in() {
            return expire_in;
        }

        public Integer getJob_type() {
            return job_type;
        }

        public Integer getService_type() {
            return service_type;
        }

        public String getEtaTime() {
            return etaTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public long getTimeRemaining() {
            return timeRemaining;
        }

        public void setTimeRemaining(long timeRemaining) {
            this.timeRemaining = timeRemaining;
        }
    }
}
