/*
 * Generic answer whose public response field carries a single string code.
 */
package com.app.oryxre_provider.model;

public class DefaultModel extends BaseModel {

    public ResponseBean response;

    public static class ResponseBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
