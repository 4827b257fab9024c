/*
 * Opens a file for the user. For a java.io.File it looks up the MIME type and sends images, video,
 * audio and PDF to the matching in-app viewer activity. Any other type gets an OpenDialog whose
 * two actions either open the FileProvider Uri directly or pick an app through OpenAsDialog.
 * DocumentFile entries skip the viewers and go straight to OpenFileDialogFragment. Both paths read
 * the texteditor_newstack preference and pass it on.
 */
package com.torvirex.fileexplorer.filesystem.files;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.torvirex.fileexplorer.filesystem.HybridFileParcelable;
import com.torvirex.fileexplorer.ui.activities.HomeActivity;
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity;
import com.torvirex.fileexplorer.ui.activities.view_media.ViewAudioActivity;
import com.torvirex.fileexplorer.ui.activities.view_media.ViewImageActivity;
import com.torvirex.fileexplorer.ui.activities.view_media.ViewPdfActivity;
import com.torvirex.fileexplorer.ui.activities.view_media.ViewVideoActivity;
import com.torvirex.fileexplorer.ui.dialogs.OpenAsDialog;
import com.torvirex.fileexplorer.ui.dialogs.OpenDialog;
import com.torvirex.fileexplorer.ui.dialogs.OpenFileDialogFragment;
import com.torvirex.fileexplorer.ui.icons.MimeTypes;

import java.io.File;

import kotlin.Unit;

/** Opening files: the app's own viewers for media and PDF, another app for the rest. */
public class FileUtils {
    /**
     * FileProvider.getUriForFile needs a provider declared with this authority whose paths cover
     * the file.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.torvirex.file.explorer.fileprovider";

    public static boolean canListFiles(File file) {
        // Both must hold, so an unreadable directory gives false.
        return file.canRead() && file.isDirectory();
    }

    /** A file on an OTG device or a granted tree, opened through another app. */
    public static void openFile(DocumentFile file, HybridFileParcelable baseFile, SharedPreferences sharedPrefs,
                                PreferenceActivity activity) {
        if (file == null) return;
        String mime = file.getType();
        boolean useNewStack = sharedPrefs.getBoolean("texteditor_newstack", false);
        OpenFileDialogFragment.openFileOrShow(file.getUri(), mime == null ? "*/*" : mime, useNewStack, activity, false);
    }

    public static void openFile(File file, PreferenceActivity activity, SharedPreferences sharedPrefs) {
        String path = file.getPath();
        String mime = MimeTypes.getMimeType(path, file.isDirectory());
        Class<?> viewer = null;
        // Only these tests decide: "image/png" goes to ViewImageActivity, "application/pdf" must
        // match exactly, and "text/plain" finds no viewer and falls through to the dialog.
        if (mime != null) {
            if (mime.startsWith("image/")) viewer = ViewImageActivity.class;
            else if (mime.startsWith("video/")) viewer = ViewVideoActivity.class;
            else if (mime.startsWith("audio/")) viewer = ViewAudioActivity.class;
            else if (mime.equals("application/pdf")) viewer = ViewPdfActivity.class;
        }
        if (viewer != null) {
            Intent intent = new Intent(activity, viewer);
            // The path goes into both URL_OPEN_IMG and PATH_OPEN_IMG; IS_OPEN_HOME records whether
            // the caller is a HomeActivity.
            intent.putExtra("IS_OPEN_IMG", true);
            intent.putExtra("URL_OPEN_IMG", path);
            intent.putExtra("PATH_OPEN_IMG", path);
            intent.putExtra("IS_OPEN_HOME", activity instanceof HomeActivity);
            // The viewer's result returns to activity under request code 169.
            activity.startActivityForResult(intent, 169);
            return;
        }
        boolean useNewStack = sharedPrefs.getBoolean("texteditor_newstack", false);
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        String type = mime == null ? "*/*" : mime;
        // A one-slot array lets the lambda reach the dialog built in the same statement, since
        // Java lambdas capture only effectively final locals.
        OpenDialog[] dialog = new OpenDialog[1];
        dialog[0] = new OpenDialog(activity, activity, () -> {
            OpenFileDialogFragment.openFileOrShow(uri, type, useNewStack, activity, false);
            dialog[0].dismiss();
            // Unit.INSTANCE is the return value the Kotlin function types expect.
            return Unit.INSTANCE;
        }, () -> {
            // This action does not dismiss OpenDialog.
            new OpenAsDialog(activity, activity, uri, useNewStack).show();
            return Unit.INSTANCE;
        });
        dialog[0].show();
    }
}
