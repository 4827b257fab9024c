/*
 * Maps a path to a MIME type by looking up its last extension, in lower case, in the platform's
 * MimeTypeMap.
 */
package com.torvirex.fileexplorer.ui.icons;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The mime type of a file from its extension. */
public class MimeTypes {
    /** null for a folder or an unknown extension. */
    public static String getMimeType(String path, boolean isDirectory) {
        if (isDirectory || path == null) return null;
        int dot = path.lastIndexOf('.');
        // A dot inside a folder name does not count, so /a.b/file gives null. Only the last
        // extension is used, so "x.tar.gz" looks up "gz".
        if (dot < 0 || dot < path.lastIndexOf('/')) return null;
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
