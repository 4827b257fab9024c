/*
 * Turns a uri into a file path or a display name. It prefers what the content resolver reports and
 * falls back to the uri's own path parts. Both public methods read one column through queryColumn,
 * which reports every failure as null.
 */
package com.torvirex.fileexplorer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

/** Turns the uris the viewers are opened with into file paths and names. */
public class UriUtils {
    /** The file path behind a file or media-store uri, or null when none can be found. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        // File uris and uris without a scheme already carry the path, so no query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // When the resolver has no DATA value, the uri's own path part is returned instead.
        return path != null ? path : uri.getPath();
    }

    /** The name a user knows the file by: the display name of a content uri, else the path's last part. */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
            if (name != null) return name;
        }
        // Uris that are not content uris, and content uris without a display name, get the last
        // path segment.
        return uri.getLastPathSegment();
    }

    /**
     * Returns the column's string from the first row. It returns null when the cursor is null or
     * empty, when the column is absent, or when the query throws a runtime exception.
     * Try-with-resources closes the cursor in every case.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
