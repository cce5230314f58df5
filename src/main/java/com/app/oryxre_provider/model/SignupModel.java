/*
 * Holds an account reply with two codes: an int code at top level and a String code inside
 * ResponseBean beside the message. The top level also carries otp_request, current_time and
 * max_hour_to_ban alongside response, the same trio ResendOtpResponseModel holds. ResponseBean
 * holds the access token, identity, contact, verification, pricing and country values as Strings,
 * two Integer flags and a short services list.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class SignupModel extends BaseModel {

    /**
     * Primitive int at top level, separate from the String ResponseBean.code; an absent key reads
     * as 0.
     */
    private int code;
    /**
     * Same OtpRequestModel type ResendOtpResponseModel carries; being Parcelable, it can be put in
     * a Bundle by itself.
     */
    private OtpRequestModel otp_request;
    private String current_time;
    private int max_hour_to_ban;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public OtpRequestModel getOtp_request() {
        return otp_request;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public int getMax_hour_to_ban() {
        return max_hour_to_ban;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        /**
         * String, not int: compare with equals, and expect null when the key is absent.
         */
        private String code;
        private String message;
        private String user_id;
        /**
         * Only a getter exists, so this token is read from the parsed reply; nothing in this class
         * stores or refreshes it.
         */
        private String access_token;
        private String email;
        private String email_verify;
        private String username;
        private String user_image;
        private String profile_status;
        private String number_verified;
        private String service_provider;
        private String phone_number;
        private String country_code;
        private String gender;
        private String country;
        private String dob;
        private String about;
        private String first_name;
        private String last_name;
        private String currency;
        private String qualifications;
        private String signup_type;
        private String country_id;
        /**
         * tax, currency_markup, convience_fee and middle_est are kept as Strings, so any
         * arithmetic needs parsing first, with null handled when a key is absent.
         */
        private String tax;
        private String currency_markup;
        private String convience_fee;
        private String middle_est;
        /**
         * Boxed Integers, unlike the Strings around them: null when the key is missing, so
         * unboxing into int without a check throws NullPointerException.
         */
        private Integer dont_show_pop_up;
        private Integer service_provider_type;
        private List<ServicesBean> services;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getEmail() {
            return email;
        }

        public String getEmail_verify() {
            return email_verify;
        }

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getProfile_status() {
            return profile_status;
        }

        public String getNumber_verified() {
            return number_verified;
        }

        public String getService_provider() {
            return service_provider;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getGender() {
            return gender;
        }

        public String getCountry() {
            return country;
        }

        public String getDob() {
            return dob;
        }

        public String getAbout() {
            return about;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getCurrency() {
            return currency;
        }

        public String getQualifications() {
            return qualifications;
        }

        public String getSignup_type() {
            return signup_type;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getTax() {
            return tax;
        }

        public String getCurrency_markup() {
            return currency_markup;
        }

        public String getConvience_fee() {
            return convience_fee;
        }

        public String getMiddle_est() {
            return middle_est;
        }

        public Integer getDont_show_pop_up() {
            return dont_show_pop_up;
        }

        public Integer getService_provider_type() {
            return service_provider_type;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        /**
         * Minimal service entry with only id and category_name, smaller than ProfileModel's
         * ServicesBean and not Parcelable.
         */
        public static class ServicesBean {

            private String id;
            private String category_name;

            public String getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
