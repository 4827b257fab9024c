// Replacement for the network library's Retrofit service (the library is not served).
package com.bazooka.networklibs.core;

import com.bazooka.networklibs.core.model.AppUpdate;
import com.bazooka.networklibs.core.model.Country;
import com.bazooka.networklibs.core.network.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Call<Country> getIpApiLocale(@Url String url);

    @GET("check-update")
    Call<NetResponse<AppUpdate>> getCheckUpdate(@Query("package") String packageName, @Query("locale") String locale);
}
