/*
 * Read-only holder for a version reply: the nested response carries status, message and link
 * strings, matching the arguments of Dialogs.showAlert.
 */
package com.app.oryxre_provider.model;

public class UpdateVersion {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String status;
        private String message;
        private String link;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getLink() {
            return link;
        }
    }
}
