package com.app.oryxre_provider.model;

/**
 * The part every API answer shares: the error that the server sends with a failed call
 * (code "421" means the access token is no longer valid).
 */
public class BaseModel {

    public ErrorBean error;

    public static class ErrorBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
