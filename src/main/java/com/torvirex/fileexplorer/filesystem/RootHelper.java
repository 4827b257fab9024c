/*
 * Turns a java.io.File into a HybridFileParcelable, skipping hidden files unless asked to show
 * them.
 */
package com.torvirex.fileexplorer.filesystem;

import java.io.File;
import java.nio.file.Files;

/** Builds file entries from java.io files. */
public class RootHelper {
    /** The entry for a file, or null for a hidden file when hidden files are not shown. */
    public static HybridFileParcelable generateBaseFile(File file, boolean showHidden) {
        if (file.isHidden() && !showHidden) return null;
        // Directories get size 0 and files get their length; the date is lastModified.
        HybridFileParcelable base = new HybridFileParcelable(file.getPath(), parsePermission(file),
                file.lastModified(), file.isDirectory() ? 0 : file.length(), file.isDirectory());
        // For a symbolic link, link holds the resolved canonical path; if resolving fails it stays
        // empty.
        if (Files.isSymbolicLink(file.toPath())) {
            try {
                base.setLink(file.getCanonicalPath());
            } catch (java.io.IOException ignored) {
            }
        }
        return base;
    }

    /**
     * This process's access as three characters; a file that is readable and writable but not
     * executable gives "rw-".
     */
    private static String parsePermission(File file) {
        return (file.canRead() ? "r" : "-") + (file.canWrite() ? "w" : "-") + (file.canExecute() ? "x" : "-");
    }
}
