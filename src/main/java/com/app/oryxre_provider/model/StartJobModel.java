package com.app.oryxre_provider.model;

public class StartJobModel extends BaseModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int code;
        private String total_amount;
        private String payment_status;

        public String getPayment_status() {
            return payment_status;
        }

        public int getCode() {
            return code;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
