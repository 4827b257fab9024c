/*
 * Decides whether to offer an app update by combining a Firebase Remote Config number, a REST
 * update lookup and a JSON copy of that lookup kept in shared preferences. checkUpdate starts a
 * config fetch and a timeout runnable together, and the isCompleted and timeout flags let only the
 * first of the two act. When the fetched number differs from the stored one, the new number is
 * stored and the server is asked for fresh update data, which is saved as JSON. Every other path
 * reads the saved JSON. The saved AppInfo is shown in a dialog only when its versionCode is above
 * the installed one.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.app.Activity
import android.view.LayoutInflater
import androidx.core.content.pm.PackageInfoCompat
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogCheckUpdateBinding
import com.torvirex.fileexplorer.base.FirebaseConstants
import com.bazooka.firebasetrackerlib.FirebaseUtils
import com.bazooka.firebasetrackerlib.RemoteConfigUtils
import com.bazooka.firebasetrackerlib.TimeoutUtils
import com.bazooka.networklibs.core.model.AppInfo
import com.bazooka.networklibs.core.model.AppUpdate
import com.bazooka.networklibs.core.network.NetResponse
import com.bazooka.networklibs.core.network.NetworkCallback
import com.bazooka.networklibs.core.network.NetworkError
import com.bazooka.networklibs.core.network.RestClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import mylibsutil.util.ExtraUtils
import mylibsutil.util.L
import mylibsutil.util.SharePrefUtils

class CheckUpdateController(mActivity: Activity) {
  private var mActivity: Activity? = null
  private val TAG = CheckUpdateController::class.java.simpleName
  private var timeoutUtils: TimeoutUtils? = null
  private var firebaseUtils: FirebaseUtils? = null
  /**
   * Each side of the race checks the other side's flag before acting: the fetch callback skips
   * everything once timeout is set, and the runnable does nothing once isCompleted is set.
   */
  private var isCompleted: Boolean = false
  private var timeout: Boolean = false

  companion object {
    fun newInstance(activity: Activity): CheckUpdateController = CheckUpdateController(activity)
  }

  init {
    this.mActivity = mActivity
    timeoutUtils = TimeoutUtils.newInstance()
    firebaseUtils = FirebaseUtils.getInstance(mActivity)
  }

  fun checkUpdate(): CheckUpdateController {
    requestFirebaseCheckUpdate()
    return this
  }

  private fun requestFirebaseCheckUpdate() {
    // Resetting both flags lets a repeated checkUpdate call on the same instance start a fresh
    // race.
    timeout = false
    isCompleted = false

    if (mActivity == null) {
      return
    }
    L.d(TAG, "starting requestFirebaseCheckUpdate()")
    val firebaseRemoteConfig: FirebaseRemoteConfig = firebaseUtils!!.getRemoteConfig(false, FirebaseConstants.getDefaultValues())
    val task: Task<Void> = firebaseRemoteConfig.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED)
    // Because the listener is bound to the activity, the Tasks API removes it when that activity
    // stops, and the result is then dropped.
    task.addOnCompleteListener(mActivity!!,
        OnCompleteListener { task ->
          if (!timeout) {
            isCompleted = true
            firebaseRemoteConfig.activate()
            if (task.isSuccessful) {
              // Example: nothing stored yet reads as 1, and the remote value 2 differs, so 2 is
              // stored and the server is queried; a later run that still fetches 2 goes straight
              // to the cache.
              val checkUpdate: Int = firebaseRemoteConfig.getLong(FirebaseConstants.KEY_CHECK_UPDATE_VERSION).toInt()
              L.d(TAG, "Firebase > Get OK:  $checkUpdate")
              if (checkUpdate != getFirebaseCheckUpdate()) {
                cacheFirebaseCheckUpdate(checkUpdate)
                requestCheckUpdate()
              } else {
                getDataFromCache()
              }
            } else {
              getDataFromCache()
            }
          }
        })
    // Falls back to the cached update info when the fetch has not completed in time.
    timeoutUtils!!.run(Runnable {
      if (!isCompleted) {
        // Once this flag is set, a late fetch result is ignored, so on this run no new number is
        // stored and no server call is made.
        timeout = true
        L.d(TAG, "TIMES OUT")
        getDataFromCache()
      } else {
        timeout = false
      }
    })
  }


  private fun requestCheckUpdate() {
    if (mActivity == null) {
      return
    }
    L.d(TAG, "starting requestCheckUpdate()")
    // The request sends the package name and the locale from ExtraUtils.getCurrentLocale.
    RestClient.getInstance().service.getCheckUpdate(mActivity!!.packageName,
        ExtraUtils.getCurrentLocale())
        .enqueue(object : NetworkCallback<NetResponse<AppUpdate>>() {
          override fun onSuccess(response: NetResponse<AppUpdate>) {
            // Only a non-null data payload replaces APP_UPDATE, so after a null payload or a
            // failure the older saved JSON still decides whether the dialog appears.
            response.data?.let { SharePrefUtils.putString("APP_UPDATE", Gson().toJson(it)) }
            getDataFromCache()
          }

          override fun onFailed(e: NetworkError?) {
            L.e(TAG, "requestCheckUpdate Error = " + e?.message)
            L.e(TAG, "requestCheckUpdate Error = " + e?.statusCode)
            getDataFromCache()
          }
        })

  }

  private fun getDataFromCache() {
    val objectJson: String = getAppInfo()
    // An empty string means nothing was ever saved, so parsing is skipped and no dialog appears.
    if (!ExtraUtils.isBlank(objectJson)) {
      L.d(TAG, "LOAD UPDATE INFO FROM CACHED")
      L.d(TAG, "JSON:  $objectJson")
      val update: AppUpdate = Gson().fromJson(objectJson, AppUpdate::class.java)
      mActivity?.let {
        val app: AppInfo = update.appInfo
        updateApp(it, app)

      }
    }
  }


  /** Offers the store page when the server knows a newer version than the installed one. */
  private fun updateApp(activity: Activity, app: AppInfo) {
    // Example: a saved versionCode of 42 against an installed 41 shows the dialog, while an
    // installed 42 returns here; a finishing activity also gets no dialog.
    val installed = PackageInfoCompat.getLongVersionCode(activity.packageManager.getPackageInfo(activity.packageName, 0))
    if (app.versionCode <= installed || activity.isFinishing) {
      return
    }
    val dialog = BaseDialog(activity)
    val binding = DialogCheckUpdateBinding.inflate(LayoutInflater.from(activity))
    dialog.setContentView(binding.root)
    binding.txtTitle.text = app.versionName
    binding.txtContent.setText(app.description)
    binding.txtLater.setOnClickListener { _ -> dialog.dismiss() }
    binding.lnUpdate.setOnClickListener { _ ->
      dialog.dismiss()
      ExtraUtils.openMarket(activity, activity.packageName)
    }
    dialog.show()
  }

  private fun cacheFirebaseCheckUpdate(checkUpdate: Int) {
    SharePrefUtils.putInt("CHECK_UPDATE", checkUpdate)
  }

  private fun getFirebaseCheckUpdate(): Int {
    // The default 1 is used while the key was never written, so a remote value of 1 on the first
    // run counts as unchanged and only the cache is read.
    return SharePrefUtils.getInt("CHECK_UPDATE", 1)
  }

  private fun getAppInfo(): String {
    return SharePrefUtils.getString("APP_UPDATE", "")
  }
}
