/*
 * Derives volume roots by trimming each app-specific folder path back to its volume.
 */
package com.torvirex.fileexplorer.filesystem;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/** Finds the removable volumes from the app's external files folders. */
public class ExternalSdCardOperation {
    /** Root paths of the external volumes other than the primary one. */
    public static String[] getExtSdCardPathsForActivity(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : context.getExternalFilesDirs("external")) {
            // Null entries and the primary volume's folder are skipped, leaving only the other
            // volumes.
            if (file == null || file.equals(context.getExternalFilesDir("external"))) continue;
            String path = file.getAbsolutePath();
            // For "/storage/ABCD-1234/Android/data/app/files/external" the cut leaves
            // "/storage/ABCD-1234"; paths without that segment are dropped.
            int index = path.lastIndexOf("/Android/data");
            if (index < 0) continue;
            path = path.substring(0, index);
            // Adds each root once, and only while its volume is mounted.
            if (!paths.contains(path) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(file)))
                paths.add(path);
        }
        return paths.toArray(new String[0]);
    }
}
