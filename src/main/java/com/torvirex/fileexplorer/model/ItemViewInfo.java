/*
 * Fixed record of a file's name, path, uri, date, type and size; Serializable, so it can be put
 * into an Intent or Bundle.
 */
package com.torvirex.fileexplorer.model;

import java.io.Serializable;

/** A file shown by the viewers and their info sheet. */
public class ItemViewInfo implements Serializable {
    private final String name;
    private final String pathFile;
    private final String uri;
    private final long lastModified;
    private final String type;
    private final long size;

    /**
     * Strings and longs alternate in the parameters; swapping lastModified and size still
     * compiles.
     */
    public ItemViewInfo(String name, String pathFile, String uri, long lastModified, String type, long size) {
        this.name = name;
        this.pathFile = pathFile;
        this.uri = uri;
        this.lastModified = lastModified;
        this.type = type;
        this.size = size;
    }

    public String getName() { return name; }
    public String getPathFile() { return pathFile; }
    public long getLastModified() { return lastModified; }
    public String getType() { return type; }
    public long getSize() { return size; }
}
