/*
 * Only a nested callback lives here; the outer class has no members of its own.
 */
package com.torvirex.fileexplorer.adapters;

/** Callbacks of the file list rows. */
public class RecyclerAdapter {
    /** Told whether a row's thumbnail could be loaded. */
    public interface OnImageProcessed {
        void onImageProcessed(boolean isImageBroken);
    }
}
