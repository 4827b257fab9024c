// Replacement for the network library's JSON helper (the library is not served).
package com.bazooka.networklibs.utils;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    /** Text that does not parse gives null, which the callers check for. */
    public static Advertisement getAdvertisement(String json) {
        try {
            return new Gson().fromJson(json, Advertisement.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
