/*
 * Entries carry no leading dot, so compare them against an extension with its dot removed.
 */
package com.torvirex.fileexplorer.application

/** File extensions, lower case, that the viewers treat as their own kind. */
class AppConstant {
    companion object {
        val FORMAT_IMG = arrayOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
        val FORMAT_VIDEO = arrayOf("mp4", "3gp", "mkv", "webm", "avi", "mov")
        val FORMAT_AUDIO = arrayOf("mp3", "wav", "ogg", "m4a", "aac", "flac", "amr")
    }
}
