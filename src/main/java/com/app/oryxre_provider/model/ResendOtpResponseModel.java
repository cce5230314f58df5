/*
 * Holds an OTP resend reply: the status code sits inside response, while otp_request, current_time
 * and max_hour_to_ban sit at top level.
 */
package com.app.oryxre_provider.model;

public class ResendOtpResponseModel extends BaseModel {

    private ResponseBean response;
    private OtpRequestModel otp_request;
    private String current_time;
    /**
     * Primitive int; an absent key reads as 0.
     */
    private int max_hour_to_ban;

    public ResponseBean getResponse() {
        return response;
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

    public static class ResponseBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
