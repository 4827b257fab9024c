/*
 * Holds one listed entry and carries it across a Parcel. writeToParcel writes the mode ordinal,
 * path, permission, link, date, size and a directory byte. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Both public constructors start in OpenMode.FILE,
 * and setMode changes it afterwards.
 */
package com.torvirex.fileexplorer.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode;

/** A file entry as listed: permissions, link target, date, size and kind. */
public class HybridFileParcelable extends HybridFile implements Parcelable {
    /**
     * Empty defaults, so the path-only constructor leaves no null strings.
     */
    private String permission = "";
    private String link = "";
    private long date;
    private long size;
    private boolean isDirectory;

    /**
     * Path only: date and size stay 0, and the entry is not a directory.
     */
    public HybridFileParcelable(String path) {
        super(OpenMode.FILE, path);
    }

    public HybridFileParcelable(String path, String permission, long date, long size, boolean isDirectory) {
        super(OpenMode.FILE, path);
        this.permission = permission;
        this.date = date;
        this.size = size;
        this.isDirectory = isDirectory;
    }

    public String getPermission() { return permission; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public long getDate() { return date; }
    public long getSize() { return size; }
    public boolean isDirectory() { return isDirectory; }
    public void setMode(OpenMode mode) { this.mode = mode; }

    protected HybridFileParcelable(Parcel in) {
        // The ordinal indexes OpenMode.values(), so reordering the enum changes what already
        // written parcels decode to; arguments are read left to right, matching the write order.
        super(OpenMode.values()[in.readInt()], in.readString());
        permission = in.readString();
        link = in.readString();
        date = in.readLong();
        size = in.readLong();
        isDirectory = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode.ordinal());
        dest.writeString(path);
        dest.writeString(permission);
        dest.writeString(link);
        dest.writeLong(date);
        dest.writeLong(size);
        // The boolean travels as a byte: 1 for a directory, 0 otherwise.
        dest.writeByte((byte) (isDirectory ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field to rebuild entries.
     */
    public static final Creator<HybridFileParcelable> CREATOR = new Creator<HybridFileParcelable>() {
        @Override
        public HybridFileParcelable createFromParcel(Parcel in) {
            return new HybridFileParcelable(in);
        }

        @Override
        public HybridFileParcelable[] newArray(int size) {
            return new HybridFileParcelable[size];
        }
    };
}
