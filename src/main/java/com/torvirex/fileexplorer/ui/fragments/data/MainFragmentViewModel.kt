/*
 * Holds one file list's settings in a ViewModel, so they survive configuration changes. The init
 * methods fill them from the fragment's arguments and preferences, and the remaining fields are
 * read and written directly.
 */
package com.torvirex.fileexplorer.ui.fragments.data

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable

/** The state of one file list: where it is, how it is shown and sorted, and an open decryption. */
class MainFragmentViewModel : ViewModel() {
    var currentPath: String? = null
    var home: String? = null
    var openMode: OpenMode = OpenMode.UNKNOWN
    var no: Int = 0
    var isList: Boolean = true
    var columns: Int? = null
    var sortby: Int = 0
    /**
     * 1 for ascending and -1 for descending, as set by initSortModes.
     */
    var asc: Int = 1
    var dsort: Int = 0

    /** True while a .aze file is being opened through decryption. */
    var encryptOpen: Boolean = false

    /** The decrypted copy that is opened once decryption is done. */
    var encryptBaseFile: HybridFileParcelable? = null

    fun initBundleArguments(bundle: Bundle?) {
        // A null bundle leaves every field at its default. With a bundle, lastpath wins over home,
        // and openmode is read as an ordinal.
        bundle?.let {
            no = it.getInt("no", 1)
            home = it.getString("home")
            currentPath = it.getString("lastpath") ?: home
            openMode = OpenMode.values()[it.getInt("openmode", OpenMode.UNKNOWN.ordinal)]
        }
    }

    fun initIsList() {
        isList = true
    }

    /** The grid's column count from "columns"; -1 lets the width decide. */
    fun initColumns(sharedPreferences: SharedPreferences) {
        val columnPreference = sharedPreferences.getString("columns", "-1") ?: "-1"
        // Non-numeric, zero or negative values leave columns null. For example, "-1" gives null
        // and "3" gives 3.
        columns = columnPreference.toIntOrNull()?.takeIf { it > 0 }
    }

    /** Sort types 0-3 are ascending (name, date, size, type), 4-7 the same descending. */
    fun initSortModes(sortType: Int, sharedPreferences: SharedPreferences) {
        // For example, type 6 gives sortby 2 (size) with asc -1.
        if (sortType <= 3) {
            sortby = sortType
            asc = 1
        } else {
            asc = -1
            sortby = sortType - 4
        }
        // A missing or non-numeric "dirontop" value falls back to 0.
        dsort = sharedPreferences.getString("dirontop", "0")?.toIntOrNull() ?: 0
    }

    fun initEncryptBaseFile(path: String) {
        encryptBaseFile = HybridFileParcelable(path)
    }
}
