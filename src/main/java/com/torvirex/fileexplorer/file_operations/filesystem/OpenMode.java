/*
 * HybridFile keeps one of these; HybridFileParcelable parcels its ordinal, so the order of the
 * constants matters.
 */
package com.torvirex.fileexplorer.file_operations.filesystem;

/** Where a file lives, which decides how it is read and opened. */
public enum OpenMode {
    UNKNOWN, FILE, ROOT, OTG, DOCUMENT_FILE
}
