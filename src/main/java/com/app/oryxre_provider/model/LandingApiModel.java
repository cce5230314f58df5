/*
 * Holds one answer that carries the provider's name, image and qualifications, a message, two text
 * flags for bank account and duty mode, and the job in progress, if any. The nested ActiveJobBean
 * holds that job's customer, address and coordinates, pricing, timing, phone, and payment and cash
 * state, along with its images.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class LandingApiModel extends BaseModel {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String username;
        private String user_image;
        private String qualifications;
        private String message;
        /**
         * is_bank_account_added and duty_mode are text flags, so tests compare strings.
         */
        private String is_bank_account_added;
        private String duty_mode;
        /**
         * Null when the answer has no active job object, so check it before reading.
         */
        private ActiveJobBean active_job;

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getMessage() {
            return message;
        }

        public String getIs_bank_account_added() {
            return is_bank_account_added;
        }

        public String getDuty_mode() {
            return duty_mode;
        }

        public ActiveJobBean getActive_job() {
            return active_job;
        }

        public static class ActiveJobBean {

            private String request_id;
            private String job_id;
            private String user_id;
            private String username;
            private String user_image;
            private String average_rating;
            private String category_name;
            private String address;
            private String additional_address;
            private String notes;
            private String description;
            private String price_per_hour;
            private String fixed_price;
            private String currency;
            private String payment_method;
            private String job_status;
            private String start_job_time;
            private String job_end_time;
            /**
             * Coordinates are strings and must be parsed before use as numbers.
             */
            private String latitude;
            private String longitude;
            private String phone;
            /**
             * The only primitive field here, so it reads 0 rather than null when unset.
             */
            private int is_near_by;
            private String payment_status;
            /**
             * cash_collected, like payment_status, is a string and is compared as text.
             */
            private String cash_collected;
            private String total_amount;
            /**
             * Stays null, not empty, if never filled.
             */
            private List<ImagesBean> images;

            public int getIs_near_by() {
                return is_near_by;
            }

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

            public String getAdditional_address() {
                return additional_address;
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

            public String getFixed_price() {
                return fixed_price;
            }

            public String getCurrency() {
                return currency;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public String getJob_status() {
                return job_status;
            }

            public String getStart_job_time() {
                return start_job_time;
            }

            public String getJob_end_time() {
                return job_end_time;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPhone() {
                return phone;
            }

            public String getPayment_status() {
                return payment_status;
            }

            public String getCash_collected() {
                return cash_collected;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Shaped like JobDetailModel's ImagesBean but a separate type, so the two cannot be
             * mixed.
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
}
