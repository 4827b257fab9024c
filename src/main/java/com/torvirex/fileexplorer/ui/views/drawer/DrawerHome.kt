/*
 * Builds the drawer once from the header layout, a row container and the body layout, in that
 * order. refreshDrawer rebuilds only the rows. Each row's id is its index in the container, so
 * storages take the first ids and bookmarks follow. A tap closes the drawer and passes the path
 * and that id to the activity's startActivity. selectCorrectDrawerItem uses the same index to mark
 * the current row.
 */
package com.torvirex.fileexplorer.ui.views.drawer

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.databinding.NavBodyMainBinding
import com.torvirex.fileexplorer.databinding.NavHeaderMainBinding
import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.views.ItemHorizontalView
import com.torvirex.fileexplorer.utils.DataUtils

/**
 * The home screen's side drawer: the storages, then the bookmarks DataUtils holds. A tap opens
 * the folder in MainActivity.
 */
class DrawerHome(private val activity: HomeActivity) {
    private val drawerLayout: DrawerLayout = activity.findViewById(R.id.drawerLayout)
    /**
     * Refresh clears only this container, so the header and body stay in place.
     */
    private val items = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    init {
        val navView: LinearLayout = activity.findViewById(R.id.navView)
        val inflater = LayoutInflater.from(activity)
        navView.addView(DataBindingUtil.inflate<NavHeaderMainBinding>(inflater, R.layout.nav_header_main, navView, false).root)
        navView.addView(items)
        navView.addView(DataBindingUtil.inflate<NavBodyMainBinding>(inflater, R.layout.nav_body_main, navView, false).root)
    }

    /** Open, or on its way open or closed. */
    val isOpen: Boolean
        get() = drawerLayout.isDrawerVisible(Gravity.START)

    fun open() = drawerLayout.openDrawer(Gravity.START)

    fun close() = drawerLayout.closeDrawer(Gravity.START)

    /** Rebuilds the rows: one per storage, then one per bookmark. */
    fun refreshDrawer() {
        items.removeAllViews()
        for (storage in activity.getStorageDirectories()) {
            addRow(storage.iconRes, storage.name, storage.path)
        }
        for (book in DataUtils.getInstance().books) {
            // Each bookmark is a pair: element 0 is the title and element 1 the path.
            addRow(R.drawable.ic_category_download, book[0], book[1])
        }
    }

    /** Marks the row at index as the current place. */
    fun selectCorrectDrawerItem(index: Int) {
        // Every other row is unselected, so an index past the end clears them all.
        for (i in 0 until items.childCount) items.getChildAt(i).isSelected = i == index
    }

    private fun addRow(icon: Int, title: String, path: String) {
        val row = ItemHorizontalView(activity)
        row.setIcon(icon)
        row.setTitle(title)
        // The count taken before addView is this row's index. With two storages, the first
        // bookmark gets 2.
        val id = items.childCount
        row.setOnClickListener {
            close()
            activity.startActivity(path, id)
        }
        items.addView(row)
    }
}
