/*
 * Holds one token string that the server returns inside the response object.
 */
package com.app.oryxre_provider.model;

public class FirebaseAuthModel extends BaseModel {

    private ResponseBean response;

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
