package com.torvirex.fileexplorer.adapters.data

/** One day of the recent list: the day (midnight, ms), its files, and the first file's date. */
data class Parent(val section: Long, val list: ArrayList<LayoutElementParcelable>, val date: Long)
