/*
 * Drives the app's home screen: it lists the device's storage volumes, shows a vertical list of
 * four sections, and opens the file browser or the storage analyzer through one shared result
 * launcher. onCreate seeds MainFragmentViewModel with a fixed bundle, checks the storage
 * permission, builds the storage list and the drawer, and loads the bookmarks, history and view
 * lists into DataUtils on an IO thread before refreshing the drawer. When permission is granted,
 * the recent-files data is loaded and observed, and each emission is pushed into the last section
 * adapter. When a launched screen returns RESULT_OK, the drawer is refreshed, a rate prompt may be
 * shown, and the recent list may be reloaded.
 */
package com.torvirex.fileexplorer.ui.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.data.StorageDirectoryParcelable
import com.torvirex.fileexplorer.adapters.home.CategoryParentAdapter
import com.torvirex.fileexplorer.adapters.home.ETypeCategory
import com.torvirex.fileexplorer.adapters.home.InternalStorageAdapter
import com.torvirex.fileexplorer.adapters.home.NativeAdsAdapter
import com.torvirex.fileexplorer.adapters.home.RecentParentAdapter
import com.torvirex.fileexplorer.application.AppConfig
import com.torvirex.fileexplorer.asynchronous.SaveOnDataUtilsChange
import com.torvirex.fileexplorer.base.FullAdListener
import com.torvirex.fileexplorer.database.SortHandler
import com.torvirex.fileexplorer.database.UtilsHandler
import com.torvirex.fileexplorer.databinding.ActivityHomeBinding
import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode
import com.torvirex.fileexplorer.file_operations.filesystem.StorageNaming
import com.torvirex.fileexplorer.file_operations.filesystem.usb.SingletonUsbOtg
import com.torvirex.fileexplorer.filesystem.ExternalSdCardOperation
import com.torvirex.fileexplorer.filesystem.files.FileUtils
import com.torvirex.fileexplorer.ui.activities.analyst.AnalyticsActivity
import com.torvirex.fileexplorer.ui.activities.superclasses.PermissionsActivity
import com.torvirex.fileexplorer.ui.dialogs.CheckUpdateController
import com.torvirex.fileexplorer.ui.dialogs.ExitDialog
import com.torvirex.fileexplorer.ui.dialogs.RateDialog
import com.torvirex.fileexplorer.ui.fragments.data.MainFragmentViewModel
import com.torvirex.fileexplorer.ui.strings.StorageNamingHelper
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.ui.views.drawer.DrawerHome
import com.torvirex.fileexplorer.utils.DataUtils
import com.torvirex.fileexplorer.utils.Utils
import com.torvirex.fileexplorer.viewmodels.RecentViewModel
import dg.admob.AppOpenAdsUtils
import dg.facebook.FacebookAd
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import lib.bazookastudio.utils.InterstitialAdTimer
import mylibsutil.util.ExtraUtils
import mylibsutil.util.L
import mylibsutil.util.SharePrefUtils
import mylibsutil.util.UtilLib

/**
 * Serves as the click listener for the storage and category sections and as its own permission
 * callback. drawer, binding and homeAdapter are all set in onCreate, so most methods assume
 * onCreate has finished.
 */
class HomeActivity : PermissionsActivity(), InternalStorageAdapter.OnClickInternalStorage, CategoryParentAdapter.OnClickCategory, PermissionsActivity.OnPermissionGranted {
    private var drawer: DrawerHome? = null
    private lateinit var binding: ActivityHomeBinding

    /**
     * Snapshot taken once in onCreate and handed to the analyzer screen; onClickSdCard rebuilds
     * the list instead of reading this field.
     */
    private var listStorage: ArrayList<StorageDirectoryParcelable>? = null

    /**
     * Intent extra key under which every navigation method passes the folder to open.
     */
    private val PATH: String = "path"

    /**
     * Extra key for the item id; only startActivity(path, itemId) sets it.
     */
    private val ITEM_ID: String = "ITEM_ID"

    /**
     * Created on first access; ViewModelProvider(this) returns the same instance for as long as
     * this activity's ViewModelStore is kept.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[RecentViewModel::class.java]
    }
    private val mainFragmentViewModel by lazy {
        ViewModelProvider(this).get(MainFragmentViewModel::class.java)
    }
    private var dataUtils: DataUtils? = null
    private var dialogExitApp: ExitDialog? = null
    private var dialogRateApp: RateDialog? = null
    private lateinit var homeAdapter: ConcatAdapter
    private var internalStorageAdapter: InternalStorageAdapter?= null
    private var nativeAdsAdapter: NativeAdsAdapter?= null
    private var categoryAdapter: CategoryParentAdapter?= null
    private var recentAdapter: RecentParentAdapter?= null
    /**
     * Log tag used only by the Log.i call in onCreate.
     */
    private val TAG = "haudau"

     /**
      * Taken from AppConfig in onCreate; used for the first-run bookmarks and for the background
      * load into DataUtils.
      */
     private var utilsHandler: UtilsHandler? = null
    /**
     * Builds the storage list from raw path strings: environment variables, probed SD-card paths,
     * a USB folder and the OTG marker. Each string is then mapped to a StorageDirectoryParcelable
     * with a display name and an icon. Synchronized on the activity, like the other two storage
     * builders.
     */
    @Synchronized
    fun getStorageDirectoriesLegacy(): ArrayList<StorageDirectoryParcelable> {
        val rv = ArrayList<String>()

        // Primary physical SD-CARD (not emulated)
        val rawExternalStorage = System.getenv("EXTERNAL_STORAGE")

        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        val rawSecondaryStorages = System.getenv("SECONDARY_STORAGE")

        // Primary emulated SD-CARD
        val rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET")

        // The three branches below each add at most one primary path. That path comes from
        // EXTERNAL_STORAGE, from a probe of /storage/sdcard0, from Environment, or from
        // EMULATED_STORAGE_TARGET plus a numeric user id.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget))
        {
            // Device has physical external storage; use plain paths.
            if (TextUtils.isEmpty(rawExternalStorage))
            {
                // EXTERNAL_STORAGE undefined; falling back to default.
                // check for /storage/sdcard0 as older devices use it
                if (File("/storage/sdcard0").exists())
                {
                    rv.add("/storage/sdcard0")
                }
                else
                {
                    val file = Environment.getExternalStorageDirectory()
                    val path = file.absolutePath
                    rv.add(path)
                }
            }
            else
            {
                rv.add(rawExternalStorage)
            }
        }
        else
        {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.
            var rawUserId = ""

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                val file = Environment.getExternalStorageDirectory()
                val path = file.absolutePath
                // The user id is taken from the last path segment, only if it parses as an
                // integer. "/storage/emulated/0" gives "0", so the branch below adds
                // "<EMULATED_STORAGE_TARGET>/0". "/mnt/sdcard" gives "sdcard", which fails toInt
                // and leaves the id empty.
                val folders = MainActivity.DIR_SEPARATOR.split(path)
                // split always returns at least one element, so the last index is valid even for a
                // path with no separator.
                val lastFolder = folders[folders.size - 1]
                var isDigit = false

                try
                {
                    lastFolder.toInt()
                    isDigit = true
                }
                catch (ignored: NumberFormatException)
                {
                }

                rawUserId = if (isDigit) lastFolder else ""
            }

            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                rv.add(rawEmulatedStorageTarget)
            } else {
                rv.add(rawEmulatedStorageTarget + File.separator + rawUserId)
            }
        }

        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStorages)) {
            // All Secondary SD-CARDs split into array
            val rawSecondaryStorageArray = rawSecondaryStorages.split(File.pathSeparator).toTypedArray()
            // Each entry of the pathSeparator-delimited SECONDARY_STORAGE value is added as it is,
            // with no existence or duplicate check.
            rv.addAll(rawSecondaryStorageArray)
        }

        // On API M and above, when storage permission is held, every environment-derived path is
        // dropped. The list then holds only the SD cards, the USB folder and OTG added below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkStoragePermission()) rv.clear()

        val sdCards = ExternalSdCardOperation.getExtSdCardPathsForActivity(this)
        for (f in sdCards) {
            val file = File(f)
            // A card path is added only if it is not already listed and its directory can be
            // listed.
            if (!rv.contains(f) && FileUtils.canListFiles(file)) rv.add(f)
        }

        // usbDrive scans the file system on every read, so its value is read once into a local.
        val usb = usbDrive
        if (usb != null && !rv.contains(usb.path)) rv.add(usb.path)

        // The OTG entry is a scheme-style marker rather than a file path, and it is added without
        // a duplicate check.
        if (SingletonUsbOtg.getInstance().isDeviceConnected()) rv.add("otg://")

        var file: File
        val dirs = ArrayList<StorageDirectoryParcelable>()

        for (i in rv.indices) {
            val path = rv[i]
            file = File(path)

            val storageName = StorageNaming.getDeviceDescriptionLegacy(file)

            // Defaults to the SD icon. For example, "/storage/emulated/0" gets the phone icon, "/"
            // gets the root icon, and any other path such as "/storage/1234-ABCD" keeps the SD
            // icon.
            var iconid: Int = R.drawable.ic_sd_storage_white_24dp

            if ("/storage/emulated/legacy" == path || "/storage/emulated/0" == path || "/mnt/sdcard" == path) {
                iconid = R.drawable.ic_phone_android_white_24dp
            } else if ("/storage/sdcard1" == path) {
                iconid = R.drawable.ic_sd_storage_white_24dp
            } else if ("/" == path) {
                iconid = R.drawable.ic_drawer_root_white
            }

            val name: String = StorageNamingHelper.getNameForDeviceDescription(
                this,
                file,
                storageName
            )
            dirs.add(StorageDirectoryParcelable(path, name, iconid))
        }

        return dirs
    }

    /**
     * May be null if called before onCreate has built the list.
     */
    fun getListStorage(): ArrayList<StorageDirectoryParcelable>? {
        return listStorage
    }

    fun getDialogRateApp(): RateDialog?{
        return dialogRateApp
    }

    fun getResultLauncher(): ActivityResultLauncher<Intent> {
        return resultLauncher
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        PreferenceManager.getDefaultSharedPreferences(this)

        // Fixed arguments for the shared view model: open mode UNKNOWN and the primary emulated
        // path as home.
        val args = Bundle()
        args.putString("lastpath", "6")
        args.putInt(
            "openmode",
            OpenMode.UNKNOWN.ordinal
        )
        args.putString(
            "home",
            "/storage/emulated/0"
        )
        args.putInt("no", 1)
        mainFragmentViewModel.initBundleArguments(args)
        mainFragmentViewModel.initIsList()
        mainFragmentViewModel.initColumns(
            PreferenceManager.getDefaultSharedPreferences(this)
        )
        // The sort type is looked up for the view model's currentPath after the bundle has been
        // passed in, and then handed to initSortModes.
        val sortType = SortHandler.getSortType(
            this,
            mainFragmentViewModel.currentPath
        )
        mainFragmentViewModel.initSortModes(
            sortType,
            PreferenceManager.getDefaultSharedPreferences(this)
        )

        checkForExternalPermission()

        // The storage list is built after the permission check, because the legacy path depends on
        // checkStoragePermission.
        listStorage = getStorageDirectories()
        initialiseViews()

        dataUtils = DataUtils.getInstance()
        // drawer!! requires initialiseViews to have run first.
        dataUtils?.registerOnDataChangedListener(
            SaveOnDataUtilsChange(drawer!!)
        )

        // Needs binding, so it has to run after setContentView.
        checkTheme()

        setupExitDialog()
        setupRateDialog()

        utilsHandler = AppConfig.getInstance().utilsHandler

        // Scales the header to 460 by 75 units of a 1080-pixel-wide design; see resizeView for the
        // arithmetic.
        binding.imgHeader.resizeView(460, 75)

        // The activity is passed twice: once as the context and once as the internal-storage click
        // listener.
        internalStorageAdapter = InternalStorageAdapter(this, this)
        categoryAdapter = CategoryParentAdapter(this)
        recentAdapter = RecentParentAdapter(this, mainFragmentViewModel, getUtilsProvider()
        )
        Log.i(TAG, "onCreate: ")
        nativeAdsAdapter = NativeAdsAdapter(this)
        // ISOLATED_STABLE_IDS makes ConcatAdapter reject any child adapter without stable ids. The
        // setHasStableIds calls below must therefore run before the adapters are passed in.
        val config = ConcatAdapter.Config
            .Builder()
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
            .build()

        internalStorageAdapter?.setHasStableIds(true)
        nativeAdsAdapter?.setHasStableIds(true)
        categoryAdapter?.setHasStableIds(true)
        recentAdapter?.setHasStableIds(true)

        // The argument order sets the on-screen section order and the adapter indices, which
        // onPermissionGranted depends on.
        homeAdapter = ConcatAdapter(
            config,
            internalStorageAdapter,
            nativeAdsAdapter,
            categoryAdapter,
            recentAdapter
        )

        val layoutManager = LinearLayoutManager(this)
        binding.rcvHome.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = homeAdapter
        }

        binding.menuLeft.setOnClickListener {
            drawer?.open()
        }

        //checking is first run of the app and if it is, storing the default bookmarks
        if (!getBoolean("books_added")) {
            utilsHandler?.addCommonBookmarks()
            prefs.edit().putBoolean("books_added", true).apply()
        }

        // Reads the UtilsHandler collections into DataUtils on an IO thread, then refreshes the
        // drawer on the main thread so it shows the loaded bookmarks. If an error occurs, the
        // trace is only printed and the drawer is not refreshed.
        Completable.fromRunnable {
            dataUtils?.let {
                utilsHandler?.apply {
                    it.setHiddenFiles(hiddenFilesConcurrentRadixTree)
                    it.setHistory(historyLinkedList)
                    it.setGridfiles(gridViewList)
                    it.setListfiles(listViewList)
                    it.setBooks(bookmarksList)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                // The Disposable is not kept, so the load cannot be cancelled and runs to
                // completion even if the activity is finishing.
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    drawer!!.refreshDrawer()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })

        initCheckUpdate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun setupExitDialog() {
        // The callback runs exitApp when the dialog's confirm action fires.
        dialogExitApp = ExitDialog(this){
            exitApp()
        }
    }

    private fun setupRateDialog() {
        dialogRateApp = RateDialog(this)
    }

    private fun initialiseViews() {
        // The drawer must be built and refreshed before an item can be selected; index 0 is
        // selected here and again after each returned result.
        drawer = DrawerHome(this).also { it.refreshDrawer() }
        drawer?.selectCorrectDrawerItem(0)
    }

    private fun initCheckUpdate() {
        val checkUpdate = CheckUpdateController.newInstance(this)
        checkUpdate.checkUpdate()
    }

    /**
     * Asks for all-files access on R and above, or for the runtime storage permission on M through
     * Q. If access is already held, onPermissionGranted is called directly. On API levels below M
     * neither branch runs, so this method does not call onPermissionGranted.
     */
    private fun checkForExternalPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android Is 11 or above
                if (!Environment.isExternalStorageManager()) {
                    // Android is 11 (R) or above and  Now MANAGE_EXTERNAL_STORAGE is Not
                    // Granted
                    requestAllFilesAccess(this)
                } else {
                    onPermissionGranted()
                }
            } else {
                // Android is below 11(R)
                val granted = checkStoragePermission()
                if (!granted) {
                    requestStoragePermission(this, true)
                } else {
                    onPermissionGranted()
                }
            }
        }
    }

   /**
    * Opens the browser at the fixed primary path with no ad step, unlike the other click handlers.
    */
   override fun onClickInternalStorage() {
       val intent = Intent(this, MainActivity::class.java)
       intent.putExtra(PATH, "/storage/emulated/0")
       intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
       intent.putExtra("FROM_HOME", true)
       resultLauncher.launch(intent)
       overridePendingTransition(
           R.anim.slide_in_horizol,
           R.anim.slide_out_horizol
       )
   }

    /**
     * Navigation happens in onClose whether or not an ad was shown. The interstitial timer is
     * restarted only when an ad was actually displayed. The onCreate storage snapshot is passed
     * along as an extra.
     */
    override fun onClickAnalyzer() {
        showFullAdRandom(2, object : FullAdListener {
            override fun onClose(adShowed: Boolean) {
                if (adShowed) {
                    startCountingTimer()
                }
                val intent = Intent(this@HomeActivity, AnalyticsActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("LIST_STORAGE", getListStorage())
                intent.putExtra("FROM_HOME", true)
                resultLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_horizol,
                    R.anim.slide_out_horizol
                )
            }
        })
    }

    /**
     * Treats the second entry of a freshly built storage list as the SD card. With one entry or
     * none, the click does nothing after the ad closes. The list is rebuilt for both the size
     * check and the lookup.
     */
    override fun onClickSdCard() {
        showFullAdRandom(2, object : FullAdListener {
            override fun onClose(adShowed: Boolean) {
                if (adShowed) {
                    startCountingTimer()
                }
               if (getStorageDirectories().size > 1) {
                   val intent = Intent(this@HomeActivity, MainActivity::class.java)
                   intent.putExtra(PATH, getStorageDirectories()[1].path)
                   intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                   intent.putExtra("FROM_HOME", true)
                   resultLauncher.launch(intent)
                   overridePendingTransition(
                       R.anim.slide_in_horizol,
                       R.anim.slide_out_horizol
                   )
               }
            }
        })
    }

    /**
     * An overload with a different signature from Activity.startActivity. It launches the browser
     * through resultLauncher, so the return path also refreshes the drawer.
     */
    fun startActivity(path: String, itemId: Int) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(PATH, path)
        intent.putExtra(ITEM_ID, itemId)
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.putExtra("FROM_HOME", true)
        resultLauncher.launch(intent)
        overridePendingTransition(
            R.anim.slide_in_horizol,
            R.anim.slide_out_horizol
        )
    }

    /**
     * Marks the launch with FROM_CATEGORY and omits FROM_HOME, unlike the other launches.
     */
    override fun onClickCategory(typeCategory: ETypeCategory) {
        showFullAdRandom(2, object : FullAdListener {
            override fun onClose(adShowed: Boolean) {
                if (adShowed) {
                    startCountingTimer()
                }
                val intent = Intent(this@HomeActivity, MainActivity::class.java)
                intent.putExtra(PATH, typeCategory.path)
                // The rate prompt in resultLauncher reads FROM_CATEGORY from the result intent
                // returned by MainActivity, not from this launch intent.
                intent.putExtra("FROM_CATEGORY", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                resultLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_horizol,
                    R.anim.slide_out_horizol
                )
            }

        })
    }

    /**
     * From N onward the list comes from StorageManager, and before N from environment variables.
     * Either way, a root "/" entry is appended when the app runs as a root explorer.
     */
    @Synchronized
    fun getStorageDirectories(): ArrayList<StorageDirectoryParcelable> {
        // Final set of paths
        val dirs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getStorageDirectoriesNew()
        else getStorageDirectoriesLegacy()

        if (isRootExplorer) {
            dirs.add(StorageDirectoryParcelable("/", resources.getString(R.string.root_directory), R.drawable.ic_drawer_root_white))
        }

        return dirs
    }

    /**
     * Returns the first entry under /storage whose lowercased name contains "usb" and that is
     * executable. If none is found, it tries two fixed paths under /mnt/sdcard. If listing
     * /storage yields null, the loop throws and the catch falls through to those fixed paths.
     */
    @get:SuppressLint("SdCardPath")
    val usbDrive: File?
        /**
         * Returns the first accessible USB drive found, or null
         */
        get() {
            val storage = File("/storage")
            try {
                for (file in storage.listFiles()) {
                    if (file.exists()) {
                        if (file.name.lowercase(Locale.getDefault())
                                .contains("usb") && file.canExecute()
                        ) {
                            return file
                        }
                    }
                }
            } catch (ignored: Exception) {}

            val usb = File("/mnt/sdcard/usbStorage")
            if (usb.exists() && usb.canExecute()) {
                return usb
            }

            val usb1 = File("/mnt/sdcard/usb_storage")
            return if (usb1.exists() && usb1.canExecute()) {
                usb1
            } else null
        }

    @TargetApi(Build.VERSION_CODES.N)
    @Synchronized
    fun getStorageDirectoriesNew(): ArrayList<StorageDirectoryParcelable> {
        val result = ArrayList<StorageDirectoryParcelable>()
        // Only volumes in the mounted or mounted-read-only state are listed; others, such as
        // unmounted or ejecting volumes, are skipped.
        val storageManager = getSystemService(StorageManager::class.java)
        for (storageVolume in storageManager.storageVolumes) {
            if (storageVolume.state.equals(Environment.MEDIA_MOUNTED, ignoreCase = true)
                || storageVolume.state.equals(Environment.MEDIA_MOUNTED_READ_ONLY, ignoreCase = true)) {
                val volumeDirectory = Utils.getVolumeDirectory(storageVolume)
                var description = storageVolume.getDescription(this)

                // Matches only the English system label, so under other locales the system
                // description is kept.
                if ("Internal shared storage".equals(description, ignoreCase = true)) {
                    description = getString(R.string.storage_internal)
                }

                var icon: Int = R.drawable.ic_sdcard

                // Non-removable volumes get the phone icon. Removable ones get the USB icon when
                // "USB" appears in the description or path, and the SD icon otherwise.
                if (!storageVolume.isRemovable) {
                    icon = R.drawable.ic_phone
                } else if (description.uppercase(Locale.getDefault()).contains("USB")
                    || volumeDirectory.path.uppercase(Locale.getDefault()).contains("USB")) {
                    icon = R.drawable.ic_usb_white_24dp
                }

                result.add(StorageDirectoryParcelable(volumeDirectory.path, description, icon))
            }
        }
        return result
    }

    /**
     * Can run from checkForExternalPermission and from the superclass permission callback. Each
     * call reloads the recent data and registers another observer tied to this activity's
     * lifecycle.
     */
    override fun onPermissionGranted() {
        drawer?.refreshDrawer()
        mViewModel.initDataRecent()
        mViewModel.mDataRecent.observe(this) {
            // Index 3 relies on the order given to the ConcatAdapter in onCreate: internal storage,
            // native ads, category, recent. Reordering or inserting an adapter there breaks this
            // lookup.
            val adapter = homeAdapter.adapters[3]
            if (adapter is RecentParentAdapter) {
                adapter.submitData(
                    it, mViewModel.listTimeSectionRecent, mViewModel.listRecent
                )
            }
            homeAdapter.notifyItemChanged(3)
        }
    }

    /**
     * Scales a design size against a 1080-pixel reference width, keeping the aspect ratio. For
     * example, on a 720-pixel screen with 460 by 75: newWidth = 720*460/1080 = 306 and newHeight =
     * 75*306/460 = 49, using integer division.
     */
    fun View.resizeView(width: Int, height: Int) {
        val standardWidth = 1080
        val realWidth = ExtraUtils.getDisplayInfo().widthPixels
        val newWidth = (realWidth * width) / standardWidth
        var newHeight = newWidth
        // a height of 0 keeps the view square
        if (height != 0) {
            newHeight = (height * newWidth) / width
        }

        // The existing LayoutParams are mutated in place; this call alone takes effect only if a
        // layout pass has not yet used them, as during onCreate.
        val params = layoutParams
        params.width = newWidth
        params.height = newHeight

    }

    /**
     * Light theme tints the menu and search icons dark grey and uses the light header; every other
     * theme gets white icons and the dark header.
     */
    fun checkTheme() {
        val appTheme = this.appTheme

        if (appTheme == AppTheme.LIGHT) {
            DrawableCompat.setTint(binding.menuLeft.drawable, ContextCompat.getColor(this,
                R.color.primary_grey_900
            ))
            DrawableCompat.setTint(binding.search.drawable, ContextCompat.getColor(this,
                R.color.primary_grey_900
            ))
            binding.imgHeader.setImageResource(R.drawable.ic_header)
        } else {
            DrawableCompat.setTint(binding.menuLeft.drawable, ContextCompat.getColor(this,
                R.color.primary_white
            ))
            DrawableCompat.setTint(binding.search.drawable, ContextCompat.getColor(this,
                R.color.primary_white
            ))
            binding.imgHeader.setImageResource(R.drawable.ic_header_dark)
        }
    }

    /**
     * Back first closes an open drawer and otherwise shows the exit dialog; it never calls super,
     * so back alone never finishes the activity.
     */
    override fun onBackPressed() {
        if (drawer != null && drawer!!.isOpen) {
            drawer!!.close()
            return
        }

        dialogExitApp?.showDialog()
    }

    /**
     * Releases the ad singletons and resets the interstitial timer before sending the task to the
     * background and finishing.
     */
    private fun exitApp(){
        FacebookAd.getInstance().destroyFullAds()
        InterstitialAdTimer.getInstance().resetTime()
        AppOpenAdsUtils.getInstance().destroy()
        moveTaskToBack(true)
        finish()
    }

    /**
     * Registered in a property initializer, which is before onCreate, as registerForActivityResult
     * requires. Results other than RESULT_OK are ignored entirely.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            drawer?.refreshDrawer()
            drawer?.selectCorrectDrawerItem(0)
            val intent = result.data
            if (intent != null) {

                // The rate prompt is considered only when the returned intent carries
                // FROM_CATEGORY and the user has not already gone to the store from it.
                if (intent.getBooleanExtra("FROM_CATEGORY", false)
                    && !SharePrefUtils.getBoolean("IS_CLICK_RATE_TO_STORE", false)) {
                    // After a 300 ms delay, the dialog is shown only when getRandomIndex(0,2)
                    // returns 0, so not every return triggers it.
                    UtilLib.getInstance().runOnUiMessageDelay(
                        {
                            if (UtilLib.getInstance().getRandomIndex(0,2) == 0) {
                                dialogRateApp?.show()
                            }
                        }, 300
                    )
                }

                // A returned RESET_DATA_HOME reloads the recent data; the observer registered in
                // onPermissionGranted then pushes it into the recent section.
                if (intent.getBooleanExtra("RESET_DATA_HOME", false)) {
                    L.e("HomeActivity", "RESET_DATA_HOME")
                    mViewModel.initDataRecent()
                }
            }
        }
    }

    /**
     * Handles only launches made with startActivityForResult and request code 169, which reload
     * the recent list; results for resultLauncher are delivered to its own callback instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?,) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 169) {
            mViewModel.initDataRecent()
        }
    }
}
