// Replacement for the tracker library's remote config constants (the library is not served).
package com.bazooka.firebasetrackerlib;

public class RemoteConfigUtils {
    /** Seconds a fetched config stays fresh. */
    public static final long DEFAULT_CACHING_EXPIRED = 3600;
}
