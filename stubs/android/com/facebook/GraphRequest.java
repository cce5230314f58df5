// Stand-in for the Facebook SDK's Graph request: the "me" request answers, on the main looper, with the requested fields of the identity from FacebookSdk.identity() (null when the token is not that identity's).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject object = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse());
            }
        });
    }

    /**
     * Unlike the SDK, which queries the Graph API over the network, this answer is built from the
     * local identity, and a token for another user gives a null object.
     */
    private JSONObject answer() {
        JSONObject me = FacebookSdk.identity();
        if (me == null || accessToken == null || !me.optString("id").equals(accessToken.getUserId())) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject result = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (me.has(field.trim())) {
                    result.put(field.trim(), me.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
