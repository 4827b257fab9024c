/*
 * Shows a themed choice between opening a file with the app shown in the dialog and opening it
 * with another app, and reports the pick through the two callbacks passed in. The caller decides
 * what each choice does; the dialog only lays out its views, colours them for the current theme
 * and connects the two touch areas.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogOpenFileBinding
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.ui.views.ThemedTextView
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.util.UtilLib

class OpenDialog(
    context: Context,
    private val activity: Activity,
    private val clickApp: () -> Unit,
    private val clickOther: () -> Unit
) : BaseDialog(context) {
    private lateinit var binding: DialogOpenFileBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogOpenFileBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        resizeView(binding.lastAppImage, 120)
        resizeView(binding.imgIcon, 120)

        // Any theme other than LIGHT takes the dark branch. Both branches cast activity to
        // PreferenceActivity, so passing any other kind of Activity throws ClassCastException
        // here.
        if (UtilitiesProvider(context).getAppTheme() === AppTheme.LIGHT) {
            binding.clOpenDialog.setBackgroundResource(R.drawable.bg_content_tutorial)
            binding.tvTitleDialog.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
            DrawableCompat.setTint(
                binding.imgOpen.drawable, ContextCompat.getColor(
                    activity as PreferenceActivity, R.color.primary_grey_900
                )
            )
        } else {
            binding.clOpenDialog.setBackgroundResource(R.drawable.bg_content_tutorial_dark)
            binding.tvTitleDialog.setTextColor(Utils.getColor(context, R.color.primary_white))
            DrawableCompat.setTint(
                binding.imgOpen.drawable, ContextCompat.getColor(
                    activity as PreferenceActivity, R.color.primary_white
                )
            )
        }

        // These views are coloured by ThemedTextView using the activity, not by the theme check
        // above.
        ThemedTextView.setTextViewColor(binding.lastAppTitle, activity)
        ThemedTextView.setTextViewColor(binding.lastAppContent, activity)
        ThemedTextView.setTextViewColor(binding.tvTitle, activity)

        // clickApp runs without dismissing, so the dialog stays open until the callback or the
        // caller closes it.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.clDocument) { view, event ->
            clickApp.invoke()
        }

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.clOpenOther) { view, event ->
            clickOther.invoke()
            // Unlike the app choice, this choice closes the dialog after its callback has run.
            dismiss()
        }
    }
}
