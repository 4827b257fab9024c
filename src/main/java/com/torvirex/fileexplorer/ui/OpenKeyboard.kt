/*
 * Extension for EditText that takes focus and asks for the soft keyboard.
 */
package com.torvirex.fileexplorer.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses the field and shows the soft keyboard for it. */
fun EditText.openKeyboard(context: Context) {
    requestFocus()
    // Posted, so the keyboard request runs after the focus request on the view's message queue.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
