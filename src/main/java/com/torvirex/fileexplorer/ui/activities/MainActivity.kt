/*
 * Lists either a folder on disk or one of the home categories, and lets the user move through it.
 * load picks the source from the path: a category path queries MediaStore or the package manager,
 * and any other path is read as a folder. The result goes to EntryAdapter, which binds the rows
 * and sends each tap back to open. open reloads in place for a folder, launches an app, or records
 * history and hands a file on. currentPath is the state that refresh, open and back all read, and
 * startPath bounds how far back may climb.
 */
package com.torvirex.fileexplorer.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.adapters.home.ETypeCategory
import com.torvirex.fileexplorer.databinding.ItemRecentBinding
import com.torvirex.fileexplorer.databinding.MainFragBinding
import com.torvirex.fileexplorer.filesystem.files.FileUtils
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity
import com.torvirex.fileexplorer.ui.views.FastScroller
import com.torvirex.fileexplorer.utils.DataUtils
import java.io.File
import java.util.regex.Pattern

/**
 * The file list: a folder's entries (folders first, by name), or the files of a home category.
 * A folder opens in place, a file through FileUtils.openFile; back climbs to the folder it was
 * started at, then returns RESULT_OK to home with FROM_CATEGORY and RESET_DATA_HOME.
 */
class MainActivity : ThemedActivity() {
    private lateinit var binding: MainFragBinding
    private lateinit var adapter: EntryAdapter
    /**
     * Set once in onCreate from the "path" extra; back never climbs above it.
     */
    private var startPath: String = ""
    /**
     * Every load updates this, so refresh and back act on the list that is shown.
     */
    private var currentPath: String = ""
    /**
     * Set once any file is handed to FileUtils, and returned to home as RESET_DATA_HOME.
     */
    private var openedFile = false

    /** One list row: a file, or an installed app when packageName is set. */
    class Entry(val title: String, val content: String, val file: File?, val packageName: String? = null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainFragBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val list: RecyclerView = findViewById(R.id.listView)
        adapter = EntryAdapter()
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<FastScroller>(R.id.fastscroll).setRecyclerView(list)
        /**
         * Pull-to-refresh reloads the current list. The spinner is cleared at once because load
         * runs synchronously on the main thread.
         */
        findViewById<SwipeRefreshLayout>(R.id.activity_main_swipe_refresh_layout).setOnRefreshListener {
            load(currentPath)
            findViewById<SwipeRefreshLayout>(R.id.activity_main_swipe_refresh_layout).isRefreshing = false
        }
        /**
         * Without a "path" extra the list starts at /storage/emulated/0.
         */
        startPath = intent.getStringExtra("path") ?: "/storage/emulated/0"
        load(startPath)
    }

    private fun load(path: String) {
        currentPath = path
        // Category paths are matched first, and any other string is listed as a folder. A path
        // equal to a category's path is therefore never read from disk.
        val entries = when (path) {
            ETypeCategory.IMAGE.path -> media(MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?", "image/%")
            ETypeCategory.VIDEO.path -> media(MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?", "video/%")
            ETypeCategory.AUDIO.path -> media(MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?", "audio/%")
            // Document, APK and archive categories match by file-name suffix rather than MIME
            // type. Each extension becomes one argument "%.ext", e.g. "%.apk".
            ETypeCategory.DOCUMENT.path -> media(extensions(DOCUMENTS), *DOCUMENTS.map { "%.$it" }.toTypedArray())
            ETypeCategory.APK.path -> media(extensions(APKS), *APKS.map { "%.$it" }.toTypedArray())
            ETypeCategory.ZIP.path -> media(extensions(ARCHIVES), *ARCHIVES.map { "%.$it" }.toTypedArray())
            ETypeCategory.APP_MANAGER.path -> apps()
            else -> folder(File(path))
        }
        adapter.submit(entries)
        // The empty-state view also shows for an unreadable folder, because folder turns that into
        // an empty list.
        findViewById<View>(R.id.nofilelayout).visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.nofiletext).text = if (entries.isEmpty()) getString(R.string.no_files) else ""
    }

    /**
     * Builds one placeholder clause per extension, joined by OR. For example, ARCHIVES' five
     * extensions give five "LIKE ?" clauses, which match the five arguments load passes.
     */
    private fun extensions(list: Array<String>) =
        list.joinToString(" OR ") { MediaStore.Files.FileColumns.DATA + " LIKE ?" }

    private fun folder(dir: File): List<Entry> {
        val showHidden = getBoolean("showHidden")
        // listFiles gives null for an unreadable path or a non-folder, and that becomes an empty
        // list. Dot-files pass only when showHidden is set. Paths hidden in DataUtils, or under a
        // hidden folder, are always dropped.
        val files = dir.listFiles()?.filter { (showHidden || !it.isHidden) && !DataUtils.getInstance().isFileHidden(it.path) }
            ?: emptyList()
        // Folders sort before files because false orders before true. Names compare in lower case,
        // so "b" comes before "C".
        return files.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() })).map { entryOf(it) }
    }

    private fun entryOf(file: File): Entry {
        // Every row shows the last-modified day as dd/MM/yyyy. Files also get three spaces and
        // their formatted size; folders get no size.
        val date = DateFormat.format("dd/MM/yyyy", file.lastModified()).toString()
        val content = if (file.isDirectory) date else date + "   " + Formatter.formatFileSize(this, file.length())
        return Entry(file.name, content, file)
    }

    private fun media(selection: String, vararg args: String): List<Entry> {
        val entries = ArrayList<Entry>()
        // Asks the external Files table for the path column only, newest change first. Category
        // lists are therefore ordered by date, not by name.
        contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns.DATA),
            selection, arrayOf(*args), MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a path are skipped. Rows whose file no longer exists, or is a
                // folder, fail isFile and are dropped too.
                val file = File(cursor.getString(0) ?: continue)
                if (file.isFile && !DataUtils.getInstance().isFileHidden(file.path)) entries.add(entryOf(file))
            }
        }
        return entries
    }

    /**
     * Lists installed apps without FLAG_SYSTEM, titled by label and sorted case-insensitively.
     * Each row's file is the APK at sourceDir, and its packageName marks it as an app row.
     */
    private fun apps(): List<Entry> =
        packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { Entry(packageManager.getApplicationLabel(it).toString(), it.packageName, File(it.sourceDir), it.packageName) }
            .sortedBy { it.title.lowercase() }

    private fun open(entry: Entry) {
        val file = entry.file
        when {
            // An app row starts the app. An app with no launch activity opens its system details
            // page instead.
            entry.packageName != null -> startActivity(
                packageManager.getLaunchIntentForPackage(entry.packageName)
                    ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + entry.packageName))
            )
            // Rows built here all carry a file, so this branch is not reached by them.
            file == null -> return
            // A folder replaces the list in the same activity, so back walks up through
            // onBackPressed instead of closing the screen.
            file.isDirectory -> load(file.path)
            else -> {
                openedFile = true
                // History is recorded before the file is opened, so the entry stays even if no app
                // takes the file.
                DataUtils.getInstance().addHistoryFile(file.path)
                FileUtils.openFile(file, this, PreferenceManager.getDefaultSharedPreferences(this))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back climbs one folder at a time while the list is below startPath. With startPath /a
        // and currentPath /a/b/c it loads /a/b, then /a, then leaves. A current path not under
        // startPath leaves at once.
        val parent = File(currentPath).parent
        if (currentPath != startPath && parent != null && currentPath.startsWith(startPath)) {
            load(parent)
            return
        }
        // On leaving, FROM_CATEGORY is passed back as it came in, together with whether any file
        // was opened.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("FROM_CATEGORY", intent.getBooleanExtra("FROM_CATEGORY", false))
            .putExtra("RESET_DATA_HOME", openedFile))
        finish()
        // The exit animation is set after finish so it replaces the default transition.
        overridePendingTransition(R.anim.slide_in_horizol_exit, R.anim.slide_out_horizol_exit)
    }

    /**
     * Keeps its own copy of the rows. submit replaces them all and redraws the whole list.
     */
    inner class EntryAdapter : RecyclerView.Adapter<EntryAdapter.Holder>() {
        private val entries = ArrayList<Entry>()

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<Entry>) {
            entries.clear()
            entries.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_recent, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.binding.tvTitle.text = entry.title
            holder.binding.tvContent.text = entry.content
            holder.binding.imgIcon.setImageResource(
                when {
                    entry.packageName != null -> R.drawable.ic_app_manager
                    // Folders get the download icon. Every other file gets the document icon,
                    // whatever its type.
                    entry.file?.isDirectory == true -> R.drawable.ic_category_download
                    else -> R.drawable.ic_category_document
                }
            )
            // The listener captures this entry, so it is set again on every bind as holders are
            // reused.
            holder.binding.rlItem.setOnClickListener { open(entry) }
        }

        override fun getItemCount() = entries.size

        inner class Holder(val binding: ItemRecentBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        @JvmField
        val DIR_SEPARATOR: Pattern = Pattern.compile("/")
        /**
         * Extensions for the document, APK and archive categories. Each one becomes one LIKE
         * clause and one argument in load.
         */
        private val DOCUMENTS = arrayOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "odt", "rtf", "csv")
        private val APKS = arrayOf("apk")
        private val ARCHIVES = arrayOf("zip", "rar", "7z", "tar", "gz")
    }
}
