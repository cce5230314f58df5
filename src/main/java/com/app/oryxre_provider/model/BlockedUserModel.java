/*
 * Holds the users the provider has blocked, one entry per user, with a top-level code.
 */
package com.app.oryxre_provider.model;

import java.util.List;

public class BlockedUserModel extends BaseModel {

    private int code;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One blocked user: id, name and image, each kept as the string the server sends.
     */
    public static class ResponseBean {

        private String other_user_id;
        private String username;
        private String user_image;

        public String getOther_user_id() {
            return other_user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getUser_image() {
            return user_image;
        }
    }
}
