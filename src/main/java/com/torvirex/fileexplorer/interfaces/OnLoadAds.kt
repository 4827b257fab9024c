/*
 * Callback contract with one method for a successful load and one for a failed load.
 */
package com.torvirex.fileexplorer.interfaces

interface OnLoadAds {
    fun onLoadSuccess()
    fun onLoadFail()
}
