package com.app.oryxre_provider.utils;

import com.app.oryxre_provider.network.RetrofitClient;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking GET for the outside hosts that the screens name (currency rates). The host is swapped
 * for the app's base URL, so the request goes to the app's own server. Run it off the main thread.
 */
public class GetData {

    /**
     * Returns the response body, or null when the call fails.
     */
    public String makeServiceCall(String url) {
        try {
            String target = RetrofitClient.onBaseUrl(url);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(target).get().build()).execute()) {
                return response.body() == null ? null : response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
