/*
 * Resolves a slash-separated path to a DocumentFile by walking a granted document tree one name at
 * a time from its root. The OTG overload takes its root from SingletonUsbOtg and hands it to the
 * general walk, which can also create missing folders along the way.
 */
package com.torvirex.fileexplorer.utils;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode;
import com.torvirex.fileexplorer.file_operations.filesystem.usb.SingletonUsbOtg;

/** Finds a file on a USB OTG device or a granted document tree by its path. */
public class OTGUtil {
    public static final String PREFIX_OTG = "otg:/";

    /** A path such as otg://folder/file.txt on the connected OTG device. */
    public static DocumentFile getDocumentFile(String path, Context context, boolean createRecursive) {
        Uri root = SingletonUsbOtg.getInstance().getUsbOtgRoot();
        // Without a stored OTG root there is no tree to walk, so the result is null.
        if (root == null) return null;
        return getDocumentFile(path, root, context, OpenMode.OTG, createRecursive);
    }

    /** Walks the tree from rootUri along the path's parts, creating missing folders if asked. */
    public static DocumentFile getDocumentFile(String path, Uri rootUri, Context context, OpenMode openMode,
                                               boolean createRecursive) {
        DocumentFile file = DocumentFile.fromTreeUri(context, rootUri);
        String relative = openMode == OpenMode.OTG && path.startsWith(PREFIX_OTG)
                ? path.substring(PREFIX_OTG.length()) : path;
        for (String part : relative.split("/")) {
            // Once a lookup fails and nothing is created, file stays null for every later part, so
            // the walk returns null. With createRecursive, every missing part is made as a folder,
            // the last part included.
            if (part.isEmpty() || file == null) continue;
            DocumentFile next = file.findFile(part);
            if (next == null && createRecursive) next = file.createDirectory(part);
            file = next;
        }
        return file;
    }
}
