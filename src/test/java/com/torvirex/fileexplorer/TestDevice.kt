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
    private const val OP_MANAGE_EXTERNAL_STORAGE = 92

    /** Mounts the primary storage (Robolectric's external folder) and returns its root. */
    fun setUp(): File {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        val root = ShadowEnvironment.addExternalDir("emulated-0")
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        addVolume(root, "Internal shared storage", primary = true)
        return root
    }

    fun addVolume(dir: File, description: String, primary: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        val volume = StorageVolumeBuilder(description, dir, description, UserHandle.getUserHandleForUid(Process.myUid()),
            Environment.MEDIA_MOUNTED).setIsPrimary(primary).setIsRemovable(!primary).setIsEmulated(primary).build()
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
    }

    /** What the user does in the system's "all files access" screen. */
    fun grantAllFilesAccess() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }
}

/** Lets the main looper and the app's worker threads run until the condition holds (10 s at most). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
