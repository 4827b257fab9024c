/*
 * Explains a permission request in a themed dialog and reports the user's answer through
 * clickAccept or clickCancel. Each button runs its callback before it dismisses the dialog, so the
 * dialog is still open while the callback runs; the dialog itself requests nothing.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogPermissionsBinding
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.util.UtilLib

class PermissionsDialog(
    context: Context,
    private val clickAccept: () -> Unit,
    private val clickCancel: () -> Unit
) : BaseDialog(context) {
    private lateinit var binding: DialogPermissionsBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogPermissionsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The image is sized through BaseDialog's resizeView with 920 and 180 before its drawable
        // is chosen below.
        resizeView(binding.imgGrand, 920, 180)

        // Any theme other than LIGHT gets white text, the dark background and the dark version of
        // the grant image.
        if (UtilitiesProvider(context).getAppTheme() === AppTheme.LIGHT) {
            binding.tvContent.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
            binding.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
            binding.tvNote.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
            binding.clPermisstions.setBackgroundResource(R.drawable.bg_content_tutorial)
            binding.imgGrand.setImageResource(R.drawable.ic_grant)
        } else {
            binding.tvContent.setTextColor(Utils.getColor(context, R.color.primary_white))
            binding.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_white))
            binding.tvNote.setTextColor(Utils.getColor(context, R.color.primary_white))
            binding.clPermisstions.setBackgroundResource(R.drawable.bg_content_tutorial_dark)
            binding.imgGrand.setImageResource(R.drawable.ic_grant_dark)
        }

        // tvRight is the accept button and tvLeft is the cancel button.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.tvRight) { view, event ->
            clickAccept.invoke()
            dismiss()
        }

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.tvLeft) { view, event ->
            clickCancel.invoke()
            dismiss()
        }
    }
}
