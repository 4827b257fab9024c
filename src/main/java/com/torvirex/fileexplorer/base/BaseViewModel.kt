/*
 * Coroutines start in uiScope on the main thread and stop when the ViewModel is cleared;
 * bgDispatchers names IO for work moved off that thread.
 */
package com.torvirex.fileexplorer.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A ViewModel whose coroutines run on the main thread and end with it. */
open class BaseViewModel : ViewModel() {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    protected val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    protected val bgDispatchers: CoroutineDispatcher = Dispatchers.IO

    override fun onCleared() {
        super.onCleared()
        uiScope.cancel()
    }
}
