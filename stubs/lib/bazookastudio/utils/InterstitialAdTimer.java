// Replacement for the ad library's interstitial timer (the library is not served): an
// interstitial may show once the interval has passed since the last one.
package lib.bazookastudio.utils;

import android.os.SystemClock;

public class InterstitialAdTimer {
    private static InterstitialAdTimer instance;
    private long intervalMillis = 15_000;
    private long startedAt = -1;

    public static synchronized InterstitialAdTimer getInstance() {
        if (instance == null) instance = new InterstitialAdTimer();
        return instance;
    }

    public void init(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** Starts counting from now, after an ad was shown. */
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void resetTime() {
        startedAt = -1;
    }

    public boolean readyShow() {
        return startedAt < 0 || SystemClock.elapsedRealtime() - startedAt >= intervalMillis;
    }
}
