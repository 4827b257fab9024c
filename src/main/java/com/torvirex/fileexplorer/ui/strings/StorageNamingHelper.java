/*
 * Turns a StorageNaming code into the name shown for a storage root. Internal storage, the SD card
 * and the root get fixed strings; any other code shows the file's own last path segment.
 */
package com.torvirex.fileexplorer.ui.strings;

import android.content.Context;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.file_operations.filesystem.StorageNaming;

import java.io.File;

/** The name a storage root is shown under. */
public class StorageNamingHelper {
    public static String getNameForDeviceDescription(Context context, File file, int deviceDescription) {
        switch (deviceDescription) {
            case StorageNaming.STORAGE_INTERNAL:
                return context.getString(R.string.storage_internal);
            case StorageNaming.STORAGE_SD_CARD:
                return context.getString(R.string.storage_sd_card);
            case StorageNaming.ROOT:
                return context.getString(R.string.root_directory);
            default:
                return file.getName();
        }
    }
}
