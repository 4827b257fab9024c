/*
 * A static helper that builds an ACTION_VIEW intent granting read access to the uri, then starts
 * it directly or through the chooser.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity
import mylibsutil.util.T

/** Hands a file to another app. */
class OpenFileDialogFragment {
    companion object {
        /**
         * Starts ACTION_VIEW for the uri and type, through the system chooser when forceChooser is
         * set; tells the user when no app can open it.
         */
        @JvmStatic
        fun openFileOrShow(uri: Uri, mimeType: String, useNewStack: Boolean, activity: PreferenceActivity, forceChooser: Boolean) {
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // With useNewStack the viewer opens as a separate task instead of on top of this one.
            if (useNewStack) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            val noApp = intent.resolveActivity(activity.packageManager) == null
            // Without the chooser, a missing handler is reported before anything starts. With the
            // chooser, it is started anyway and shows its own empty list.
            if (noApp && !forceChooser) {
                T.show(R.string.no_app_found)
                return
            }
            // The catch covers a start that fails even though a handler resolved, such as one that
            // went away after the check.
            try {
                activity.startActivity(if (forceChooser) Intent.createChooser(intent, null) else intent)
            } catch (e: ActivityNotFoundException) {
                T.show(R.string.no_app_found)
            }
        }
    }
}
