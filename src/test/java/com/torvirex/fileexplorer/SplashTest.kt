/*
 * Drives SplashActivity against a remote config read from the JSON file named by the
 * "remoteconfig.file" property, with a country lookup answered by "localapi.country" or sent to
 * the server in "networklibs.base_url". The tests check what the splash caches in SharePrefUtils,
 * what it puts on AdManager's singleton, and when it starts home. AdManager is process-wide, so
 * forgetEarlierAdInfo clears it before each test, and the properties are cleared afterwards so no
 * test inherits another's config.
 */
package com.torvirex.fileexplorer

import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.activities.SplashActivity
import lib.bazookastudio.admanager.AdManager
import mylibsutil.util.SharePrefUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket
import java.util.Locale

/** The splash screen's remote config, ad info and country lookup. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun forgetEarlierAdInfo() {
        // Both fields are nulled so that a test polling for advertisement != null sees only what
        // this launch set.
        AdManager.getInstance().advertisement = null
        AdManager.getInstance().keyAdParameter = null
    }

    @After
    fun clearSettings() {
        for (key in listOf("remoteconfig.file", "localapi.country", "networklibs.base_url")) System.clearProperty(key)
    }

    /**
     * Writes the JSON to a new temp file and points the property at it.
     */
    private fun remoteConfig(json: String) {
        val file = File.createTempFile("remote", ".json")
        file.writeText(json)
        System.setProperty("remoteconfig.file", file.path)
    }

    @Test
    fun remoteAdInfoIsCachedTheCountryLookedUpAndHomeOpensAfterTheDelay() {
        // The navigate value is itself JSON carried as a string inside the config, hence the
        // escaped quotes; the timer entry is 20000.
        remoteConfig("""{"FILE_EXPLORER_NAVIGATE_APP": "{\"adMob\":true,\"facebook\":false,\"fbAdsFull\":\"remote-full\"}",
            "FILE_EXPLORER_TIMER_SHOW_FULL": 20000}""")
        System.setProperty("localapi.country", "VN")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The country lookup runs off the main thread, and the cached country appears once it is
        // done.
        waitUntil("the country") { SharePrefUtils.getString("CACHE_LOCALE_APP", "") == "VN" }
        assertTrue(SharePrefUtils.getString("CACHE_NAVIGATE_APP", "").contains("remote-full"))
        assertEquals(20000, SharePrefUtils.getInt("RELOAD_TIMER_SHOW_FULL_AD", 0))
        assertEquals("VN", AdManager.getInstance().advertisement.local)
        // The remote "fbAdsFull" value ends up as the Facebook full-screen key on AdManager.
        assertEquals("remote-full", AdManager.getInstance().keyAdParameter.keyFacebookParameter.keY_FACEBOOK_FULL)

        // At 2999 ms nothing has started; one more millisecond reaches 3000 ms and home opens, so
        // the delay is exactly 3 s.
        ShadowLooper.idleMainLooper(2999, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A second launch in the same process starts home within 1500 ms.
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun unreadableRemoteAdInfoFallsBackToTheDefaultAndTheSplashFinishes() {
        // The value is not JSON, yet the splash still reaches home after its 3 s delay.
        remoteConfig("""{"FILE_EXPLORER_NAVIGATE_APP": "not json"}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("the country") { SharePrefUtils.getString("CACHE_LOCALE_APP", "").isNotEmpty() }
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutRemoteConfigTheDefaultAdInfoIsUsedAndBackDoesNothing() {
        System.setProperty("remoteconfig.file", "/nonexistent/remote.json")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no config file, a default advertisement is still set asynchronously: AdMob on,
        // Facebook off.
        waitUntil("the default ad info") { AdManager.getInstance().advertisement != null }
        assertTrue(AdManager.getInstance().advertisement.isAdMob)
        assertFalse(AdManager.getInstance().advertisement.isFacebook)
        splash.onBackPressed()
        // Back on the splash does not finish it.
        assertFalse(splash.isFinishing)
    }

    @Test
    fun withNoReplyToTheCountryLookupTheDeviceCountryIsUsed() {
        // Binding port 0 picks a free port, and closing the socket right away leaves a port where
        // connections are refused.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("networklibs.base_url", "http://127.0.0.1:$closed/")
        // An empty "local" makes the splash look the country up, and that lookup fails.
        remoteConfig("""{"FILE_EXPLORER_NAVIGATE_APP": "{\"adMob\":true,\"local\":\"\"}"}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil("the locale") { AdManager.getInstance().advertisement?.local == Locale.getDefault().country }
        // The device country is used, but nothing is cached when the lookup fails.
        assertEquals("", SharePrefUtils.getString("CACHE_LOCALE_APP", ""))
    }
}
