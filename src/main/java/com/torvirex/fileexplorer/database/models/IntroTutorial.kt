package com.torvirex.fileexplorer.database.models

/** One tutorial page: picture, title and text resources, and whether it is the last page. */
data class IntroTutorial(val image: Int, val title: Int, val content: Int, val isEnd: Boolean)
