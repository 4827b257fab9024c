/*
 * Exercises the home screen on a tall screen, so that every section of its list gets laid out.
 * Each test builds HomeActivity through home(), which prepares the fake device, registers
 * FakeMediaStore as the "media" provider, can deny all files access, and runs a caller hook before
 * the activity is created. Tests read the screen only through shown(), press buttons through
 * tap(), check launched intents through Robolectric's activity shadow, and wait for background
 * loads with waitUntil. System properties and FakeMediaStore's list are process-wide state, so
 * clearSettings resets them after every test.
 */
package com.torvirex.fileexplorer

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.text.format.Formatter
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.home.ETypeCategory
import com.torvirex.fileexplorer.adapters.home.RecentParentAdapter
import com.torvirex.fileexplorer.application.AppConfig
import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.activities.MainActivity
import com.torvirex.fileexplorer.ui.activities.analyst.AnalyticsActivity
import com.torvirex.fileexplorer.ui.dialogs.ExitDialog
import com.torvirex.fileexplorer.ui.dialogs.PermissionsDialog
import com.torvirex.fileexplorer.ui.dialogs.RateDialog
import com.torvirex.fileexplorer.ui.views.ItemHorizontalView
import com.torvirex.fileexplorer.utils.DataUtils
import com.willy.ratingbar.ScaleRatingBar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import mylibsutil.util.SharePrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeTest {
    /**
     * Set by home() to the primary volume's folder; a test that never calls home() leaves it
     * unset, and reading it then throws.
     */
    private lateinit var root: File

    @After
    fun clearSettings() {
        // The update tests set these two properties; clearing them keeps the next test from
        // reading their remote config or version code.
        for (key in listOf("remoteconfig.file", "localapi.version_code")) System.clearProperty(key)
        // The file list is shared by every test that seeds files, so without this a file from one
        // test would reach another test's recent list.
        FakeMediaStore.files.clear()
    }

    /**
     * The hook runs after the device and provider exist but before the activity is created, so
     * files and preferences it writes are there for the activity's first load; granted = false
     * denies all files access, and only in that case does the permissions dialog appear.
     */
    private fun home(granted: Boolean = true, before: () -> Unit = {}): HomeActivity {
        root = TestDevice.setUp()
        // Makes the app's queries on the "media" authority answer from FakeMediaStore.files.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        if (!granted) TestDevice.denyAllFilesAccess()
        before()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the work that onCreate and onResume posted, so the first layout is complete when
        // the test reads it.
        ShadowLooper.idleMainLooper()
        return home
    }

    private fun tap(activity: Activity, id: Int) {
        // first() throws NoSuchElementException when no shown view has the id, so tapping a hidden
        // control fails the test instead of doing nothing.
        activity.shown<View>(id).first().performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Pops the oldest recorded start and gives null when there is none, so callers that
     * dereference it fail straight away when nothing was launched.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun storageCardShowsTheVolumesFiguresAndItsTapsOpenTheirScreens() {
        val home = home()
        val volume = Environment.getExternalStorageDirectory()
        // Worked example: a 64 GB volume with 16 GB usable gives 48 GB used, shown as "48 GB / 64
        // GB".
        val used = volume.totalSpace - volume.usableSpace
        assertEquals(Formatter.formatFileSize(home, used) + " / " + Formatter.formatFileSize(home, volume.totalSpace),
            home.shown<TextView>(R.id.txtContentInternalStorage).first().text.toString())
        // The percentage truncates: 48/64·100 is 75, so the label reads "75%", and 74.9 would read
        // "74%".
        assertEquals("${(used.toFloat() / volume.totalSpace * 100).toInt()}%",
            home.shown<TextView>(R.id.txtPercentInternalStorage).first().text.toString())
        // Only the primary volume is mounted by TestDevice.setUp, so the SD card row must be
        // absent.
        assertTrue(home.shown<View>(R.id.clSdCard).isEmpty())

        tap(home, R.id.btnInternalStorage)
        val browse = started(home)
        assertEquals(MainActivity::class.java.name, browse.component!!.className)
        // The browse intent carries this literal path, not the temporary folder that TestDevice
        // mounted.
        assertEquals("/storage/emulated/0", browse.getStringExtra("path"))

        tap(home, R.id.btnAnalyzer)
        val analytics = started(home)
        assertEquals(AnalyticsActivity::class.java.name, analytics.component!!.className)
        // One entry, since only the primary volume is mounted.
        assertEquals(1, analytics.getParcelableArrayListExtra<android.os.Parcelable>("LIST_STORAGE")!!.size)
    }

    @Test
    fun aMountedSdCardGetsItsRowAndOpensAtItsPath() {
        // Creating a temp file and deleting it reserves a unique unused name, which mkdirs then
        // turns into a directory.
        val sd = File(File.createTempFile("sdcard", "").apply { delete() }.path).apply { mkdirs() }
        // Added in the hook, so the volume is already registered when the activity first lists
        // storage.
        val home = home { TestDevice.addVolume(sd, "SD card") }
        assertEquals(1, home.shown<View>(R.id.clSdCard).size)
        tap(home, R.id.clSdCard)
        // Unlike internal storage, the SD card opens at the volume's own folder.
        assertEquals(sd.path, started(home).getStringExtra("path"))
    }

    @Test
    fun theEightCategoriesOpenTheBrowserWithTheirPathCode() {
        val home = home()
        val names = home.shown<TextView>(R.id.txtName).map { it.text.toString() }
        // Counts every shown txtName view, so the assertion holds only while category cells are
        // the only users of that id on screen.
        assertEquals(8, names.size)
        val images = home.shown<TextView>(R.id.txtName).first { it.text == home.getString(R.string.text_category_image) }
        (images.parent as View).performClick()
        // Lets the posted navigation run before the started intent is read.
        ShadowLooper.idleMainLooper()
        val intent = started(home)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(ETypeCategory.IMAGE.path, intent.getStringExtra("path"))
        // The flag is read with false as the default, so true proves the category cell set it.
        assertTrue(intent.getBooleanExtra("FROM_CATEGORY", false))
    }

    @Test
    fun recentFilesAreGroupedByDayUnderTodayAndYesterdayAndADeleteInTheViewerReloadsThem() {
        val yesterday = File(Environment.getExternalStorageDirectory(), "yesterday.png")
        val home = home {
            // One day in milliseconds: 24·3600·1000 = 86,400,000; the files are dated now, now − 1
            // day and now − 10 days.
            val day = 24 * 3600 * 1000L
            val now = System.currentTimeMillis()
            FakeMediaStore.files += File(Environment.getExternalStorageDirectory(), "today.txt").apply { writeText("a") }
            FakeMediaStore.files += yesterday.apply { writeText("b"); setLastModified(now - day) }
            FakeMediaStore.files += File(Environment.getExternalStorageDirectory(), "old.txt").apply {
                writeText("c"); setLastModified(now - 10 * day)
            }
        }
        // The recent list loads off the main thread, hence the polling; two headers means the
        // today and yesterday groups are in, and the ten-day-old file adds no third header.
        waitUntil("the recent list") { home.shown<TextView>(R.id.tv_section_header).size == 2 }
        // One more idle flushes any layout posted after the condition first held.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Today", "Yesterday"), home.shown<TextView>(R.id.tv_section_header).map { it.text.toString() })
        // The filter keeps only titles starting "to" or "ye", so other rows such as old.txt don't
        // affect the comparison.
        assertEquals(listOf("today.txt", "yesterday.png"),
            home.shown<TextView>(R.id.tvTitle).map { it.text.toString() }.filter { it.startsWith("to") || it.startsWith("ye") })

        // The click goes to the whole list row, found through row(), rather than to the title
        // label.
        home.shown<TextView>(R.id.tvTitle).first { it.text == "yesterday.png" }.row().performClick()
        val viewer = shadowOf(home).nextStartedActivityForResult
        // The viewer is started for a result with request code 169; the same code is replayed
        // below.
        assertEquals(169, viewer.requestCode)
        FakeMediaStore.files -= yesterday.apply { delete() }
        // The file is removed from disk and from the fake store before the result is replayed with
        // code 169 and no data, so the reload triggered by the result finds only today's file.
        shadowOf(home).receiveResult(viewer.intent, 169, null)
        // Waits until the reload leaves a single group.
        waitUntil("the reload") { home.shown<TextView>(R.id.tv_section_header).size == 1 }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Today"), home.shown<TextView>(R.id.tv_section_header).map { it.text.toString() })

        // New data handed to the shown list replaces its rows.
        val recent = (home.findViewById<RecyclerView>(R.id.rcvHome).adapter as ConcatAdapter).adapters[3] as RecentParentAdapter
        // Three empty inputs leave no groups, so no section header remains.
        recent.submitData(emptyList(), arrayListOf(), arrayListOf())
        ShadowLooper.idleMainLooper()
        assertTrue(home.shown<TextView>(R.id.tv_section_header).isEmpty())
    }

    @Test
    fun theMenuButtonOpensTheDrawerWithStoragesAndBookmarksAndBackClosesIt() {
        val home = home()
        val drawer = home.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
        // The screen's frames, which move the drawer.
        fun frames() = repeat(40) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); drawer.computeScroll() }
        tap(home, R.id.menuLeft)
        // Forty 16 ms steps advance the clock about 640 ms, each followed by computeScroll so the
        // drawer's slide moves on.
        frames()
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START))
        val rows = home.findViewById<android.view.ViewGroup>(R.id.navView).texts()
        // The whole text list goes into the failure message, so a missing row shows what was there
        // instead.
        assertTrue(rows.toString(), rows.contains(home.getString(R.string.storage_internal)))
        assertTrue(rows.toString(), rows.contains(Environment.DIRECTORY_DOWNLOADS))
        // With the drawer open, back closes the drawer; the last line checks that no exit dialog
        // came up instead.
        home.onBackPressed()
        frames()
        assertFalse(drawer.isDrawerVisible(android.view.Gravity.START))
        assertTrue(ShadowDialog.getShownDialogs().none { it is ExitDialog })
    }

    @Test
    fun backShowsTheExitDialogWhereCancelStaysAndExitFinishes() {
        val home = home()
        home.onBackPressed()
        // The cast throws ClassCastException if some other dialog was the last one shown.
        var dialog = ShadowDialog.getLatestDialog() as ExitDialog
        dialog.findViewById<View>(R.id.txtCancel).performClick()
        // Cancel dismisses the dialog and keeps the activity running.
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)
        // Back shows a new dialog each time, so the latest one is fetched again.
        home.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as ExitDialog
        dialog.findViewById<View>(R.id.txtExit).performClick()
        assertTrue(home.isFinishing)
    }

    /**
     * Up to 40 rounds: each clears the dialog record, opens internal storage, replays RESULT_OK
     * with FROM_CATEGORY set, and idles 300 ms for the delayed dialog; with a 1-in-2 chance per
     * round, all 40 missing has odds of 0.5^40, about 9·10⁻¹³.
     */
    private fun rateDialogAfterCategory(home: HomeActivity): RateDialog {
        // A 1-in-2 draw decides whether the dialog is offered; each return draws again.
        repeat(40) {
            // Without the reset, getLatestDialog could return a rate dialog left over from an
            // earlier round.
            ShadowDialog.reset()
            tap(home, R.id.btnInternalStorage)
            val browse = shadowOf(home).nextStartedActivityForResult
            shadowOf(home).receiveResult(browse.intent, Activity.RESULT_OK, Intent().putExtra("FROM_CATEGORY", true))
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is RateDialog && dialog.isShowing) return dialog
        }
        // Throws IllegalStateException when all 40 rounds pass without a shown rate dialog.
        error("no rate dialog")
    }

    @Test
    fun aHighRatingOpensTheStoreAndALowOneAMail() {
        val home = home()
        // Setting the rating is enough to act; a rating of 2 starts a mailto intent and leaves the
        // store flag unset.
        rateDialogAfterCategory(home).findViewById<ScaleRatingBar>(R.id.scaleRatingBar).rating = 2f
        assertEquals("mailto", started(home).data!!.scheme)
        assertFalse(SharePrefUtils.getBoolean("IS_CLICK_RATE_TO_STORE", false))

        // The low rating goes first because the store flag, once written by a high rating, stays
        // true for the rest of the test.
        rateDialogAfterCategory(home).findViewById<ScaleRatingBar>(R.id.scaleRatingBar).rating = 5f
        assertTrue(SharePrefUtils.getBoolean("IS_CLICK_RATE_TO_STORE", false))
        assertEquals("market", started(home).data!!.scheme)
    }

    @Test
    fun aChangedUpdateFlagAsksTheServerCachesTheAnswerAndOffersTheNewerVersion() {
        // The remote config sets the update flag to 2, and the version code property makes the
        // local server answer with version 7.
        val remote = File.createTempFile("remote", ".json").apply { writeText("""{"FILE_EXPLORER_CHECK_UPDATE_APP": 2}""") }
        System.setProperty("remoteconfig.file", remote.path)
        System.setProperty("localapi.version_code", "7")
        home()
        // The server call and its answer run off the main thread, so the test polls until some
        // dialog is showing.
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(SharePrefUtils.getString("APP_UPDATE", "").contains("\"versionCode\":7"))
        // The flag is stored as 2, so a later launch with the same remote flag counts it as
        // unchanged.
        assertEquals(2, SharePrefUtils.getInt("CHECK_UPDATE", 0))
        // The dialog's title is expected to read "1.7" for the cached version code 7.
        assertEquals("1.7", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_title).text.toString())
    }

    @Test
    fun anUnchangedFlagReadsTheCacheAndAnOlderVersionShowsNothing() {
        // A path that does not exist, so the remote config cannot be read.
        System.setProperty("remoteconfig.file", "/nonexistent.json")
        home {
            // A cached answer with version code 1, older than the app, seeded before the activity
            // starts.
            SharePrefUtils.putString("APP_UPDATE", """{"appInfo":{"versionCode":1,"versionName":"1.0"}}""")
        }
        // Six seconds of main-looper time, so any delayed dialog would already have appeared.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun theFirstRunBookmarksTheCommonFoldersOnce() {
        val home = home()
        val prefs = PreferenceManager.getDefaultSharedPreferences(home)
        // The first launch sets books_added once the common folders are bookmarked.
        assertTrue(prefs.getBoolean("books_added", false))
        val books = AppConfig.getInstance().utilsHandler.bookmarksList
        assertEquals(5, books.size)
        // The bookmarks are copied into DataUtils asynchronously, hence the wait for the same
        // count of 5.
        waitUntil("the lists in DataUtils") { DataUtils.getInstance().books.size == 5 }
        // A second launch sees books_added and adds nothing, so the count stays at 5.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(5, AppConfig.getInstance().utilsHandler.bookmarksList.size)
    }

    @Test
    fun withoutAccessThePermissionsDialogAsksAndTheGrantLoadsTheRecentFiles() {
        val home = home(granted = false) {
            FakeMediaStore.files += File(Environment.getExternalStorageDirectory(), "new.txt").apply { writeText("n") }
        }
        val dialog = ShadowDialog.getLatestDialog() as PermissionsDialog
        // Without access the recent list stays empty, even though a file is already in the fake
        // store.
        assertTrue(home.shown<TextView>(R.id.tv_section_header).isEmpty())
        // tvRight accepts the dialog and sends the user to the system's all-files-access screen.
        dialog.findViewById<View>(R.id.tvRight).performClick()
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // Access is granted before the result is replayed, so the activity's check on return
        // already sees it.
        TestDevice.grantAllFilesAccess()
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
        // A header appearing means the grant started the recent-files load.
        waitUntil("the recent list") { home.shown<TextView>(R.id.tv_section_header).isNotEmpty() }
    }

    @Test
    fun theNativeAdRowStaysHiddenWhenNoAdFills() {
        val home = home()
        ShadowLooper.idleMainLooper()
        // No ad fills under test, so the sponsored label is never shown.
        assertTrue(home.shown<View>(R.id.txtSponsored).isEmpty())
        // The view is still in the hierarchy: the row is hidden rather than left out, which the
        // first assertion alone can't tell apart.
        assertNotNull(home.findViewById<View>(R.id.txtSponsored))
    }

    /**
     * File layout: 16-byte random salt, 16-byte random IV, then the AES-CBC ciphertext under a
     * 256-bit key derived with PBKDF2-HMAC-SHA256 over 10,000 iterations; "hello" is 5 bytes,
     * padded to 16, so the file is 48 bytes.
     */
    private fun encrypt(plain: String, password: String, target: File) {
        val salt = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        val key = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(javax.crypto.spec.PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded
        val cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(key, "AES"), javax.crypto.spec.IvParameterSpec(iv))
        target.writeBytes(salt + iv + cipher.doFinal(plain.toByteArray()))
    }

    private fun decryptRecent(home: HomeActivity, password: String) {
        // Waits for the encrypted file's row in the recent list, which loads off the main thread.
        waitUntil("the recent list") { home.shown<TextView>(R.id.tvTitle).any { it.text == "note.txt.aze" } }
        home.shown<TextView>(R.id.tvTitle).first { it.text == "note.txt.aze" }.row().performClick()
        val ask = ShadowDialog.getLatestDialog() as com.torvirex.fileexplorer.ui.dialogs.QuestionDialog
        // The password field must mask its input.
        assertTrue(ask.findViewById<TextView>(R.id.singleedittext_input).transformationMethod is PasswordTransformationMethod)
        ask.findViewById<TextView>(R.id.singleedittext_input).text = password
        val ok = ask.findViewById<View>(R.id.tvRight)
        // Once text is entered, the confirm button must be enabled.
        assertTrue(ok.isEnabled)
        ok.performClick()
    }

    @Test
    fun anEncryptedRecentFileIsDecryptedWithItsPasswordIntoTheCacheAndOpened() {
        val home = home {
            FakeMediaStore.files += File(Environment.getExternalStorageDirectory(), "note.txt.aze").also { encrypt("hello", "pw", it) }
        }
        decryptRecent(home, "wrong")
        // A wrong password produces the error toast; the test polls because decryption runs off
        // the main thread.
        waitUntil("the error") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == home.getString(R.string.txt_show_error) }

        decryptRecent(home, "pw")
        // The decrypted copy goes to the external cache under the name without the ".aze" suffix.
        val copy = File(home.externalCacheDir, "note.txt")
        waitUntil("the opened copy") { ShadowDialog.getLatestDialog() is com.torvirex.fileexplorer.ui.dialogs.OpenDialog }
        // Read only after the open dialog appears, so by then the copy is fully written.
        assertEquals("hello", copy.readText())
    }
}
