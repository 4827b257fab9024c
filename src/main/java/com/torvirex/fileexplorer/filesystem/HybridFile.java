/*
 * Wraps a path and an OpenMode. The name and the space figures are read through java.io.File on
 * each call, so they reflect the volume at the time of the call.
 */
package com.torvirex.fileexplorer.filesystem;

import android.content.Context;

import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode;

import java.io.File;

/** A file by path, with the space figures of the volume it is on. */
public class HybridFile {
    protected final String path;
    /**
     * Not final: HybridFileParcelable's setMode changes it.
     */
    protected OpenMode mode;

    public HybridFile(OpenMode mode, String path) {
        this.mode = mode;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public OpenMode getMode() {
        return mode;
    }

    public String getName(Context context) {
        return new File(path).getName();
    }

    /** Size of the volume in bytes. */
    public long getTotal(Context context) {
        // java.io.File gives 0 when the path names no existing volume or file.
        return new File(path).getTotalSpace();
    }

    /** Bytes this app may still write on the volume. */
    public long getUsableSpace() {
        return new File(path).getUsableSpace();
    }
}
