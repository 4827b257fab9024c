/*
 * Shows recently used files grouped under day headers, inside a home screen adapter that has
 * exactly one row. submitData copies the caller's section keys, per-section file lists and
 * elements into the adapter, builds a thumbnail preload provider and rebinds. The single row then
 * installs a fresh sectioned adapter on its inner list. That inner adapter reads the outer lists
 * by section index, so mListSection and mListRecent are parallel: index i gives both a header time
 * and that section's files. The two Calendars, the animation offset and stoppedAnimation are
 * shared by all rows, and tapping a row decrypts or opens the file through the view model and file
 * utilities.
 */
package com.torvirex.fileexplorer.adapters.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.GlideApp
import com.torvirex.fileexplorer.adapters.RecyclerAdapter
import com.torvirex.fileexplorer.adapters.data.IconDataParcelable
import com.torvirex.fileexplorer.adapters.data.LayoutElementParcelable
import com.torvirex.fileexplorer.adapters.data.Parent
import com.torvirex.fileexplorer.adapters.glide.RecyclerPreloadModelProvider
import com.torvirex.fileexplorer.databinding.ItemHeaderBinding
import com.torvirex.fileexplorer.databinding.ItemRecentBinding
import com.torvirex.fileexplorer.databinding.ItemRecentParentBinding
import com.torvirex.fileexplorer.file_operations.filesystem.OpenMode
import com.torvirex.fileexplorer.filesystem.SafRootHolder
import com.torvirex.fileexplorer.filesystem.files.EncryptDecryptUtils
import com.torvirex.fileexplorer.filesystem.files.FileUtils
import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity
import com.torvirex.fileexplorer.ui.colors.ColorUtils
import com.torvirex.fileexplorer.ui.fragments.data.MainFragmentViewModel
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.utils.DataUtils
import com.torvirex.fileexplorer.utils.OTGUtil
import com.torvirex.fileexplorer.utils.Utils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Outer adapter that only hosts the inner RecyclerView. RecentAdapter is an inner class, so it
 * reads this adapter's lists, calendars, offset and stoppedAnimation directly.
 */
class RecentParentAdapter(
    val activity: Activity,
    val mainFragmentViewModel: MainFragmentViewModel,
    val utilsProvider: UtilitiesProvider

) : RecyclerView.Adapter<RecentParentAdapter.RecentViewHolder>() {
    /**
     * Start delay in milliseconds for the next row's fade-in. It grows by 30 per animated row and
     * goes back to 0 only in submitData.
     */
    private var offset: Int = 0
    /**
     * Scratch calendar reused by every header bind; its millis are overwritten with the section
     * key each time.
     */
    private val neededTime: Calendar = Calendar.getInstance()
    /**
     * Captured when the adapter is built and cut to midnight in onCreateViewHolder, so "today" is
     * the day of construction, not the day of binding.
     */
    private val nowTime: Calendar = Calendar.getInstance()
    /**
     * One Parent per section; items are read as list[relativePosition] and cast to
     * LayoutElementParcelable.
     */
    private val mListRecent = ArrayList<Parent>()
    /**
     * Section keys in epoch millis. Headers compare them for exact equality with nowTime, so a key
     * must be local midnight to show as today or yesterday.
     */
    private val mListSection = ArrayList<Long>()
    private val mElements = ArrayList<LayoutElementParcelable>()
    /**
     * Assigned only in submitData. Before the first call both lists are empty, so no item bind
     * reaches it.
     */
    private lateinit var modelProvider: RecyclerPreloadModelProvider
    /**
     * Taken from the parent in onCreateViewHolder; bindData does nothing while it is still null.
     */
    private var mContext: Context? = null
    /**
     * False while the first rows appear, so they fade in; set true after the inner list's first
     * global layout.
     */
    internal var stoppedAnimation = false

    /**
     * Clearing before adding makes repeated calls replace the data rather than append to it. The
     * preload provider asserts non-null iconData on every element, so each element must carry icon
     * data. Resetting offset and stoppedAnimation makes the next rows animate again, starting from
     * zero delay.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitData(listRecent: List<Parent>, listSection: ArrayList<Long>, elements: ArrayList<LayoutElementParcelable>) {
        mListRecent.clear()
        mListSection.clear()
        mElements.clear()
        mListRecent.addAll(listRecent)
        mListSection.addAll(listSection)
        mElements.addAll(elements)
        this.offset = 0
        this.stoppedAnimation = false
        modelProvider = RecyclerPreloadModelProvider(null, mElements.map { it.iconData!! }, true, activity)
        // Rebinds the single row, which gives the inner list a fresh adapter over the new data.
        notifyDataSetChanged()
    }

    /**
     * Stores the parent's context, which bindData needs to build the inner layout manager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_parent, parent, false)
        return RecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        holder.bindData()
    }

    /**
     * Always one row; the whole recent list lives inside it.
     */
    override fun getItemCount() = 1

    inner class RecentViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        private val binding: ItemRecentParentBinding = ItemRecentParentBinding.bind(itemView)
        /**
         * Each bind creates a new RecentAdapter and layout manager, so a rebind after submitData
         * shows the new lists without any diffing. Headers of empty sections are hidden.
         */
        fun bindData() {
            mContext?.let { context ->
                val recentAdapter = RecentAdapter(activity).apply{
                    shouldShowHeadersForEmptySections(false)
                }
                val layoutManager = LinearLayoutManager(context)
                binding.rcvRecent.apply {
                    setHasFixedSize(true)
                    setLayoutManager(layoutManager)
                    adapter = recentAdapter
                    // Fires on the first layout pass after binding and then removes itself. Only
                    // rows bound before that pass run the fade-in; rows scrolled in later appear
                    // without it.
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            stoppedAnimation = true
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    /**
     * Sectioned adapter with one header per entry in mListSection and one row per file in that
     * section's Parent list.
     */
    inner class RecentAdapter (
        val activity: Activity
    ) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {
        var mContextChild: Context? = null
            private set

        override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
            // Items in section 1 report view type 0. onCreateViewHolder builds a RecentHolder for
            // every type except VIEW_TYPE_HEADER, so they still get a normal row.
            return if (section == 1) {
                0
            } else {
                super.getItemViewType(section, relativePosition, absolutePosition)
            }
        }

        /**
         * Zeroes the time fields on both calendars on every holder creation, which pins nowTime to
         * midnight of its captured day; the header comparison relies on that. mContextChild is set
         * before the holders are built because their init blocks read it for theme colors.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            neededTime[Calendar.HOUR_OF_DAY] = 0
            neededTime[Calendar.MINUTE] = 0
            neededTime[Calendar.SECOND] = 0
            neededTime[Calendar.MILLISECOND] = 0
            nowTime[Calendar.HOUR_OF_DAY] = 0
            nowTime[Calendar.MINUTE] = 0
            nowTime[Calendar.SECOND] = 0
            nowTime[Calendar.MILLISECOND] = 0
            mContextChild = parent.context
            // Any type other than the header, including the 0 returned for section 1, gets a
            // RecentHolder.
            return if (viewType == VIEW_TYPE_HEADER) {
                val binding = DataBindingUtil.inflate<ItemHeaderBinding>(
                    LayoutInflater.from(mContextChild),
                    R.layout.item_header, parent, false
                )
                SectionHolder(binding)
            } else {
                val binding = DataBindingUtil.inflate<ItemRecentBinding>(
                    LayoutInflater.from(mContextChild),
                    R.layout.item_recent, parent, false
                )
                RecentHolder(binding)
            }
        }

        @SuppressLint("SetTextI18n", "ResourceAsColor")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
            holder as RecentHolder
            // Cancels Glide loads left on the recycled views, so a slow earlier request cannot
            // draw another file's image here. This is skipped when the activity is finishing.
            if (!activity.isFinishing) {
                val glideRequestManager = GlideApp.with(activity)
                glideRequestManager.clear(holder.bindingRecent.imgIcon)
                glideRequestManager.clear(holder.bindingRecent.pictureIcon)
                glideRequestManager.clear(holder.bindingRecent.apkIcon)
                glideRequestManager.clear(holder.bindingRecent.rlItem)
            }

            // Staggered fade-in until the first layout is done.
            if (!stoppedAnimation) {
                animate(holder.bindingRecent)
            }
            // section and relativePosition index straight into mListRecent, matching the counts
            // from getItemCount(section).
            val elm = mListRecent[section].list[relativePosition] as LayoutElementParcelable
            val binding = holder.bindingRecent
            binding.apply {
                tvTitle.text = elm.title
                // Cleared on each bind because a recycled row may still show the "?" set for
                // filetype -1.
                tvFile.text = ""
                tvContent.text = elm.dateModification + "   " + elm.size
                rlItem.setOnClickListener(View.OnClickListener {
                    // Files ending in ".aze" are decrypted into the external cache instead of
                    // opened. The view model gets the target path: the name without ".aze" under
                    // the cache dir, so "notes.txt.aze" becomes "<cache>/notes.txt". This branch
                    // returns before the history update.
                    if (elm.desc.endsWith(".aze")) {
                        mainFragmentViewModel.encryptOpen = true
                        mainFragmentViewModel.initEncryptBaseFile(activity.externalCacheDir?.path + "/" + elm.generateBaseFile().getName(activity).replace(".aze", ""))
                        EncryptDecryptUtils.decryptFile(
                            mContextChild,
                            activity as HomeActivity,
                            mainFragmentViewModel.openMode,
                            elm.generateBaseFile(),
                            activity.externalCacheDir?.path,
                            utilsProvider,
                            true
                        )
                        return@OnClickListener
                    }
                    // The open path depends on where the file lives. OTG and DOCUMENT_FILE resolve
                    // a document file from the path, the latter against the stored SAF root, which
                    // must be non-null. Anything else opens a plain File, following the symlink
                    // target when there is one.
                    when (elm.mode) {
                        OpenMode.OTG -> FileUtils.openFile(
                            OTGUtil.getDocumentFile(elm.desc, activity, false),
                            null,
                            PreferenceManager.getDefaultSharedPreferences(activity),
                            activity as HomeActivity
                        )

                        OpenMode.DOCUMENT_FILE -> FileUtils.openFile(
                            OTGUtil.getDocumentFile(elm.desc, SafRootHolder.getUriRoot()!!, activity, OpenMode.DOCUMENT_FILE, false),
                            null,
                            PreferenceManager.getDefaultSharedPreferences(activity),
                            activity as HomeActivity
                        )

                        else -> FileUtils.openFile(
                            File(
                                if (elm.hasSymlink()) elm.symlink else elm.desc
                            ), activity as HomeActivity,
                            PreferenceManager.getDefaultSharedPreferences(activity)
                        )
                    }
                    // Runs after each non-encrypted open and records the element's own path, not
                    // its symlink target.
                    DataUtils.getInstance().addHistoryFile(elm.desc)
                })
                // Reset on every bind because views are recycled; the branches below then show
                // only the views their type needs.
                imgIcon.visibility = View.VISIBLE
                pictureIcon.visibility = View.INVISIBLE
                apkIcon.visibility = View.INVISIBLE
                // 0 gets a thumbnail in apkIcon or the apk drawable, 8 and 14 get a thumbnail or
                // the image or video drawable, -1 gets a "?" label, and 15 and every other type
                // get the preloaded icon in imgIcon.
                when (elm.filetype) {
                    0 -> {
                        // The callback stores the load result in iconData, so the next bind of
                        // this file goes straight to the broken icon when the load failed.
                        if ((activity as PreferenceActivity).getBoolean("showThumbs")) {
                            showThumbnailWithBackground(
                                holder, elm.iconData,
                                holder.bindingRecent.apkIcon,
                            ) { isBroken -> elm.iconData.isImageBroken = isBroken }
                        } else {
                            holder.bindingRecent.imgIcon.setImageResource(
                                R.drawable.ic_doc_apk_white
                            )
                        }
                    }
                    8, 14 -> if ((activity as PreferenceActivity).getBoolean("showThumbs")) {
                        // With circularimages the thumbnail goes into pictureIcon, otherwise into
                        // apkIcon. Either way imgIcon keeps the placeholder until the load
                        // finishes.
                        if (activity.getBoolean("circularimages")) {
                            showThumbnailWithBackground(
                                holder, elm.iconData,
                                holder.bindingRecent.pictureIcon,
                            ) { isBroken -> elm.iconData.isImageBroken = isBroken }
                        } else {
                            showThumbnailWithBackground(
                                holder, elm.iconData,
                                holder.bindingRecent.apkIcon,
                            ) { isBroken -> elm.iconData.isImageBroken = isBroken }
                        }
                    } else {
                        holder.bindingRecent.imgIcon.setImageResource(
                            if (elm.filetype == 8) R.drawable.ic_doc_image else R.drawable.ic_doc_video_am
                        )
                    }
                    15 -> {
                        holder.bindingRecent.imgIcon.visibility = View.VISIBLE
                        // Draws nothing if the provider returns no builder.
                        modelProvider.getPreloadRequestBuilder(elm.iconData)?.into(holder.bindingRecent.imgIcon)
                    }
                    -1 -> {
                        holder.bindingRecent.imgIcon.visibility = View.VISIBLE
                        holder.bindingRecent.tvFile.text = "?"
                        holder.bindingRecent.tvFile.setTextColor(
                            Utils.getColor(
                                mContextChild,
                                R.color.color_text_ext
                            )
                        )
                        holder.bindingRecent.imgIcon.visibility = View.INVISIBLE
                    }
                    else -> {
                        holder.bindingRecent.imgIcon.visibility = View.VISIBLE
                        modelProvider.getPreloadRequestBuilder(elm.iconData)?.into(holder.bindingRecent.imgIcon)
                    }
                }
                // Any row that did not start a thumbnail load gets a visible imgIcon whose
                // background is colored by filetype. This covers 15, -1 and every other type, and
                // all types when showThumbs is off.
                if ((elm.filetype != 0 && elm.filetype != 8 && elm.filetype != 14) || !(activity as PreferenceActivity).getBoolean("showThumbs")) {
                    holder.bindingRecent.imgIcon.visibility = View.VISIBLE
                    holder.bindingRecent.imgIcon.background.let {
                        ColorUtils.colorizeIcons(
                            mContextChild,
                            elm.filetype,
                            it,
                            Utils.getColor(mContextChild, R.color.grey)
                        )
                    }
                }
            }
        }

        /**
         * Returns 0 when there are no sections yet or the section's list is empty. Together with
         * shouldShowHeadersForEmptySections(false), such a section shows nothing at all.
         */
        override fun getItemCount(section: Int): Int {
            return if (mListRecent.size > 0 && !mListRecent[section].list.isEmpty()) {
                mListRecent[section].list.size
            } else 0
        }

        /**
         * The section count comes from mListSection alone, so mListRecent needs at least as many
         * entries.
         */
        override fun getSectionCount(): Int {
            return if (!mListSection.isEmpty()) {
                mListSection.size
            } else 0
        }

        /**
         * Today when the key equals nowTime, yesterday when it equals nowTime minus one day,
         * otherwise the full month name, day and year joined by dashes. Cloning keeps nowTime
         * itself unchanged.
         */
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
            holder as SectionHolder
            neededTime.timeInMillis = mListSection[section]
            if (nowTime.timeInMillis == neededTime.timeInMillis) {
                holder.bindingSection.tvSectionHeader.text = mContextChild?.getString(R.string.time_today)
            } else if ((nowTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis == neededTime.timeInMillis) {
                holder.bindingSection.tvSectionHeader.text = mContextChild?.getString(R.string.time_yesterday)
            } else {
                holder.bindingSection.tvSectionHeader.text = DateFormat.format("MMMM-dd-yyyy", neededTime)
            }
        }

        /**
         * Each call starts the fade-in 30 ms after the previous one, so the first three rows after
         * submitData start at 0, 30 and 60 ms. clearAnimation stops any animation left on a
         * recycled view.
         */
        private fun animate(holder: ItemRecentBinding) {
            holder.rlItem.clearAnimation()
            val animation1: Animation = AnimationUtils.loadAnimation(mContextChild, R.anim.fade_in_top)
            animation1.startOffset = offset.toLong()
            holder.rlItem.startAnimation(animation1)
            offset += 30
        }

        // Scales a size given for a 1080px wide screen to the device width
        private fun resizeView(v: View, designWidth: Int, designHeight: Int = 0) {
            // On a 720 px wide display, designWidth 72 gives 720*72/1080 = 48, and with no
            // designHeight the view is 48 by 48. A given designHeight keeps the design aspect
            // ratio. Integer math truncates, and the width is the whole display's, not the
            // parent's.
            val width = 1080
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val dX: Int = displayMetrics.widthPixels * designWidth / width
            val dY = if (designHeight == 0) dX else designHeight * dX / designWidth
            val vlp: ViewGroup.LayoutParams = v.layoutParams
            vlp.width = dX
            vlp.height = dY
        }

        inner class RecentHolder(val bindingRecent: ItemRecentBinding) : RecyclerView.ViewHolder(bindingRecent.root) {
            /**
             * mContextChild is set in onCreateViewHolder before this constructor runs, so the
             * theme branch is reached. Colors are fixed at creation, so a theme change shows only
             * on holders created afterward.
             */
            init {
                resizeView(bindingRecent.imgShowMore, 72)
                // Selecting the title lets a marquee ellipsize from the layout scroll.
                bindingRecent.tvTitle.isSelected = true
                mContextChild?.let { context ->
                    if (UtilitiesProvider(context).appTheme == AppTheme.LIGHT) {
                        bindingRecent.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
                        bindingRecent.tvContent.setTextColor(
                            Utils.getColor(context, R.color.primary_grey_900_40)
                        )

                        DrawableCompat.setTint(
                            bindingRecent.imgShowMore.drawable,
                            ContextCompat.getColor(context, R.color.primary_grey_900)
                        )
                        bindingRecent.viewLine.setBackgroundColor(
                            Utils.getColor(context, R.color.primary_grey_900_50)
                        )
                    } else {
                        bindingRecent.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_white))
                        bindingRecent.tvContent.setTextColor(
                            Utils.getColor(context, R.color.primary_white_40)
                        )

                        DrawableCompat.setTint(
                            bindingRecent.imgShowMore.drawable,
                            ContextCompat.getColor(context, R.color.primary_white)
                        )
                        bindingRecent.viewLine.setBackgroundColor(
                            Utils.getColor(context, R.color.primary_white_50)
                        )
                    }
                }
            }
        }

        /**
         * Same scheme as RecentHolder, with a 40 design-width icon and only the label color
         * themed.
         */
        inner class SectionHolder(val bindingSection: ItemHeaderBinding) : RecyclerView.ViewHolder(bindingSection.root) {
            init {
                resizeView(bindingSection.icon, 40)
                mContextChild?.let { context ->
                    if (UtilitiesProvider(context).appTheme == AppTheme.LIGHT) {
                        bindingSection.tvSectionHeader.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
                    } else {
                        bindingSection.tvSectionHeader.setTextColor(Utils.getColor(context, R.color.primary_white))
                    }
                }
            }
        }

        /**
         * Uses two views. imgIcon holds a placeholder or the broken icon on a colored background,
         * while the real thumbnail loads into secondForeground and replaces imgIcon on success.
         * The callback reports true for broken and false for loaded. imgIcon's background must be
         * a GradientDrawable, or the casts fail.
         */
        private fun showThumbnailWithBackground(
            holder: RecentHolder,
            iconDataParcelable: IconDataParcelable,
            secondForeground: ImageView,
            onImageProcessed: RecyclerAdapter.OnImageProcessed
        ) {
            holder.bindingRecent.imgIcon.visibility = View.VISIBLE
            if (activity.isFinishing) return
            // A file already marked broken skips the thumbnail request and shows the broken icon
            // on grey.
            if (iconDataParcelable.isImageBroken) {
                GlideApp.with(activity)
                    .load(R.drawable.ic_broken_image_white_24dp)
                    .into(holder.bindingRecent.imgIcon)
                val shape = holder.bindingRecent.imgIcon.background as GradientDrawable
                shape.setColor(Utils.getColor(mContextChild, R.color.grey))
                onImageProcessed.onImageProcessed(true)
            } else {
                GlideApp.with(activity).load(iconDataParcelable.loadingImage)
                    .into(holder.bindingRecent.imgIcon)
                val shape = holder.bindingRecent.imgIcon.background as GradientDrawable

                val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The broken-icon load is posted as a message to a Handler on the current
                        // thread's looper. It therefore runs after this listener returns, not
                        // inside Glide's callback.
                        val h = Handler { msg ->
                            holder.bindingRecent.imgIcon.visibility = View.VISIBLE
                            if (!activity.isFinishing) {
                                GlideApp.with(activity)
                                    .load(R.drawable.ic_broken_image_white_24dp)
                                    .into(holder.bindingRecent.imgIcon)
                            }
                            false
                        }
                        h.obtainMessage().sendToTarget()
                        shape.setColor(Utils.getColor(mContextChild, R.color.grey))
                        onImageProcessed.onImageProcessed(true)
                        // Returning true tells Glide the failure was handled, so it does not apply
                        // its own error handling to secondForeground.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Hides the placeholder and clears its background so only the thumbnail
                        // shows. Returning false lets Glide put the resource into
                        // secondForeground.
                        holder.bindingRecent.imgIcon.setImageDrawable(null)
                        holder.bindingRecent.imgIcon.visibility = View.GONE
                        shape.setColor(Utils.getColor(mContextChild, android.R.color.transparent))
                        secondForeground.visibility = View.VISIBLE
                        onImageProcessed.onImageProcessed(false)
                        return false
                    }
                }
                // The non-null assertion requires the provider to return a builder for this icon
                // data.
                val builder = modelProvider.getPreloadRequestBuilder(iconDataParcelable)!!.listener(requestListener)
                builder.into(secondForeground)
            }
        }
    }
}
