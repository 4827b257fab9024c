/*
 * The constructor drops the title bar and clears the window background, so a subclass's own layout
 * draws every edge.
 */
package com.torvirex.fileexplorer.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.torvirex.fileexplorer.utils.Utils

/** A borderless dialog whose views are sized from the 1080 px wide design. */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        // Runs in init, before any subclass body can call setContentView, which Android requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun resizeView(view: View, designWidth: Int, designHeight: Int = 0) {
        Utils.resizeView(view, designWidth, designHeight)
    }
}
