package com.app.oryxre_provider.network;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. The server is the setting oryxre.base_url (a Java system property),
 * read when the client is first built.
 */
public class RetrofitClient {

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    private static ApiInterface apiInterface;
    private static String baseUrl;

    public static synchronized String baseUrl() {
        if (baseUrl == null) {
            String url = System.getProperty("oryxre.base_url", DEFAULT_BASE_URL);
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
        return baseUrl;
    }

    /** The same path and query on the base URL: outside hosts that the code names are reached there. */
    public static String onBaseUrl(String url) {
        URI uri = URI.create(url);
        String base = baseUrl();
        return base.substring(0, base.length() - 1) + (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public static synchronized ApiInterface getInstance() {
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            apiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    // callbacks on the main thread, as the screens expect
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
