/*
 * Robolectric tests that drive MainActivity, AnalyticsActivity and the open dialogs against real
 * files under a test root. Each test gets its root from TestDevice.setUp and registers
 * FakeMediaStore as the media provider. Category lists and the storage analysis therefore see only
 * the files a test adds to the shared list, which is cleared afterwards. browse starts
 * MainActivity on a path, titles reads the listed names, and tapRow clicks a row and runs pending
 * main-thread work. Opened screens are then checked through the intents the activity started.
 */
package com.torvirex.fileexplorer

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.home.ETypeCategory
import com.torvirex.fileexplorer.ui.activities.DatabaseViewerActivity
import com.torvirex.fileexplorer.ui.activities.MainActivity
import com.torvirex.fileexplorer.ui.activities.analyst.AnalyticsActivity
import com.torvirex.fileexplorer.ui.activities.view_media.ViewImageActivity
import com.torvirex.fileexplorer.ui.activities.view_media.ViewPdfActivity
import com.torvirex.fileexplorer.ui.dialogs.OpenAsDialog
import com.torvirex.fileexplorer.ui.dialogs.OpenDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The storage analysis, the file list and opening files. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BrowseTest {
    private lateinit var root: File

    @Before
    fun device() {
        root = TestDevice.setUp()
        // Registering under the media authority sends the app's MediaStore queries to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /**
     * FakeMediaStore.files is a companion list that lives across tests, so it is emptied after
     * each one.
     */
    @After
    fun forgetMedia() = FakeMediaStore.files.clear()

    /**
     * fromCategory is passed as the FROM_CATEGORY extra. setup runs the activity through to its
     * resumed state.
     */
    private fun browse(path: String, fromCategory: Boolean = false): MainActivity {
        val intent = Intent(RuntimeEnvironmentApp(), MainActivity::class.java).putExtra("path", path)
            .putExtra("FROM_CATEGORY", fromCategory)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun RuntimeEnvironmentApp() = org.robolectric.RuntimeEnvironment.getApplication()

    private fun titles(activity: Activity) = activity.shown<TextView>(R.id.tvTitle).map { it.text.toString() }

    /**
     * Idling the main looper lets the work posted by the click finish before the caller checks,
     * such as a refreshed list or a dialog being shown.
     */
    private fun tapRow(activity: Activity, title: String) {
        activity.shown<TextView>(R.id.tvTitle).first { it.text == title }.row().performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aFolderListsFoldersFirstOpensAFolderInPlaceAndBackReturnsToHome() {
        File(root, "b-folder/inner.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        File(root, "a.txt").writeText("a")
        File(root, ".hidden").writeText("h")
        val list = browse(root.path)
        // "b-folder" sorts after "a.txt" by name yet is listed first, so folders come before
        // files. ".hidden" is not listed at all.
        assertEquals(listOf("b-folder", "a.txt"), titles(list))
        tapRow(list, "b-folder")
        assertEquals(listOf("inner.txt"), titles(list))
        // The first back leaves b-folder for the root list; the second finishes the activity.
        list.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("b-folder", "a.txt"), titles(list))
        list.onBackPressed()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The default of true means this passes only if the extra is present and false, unlike the
        // category test, where opening a file sets it.
        assertFalse(shadowOf(list).resultIntent.getBooleanExtra("RESET_DATA_HOME", true))
    }

    @Test
    fun aCategoryListsItsFilesFromTheMediaStoreAndOpeningOneResetsHome() {
        // Both files are in the store, but the image category lists only photo.png because the
        // store filters by an image mime type.
        FakeMediaStore.files += File(root, "photo.png").apply { writeText("p") }
        FakeMediaStore.files += File(root, "song.mp3").apply { writeText("s") }
        val list = browse(ETypeCategory.IMAGE.path, fromCategory = true)
        assertEquals(listOf("photo.png"), titles(list))
        tapRow(list, "photo.png")
        // nextStartedActivity takes the first intent the activity started.
        val viewer = shadowOf(list).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, viewer.component!!.className)
        assertTrue(viewer.getBooleanExtra("IS_OPEN_IMG", false))
        assertEquals(File(root, "photo.png").path, viewer.getStringExtra("URL_OPEN_IMG"))
        list.onBackPressed()
        assertTrue(shadowOf(list).resultIntent.getBooleanExtra("FROM_CATEGORY", false))
        // Both defaults are the opposite of the expected values, so each assert also requires its
        // extra to be present.
        assertTrue(shadowOf(list).resultIntent.getBooleanExtra("RESET_DATA_HOME", false))
    }

    @Test
    fun anEmptyFolderSaysSo() {
        val empty = File(root, "empty").apply { mkdirs() }
        val list = browse(empty.path)
        assertEquals(list.getString(R.string.no_files), list.shown<TextView>(R.id.nofiletext).first().text.toString())
    }

    @Test
    fun aPdfOpensTheAppsViewerAndAnOtherFileGoesThroughTheOpenDialogs() {
        File(root, "doc.pdf").writeText("%PDF")
        val db = File(root, "notes.db")
        // A real SQLite file with one table and one row. use closes the database before the list
        // reads it.
        SQLiteDatabase.openOrCreateDatabase(db, null).use {
            it.execSQL("CREATE TABLE notes (title TEXT, body TEXT)")
            it.execSQL("INSERT INTO notes VALUES ('first', 'hello')")
        }
        val list = browse(root.path)
        tapRow(list, "doc.pdf")
        val pdf = shadowOf(list).nextStartedActivity
        assertEquals(ViewPdfActivity::class.java.name, pdf.component!!.className)
        assertEquals(File(root, "doc.pdf").path, pdf.getStringExtra("PATH_OPEN_IMG"))

        // A .db file is not opened directly. The tap shows OpenDialog, clOpenOther leads to
        // OpenAsDialog, and openData starts DatabaseViewerActivity with the file's path.
        tapRow(list, "notes.db")
        val open = ShadowDialog.getLatestDialog() as OpenDialog
        open.findViewById<View>(R.id.clOpenOther).performClick()
        val openAs = ShadowDialog.getLatestDialog() as OpenAsDialog
        assertEquals("Open as", openAs.findViewById<TextView>(R.id.tvTitle).text.toString())
        openAs.findViewById<View>(R.id.openData).performClick()
        val viewer = shadowOf(list).nextStartedActivity
        assertEquals(DatabaseViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals(db.path, viewer.getStringExtra("path"))
        // The viewer is built from the very intent the list started. Its texts must include the
        // table name, the column header joined with " | " and the row joined the same way.
        val shown = Robolectric.buildActivity(DatabaseViewerActivity::class.java, viewer).setup().get()
        val texts = shown.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("notes", "title | body", "first | hello")))
    }

    @Test
    fun anotherTypeChosenInOpenAsStartsAViewIntentWithThatType() {
        File(root, "data.bin").writeText("?")
        val list = browse(root.path)
        tapRow(list, "data.bin")
        (ShadowDialog.getLatestDialog() as OpenDialog).findViewById<View>(R.id.clOpenOther).performClick()
        (ShadowDialog.getLatestDialog() as OpenAsDialog).findViewById<View>(R.id.openText).performClick()
        val chooser = shadowOf(list).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("text/*", view.type)
    }

    @Test
    fun theAnalysisCountsEachKindFromTheMediaStoreAndBackLeaves() {
        // Worked sizes: a.png holds 5 bytes and b.jpg holds 3, so images read as 2 files of 8
        // bytes. c.pdf makes 1 document of 1 byte. d.zip, e.zip and f.bin make 3 other files.
        FakeMediaStore.files += File(root, "a.png").apply { writeText("12345") }
        FakeMediaStore.files += File(root, "b.jpg").apply { writeText("123") }
        FakeMediaStore.files += File(root, "c.pdf").apply { writeText("1") }
        FakeMediaStore.files += listOf("d.zip", "e.zip", "f.bin").map { File(root, it).apply { writeText("z") } }
        // An empty LIST_STORAGE leaves no SD card row and gives View storage nothing to start, as
        // checked further down.
        val intent = Intent(RuntimeEnvironmentApp(), AnalyticsActivity::class.java)
            .putParcelableArrayListExtra("LIST_STORAGE", arrayListOf())
        val analytics = Robolectric.buildActivity(AnalyticsActivity::class.java, intent).setup().get()
        val images = analytics.getString(R.string.analytic_size, 2, Formatter.formatFileSize(analytics, 8))
        // The counts are not yet in place right after setup, so each text is waited for rather
        // than read once.
        waitUntil("the counts") { analytics.shown<TextView>(R.id.txtSizeImage).first().text.toString() == images }
        waitUntil("the documents") {
            analytics.shown<TextView>(R.id.txtSizeDocument).first().text.toString() ==
                analytics.getString(R.string.analytic_size, 1, Formatter.formatFileSize(analytics, 1))
        }
        waitUntil("the other files") {
            // Formatting with an empty size and comparing by prefix checks the count of 3 but
            // leaves the size unchecked.
            analytics.shown<TextView>(R.id.txtSizeOther).first().text.startsWith(analytics.getString(R.string.analytic_size, 3, ""))
        }
        assertTrue(analytics.shown<View>(R.id.progressSdCard).isEmpty())
        analytics.shown<View>(R.id.btnViewStorage).first().performClick()
        assertEquals(null, shadowOf(analytics).nextStartedActivity)
        analytics.shown<View>(R.id.imgBack).first().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(analytics.isFinishing)
    }

    @Test
    fun theAnalysisShowsTheSdCardRowWhenHomePassesOneAndViewStorageOpensTheSettings() {
        // With an SD entry among the storages passed in, exactly one progressSdCard row is shown.
        val sd = com.torvirex.fileexplorer.adapters.data.StorageDirectoryParcelable(root.path, "SD", R.drawable.ic_sdcard)
        val phone = com.torvirex.fileexplorer.adapters.data.StorageDirectoryParcelable(root.path, "Phone", R.drawable.ic_phone)
        val intent = Intent(RuntimeEnvironmentApp(), AnalyticsActivity::class.java)
            .putParcelableArrayListExtra("LIST_STORAGE", arrayListOf(phone, sd))
        val settings = Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        // Gives the storage settings action an activity to resolve to, as a device would have.
        shadowOf(RuntimeEnvironmentApp().packageManager).addResolveInfoForIntent(settings,
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "settings"; name = "Storage" } })
        val analytics = Robolectric.buildActivity(AnalyticsActivity::class.java, intent).setup().get()
        assertEquals(1, analytics.shown<View>(R.id.progressSdCard).size)
        analytics.shown<View>(R.id.btnViewStorage).first().performClick()
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(analytics).nextStartedActivity.action)
    }

    @Test
    fun theAppsCategoryListsTheInstalledApps() {
        // An installed package whose label is Notes; the apps category must list it under that
        // label.
        val info = android.content.pm.PackageInfo().apply {
            packageName = "org.example.notes"
            applicationInfo = android.content.pm.ApplicationInfo().apply {
                packageName = "org.example.notes"; name = "Notes"; nonLocalizedLabel = "Notes"; sourceDir = "/data/app/notes.apk"
            }
        }
        shadowOf(RuntimeEnvironmentApp().packageManager).installPackage(info)
        val list = browse(ETypeCategory.APP_MANAGER.path, fromCategory = true)
        assertTrue(titles(list).toString(), titles(list).contains("Notes"))
    }
}
