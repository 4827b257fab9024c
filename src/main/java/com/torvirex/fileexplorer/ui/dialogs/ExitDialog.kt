/*
 * Shows an exit confirmation dialog anchored to the bottom of the screen, with a native ad area
 * above an Exit and a Cancel control. Exit dismisses the dialog and then runs the onClickExit
 * callback, while Cancel only dismisses it. A key chosen at construction is used both to request
 * the ad and to destroy it once the dialog's window detaches. The static exit image stays visible
 * unless an ad loads.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout

import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.CustomLayoutAdvanced
import com.torvirex.fileexplorer.databinding.DialogExitAppBinding
import com.torvirex.fileexplorer.utils.Utils

import lib.bazookastudio.admanager.AdManager

import mylibsutil.AdSizeAdvanced
import mylibsutil.myinterface.AdNetworks
import mylibsutil.myinterface.OnAdsListener
import mylibsutil.myinterface.OnCustomClickListener
import mylibsutil.util.ExtraUtils
import mylibsutil.util.UtilLib

class ExitDialog
(private val mActivity: Activity, val onClickExit: () -> Unit) : Dialog(
    mActivity,
    R.style.ThemeDialogExit
) {
    // Links the ad created here with the destroy call, so only this dialog's ad is released.
    private var keyNative = ""
    lateinit var binding: DialogExitAppBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Must be set before initView, because initView passes it on to setupNativeAds.
        keyNative = Utils.randomKey()
        initView()
    }

    private fun initView() {
        // The back button cannot close the dialog, but a touch outside it can.
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        binding = DialogExitAppBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val window = window
        // Spans the full width and wraps its height, so the bottom gravity makes it a bottom
        // sheet.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setupNativeAds(binding.lnAds, keyNative)
        ExtraUtils.displayImage(mActivity, binding.imgExit, R.drawable.img_exit)
        Utils.resizeView(binding.imgExit, 1000, 600)

        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(binding.txtExit, object : OnCustomClickListener {
            override fun OnCustomClick(v: View, event: MotionEvent) {
                dismiss()
                // Dismisses first, so the dialog is closed before the caller's exit action runs.
                onClickExit()
            }
        })
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(binding.txtCancel, object : OnCustomClickListener {
            override fun OnCustomClick(v: View, event: MotionEvent) {
                dismiss()
            }
        })
    }

    fun setupNativeAds(view: LinearLayout, mKeyNative: String) {
        UtilLib.getInstance().runOnUiMessage {
            AdManager.getInstance().createAdvancedAndAddView(
                mActivity,
                view,
                CustomLayoutAdvanced.getAdMobView300dp(mActivity),
                CustomLayoutAdvanced.getFacebookView300dp(mActivity),
                AdSizeAdvanced.HEIGHT_300DP,
                object : OnAdsListener() {
                    override fun OnLoaded(networks: AdNetworks) {
                        // A loaded ad takes the image's place, while a failed load leaves the
                        // image shown.
                        binding.imgExit.visibility = View.GONE
                    }

                    override fun OnLoadFail() {}
                    override fun OnCloseAds() {}
                }, mKeyNative
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Frees the ad before the base class finishes detaching the window.
        destroyAds()
        super.onDetachedFromWindow()
    }

    private fun destroyAds() {
        AdManager.getInstance().destroy(keyNative)
    }

    fun showDialog() {
        // Skips showing while the activity is finishing, since a dialog cannot attach to a closing
        // window.
        if (!mActivity.isFinishing) {
            show()
        }
    }
}
