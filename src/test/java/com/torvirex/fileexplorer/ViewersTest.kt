package com.torvirex.fileexplorer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** J15-J17: the image, video and audio viewers, opened from the app or from another app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ViewersTest {
    private lateinit var album: File

    @Before
    fun device() {
        album = File(TestDevice.setUp(), "Album").apply { mkdirs() }
        TestDevice.grantStoragePermission()
        FakeMediaStore.files.clear()
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    private fun <T : Activity> open(type: Class<T>, file: File): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra("IS_OPEN_IMG", true).putExtra("URL_OPEN_IMG", file.path)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tap(activity: Activity, id: Int) {
        activity.shown<View>(id).first().performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun sharedStream(activity: Activity): Uri? {
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM)
    }

    @Test
    fun theImageViewerShowsTheFoldersImagesSharesInformsAndDeletesAfterConfirmation() {
        val a = File(album, "DSC_0042.JPG").apply { writeText("a") }
        File(album, "b.jpg").writeText("b")
        File(album, "notes.txt").writeText("n")
        val viewer = open(ViewImageActivity::class.java, a)
        val strip = viewer.findViewById<RecyclerView>(R.id.rcvItemView)
        waitUntil("the album") { strip.adapter!!.itemCount == 2 }

        tap(viewer, R.id.imgShare)
        assertEquals(Uri.fromFile(a), sharedStream(viewer))

        tap(viewer, R.id.imgMoreInfo)
        val sheet = viewer.supportFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().single()
        assertEquals("DSC_0042.JPG", sheet.requireView().findViewById<TextView>(R.id.txtFileName).text.toString())
        sheet.dismiss()
        ShadowLooper.idleMainLooper()

        tap(viewer, R.id.imgDelete)
        confirm()
        assertEquals(1, album.listFiles()!!.count { it.name != "notes.txt" })
        assertEquals(1, strip.adapter!!.itemCount)
    }

    @Test
    fun theVideoPlayerPlaysTheFileAndItsControlsActOnThePlayer() {
        val video = File(album, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val viewer = open(ViewVideoActivity::class.java, video)
        val player = viewer.findViewById<PlayerView>(R.id.videoView).player!!
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
        viewer.findViewById<View>(R.id.exo_pause).performClick()
        assertFalse(player.playWhenReady)
        viewer.findViewById<View>(R.id.exo_play).performClick()
        assertTrue(player.playWhenReady)

        tap(viewer, R.id.imgShareVideo)
        assertEquals(Uri.fromFile(video), sharedStream(viewer))
        tap(viewer, R.id.imgDeleteVideo)
        confirm()
        assertFalse(video.exists())
    }

    @Test
    fun theAudioPlayerQueuesTheFoldersAudioAndTheTitleAndShareFollowTheTrack() {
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
        viewer.findViewById<View>(if (player.currentWindowIndex == 0) R.id.exo_next else R.id.exo_prev).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2", viewer.findViewById<TextView>(R.id.txtTitle).text.toString())
        tap(viewer, R.id.imgShare)
        assertEquals(Uri.fromFile(second), sharedStream(viewer))
        tap(viewer, R.id.exo_repeat_toggle)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        tap(viewer, R.id.exo_repeat_toggle)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
    }
}
