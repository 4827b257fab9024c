/*
 * Runs the whole launch path in one test, with native graphics so views really draw: the tutorial
 * pages, the splash, then home, accepting the permission dialog if one shows. Robolectric records
 * started activities without launching them, so next() builds each following screen from the last
 * started intent. show() prints a screen's visible texts and writes it as a PNG, and visible()
 * finds controls. Both walk the view tree with collect and keep only views with an on-screen rect,
 * because the pager keeps its neighbour pages attached.
 */
package com.torvirex.fileexplorer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.activities.SplashActivity
import com.torvirex.fileexplorer.ui.activities.TutorialActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a user does (README): the launcher activity, through the tutorial and the
 * splash to home, printing each screen's visible texts and saving it as target/screen-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun walkTutorialSplashHome() {
        TestDevice.setUp()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        show("1-tutorial", tutorial)
        // Two Next taps move from the first page to the third and last; each is followed by a
        // second of clock time so the page change settles.
        repeat(2) {
            visible(R.id.tvNext, tutorial).performClick()
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }
        show("1-tutorial-last", tutorial)
        visible(R.id.tvStart, tutorial).performClick()
        // next() fails unless the tutorial started the splash.
        val splash = next(tutorial, SplashActivity::class.java)
        show("2-splash", splash)
        // Six seconds of clock time cover the splash's delay before it starts home.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        val home = next(splash, HomeActivity::class.java)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val permission = ShadowDialog.getLatestDialog()
        // Whether the dialog shows depends on the device's access state, so this branch runs only
        // when it is up.
        if (permission != null && permission.isShowing) {
            show("3-home-permission", home)
            // The user accepts, grants all files access in the system screen and comes back.
            permission.findViewById<View>(R.id.tvRight).performClick()
            TestDevice.grantAllFilesAccess()
            val settings = shadowOf(home).nextStartedActivityForResult
            // The system screen's result is replayed after the grant, as if the user came back.
            shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        }
        show("3-home", home)
    }

    /** The current page's view with that id: the pager keeps neighbour pages too. */
    private fun visible(id: Int, activity: Activity): View {
        val all = ArrayList<View>()
        collect(activity.window.decorView) { if (it.id == id && it.isShown && it.globalVisible()) all.add(it) }
        // first() throws NoSuchElementException if no matching view is on screen.
        return all.first()
    }

    private fun View.globalVisible(): Boolean {
        val r = android.graphics.Rect()
        // getGlobalVisibleRect returns false when the view is clipped entirely out of view, as
        // off-screen pager pages are.
        return getGlobalVisibleRect(r)
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // If nothing was started, assigning the null value to the non-null Intent fails at once.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // A wrong target stops the walk with IllegalStateException, naming the expected and actual
        // classes.
        check(intent.component?.className == type.name) { "expected ${type.simpleName}, got ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== screen $name: ${activity.javaClass.simpleName}")
        collect(root) { v ->
            if (v is TextView && v.isShown && v.text.isNotBlank() && v.globalVisible()) println("   ${v.text}")
        }
        // Width and height are kept at 1 or more, since a bitmap with a zero dimension cannot be
        // created.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Starts from white, so areas the views don't paint come out white instead of transparent.
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        val file = File("target/screen-$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    private fun collect(view: View, action: (View) -> Unit) {
        action(view)
        // Visits the view, then its children in order: a depth-first walk over the whole subtree.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), action)
    }
}
