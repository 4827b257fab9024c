/*
 * Robolectric tests of the dialogs and widgets the app offers callers, each hosted on a
 * TutorialActivity. OnTextValidate rules return a ReturnState for each edit, and the dialogs
 * enable their confirm button only while every field passes. The last test drives FullAdUtils
 * through the shared interstitial timer. With no ad to show, the close callback gets false, and
 * after start the timer refuses another ad until its interval has passed.
 */
package com.torvirex.fileexplorer

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.ColorAdapter
import com.torvirex.fileexplorer.base.FullAdUtils
import com.torvirex.fileexplorer.ui.activities.TutorialActivity
import com.torvirex.fileexplorer.ui.dialogs.CreateFolderDialog
import com.torvirex.fileexplorer.ui.dialogs.QuestionDialog
import com.torvirex.fileexplorer.ui.views.CheckableCircleView
import com.torvirex.fileexplorer.ui.views.WarnableTextInputValidator
import com.torvirex.fileexplorer.ui.views.WarnableTextInputValidator.ReturnState
import lib.bazookastudio.utils.InterstitialAdTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The dialogs offered to callers, and the full-screen ad flow. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Built on first use. JUnit makes a new test instance for each test, so every test that
     * touches it gets its own activity.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(TutorialActivity::class.java).setup().get() }

    /** Names must not be empty (-1) nor start with a dot (-2). */
    private val nameRule = WarnableTextInputValidator.OnTextValidate { text ->
        when {
            text.isEmpty() -> ReturnState(ReturnState.STATE_ERROR, R.string.field_empty)
            // A warning also keeps create disabled, as the ".hidden" step below shows.
            text.startsWith(".") -> ReturnState(ReturnState.STATE_WARNING, R.string.type_here)
            else -> ReturnState()
        }
    }

    @Test
    fun createFolderValidatesEachEditAndCreateRunsItsCallbackThenCloses() {
        var created = ""
        // lateinit lets the create callback read the dialog that it is being passed to.
        lateinit var dialog: CreateFolderDialog
        dialog = CreateFolderDialog(activity, R.drawable.ic_category_download, R.string.app_name, R.string.create,
            R.string.text_button_no, { created = dialog.getData() }, {})
        // Starting from an empty text puts the error into the helper before any edit is made.
        dialog.setState(nameRule, "")
        dialog.show()
        val helper = dialog.findViewById<TextInputLayout>(R.id.wTI)
        val create = dialog.findViewById<TextView>(R.id.tvCreate)
        assertEquals(activity.getString(R.string.app_name), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(activity.getString(R.string.field_empty), helper.helperText.toString())
        assertFalse(create.isEnabled)
        dialog.setData(".hidden")
        assertEquals(activity.getString(R.string.type_here), helper.helperText.toString())
        assertFalse(create.isEnabled)
        // The leading space means the name does not start with a dot, so it passes, and getData
        // returns it trimmed as "Photos".
        dialog.setData("  Photos  ")
        assertEquals("", helper.helperText?.toString() ?: "")
        assertTrue(create.isEnabled)
        // The click runs the create callback first and then closes the dialog.
        create.performClick()
        assertEquals("Photos", created)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPlainQuestionShowsItsTextsAndRunsTheChosenSide() {
        var side = ""
        // The right-side callback comes eighth and the left-side callback comes last, so tvLeft
        // must run the last lambda.
        val dialog = QuestionDialog(activity, activity, R.string.app_name, R.string.message_confirm_delete_photo,
            R.string.text_button_yes, R.string.text_button_no, R.string.apps, { side = "right" }, null, null, { side = "left" })
        dialog.show()
        assertEquals(activity.getString(R.string.message_confirm_delete_photo), dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        assertTrue(dialog.findViewById<CheckBox>(R.id.checkBox).isShown)
        assertFalse(dialog.findViewById<View>(R.id.lnRootView).isShown)
        dialog.findViewById<View>(R.id.tvLeft).performClick()
        assertEquals("left", side)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theEncryptFormEnablesCreateOnlyWithAllFieldsValid() {
        val dialog = QuestionDialog(activity, activity, R.string.app_name, null, R.string.create, R.string.text_button_no,
            null, {}, R.layout.dialog_encrypt_authenticate, null, {})
        // The confirm rule reads the password field's current text on every call, so it compares
        // against whatever was typed last.
        val confirmRule = WarnableTextInputValidator.OnTextValidate { text ->
            if (text == dialog.getPasswordEditText()) ReturnState() else ReturnState(ReturnState.STATE_ERROR, R.string.txt_show_error)
        }
        dialog.setStatePassword(nameRule, "", "password")
        dialog.setStatePasswordConfirm(confirmRule, "", "confirm")
        dialog.setStateSaveAs(nameRule, "file.aze", "save as")
        dialog.show()
        val create = dialog.findViewById<View>(R.id.tvRight)
        val password = dialog.findViewById<EditText>(R.id.edit_text_dialog_encrypt_password)
        // Both password fields mask their input; the save-as field shows it in plain text.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertTrue(dialog.findViewById<EditText>(R.id.edit_text_dialog_encrypt_password_confirm).transformationMethod is PasswordTransformationMethod)
        assertFalse(dialog.findViewById<EditText>(R.id.edit_text_encrypt_save_as).transformationMethod is PasswordTransformationMethod)
        // "abc" against "abd" fails the confirm rule, so the confirm helper shows the error and
        // create stays off.
        password.setText("abc")
        dialog.findViewById<EditText>(R.id.edit_text_dialog_encrypt_password_confirm).setText("abd")
        assertFalse(create.isEnabled)
        assertEquals(activity.getString(R.string.txt_show_error),
            dialog.findViewById<TextInputLayout>(R.id.til_encrypt_password_confirm).helperText.toString())
        dialog.findViewById<EditText>(R.id.edit_text_dialog_encrypt_password_confirm).setText("abc")
        // With both texts equal and "file.aze" not starting with a dot, all three rules pass.
        assertTrue(create.isEnabled)
        assertEquals("abc", dialog.getDataPasswordEncrypt())
        assertEquals("file.aze", dialog.getEncryptSaveAsEditText())

        // A rejected confirmation keeps create off while another field is edited.
        dialog.findViewById<EditText>(R.id.edit_text_dialog_encrypt_password_confirm).setText("abd")
        // Save-as still passes after this edit, yet create stays off, so the enable state keeps
        // the confirm field's failure.
        dialog.findViewById<EditText>(R.id.edit_text_encrypt_save_as).setText("other.aze")
        assertFalse(create.isEnabled)
    }

    @Test
    fun theColorAdapterChecksTheChosenColourAndReportsIt() {
        var chosen = 0
        // The current colour is passed as a resolved colour int, and the swatch with that colour
        // starts checked. The callback also receives the resolved int.
        val adapter = ColorAdapter(activity, arrayOf(R.color.apk_item, R.color.pdf_item), activity.getColor(R.color.apk_item)) { chosen = it }
        // The adapter also serves as the grid's item-click listener.
        val grid = GridView(activity).apply { numColumns = 2; this.adapter = adapter; onItemClickListener = adapter }
        activity.setContentView(grid)
        // Idling lets the grid lay out its two swatches before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val first = grid.getChildAt(0) as CheckableCircleView
        val second = grid.getChildAt(1) as CheckableCircleView
        assertTrue(first.isChecked)
        assertFalse(second.isChecked)
        // A finger on the second swatch's middle.
        activity.touch(second)
        // A second of idle time lets the touch become a click and move the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getColor(R.color.pdf_item), chosen)
        assertTrue(second.isChecked)
    }

    @Test
    fun logHelperWritesAnErrorEntry() {
        // Under test, this writes an error-level entry under the given tag, and the call returns
        // normally.
        LogHelper.logOnProductionOrCrash("Tag", "broken")
        assertTrue(ShadowLog.getLogsForTag("Tag").any { it.type == android.util.Log.ERROR && it.msg == "broken" })
    }

    @Test
    fun theFullAdFlowEndsWithoutAnAdAndTheTimerHoldsTheNextOneBack() {
        // The 15_000 ms interval matches the 15 seconds idled at the end of the test.
        InterstitialAdTimer.getInstance().init(15_000)
        InterstitialAdTimer.getInstance().resetTime()
        val closed = ArrayList<Boolean>()
        // No ad is loaded in the test, so the callback gets false once the looper idles.
        FullAdUtils.showFullAd(activity) { closed += it }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false), closed)

        InterstitialAdTimer.getInstance().start()
        assertFalse(InterstitialAdTimer.getInstance().readyShow())
        // While the timer holds ads back, the callback gets false at once, with no idling needed.
        FullAdUtils.showFullAd(activity) { closed += it }
        assertEquals(listOf(false, false), closed)
        // Idling through the 15 second interval makes readyShow true again.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        assertTrue(InterstitialAdTimer.getInstance().readyShow())
    }
}
