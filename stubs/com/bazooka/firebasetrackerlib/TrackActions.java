// Replacement for the tracker library's event names (the library is not served).
package com.bazooka.firebasetrackerlib;

public enum TrackActions {
    AOA_LOAD_IN_SPLASH, AOA_SHOW_IN_SPLASH, AOA_SHOW_FROM_START, INTERSTITIAL_ADS
}
