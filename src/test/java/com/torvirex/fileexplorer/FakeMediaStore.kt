/*
 * A ContentProvider that answers queries from the static files list, which tests fill and clear.
 * It narrows the rows by a media kind read from the uri and by selection args read as LIKE
 * patterns, and it ignores the selection text. It fills only a few MediaStore columns, and writes
 * change nothing.
 */
package com.torvirex.fileexplorer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The phone's media store, holding the files a test puts in it (newest first). */
class FakeMediaStore : ContentProvider() {
    companion object {
        val files = ArrayList<File>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = MatrixCursor(columns)
        // Each arg becomes a case-insensitive regex: "%.png" turns into ".*\.png", which matches
        // "/root/photo.png". A row is kept when any arg matches the whole path or the mime type.
        val patterns = args?.map { Regex(it.replace(".", "\\.").replace("%", ".*"), RegexOption.IGNORE_CASE) }
        // An images, video or audio path segment picks a mime prefix. Any other uri uses "", which
        // every type starts with.
        val kind = listOf("images" to "image/", "video" to "video/", "audio" to "audio/")
            .firstOrNull { uri.pathSegments.contains(it.first) }?.second ?: ""
        for (file in files.sortedByDescending { it.lastModified() }) {
            val mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: ""
            val matches = mime.startsWith(kind) && (patterns == null || patterns.any { it.matches(file.path) || it.matches(mime) })
            if (!matches) continue
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns.DATA -> file.path
                    // Converts the file's milliseconds to the seconds stored in DATE_MODIFIED.
                    MediaStore.MediaColumns.DATE_MODIFIED -> file.lastModified() / 1000
                    MediaStore.MediaColumns.SIZE -> file.length()
                    MediaStore.MediaColumns.MIME_TYPE -> mime
                    MediaStore.MediaColumns.TITLE -> file.nameWithoutExtension
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
