/*
 * Holds the source of a row's icon, chosen by type: IMAGE_RES draws image, and IMAGE_FROMFILE
 * loads path. Both constructors set image and loadingImage to the same value, and neither checks
 * type against the arguments it is given.
 */
package com.torvirex.fileexplorer.adapters.data;

/** What a list row shows as its icon: a resource, or a thumbnail loaded from the file. */
public class IconDataParcelable {
    public static final int IMAGE_RES = 0;
    public static final int IMAGE_FROMFILE = 1;

    public final int type;
    public final String path;
    public final int image;
    public final int loadingImage;
    /**
     * The only field that can change after construction; it starts false for every icon.
     */
    public boolean isImageBroken = false;

    /** An icon from a drawable resource. */
    public IconDataParcelable(int type, int img) {
        this.type = type;
        this.image = img;
        this.loadingImage = img;
        this.path = null;
    }

    /** A thumbnail of the file at path, with loadingImage shown until it is ready. */
    public IconDataParcelable(int type, String path, int loadingImages) {
        this.type = type;
        this.path = path;
        this.loadingImage = loadingImages;
        this.image = loadingImages;
    }
}
