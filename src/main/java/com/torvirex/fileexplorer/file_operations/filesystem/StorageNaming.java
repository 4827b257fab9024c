/*
 * Maps well-known storage root paths to one of four int codes by exact string comparison.
 */
package com.torvirex.fileexplorer.file_operations.filesystem;

import java.io.File;

/** What kind of storage a root path is, for naming it to the user. */
public class StorageNaming {
    /**
     * Return codes of getDeviceDescriptionLegacy.
     */
    public static final int STORAGE_INTERNAL = 0;
    public static final int STORAGE_SD_CARD = 1;
    public static final int ROOT = 2;
    public static final int NOT_KNOWN = 3;

    /**
     * Compares the whole path, so "/storage/emulated/0" gives STORAGE_INTERNAL but
     * "/storage/emulated/0/Download" gives NOT_KNOWN.
     */
    public static int getDeviceDescriptionLegacy(File file) {
        String path = file.getPath();
        switch (path) {
            case "/storage/emulated/legacy":
            case "/storage/emulated/0":
            case "/mnt/sdcard":
                return STORAGE_INTERNAL;
            case "/storage/sdcard":
            case "/storage/sdcard1":
                return STORAGE_SD_CARD;
            case "/":
                return ROOT;
            default:
                return NOT_KNOWN;
        }
    }
}
