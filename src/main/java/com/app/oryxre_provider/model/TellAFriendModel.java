/*
 * Read-only reply holder whose nested response object carries one code string; the class has no
 * setters.
 */
package com.app.oryxre_provider.model;

public class TellAFriendModel extends BaseModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
