package com.app.oryxre_provider.model;

public class FirebaseAuthModel extends BaseModel {

    private String code;
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
