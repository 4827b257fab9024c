// Replacement for the tracker library's timeout helper (the library is not served): runs the
// runnable on the main thread once the timeout has passed.
package com.bazooka.firebasetrackerlib;

import android.os.Handler;
import android.os.Looper;

public class TimeoutUtils {
    public static final long DEFAULT_TIMEOUT_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeoutMillis;

    private TimeoutUtils(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public static TimeoutUtils newInstance() {
        return new TimeoutUtils(DEFAULT_TIMEOUT_MILLIS);
    }

    public void run(Runnable runnable) {
        handler.postDelayed(runnable, timeoutMillis);
    }
}
