// Replacement for the network library's JSON helper (the library is not served).
package com.bazooka.networklibs.utils;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.gson.Gson;

public class GsonUtils {
    public static Advertisement getAdvertisement(String json) {
        return new Gson().fromJson(json, Advertisement.class);
    }
}
