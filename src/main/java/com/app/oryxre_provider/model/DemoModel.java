/*
 * Holds an answer whose response object carries an integer code and a message text.
 */
package com.app.oryxre_provider.model;

public class DemoModel extends BaseModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
