// Stand-in for the Facebook SDK: nothing to initialise; the signed-in identity comes from the facebook.identity.* system properties.
package com.facebook;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }

    /** The Graph "me" fields of the identity set in facebook.identity.id/email/first_name/last_name; null when no id is set. */
    public static JSONObject identity() {
        String id = System.getProperty("facebook.identity.id");
        if (id == null || id.isEmpty()) {
            return null;
        }
        String first = System.getProperty("facebook.identity.first_name", "");
        String last = System.getProperty("facebook.identity.last_name", "");
        JSONObject me = new JSONObject();
        try {
            me.put("id", id);
            me.put("email", System.getProperty("facebook.identity.email"));
            me.put("first_name", first);
            me.put("last_name", last);
            me.put("name", (first + " " + last).trim());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
