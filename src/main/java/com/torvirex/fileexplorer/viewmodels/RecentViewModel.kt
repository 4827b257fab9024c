/*
 * Builds the data for the recent-files screen. It asks MediaStore for at most 30 of the most
 * recently modified external files and keeps only those that are not hidden, not directories and
 * changed within the last four days. It then groups them into one Parent per calendar day, with
 * the newest day first. The query and the grouping run on bgDispatchers, and the result is
 * published to mDataRecent on uiScope, with loadingDataRecent set around the work.
 * listTimeSectionRecent is shared state that getFormattedDate fills as a side effect and
 * getDataRecent then reads, so every date must be formatted before grouping starts.
 */
package com.torvirex.fileexplorer.viewmodels

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.Formatter

import androidx.lifecycle.MutableLiveData

import com.torvirex.fileexplorer.adapters.data.LayoutElementParcelable
import com.torvirex.fileexplorer.adapters.data.Parent
import com.torvirex.fileexplorer.application.AppConfig
import com.torvirex.fileexplorer.base.BaseViewModel
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable
import com.torvirex.fileexplorer.filesystem.RootHelper
import com.torvirex.fileexplorer.utils.DataUtils

import java.io.File
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentViewModel : BaseViewModel() {
    /**
     * Day groups as published after each load; observers see an empty list until the first load
     * finishes.
     */
    val mDataRecent: MutableLiveData<List<Parent>> = MutableLiveData(mutableListOf())
    val loadingDataRecent: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Distinct day keys, each a local midnight in milliseconds, for the files in listRecent;
     * cleared and rebuilt on each load.
     */
    val listTimeSectionRecent: ArrayList<Long> = ArrayList()
    /**
     * Flat list of file entries from the latest query, before grouping.
     */
    var listRecent: ArrayList<LayoutElementParcelable> = ArrayList()
        private set

    init {
        mDataRecent.value = emptyList()
    }

    fun initDataRecent() {
        uiScope.launch {
            // The flag is set and cleared on the UI scope, so observers see true for the whole
            // background fetch.
            loadingDataRecent.value = true
            mDataRecent.value = fetchRecent()
            loadingDataRecent.value = false
        }
    }

    private suspend fun fetchRecent(): List<Parent> =
        withContext(bgDispatchers) {
            // Sections are midnight timestamps, so descending order puts today's group first.
            getDataRecent().sortedByDescending {
                it.section
            }
        }

    private fun getDataRecent(): MutableList<Parent> {
        val listDataRecent = ArrayList<Parent>()
        listTimeSectionRecent.clear()
        listRecent = listRecentFiles()
        // This pass only fills listTimeSectionRecent through the side effect of getFormattedDate;
        // the returned value is ignored.
        for (j in listRecent.indices) {
            getFormattedDate(listRecent[j].date)
        }
        var element = ArrayList<LayoutElementParcelable>()
        val value = ArrayList<Long>()
        if (listRecent.size > 0) {
            value.addAll(listTimeSectionRecent)
            // For each day key, every file whose date falls on that day is collected, so the work
            // grows as days times files.
            for (i in value.indices) {
                for (j in listRecent.indices) {
                    val lv = listRecent[j]
                    val result = getFormattedDate(lv.date)
                    if (result == value[i]) {
                        element.add(
                            LayoutElementParcelable(
                                lv.isBack, lv.filetype,
                                lv.iconData,
                                lv.title, lv.desc,
                                lv.permissions,
                                lv.symlink,
                                lv.size,
                                lv.isDirectory,
                                lv.date, lv.longSize,
                                lv.dateModification,
                                lv.header
                            )
                        )
                    }
                }
                // element is never empty here, because every key came from at least one file's
                // date; the group's date is that of the first matching file in listRecent order.
                listDataRecent.add(Parent(value[i], element, element[0].date))
                element = ArrayList()
            }

        }

        return listDataRecent

    }


    /**
     * Truncates a timestamp to midnight of its day in the default time zone, so 14:30 on some day
     * becomes 00:00 of that day, and records that midnight as a day key.
     */
    private fun getFormattedDate(value: Long): Long {
        val dateRecent: Calendar = Calendar.getInstance()
        dateRecent.timeInMillis = value
        dateRecent[Calendar.HOUR_OF_DAY] = 0
        dateRecent[Calendar.MINUTE] = 0
        dateRecent[Calendar.SECOND] = 0
        dateRecent[Calendar.MILLISECOND] = 0
        addDataRecent(dateRecent)
        return dateRecent.timeInMillis
    }

    /**
     * Adds the key only when absent, so the repeated calls made during grouping never create a
     * duplicate section.
     */
    private fun addDataRecent(c: Calendar) {
        var isFound = false
        for (l in listTimeSectionRecent) {
            if (l == c.timeInMillis) {
                isFound = true
            }
        }
        if (!isFound) {
            listTimeSectionRecent.add(c.timeInMillis)
        }
    }

    @SuppressLint("Range")
    private fun listRecentFiles(): ArrayList<LayoutElementParcelable> {
        val context: Context = AppConfig.getInstance().applicationContext
        listRecent = ArrayList()
        val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED)
        // The cutoff is four days before now, at the current time of day; Calendar's lenient
        // default rolls a negative day of year back into the previous year.
        val c = Calendar.getInstance()
        // Subtract 4 days from Calendar
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - 4)
        val calculatedDate: Date = c.time

        val cursor : Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only for Android Q and Above
            val queryArgs = Bundle()
            // The limit of 30 applies before filtering, so the result may hold fewer than 30
            // files.
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 30)
            queryArgs.putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED)
            )
            queryArgs.putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, queryArgs, null)
        } else {
            // Older way: simple ordering and limiting
            val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC LIMIT 30"
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, null, null, sortOrder)
        }
        cursor?.let { cur ->
            if (cur.count > 0 && cur.moveToFirst()) {
                do {
                    val dataColumnIndex: Int = cur.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // Rows with a null path are skipped.
                    cur.getString(dataColumnIndex)?.let { filePath ->
                        val file = File(filePath)
                        // lastModified gives 0 for a missing file, which places it before the
                        // cutoff and drops it.
                        val lastModDate = Date(file.lastModified())
                        if (calculatedDate.compareTo(lastModDate) == 1 || file.isDirectory) {
                            // Skip directories and files modified before the cutoff date
                        } else {
                            // Files that RootHelper returns null for, or that
                            // createListParcelables rejects as hidden, are left out.
                            RootHelper.generateBaseFile(file, false)?.let { baseFile ->
                                val element = createListParcelables(baseFile)
                                element?.let {
                                    listRecent.add(element)
                                }
                            }
                        }
                    }
                } while (cur.moveToNext())
            }
        }

        // A null cursor leaves listRecent empty, so no day groups are produced.
        cursor?.close()
        return listRecent
    }

    /**
     * Converts a file into a list entry and returns null when its path is hidden.
     */
    private fun createListParcelables(mFile: HybridFileParcelable): LayoutElementParcelable? {

        if (DataUtils.getInstance().isFileHidden(mFile.path)) {
            return null
        }
        var size = ""
        var longSize: Long = 0
        try {
            // A size of -1 means unknown, which leaves an empty size text and a long size of 0.
            if (mFile.size != -1L) {
                longSize = mFile.size
                size = Formatter.formatFileSize(AppConfig.getInstance().applicationContext, longSize)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        val text = mFile.getName(AppConfig.getInstance().applicationContext)
        // The date is passed as its decimal string.
        return LayoutElementParcelable(
            AppConfig.getInstance().applicationContext, text, mFile.path, mFile.permission, mFile.link,
            size, longSize, false, "" + mFile.date,
            mFile.isDirectory, true, mFile.mode
        )
    }
}
