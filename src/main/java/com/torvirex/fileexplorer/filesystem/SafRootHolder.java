/*
 * Shares one Uri across the process; getUriRoot returns null while none is held.
 */
package com.torvirex.fileexplorer.filesystem;

import android.net.Uri;

/** The storage-access-framework tree the user granted, if any. */
public class SafRootHolder {
    private static Uri uriRoot;

    public static Uri getUriRoot() {
        return uriRoot;
    }
}
