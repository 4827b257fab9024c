/*
 * Carries a storage root between components as a Parcel. writeToParcel writes path, name and
 * iconRes, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.torvirex.fileexplorer.adapters.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A storage root as listed on home and in the drawer: its path, shown name and icon. */
public class StorageDirectoryParcelable implements Parcelable {
    public final String path;
    public final String name;
    public final int iconRes;

    public StorageDirectoryParcelable(String path, String name, int iconRes) {
        this.path = path;
        this.name = name;
        this.iconRes = iconRes;
    }

    /**
     * Reads must stay in writeToParcel's order; since path and name are both strings, swapping the
     * two reads would silently swap the values.
     */
    protected StorageDirectoryParcelable(Parcel in) {
        path = in.readString();
        name = in.readString();
        iconRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(iconRes);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this static field up by name to rebuild instances.
     */
    public static final Creator<StorageDirectoryParcelable> CREATOR = new Creator<StorageDirectoryParcelable>() {
        @Override
        public StorageDirectoryParcelable createFromParcel(Parcel in) {
            return new StorageDirectoryParcelable(in);
        }

        @Override
        public StorageDirectoryParcelable[] newArray(int size) {
            return new StorageDirectoryParcelable[size];
        }
    };
}
