// Replacement for the network library's RestClient (the library is not served): real Retrofit
// and Gson. Every request goes to the base URL that the system property "networklibs.base_url"
// names, path and query kept; without it, to the LocalApiServer started on this machine, so that
// no request leaves it. Replies are delivered on the main thread.
package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.local.LocalApiServer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static RestClient instance;
    private static String instanceSetting;
    private final ApiService service;

    private RestClient(HttpUrl base) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        Handler main = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder().baseUrl(base).client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiService.class);
    }

    /** A change of the setting takes effect at the next call. */
    public static synchronized RestClient getInstance() {
        String base = System.getProperty("networklibs.base_url");
        if (instance == null || !java.util.Objects.equals(base, instanceSetting)) {
            instance = new RestClient(HttpUrl.get(base != null ? base : LocalApiServer.start()));
            instanceSetting = base;
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
