/*
 * Asks the user for a star rating and acts on it: a high rating opens the app's store page, a low
 * rating opens a feedback email. The dialog closes in every case, and also when the close icon is
 * tapped.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogRateBinding
import mylibsutil.util.ExtraUtils
import mylibsutil.util.SharePrefUtils
import mylibsutil.util.UtilLib

class RateDialog(context: Context) : BaseDialog(context) {
    private lateinit var binding: DialogRateBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogRateBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        resizeView(binding.imgBanner, 844, 451)

        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(binding.imgClose) { view, event ->
            dismiss()
        }

        // The cut-off is strictly above 3: a rating of 4 goes to the store, while a rating of 3
        // goes to feedback.
        binding.scaleRatingBar.setOnRatingChangeListener { view, rating, fromUser ->
            if (rating > 3) {
                dismiss()
                // Records that the user was sent to the store, before the store page is opened.
                SharePrefUtils.putBoolean("IS_CLICK_RATE_TO_STORE", true)
                ExtraUtils.openMarket(context, context.packageName)
            } else {
                dismiss()
                // The email body is the feedback template, with the app name filled in by
                // String.format.
                ExtraUtils.feedBack(
                    context,
                    "feedback@mail.example",
                    java.lang.String.format(
                        context.getString(R.string.email_feedback_body),
                        context.getString(com.cloudrail.si.R.string.app_name)
                    )
                )
            }
        }
    }
}
