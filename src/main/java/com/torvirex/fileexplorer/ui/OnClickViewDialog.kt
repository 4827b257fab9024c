/*
 * Callback pair reporting a click on a left control or on a right control.
 */
package com.torvirex.fileexplorer.ui

interface OnClickViewDialog {
    fun clickLeft()
    fun clickRight()
}
