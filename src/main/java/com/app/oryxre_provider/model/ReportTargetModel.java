/*
 * Holds a target report: an int code and a ResponseBean with currency, total earning, target,
 * target type, start and end dates, plus a RECORDSBean carrying two String lists named keys and
 * values.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class ReportTargetModel extends BaseModel {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String currency;
        private String total_earning;
        private String target;
        private String target_type;
        private String target_start_date;
        private String target_end_date;
        /**
         * Upper-case field name matches a RECORDS key under Gson's default naming, and the getter
         * is named getRECORDS to follow it.
         */
        private RECORDSBean RECORDS;

        public String getCurrency() {
            return currency;
        }

        public String getTotal_earning() {
            return total_earning;
        }

        public String getTarget() {
            return target;
        }

        public String getTarget_type() {
            return target_type;
        }

        public String getTarget_start_date() {
            return target_start_date;
        }

        public String getTarget_end_date() {
            return target_end_date;
        }

        public RECORDSBean getRECORDS() {
            return RECORDS;
        }

        public static class RECORDSBean {

            /**
             * keys and values are separate lists; nothing here enforces equal length, so code
             * pairing them by index should check both sizes.
             */
            private List<String> keys;
            private List<String> values;

            public List<String> getKeys() {
                return keys;
            }

            public List<String> getValues() {
                return values;
            }
        }
    }
}
