// Stand-in for the Facebook SDK's access token: a random token for the signed-in user id.
package com.facebook;

public class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    // Nothing reads a current token back, so none is kept.
    public static void setCurrentAccessToken(AccessToken accessToken) {
    }

    public String getUserId() {
        return userId;
    }
}
