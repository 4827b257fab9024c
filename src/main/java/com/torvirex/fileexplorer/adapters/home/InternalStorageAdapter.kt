/*
 * Shows the home screen's storage card as one row with internal storage usage, a space analyzer
 * button and an SD card row. Binding reads total and usable space for the external storage
 * directory through HybridFileParcelable. It turns those figures into a progress percentage and
 * formatted size text. It then scans HomeActivity's storage directories for an SD card and fills
 * that row the same way. The Context captured in onCreateViewHolder is used both in the holder's
 * init and while binding. Taps on the three controls are forwarded to the OnClickInternalStorage
 * callback.
 */
package com.torvirex.fileexplorer.adapters.home

import android.content.Context
import android.os.Environment
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.databinding.ItemInternalStorageHomeBinding
import com.torvirex.fileexplorer.filesystem.HybridFile
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable
import com.torvirex.fileexplorer.ui.activities.HomeActivity
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.myinterface.OnCustomClickListener
import mylibsutil.util.UtilLib

class InternalStorageAdapter(val onClickInternalStorage: OnClickInternalStorage, val activity: HomeActivity?) :
    RecyclerView.Adapter<InternalStorageAdapter.StorageViewHolder>() {
    /**
     * Captured from the parent just before each holder is built, so the holder's init block sees a
     * non-null value.
     */
    private var mContext: Context? = null

    /**
     * Host callbacks for the internal storage button, the analyzer button and the SD card row.
     */
    interface OnClickInternalStorage {
        fun onClickInternalStorage()

        fun onClickAnalyzer()

        fun onClickSdCard()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_internal_storage_home, parent, false)
        return StorageViewHolder(view)
    }

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        holder.bindData()
    }

    /**
     * A single row, because the storage card is a fixed header; onBindViewHolder ignores position.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class StorageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemInternalStorageHomeBinding

        init {
            binding = ItemInternalStorageHomeBinding.bind(view)
            Utils.resizeView(binding.imgAnalyzer, 48)
            Utils.resizeView(binding.imgIconSdCard, 48)
            Utils.resizeView(binding.imgSd, 96)
            // Sizes are applied once per holder, and the internal storage button takes a separate
            // width and height.
            Utils.resizeView(binding.btnInternalStorage, 560, 240)

            // Text colors are chosen once, when the holder is created: LIGHT uses text_light and
            // every other theme uses text_dark. A theme change therefore does not recolor an
            // existing holder when it is bound again.
            when (UtilitiesProvider(mContext).getAppTheme()) {
                AppTheme.LIGHT -> {
                    binding.tvSpaceAnalyze.setTextColor(Utils.getColor(mContext, R.color.text_light))
                    binding.txtSdCard.setTextColor(Utils.getColor(mContext, R.color.text_light))
                }

                else -> {
                    binding.tvSpaceAnalyze.setTextColor(Utils.getColor(mContext, R.color.text_dark))
                    binding.txtSdCard.setTextColor(Utils.getColor(mContext, R.color.text_dark))
                }
            }
        }

        fun bindData() {
            val file: HybridFile = HybridFileParcelable(Environment.getExternalStorageDirectory().absolutePath)
            val totalSpace = file.getTotal(mContext)
            // Used space is total minus usable space. For example, 100 GB total with 40 GB usable
            // gives 60 GB used and 60.0 percent, and toInt truncates, so 59.9 would show as 59.
            val usedSpace = totalSpace - file.getUsableSpace()
            val percentInternal = (usedSpace.toFloat() / totalSpace.toFloat()) * 100f
            // The progress bar is set even when there is no Context; only the text below needs
            // one, for strings and size formatting.
            binding.progressBar.progress = percentInternal.toInt()

            mContext?.let {
                val percentProgressStr = String.format(
                    it.getString(R.string.text_percent_progress), percentInternal.toInt()
                )
                binding.txtPercentInternalStorage.text = percentProgressStr

                // The text shows used space first, then total space, in the text_internal_content
                // format, and the SD card row reuses the same format.
                binding.txtContentInternalStorage.text = String.format(
                    it.getString(R.string.text_internal_content),
                    Formatter.formatFileSize(it, usedSpace),
                    Formatter.formatFileSize(it, totalSpace)
                )
            }

            // Each bind registers fresh listeners on the analyzer button, the internal storage
            // button and the SD card row, and each listener just forwards to its matching
            // callback.
            UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(
                binding.btnAnalyzer,
                object : OnCustomClickListener {
                    override fun OnCustomClick(view: View?, event: MotionEvent?) {
                        onClickInternalStorage.onClickAnalyzer()
                    }
                })

            UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(
                binding.btnInternalStorage,
                object : OnCustomClickListener {
                    override fun OnCustomClick(view: View?, event: MotionEvent?) {
                        onClickInternalStorage.onClickInternalStorage()
                    }
                })

            UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(
                binding.clSdCard,
                object : OnCustomClickListener {
                    override fun OnCustomClick(view: View?, event: MotionEvent?) {
                        onClickInternalStorage.onClickSdCard()
                    }
                })

            // Show usage of the first SD card storage, if any
            activity?.let { homeActivity ->
                // Hidden again on each bind, so a removed card does not keep its row.
                binding.groupSdCard.visibility = View.GONE
                // When activity is null this block is skipped and the SD group keeps its layout
                // visibility; when no directory matches, the group stays hidden.
                for (storageDirectoryParcelable in homeActivity.getStorageDirectories()) {
                    // An SD card is recognized by its directory's icon resource, not by its path
                    // or name.
                    if (storageDirectoryParcelable.iconRes == R.drawable.ic_sdcard) {
                        binding.groupSdCard.visibility = View.VISIBLE
                        binding.txtSdCard.text = storageDirectoryParcelable.name
                        val sdCard: HybridFile = HybridFileParcelable(storageDirectoryParcelable.path)
                        val totalSpaceSdCard = sdCard.getTotal(mContext)
                        // Example: 32 GB total, 8 GB usable gives 24 GB used and 75.
                        val usedSpaceSdCard = totalSpaceSdCard - sdCard.getUsableSpace()
                        val percentSdCard = (usedSpaceSdCard.toFloat() / totalSpaceSdCard.toFloat()) * 100f

                        mContext?.let {
                            binding.txtContentSdCard.text = String.format(
                                it.getString(R.string.text_internal_content),
                                Formatter.formatFileSize(it, usedSpaceSdCard),
                                Formatter.formatFileSize(it, totalSpaceSdCard)
                            )

                            // Unlike the internal bar, the SD card bar is only updated when a
                            // Context is present.
                            binding.progressBarSdCard.progress = percentSdCard.toInt()
                        }
                        break
                    }
                }
            }
        }
    }
}
