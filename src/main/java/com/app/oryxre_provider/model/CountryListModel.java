/*
 * Holds the country list from one API answer, with a top-level integer code.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class CountryListModel extends BaseModel {

    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One country: a numeric id, name, currency, code and ISO strings, all read-only. This inner
     * code is a String, separate from the outer int code.
     */
    public static class ResponseBean {

        private int id;
        private String country_name;
        private String currency;
        private String code;
        private String iso;

        public int getId() {
            return id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCode() {
            return code;
        }

        public String getIso() {
            return iso;
        }
    }
}
