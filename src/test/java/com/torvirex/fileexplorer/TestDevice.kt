/*
 * Supplies the device state these tests need. setUp maps the process uid to the app's package,
 * creates a fresh external folder and registers it as the primary mounted volume; addVolume adds
 * more volumes through StorageManager's shadow, and the access helpers set the all-files app op
 * for this uid and package. The free functions below are shared by every test class: waitUntil
 * polls a condition while running the main looper, and shown, texts, row and touch walk or drive
 * the view tree.
 */
package com.torvirex.fileexplorer

import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/** The phone's part that Robolectric leaves out: the app's uid, the storage volumes, access grants. */
object TestDevice {
    /**
     * The app-op code handed to AppOpsManager's shadow; setMode stores a mode per op, uid and
     * package.
     */
    private const val OP_MANAGE_EXTERNAL_STORAGE = 92

    /** Mounts the primary storage (Robolectric's external folder) and returns its root. */
    fun setUp(): File {
        val app = RuntimeEnvironment.getApplication()
        // Without this mapping, package lookups by the app's uid find no package.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        // The nanoTime suffix gives each call its own folder, so files from an earlier test never
        // show up in a new one.
        val root = ShadowEnvironment.addExternalDir("emulated-" + System.nanoTime())
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        addVolume(root, "Internal shared storage", primary = true)
        return root
    }

    fun addVolume(dir: File, description: String, primary: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        // The description fills the builder's first and third arguments; primary volumes are
        // marked emulated and not removable, the others removable, and every one is mounted.
        val volume = StorageVolumeBuilder(description, dir, description, UserHandle.getUserHandleForUid(Process.myUid()),
            Environment.MEDIA_MOUNTED).setIsPrimary(primary).setIsRemovable(!primary).setIsEmulated(primary).build()
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
    }

    /** The user allowed the storage permission when asked. */
    fun grantStoragePermission() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /** A phone where the app has not been given all files access yet. */
    fun denyAllFilesAccess() = setAllFilesAccess(AppOpsManager.MODE_IGNORED)

    /** What the user does in the system's "all files access" screen. */
    fun grantAllFilesAccess() = setAllFilesAccess(AppOpsManager.MODE_ALLOWED)

    private fun setAllFilesAccess(mode: Int) {
        // Both helpers use the same op, uid and package, so the later call's mode replaces the
        // earlier one.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }
}

/** Lets the main looper and the app's worker threads run until the condition holds (10 s at most). */
fun waitUntil(what: String, condition: () -> Boolean) {
    // The deadline is 10,000 ms from the first call; past it, check throws IllegalStateException
    // naming what was awaited.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Each poll runs the main looper's pending work, then sleeps 10 ms so worker threads can
        // progress: at most about 1,000 polls.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Every view with that id under the activity's window that the user can see. */
fun <T : android.view.View> android.app.Activity.shown(id: Int): List<T> {
    val found = ArrayList<T>()
    fun walk(v: android.view.View) {
        @Suppress("UNCHECKED_CAST")
        if (v.id == id && v.isShown) found.add(v as T)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(window.decorView)
    return found
}

/** The texts of every shown TextView under the view. */
fun android.view.View.texts(): List<String> {
    val found = ArrayList<String>()
    fun walk(v: android.view.View) {
        // Includes empty texts, unlike StartApp's screen printout.
        if (v is android.widget.TextView && v.isShown) found.add(v.text.toString())
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return found
}

/** The list row (the child of its RecyclerView) that holds the view. */
fun android.view.View.row(): android.view.View {
    var v = this
    // Climbs until the parent is a RecyclerView; a view outside any list reaches a non-View
    // parent, and the cast throws.
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
    return v
}

/** A finger's tap at the view's centre: a DOWN and an UP sent through the activity's window, as the touch screen does. */
fun android.app.Activity.touch(view: android.view.View) {
    // Worked example: a 300×80 view at (100, 200) in the window is tapped at (250, 240).
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        // Both events use time 0 and meta state 0 and go to the decor view, so the window's whole
        // touch path, including any interception, sees them.
        window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
    }
}
