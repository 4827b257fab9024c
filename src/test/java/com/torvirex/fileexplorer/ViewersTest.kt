/*
 * Runs the image, video and audio viewer activities under Robolectric with real intents, taps,
 * swipes and dialog clicks. It checks which file each viewer shows, shares, names on its info
 * sheet and deletes. Before every test, device() gives a fresh Album folder, storage permission
 * and the FakeMediaStore provider with an empty file list. Each test then writes its own small
 * JPEG or audio files there and opens a viewer with the same extras the app's file list sends.
 * Touches are followed by idling the main looper, so click handlers, posted work and dialogs have
 * run before anything is read.
 */
package com.torvirex.fileexplorer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.view_media.ViewAudioActivity
import com.torvirex.fileexplorer.ui.activities.view_media.ViewImageActivity
import com.torvirex.fileexplorer.ui.activities.view_media.ViewVideoActivity
import com.torvirex.fileexplorer.ui.conpoments.BottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The image, video and audio viewers, opened from the app or from another app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ViewersTest {
    /**
     * Recreated before each test; every file a test writes lives here or, for a second album or a
     * sent song, in a sibling folder reached through parentFile.
     */
    private lateinit var album: File

    @Before
    fun device() {
        album = File(TestDevice.setUp(), "Album").apply { mkdirs() }
        TestDevice.grantStoragePermission()
        // Emptied before the provider is registered so tracks one test lists, as the audio test
        // does, are not seen by the next.
        FakeMediaStore.files.clear()
        // "media" is the MediaStore authority, so the viewers' MediaStore queries in these tests
        // are answered by FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /** What the app's own file list sends to a viewer. */
    private fun inApp(type: Class<out Activity>, file: File) = Intent(RuntimeEnvironment.getApplication(), type)
        .putExtra("IS_OPEN_IMG", true).putExtra("URL_OPEN_IMG", file.path)

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views are laid out before the test touches them.
     */
    private fun <T : Activity> open(type: Class<T>, file: File): T = Robolectric.buildActivity(type, inApp(type, file)).setup().get()

    private fun tap(activity: Activity, id: Int) {
        activity.touch(activity.shown<View>(id).first())
        // Idling lets the click's posted work and any dialog it opens run before the caller checks
        // the result.
        ShadowLooper.idleMainLooper()
    }

    /** A finger drawn across the view's middle, right to left or left to right. */
    private fun swipe(activity: Activity, view: View, leftwards: Boolean) {
        // Window coordinates, because the events are dispatched to the decor view rather than to
        // the view itself.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        // Each step moves the finger 8% of the width: leftwards goes from 90% at step 0 to 10% at
        // step 10, rightwards from 10% to 90%, so a 400 px pager sees a 320 px drag.
        fun x(step: Int) = at[0] + view.width * (if (leftwards) 0.9f - 0.08f * step else 0.1f + 0.08f * step)
        // One DOWN at step 0, ten MOVEs at steps 1 to 10 and an UP at step 10; event times are
        // step × 20 ms, so the drag lasts 200 ms.
        val events = listOf(MotionEvent.ACTION_DOWN to 0) + (1..10).map { MotionEvent.ACTION_MOVE to it } + (MotionEvent.ACTION_UP to 10)
        for ((action, step) in events) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, step * 20L, action, x(step), y, 0))
        }
        // A full second of looper time lets the pager's settling scroll finish, so scrollX has
        // reached the new page when the caller reads it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The host draws no frames of its own: 16 ms pass and the window is drawn, as the screen does. */
    private fun frame(activity: Activity) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        val root = activity.window.decorView
        // Bitmap.createBitmap throws for a zero width or height, so this works only once the
        // window has been laid out; the image test calls it inside its waits so the pager and
        // picture are drawn between checks.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Writes a solid blue JPEG of the given size and returns the same file; the sizes let a test
     * tell pictures apart by their decoded width.
     */
    private fun image(file: File, width: Int, height: Int) = file.apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * A 30 s clip of empty MPEG audio frames (128 kbit/s, 44.1 kHz). The host has no decoder for
     * them, so the player runs through the clip on its own clock, which moves only with the test's.
     */
    private fun clip(file: File) = file.apply {
        // Each 417-byte frame starts with the same four header bytes and is zero after them, so
        // all 1150 frames written are alike.
        val frame = ByteArray(417).also { byteArrayOf(-1, -5, -112, 100).copyInto(it) }
        outputStream().use { out -> repeat(1150) { out.write(frame) } }
    }

    /** Taps the info button, reads the file name on the sheet it opens and closes the sheet. */
    private fun infoName(activity: FragmentActivity, id: Int): String {
        tap(activity, id)
        // single() fails the test when no sheet or more than one is attached, which is why the
        // sheet is dismissed and the looper idled before returning: the next call must find only
        // its own sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().single()
        val name = sheet.requireView().findViewById<TextView>(R.id.txtFileName).text.toString()
        sheet.dismiss()
        ShadowLooper.idleMainLooper()
        return name
    }

    /**
     * The cast fails the test if the latest dialog is not an androidx AlertDialog, and the idle
     * lets the confirmed action, such as a deletion, run before the caller checks.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun sharedStream(activity: Activity): Uri? {
        // Takes the next started activity off the shadow's queue, so each share must be read once
        // and in order; it must be a chooser wrapping the ACTION_SEND intent in EXTRA_INTENT, or
        // the !! fails the test.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM)
    }

    /**
     * NATIVE graphics makes Robolectric decode the JPEGs for real, so the picture's source width
     * can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theImageViewerSwipesAndPicksTheFoldersImagesSharesInformsAndDeletesAfterConfirmation() {
        // The two images differ in shape, 64×48 and 48×64, and notes.txt is not an image, so the
        // album strip must count exactly two items.
        val a = image(File(album, "DSC_0042.JPG"), 64, 48)
        val b = image(File(album, "b.jpg"), 48, 64)
        File(album, "notes.txt").writeText("n")
        val viewer = open(ViewImageActivity::class.java, a)
        val strip = viewer.findViewById<RecyclerView>(R.id.rcvItemView)
        waitUntil("the album") { strip.adapter!!.itemCount == 2 }

        val pager = viewer.findViewById<ViewPager>(R.id.viewPager)
        // The test does not fix which image the pager opens on, so the other index is worked out:
        // on page 0 the other is 1 and the finger moves leftwards, on page 1 it is 0 and the
        // finger moves rightwards.
        val other = 1 - pager.currentItem
        swipe(viewer, pager, leftwards = other == 1)
        assertEquals(other, pager.currentItem)
        // The page filling the pager is the child whose left edge equals the scroll position;
        // while a scroll is under way or the page is not yet added, none matches and singleOrNull
        // gives null.
        fun shownPage() = (0 until pager.childCount).map { pager.getChildAt(it) }.singleOrNull { it.left == pager.scrollX }
        waitUntil("the next page") { frame(viewer); shownPage() != null }
        val picture = shownPage()!!.findViewById<SubsamplingScaleImageView>(R.id.imgViewImage)
        waitUntil("its picture") { frame(viewer); picture.isImageLoaded }
        // Only b.jpg is 48 pixels wide, a.jpg being 64, so this proves the swiped-to page shows
        // the second image.
        assertEquals(48, picture.sWidth)

        tap(viewer, R.id.imgShare)
        // Sharing and the info sheet follow the page now shown, not the file the viewer was opened
        // with.
        assertEquals(Uri.fromFile(b), sharedStream(viewer))

        assertEquals("b.jpg", infoName(viewer, R.id.imgMoreInfo))

        // A finger on the first image's thumbnail brings it back.
        viewer.touch(strip.findViewHolderForAdapterPosition(1 - other)!!.itemView)
        ShadowLooper.idleMainLooper()
        assertEquals(1 - other, pager.currentItem)
        // Deleting now removes a, the image on screen; notes.txt is filtered out because it is not
        // part of the album, and the strip drops to one item.
        tap(viewer, R.id.imgDelete)
        confirm()
        assertEquals(listOf(b), album.listFiles()!!.filter { it.name != "notes.txt" })
        assertEquals(1, strip.adapter!!.itemCount)
    }

    @Test
    fun anotherAlbumTakesThePagerWhileAFingerIsOnItAndATurnedViewerKeepsItsPictures() {
        val a = image(File(album, "a.jpg"), 64, 48)
        image(File(album, "b.jpg"), 48, 64)
        // The controller is kept so the same viewer can be recreated later, as a rotation would.
        val controller = Robolectric.buildActivity(ViewImageActivity::class.java, inApp(ViewImageActivity::class.java, a)).setup()
        var viewer = controller.get()
        var pager = viewer.findViewById<ViewPager>(R.id.viewPager)
        waitUntil("the album") { pager.adapter?.count == 2 }
        ShadowLooper.idleMainLooper()

        // Another album arrives while a swiped page still moves, and the finger comes down again.
        val trip = File(album.parentFile, "Trip").apply { mkdirs() }
        // Trip holds three images, c, d and e, so a pager count of 3 shows that Trip has replaced
        // the two-image album.
        val c = image(File(trip, "c.jpg"), 8, 8)
        for (name in listOf("d.jpg", "e.jpg")) image(File(trip, name), 8, 8)
        // Order matters: the swipe leaves a page still moving when the new intent arrives, and the
        // next touch lands on the pager while it changes albums.
        swipe(viewer, pager, leftwards = pager.currentItem == 0)
        android.app.Instrumentation().callActivityOnNewIntent(viewer, inApp(ViewImageActivity::class.java, c))
        viewer.touch(pager)
        waitUntil("the new album") { pager.adapter!!.count == 3 }

        // recreate() destroys this viewer and builds a new instance, so the activity and pager are
        // looked up again.
        controller.recreate()
        viewer = controller.get()
        pager = viewer.findViewById(R.id.viewPager)
        waitUntil("the album again") { (pager.adapter?.count ?: 0) > 0 }
        ShadowLooper.idleMainLooper()
        // Every page the new pager has laid out must have its picture set.
        assertTrue((0 until pager.childCount).all { pager.getChildAt(it).findViewById<SubsamplingScaleImageView>(R.id.imgViewImage).hasImage() })
    }

    @Test
    fun theVideoPlayerPlaysTheFileAndItsControlsActOnThePlayer() {
        // Named .mp4 but holding the audio frames from clip(); the checks below concern the
        // player's state, not its picture.
        val video = clip(File(album, "clip.mp4"))
        val viewer = open(ViewVideoActivity::class.java, video)
        val player = viewer.findViewById<PlayerView>(R.id.videoView).player!!
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
        tap(viewer, R.id.exo_pause)
        assertFalse(player.playWhenReady)
        // The position checks wait for the clip to be seekable; the player is paused, so its
        // position stays put between the taps below.
        waitUntil("the clip's length") { player.isCurrentWindowSeekable }
        val at = player.currentPosition
        tap(viewer, R.id.exo_ffwd)
        // Forward moves 15 s and back 5 s, so from at = 0 the position reads 15000 and then 10000;
        // the 30 s clip leaves room for both.
        assertEquals(at + 15_000, player.currentPosition)
        tap(viewer, R.id.exo_rew)
        assertEquals(at + 10_000, player.currentPosition)
        tap(viewer, R.id.exo_play)
        assertTrue(player.playWhenReady)

        tap(viewer, R.id.imgShareVideo)
        assertEquals(Uri.fromFile(video), sharedStream(viewer))
        tap(viewer, R.id.imgDeleteVideo)
        confirm()
        assertFalse(video.exists())

        // An intent with no extras gives the viewer no file, and it finishes itself.
        val empty = Robolectric.buildActivity(ViewVideoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ViewVideoActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun theAudioPlayerQueuesTheFoldersAudioAndTheTitleAndShareFollowTheTrack() {
        // Two audio files with content, one empty file and an image; only the first two are listed
        // in FakeMediaStore, and the playlist must come out as exactly those two.
        val first = File(album, "TRACK01.MP3").apply { writeBytes(ByteArray(64)) }
        val second = File(album, "2.mp3").apply { writeBytes(ByteArray(64)) }
        File(album, "empty.mp3").createNewFile()
        File(album, "cover.png").writeText("c")
        FakeMediaStore.files += listOf(first, second)
        val viewer = open(ViewAudioActivity::class.java, first)
        val control = viewer.findViewById<PlayerControlView>(R.id.audioView)
        waitUntil("the playlist") { control.player?.mediaItemCount == 2 }
        val player: Player = control.player!!
        assertEquals(Uri.fromFile(first), player.currentMediaItem!!.playbackProperties!!.uri)
        fun bounds(id: Int) = Rect().also { viewer.findViewById<View>(id).getGlobalVisibleRect(it) }
        // Each of the two track texts is checked against both top buttons, four pairs in all.
        for (text in listOf(R.id.txtTitle, R.id.txtDetail)) for (button in listOf(R.id.imgBack, R.id.imgShare)) {
            assertFalse("the track's texts clear the buttons", Rect.intersects(bounds(text), bounds(button)))
        }
        // The playlist order is not fixed by the test, so whichever button leads to the other
        // track is tapped; with two items both reach 2.mp3, whose title is its name without the
        // extension.
        tap(viewer, if (player.currentWindowIndex == 0) R.id.exo_next else R.id.exo_prev)
        assertEquals("2", viewer.findViewById<TextView>(R.id.txtTitle).text.toString())
        tap(viewer, R.id.imgShare)
        assertEquals(Uri.fromFile(second), sharedStream(viewer))
        assertEquals("2.mp3", infoName(viewer, R.id.imgInfo))
        // Two taps of the repeat button must give repeat-one, then repeat-all.
        tap(viewer, R.id.exo_repeat_toggle)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        tap(viewer, R.id.exo_repeat_toggle)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)

        // Another app sends a song to the open player.
        val sent = File(File(album.parentFile, "Sent").apply { mkdirs() }, "3.mp3").apply { writeBytes(ByteArray(64)) }
        // An ACTION_VIEW intent carrying a file URI, as another app sends it, delivered to the
        // running viewer.
        android.app.Instrumentation().callActivityOnNewIntent(viewer, Intent(Intent.ACTION_VIEW, Uri.fromFile(sent)))
        // Identity, not equality: the viewer must build a new player for the sent song.
        waitUntil("the sent song") { control.player !== player }
        assertEquals(Uri.fromFile(sent), control.player!!.currentMediaItem!!.playbackProperties!!.uri)
        // The old player's playback thread ending shows it was released; the cast fails if the
        // player is not an ExoPlayer.
        waitUntil("the first player's release") { !(player as com.google.android.exoplayer2.ExoPlayer).playbackLooper.thread.isAlive }

        // A URI with no file path behind it leaves the viewer nothing to play, and it finishes
        // itself.
        val noPath = Robolectric.buildActivity(ViewAudioActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("song:3"))
            .setClass(RuntimeEnvironment.getApplication(), ViewAudioActivity::class.java)).setup().get()
        assertTrue(noPath.isFinishing)
    }

    @Test
    fun aViewerDeniedStorageGetsItFromTheSettingsAndLaterReturnsKeepWhatItShows() {
        val song = File(album, "1.mp3").apply { writeBytes(ByteArray(64)) }
        val picture = image(File(album, "p.jpg"), 8, 8)
        // Both viewers go through the same steps; the permission is denied again at the start of
        // each round because the previous round granted it.
        for ((type, file) in listOf(ViewAudioActivity::class.java to song, ViewImageActivity::class.java to picture)) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val controller = Robolectric.buildActivity(type, inApp(type, file)).setup()
            val viewer = controller.get()
            // The system's answer once the user chose "don't ask again"; the viewer then offers the settings.
            val request = shadowOf(viewer).lastRequestedPermission
            // The denied result is fed straight into the viewer, using the request code and
            // permissions the viewer asked with.
            viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
            // Confirms the viewer's dialog offering the settings; the next started activity must
            // be the app's settings page.
            confirm()
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(viewer).nextStartedActivity.action)
            TestDevice.grantStoragePermission()
            // The full cycle of leaving and returning to the viewer, as when the user comes back
            // from the settings.
            fun comeBack() = controller.pause().stop().restart().start().resume()
            comeBack()
            // What counts as the loaded file: the audio viewer's player, or the image viewer's
            // pager adapter.
            fun shown(): Any? = if (viewer is ViewAudioActivity) viewer.findViewById<PlayerControlView>(R.id.audioView).player
                else viewer.findViewById<ViewPager>(R.id.viewPager).adapter
            waitUntil("the file") { shown() != null }
            val first = shown()
            // A later return, from the screen going off or another app, loads nothing again.
            comeBack()
            // Thirty rounds of 10 ms real sleep and a looper idle give background loading about
            // 300 ms to post a replacement, if any.
            repeat(30) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
            // The same instance means nothing was loaded again; the viewer's class name labels a
            // failure.
            assertTrue(type.simpleName, first === shown())
        }
    }
}
