/*
 * Hidden-file and bookmark events only refresh the drawer. Only history events are written to the
 * database, through AppConfig's UtilsHandler, on the calling thread.
 */
package com.torvirex.fileexplorer.asynchronous

import com.torvirex.fileexplorer.application.AppConfig
import com.torvirex.fileexplorer.ui.views.drawer.DrawerHome
import com.torvirex.fileexplorer.utils.DataUtils

/** Keeps the drawer and the database in step with DataUtils' lists. */
class SaveOnDataUtilsChange(private val drawer: DrawerHome) : DataUtils.DataChangeListener {
    override fun onHiddenFileAdded(path: String) {
        drawer.refreshDrawer()
    }

    override fun onHistoryAdded(path: String) {
        AppConfig.getInstance().utilsHandler.addHistory(path)
    }

    /**
     * The paths are ignored, and refreshDrawer false does nothing.
     */
    override fun onBookAdded(path: Array<String>, refreshDrawer: Boolean) {
        if (refreshDrawer) drawer.refreshDrawer()
    }
}
