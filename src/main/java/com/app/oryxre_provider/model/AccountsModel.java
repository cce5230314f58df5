/*
 * Holds the provider's accounts from one API answer as a list, with a top-level integer code
 * beside BaseModel's error.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class AccountsModel extends BaseModel {

    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One account. Its id, number and both statuses stay raw strings, so any status test compares
     * text.
     */
    public static class ResponseBean {

        private String account_id;
        private String account_number;
        private String primary_status;
        private String account_status;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getPrimary_status() {
            return primary_status;
        }

        public String getAccount_status() {
            return account_status;
        }
    }
}
