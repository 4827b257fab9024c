/*
 * Checks TutorialActivity's three-page ViewPager2 tutorial: the first page's title, Next moving
 * page by page, Start and Skip opening the splash, and the stored first-install flag that sends
 * later launches straight to the splash. page() reaches a page's view through the RecyclerView
 * that ViewPager2 holds as its first child, so a page can be queried only while it is laid out.
 */
package com.torvirex.fileexplorer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.SplashActivity
import com.torvirex.fileexplorer.ui.activities.TutorialActivity
import mylibsutil.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The launcher's tutorial. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * findViewHolderForAdapterPosition gives null for a page that isn't laid out, and the !! then
     * throws.
     */
    private fun page(activity: TutorialActivity, position: Int) =
        ((activity.findViewById<ViewPager2>(R.id.viewPager2).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun launcherShowsTheTutorialsFirstPage() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        // Three pages, and page 0 shows the first title.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.title_fist), page(activity, 0).findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun nextPagesOnAndStartOnTheLastPageOpensTheSplash() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        // Each round taps Next on the page just reached and expects currentItem 1, then 2; a
        // second of clock time lets the page scroll finish.
        for (expected in 1..2) {
            page(activity, expected - 1).findViewById<TextView>(R.id.tvNext).performClick()
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            assertEquals(expected, pager.currentItem)
        }
        // Start is on the last page, index 2.
        page(activity, 2).findViewById<TextView>(R.id.tvStart).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipStoresTheFlagAndALaterLaunchGoesStraightToTheSplash() {
        val first = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        page(first, 0).findViewById<TextView>(R.id.tvSkip).performClick()
        // The default passed is true, so reading false proves Skip wrote the flag.
        assertFalse(SharePrefUtils.getBoolean("IS_FIRST_INSTALL_APP", true))
        assertEquals(SplashActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        val later = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // With the flag stored, a fresh tutorial forwards to the splash at once and finishes.
        assertEquals(SplashActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }
}
