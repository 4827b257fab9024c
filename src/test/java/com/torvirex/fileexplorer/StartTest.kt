package com.torvirex.fileexplorer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheTutorialsFirstPage() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(3, pager.adapter!!.itemCount)
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(activity.getString(R.string.title_fist), page.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
