/*
 * Controls storage access for subclasses. checkStoragePermission tests it, and both request
 * methods first show PermissionsDialog, whose confirm action starts the system request. The
 * callback waits in pendingGranted. granted runs it from onRequestPermissionsResult for the
 * runtime permission, or from onActivityResult for the all-files settings screen, then clears it
 * so it fires once. A denial leaves the callback in place until the next request replaces it.
 */
package com.torvirex.fileexplorer.ui.activities.superclasses

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torvirex.fileexplorer.ui.dialogs.PermissionsDialog

/**
 * A screen that needs the storage: it explains the need in PermissionsDialog, then asks the
 * system, and calls back once the access is granted.
 */
open class PermissionsActivity : ThemedActivity() {
    interface OnPermissionGranted {
        fun onPermissionGranted()
    }

    private var pendingGranted: OnPermissionGranted? = null

    /**
     * From Android 11 the all-files-access state counts. Before that, the WRITE_EXTERNAL_STORAGE
     * runtime grant counts.
     */
    fun checkStoragePermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    fun requestStoragePermission(onPermissionGranted: OnPermissionGranted, isInitialStart: Boolean) {
        // Only the latest request's callback is kept, so an earlier pending one is dropped.
        pendingGranted = onPermissionGranted
        PermissionsDialog(this, {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION
            )
        }, {}).show()
    }

    fun requestAllFilesAccess(onPermissionGranted: OnPermissionGranted) {
        pendingGranted = onPermissionGranted
        PermissionsDialog(this, {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                .setData(Uri.parse("package:$packageName"))
            try {
                // Opens this app's all-files settings page. Where that page is missing, the
                // general list opens instead. Both report back under ALL_FILES_ACCESS.
                startActivityForResult(intent, ALL_FILES_ACCESS)
            } catch (e: android.content.ActivityNotFoundException) {
                startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), ALL_FILES_ACCESS)
            }
        }, {}).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since one permission is requested. The array is empty
        // when the request was interrupted.
        if (requestCode == STORAGE_PERMISSION && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            granted()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings screen gives no grant result, so access is checked again on return,
        // whatever resultCode says.
        if (requestCode == ALL_FILES_ACCESS && checkStoragePermission()) granted()
    }

    private fun granted() {
        pendingGranted?.onPermissionGranted()
        pendingGranted = null
    }

    companion object {
        /**
         * Request codes that route each result back to granted.
         */
        const val STORAGE_PERMISSION = 0
        const val ALL_FILES_ACCESS = 1
    }
}
