/*
 * Turns a file's path, flags and text fields into a row whose fields are fixed once built, and
 * derives the file type and icon along the way. The path constructor classifies the file with
 * typeOf, picks an icon with iconOf, and parses the text date into both a millisecond value and a
 * dd/MM/yyyy string. generateBaseFile goes the other way: it rebuilds a HybridFileParcelable from
 * desc, which holds the path, and from mode, the only field set after construction.
 */
package com.torvirex.fileexplorer.adapters.data;

import android.content.Context;
import android.text.format.DateFormat;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode;
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable;
import com.torvirex.fileexplorer.ui.icons.MimeTypes;

/** One row of a file list: what is shown of the file and how to reach it. */
public class LayoutElementParcelable {
    // The kinds of file, as ColorUtils and the list adapters read them.
    public static final int TYPE_APK = 0, TYPE_AUDIO = 1, TYPE_CODE = 3, TYPE_ARCHIVE = 4, TYPE_IMAGE = 8,
            TYPE_PDF = 9, TYPE_TEXT = 13, TYPE_VIDEO = 14, TYPE_ENCRYPTED = 15, TYPE_UNKNOWN = -1;

    public final boolean isBack;
    public final int filetype;
    public final IconDataParcelable iconData;
    public final String title;
    public final String desc;
    public final String permissions;
    public final String symlink;
    public final String size;
    public final boolean isDirectory;
    public final long date;
    public final long longSize;
    public final String dateModification;
    public final boolean header;
    /**
     * Defaults to FILE; only the path constructor overwrites it, after delegating to the full
     * constructor.
     */
    public OpenMode mode = OpenMode.FILE;

    public LayoutElementParcelable(boolean isBack, int filetype, IconDataParcelable iconData, String title,
                                   String desc, String permissions, String symlink, String size,
                                   boolean isDirectory, long date, long longSize, String dateModification,
                                   boolean header) {
        this.isBack = isBack;
        this.filetype = filetype;
        this.iconData = iconData;
        this.title = title;
        this.desc = desc;
        this.permissions = permissions;
        this.symlink = symlink;
        this.size = size;
        this.isDirectory = isDirectory;
        this.date = date;
        this.longSize = longSize;
        this.dateModification = dateModification;
        this.header = header;
    }

    /** A row for the file at path; date is the modification time in ms, as text. */
    public LayoutElementParcelable(Context c, String title, String path, String permissions, String symlink,
                                   String size, long longSize, boolean header, String date,
                                   boolean isDirectory, boolean useThumbs, OpenMode openMode) {
        // The path is stored as desc, and date is parsed twice, once for the long and once for the
        // text. An empty string gives 0 and "", and a non-numeric one throws
        // NumberFormatException. For example, "0" yields date 0 and the epoch day formatted in the
        // device's time zone.
        this(false, typeOf(path, isDirectory), iconOf(path, isDirectory, useThumbs), title, path, permissions,
                symlink, size, isDirectory, date.isEmpty() ? 0 : Long.parseLong(date), longSize,
                date.isEmpty() ? "" : DateFormat.format("dd/MM/yyyy", Long.parseLong(date)).toString(), header);
        this.mode = openMode;
    }

    /**
     * Uses desc as the file's path and copies mode and symlink onto the new file.
     */
    public HybridFileParcelable generateBaseFile() {
        HybridFileParcelable file = new HybridFileParcelable(desc, permissions, date, longSize, isDirectory);
        file.setMode(mode);
        file.setLink(symlink);
        return file;
    }

    /**
     * Both null and "" mean the row has no link.
     */
    public boolean hasSymlink() {
        return symlink != null && !symlink.isEmpty();
    }

    /**
     * Checks run in order and the first match wins. Directories return before path is read, then
     * come the .aze, .apk and .pdf extensions, then the MIME type. For example, "Song.MP3" is
     * lowercased only for the extension tests; MimeTypes gets the original path, and if it answers
     * "audio/mpeg" the result is TYPE_AUDIO.
     */
    static int typeOf(String path, boolean isDirectory) {
        if (isDirectory) return TYPE_UNKNOWN;
        String lower = path.toLowerCase();
        if (lower.endsWith(".aze")) return TYPE_ENCRYPTED;
        if (lower.endsWith(".apk")) return TYPE_APK;
        if (lower.endsWith(".pdf")) return TYPE_PDF;
        String mime = MimeTypes.getMimeType(path, false);
        if (mime == null) return TYPE_UNKNOWN;
        if (mime.startsWith("image/")) return TYPE_IMAGE;
        if (mime.startsWith("video/")) return TYPE_VIDEO;
        if (mime.startsWith("audio/")) return TYPE_AUDIO;
        // These substring tests run only after the media prefixes, so they never reclassify an
        // image, video or audio type.
        if (mime.contains("zip") || mime.contains("rar") || mime.contains("tar") || mime.contains("7z")) return TYPE_ARCHIVE;
        // text/plain counts as text; any other text/ type, such as text/html, counts as code.
        if (mime.startsWith("text/")) return mime.equals("text/plain") ? TYPE_TEXT : TYPE_CODE;
        return TYPE_UNKNOWN;
    }

    /**
     * Video and APK rows get their own resource; every other type, unknown types and directories
     * included, gets the image resource. With thumbnails on, images, videos and APKs load from the
     * file and show that resource while loading. For example, "a.mp4" with useThumbs false gets
     * IMAGE_RES with the video icon.
     */
    private static IconDataParcelable iconOf(String path, boolean isDirectory, boolean useThumbs) {
        int type = typeOf(path, isDirectory);
        int res = type == TYPE_VIDEO ? R.drawable.ic_doc_video_am : type == TYPE_APK ? R.drawable.ic_doc_apk_white
                : R.drawable.ic_doc_image;
        if (useThumbs && (type == TYPE_IMAGE || type == TYPE_VIDEO || type == TYPE_APK))
            return new IconDataParcelable(IconDataParcelable.IMAGE_FROMFILE, path, res);
        return new IconDataParcelable(IconDataParcelable.IMAGE_RES, res);
    }
}
