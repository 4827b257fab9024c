/*
 * Opens ViewPdfActivity with an ACTION_VIEW intent, as another app would, on PDFs generated for
 * each test with PDFBox. pdf() writes a temp file of blank pages, optionally locked with a user
 * password, and open() launches the viewer on its file URI. PDFView loads documents off the main
 * thread, so the tests poll its page count with waitUntil instead of reading it right after
 * launch.
 */
package com.torvirex.fileexplorer

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.github.barteksc.pdfviewer.PDFView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.view_media.ViewPdfActivity
import com.torvirex.fileexplorer.ui.dialogs.InputPasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The PDF viewer, opened by another app. */
@RunWith(RobolectricTestRunner::class)
class PdfTest {
    private fun pdf(pages: Int, password: String? = null): File {
        // PDFBox's resources must be loaded from the application before a document is created or
        // saved.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val file = File.createTempFile("doc", ".pdf")
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            // "owner" is the owner password and the argument is the user password that opening
            // needs; encryption uses a 128-bit key.
            if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            // use closes the document after saving, whether or not the save throws.
            doc.save(file)
        }
        return file
    }

    private fun open(file: File): ViewPdfActivity {
        // setClass makes the intent explicit, so Robolectric builds this viewer with a file URI
        // and the PDF MIME type.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf")
            .setClass(RuntimeEnvironment.getApplication(), ViewPdfActivity::class.java)
        return Robolectric.buildActivity(ViewPdfActivity::class.java, intent).setup().get()
    }

    @Test
    fun anOpenedPdfShowsItsPages() {
        val viewer = open(pdf(3))
        val pdfView = viewer.findViewById<PDFView>(R.id.pdfViewer)
        waitUntil("the pages") { pdfView.pageCount == 3 }
        val toolbar = viewer.findViewById<View>(R.id.rlToolbar)
        // Worked example: a 1600 px parent with the toolbar ending at 150 px leaves 1450 px for
        // the view.
        assertEquals("the view fills the screen below the toolbar", (pdfView.parent as View).height - toolbar.bottom, pdfView.height)
        // The share icon is hidden in this viewer.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.imgShare).visibility)
    }

    @Test
    fun aProtectedPdfAsksItsPasswordAndKeepsAskingWhileItIsWrong() {
        val viewer = open(pdf(2, password = "secret"))
        val pdfView = viewer.findViewById<PDFView>(R.id.pdfViewer)
        waitUntil("the password dialog") { ShadowDialog.getLatestDialog() is InputPasswordDialog }
        val dialog = ShadowDialog.getLatestDialog() as InputPasswordDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<EditText>(R.id.edtPass).transformationMethod is PasswordTransformationMethod)

        dialog.findViewById<EditText>(R.id.edtPass).setText("wrong")
        dialog.findViewById<View>(R.id.btn_dialog_ok).performClick()
        // A wrong password shows the error toast while the dialog stays up for another try.
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == viewer.getString(R.string.txt_show_error) }
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edtPass).setText("secret")
        dialog.findViewById<View>(R.id.btn_dialog_ok).performClick()
        // The right password loads both pages; the extra idle lets the dismissal run before the
        // check.
        waitUntil("the pages") { pdfView.pageCount == 2 }
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
