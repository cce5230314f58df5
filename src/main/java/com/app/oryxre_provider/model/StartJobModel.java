/*
 * Holds an API answer: the error shared through BaseModel, plus a response object carrying one
 * integer code.
 */
package com.app.oryxre_provider.model;

public class StartJobModel extends BaseModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
